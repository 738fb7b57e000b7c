package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in backend: chat — the messages between two users (table messages: from, to, msg,
 * messageType, messageSubType, createTime in ms, and given: whether the receiver has fetched it),
 * sending one, and the users a chat can be started with (those the user follows), searched by name.
 * Each message reaches a phone once, as from an offline queue: the sender has it from send.json,
 * the receiver from messages.json; so one that the phone deleted does not come back.
 */
final class ChatRoutes {

    /** Messages given when the app holds none of the room yet. */
    private static final int LATEST = 20;

    private ChatRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The room's messages after info_id not yet given to the reader, oldest first; without it,
        // the latest of them.
        backend.on("GET", "/v1/zy/im/messages.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            int partner = call.intParam("chat_id", 0);
            int after = call.intParam("info_id", 0);
            List<JsonObject> room = new ArrayList<>();
            for (JsonObject message : store.rows("messages")) {
                int from = message.get("from").getAsInt();
                int to = message.get("to").getAsInt();
                if (from == partner && to == me && !message.has("given") && message.get("id").getAsInt() > after) {
                    room.add(message);
                }
            }
            if (call.param("info_id") == null) {
                room = room.subList(Math.max(0, room.size() - LATEST), room.size());
            }
            JsonArray chats = new JsonArray();
            for (JsonObject message : room) {
                chats.add(chat(message, partner));
                message.addProperty("given", true);
            }
            return Call.ok(chats);
        });
        backend.on("POST", "/v1/zy/im/send.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            int receiver = call.intParam("receiver_id", 0);
            if (store.row("users", receiver) == null) {
                throw new Refusal("用户不存在");
            }
            JsonObject message = new JsonObject();
            message.addProperty("from", me);
            message.addProperty("to", receiver);
            message.addProperty("msg", call.need("msg"));
            message.addProperty("messageType", "p2p");
            message.addProperty("createTime", System.currentTimeMillis());
            store.insert("messages", message);
            JsonArray sent = new JsonArray();
            sent.add(chat(message, receiver));
            return Call.ok(sent);
        });
        // Whom the user follows, whose name holds key, a page at a time.
        backend.on("GET", "/v1.5/zy/search/follow_search_exclude_follower.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            String key = call.param("key");
            List<Integer> found = new ArrayList<>();
            for (int id : RelationRoutes.followed(store, me)) {
                JsonObject user = store.row("users", id);
                if (user != null && (key == null || user.get("name").getAsString().contains(key))) {
                    found.add(id);
                }
            }
            JsonObject page = new JsonObject();
            page.add("users", RelationRoutes.minis(store, call.page(found, 100), me));
            return Call.ok(page);
        });
    }

    /** A message as the app's IMChat reads it; its room is the partner of the reader. */
    private static JsonObject chat(JsonObject message, int partner) {
        JsonObject chat = new JsonObject();
        chat.addProperty("roomId", String.valueOf(partner));
        chat.addProperty("infoId", message.get("id").getAsString());
        chat.addProperty("senderId", message.get("from").getAsString());
        chat.add("msg", message.get("msg"));
        chat.add("messageType", message.get("messageType"));
        chat.add("messageSubType", message.get("messageSubType"));
        chat.add("createTime", message.get("createTime"));
        return chat;
    }
}
