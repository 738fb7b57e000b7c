package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in backend: relations — recent visitors (table visits), friends (who follow each other),
 * following and fans (table follows), follow and unfollow — and the phone contacts a user
 * uploads (table contacts), with the invitations sent to them.
 */
final class RelationRoutes {

    private RelationRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("GET", "/v1/zy/user_info/recent_visitors.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            List<Integer> visitors = new ArrayList<>();
            for (JsonObject visit : newestFirst(store, "visits")) {
                int from = visit.get("from").getAsInt();
                if (visit.get("to").getAsInt() == me && !visitors.contains(from)) {
                    visitors.add(from);
                }
            }
            JsonObject recent = new JsonObject();
            recent.add("user_minis", minis(store, visitors, me));
            return Call.ok(recent);
        });
        // The friends of user_id, or of the signed-in user, a page at a time.
        backend.on("GET", "/v1/zy/user_info/show_user_friends.json", call -> {
            JsonObject viewer = store.user(call);
            int viewerId = viewer == null ? 0 : viewer.get("id").getAsInt();
            int owner = call.param("user_id") == null ? store.me(call).get("id").getAsInt() : call.intParam("user_id", 0);
            List<Integer> friends = new ArrayList<>();
            for (int id : followed(store, owner)) {
                if (store.follows(id, owner)) {
                    friends.add(id);
                }
            }
            JsonObject page = new JsonObject();
            page.add("user_minis", minis(store, call.page(friends, 20), viewerId));
            page.addProperty("friends_count", String.valueOf(friends.size()));
            return Call.ok(page);
        });
        backend.on("GET", "/v1/zy/follow/stared.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            return Call.ok(cursorPage(store, call, followed(store, me), me));
        });
        backend.on("GET", "/v1/zy/follow/starer.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            List<Integer> fans = new ArrayList<>();
            for (JsonObject follow : newestFirst(store, "follows")) {
                if (follow.get("to").getAsInt() == me) {
                    fans.add(follow.get("from").getAsInt());
                }
            }
            return Call.ok(cursorPage(store, call, fans, me));
        });
        // Both answer the relation that follows.
        backend.on("POST", "/v1/zy/follow.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            int other = other(store, call);
            store.follow(me, other);
            return Call.ok(store.relation(me, other));
        });
        backend.on("POST", "/v1/zy/follow/unfollow.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            int other = other(store, call);
            store.unfollow(me, other);
            return Call.ok(store.relation(me, other));
        });
        // The uploaded address book: a JSON list of {name, phone}; phones already kept stay once.
        backend.on("POST", "/v1/zy/mobile_contacts.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            for (JsonElement element : JsonParser.parseString(call.need("mobile_contacts")).getAsJsonArray()) {
                JsonObject contact = element.getAsJsonObject();
                String phone = contact.get("phone").getAsString();
                if (contact(store, me, phone) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("owner", me);
                    row.addProperty("name", contact.get("name").getAsString());
                    row.addProperty("phone", phone);
                    row.addProperty("is_invited", 0);
                    store.insert("contacts", row);
                }
            }
            return Call.ok(contacts(store, me).size());
        });
        backend.on("DELETE", "/v1/zy/mobile_contacts.json", call -> {
            JsonObject contact = contact(store, store.me(call).get("id").getAsInt(), call.need("phone"));
            if (contact != null) {
                store.table("contacts").remove(contact.get("id").getAsInt());
            }
            return Call.ok(contact != null);
        });
        // The contacts that have no account yet, to be invited.
        backend.on("GET", "/v1/zy/mobile_contacts/get_recommend_friends.json", call -> {
            JsonArray invitable = new JsonArray();
            for (JsonObject contact : contacts(store, store.me(call).get("id").getAsInt())) {
                if (AccountRoutes.byMobile(store, contact.get("phone").getAsString()) == null) {
                    JsonObject phone = new JsonObject();
                    phone.add("name", contact.get("name"));
                    phone.add("phone", contact.get("phone"));
                    phone.add("is_invited", contact.get("is_invited"));
                    invitable.add(phone);
                }
            }
            JsonObject recommend = new JsonObject();
            recommend.addProperty("count", invitable.size());
            recommend.add("mobile_contacts", invitable);
            return Call.ok(recommend);
        });
        backend.on("POST", "/v1/zy/mobile_contacts/invite.json", call -> {
            JsonObject contact = contact(store, store.me(call).get("id").getAsInt(), call.need("phone"));
            if (contact == null) {
                throw new Refusal("该号码不在通讯录中");
            }
            contact.addProperty("is_invited", 1);
            System.out.println("backend: SMS to " + contact.get("phone").getAsString() + ": 邀请");
            return Call.ok(true);
        });
    }

    private static int other(Store store, Call call) {
        int id = call.intParam("id", 0);
        if (store.row("users", id) == null) {
            throw new Refusal("用户不存在");
        }
        return id;
    }

    private static List<JsonObject> newestFirst(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>(store.rows(table));
        Collections.reverse(rows);
        return rows;
    }

    /** Whom the user follows, the newest first. */
    static List<Integer> followed(Store store, int user) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject follow : newestFirst(store, "follows")) {
            if (follow.get("from").getAsInt() == user) {
                ids.add(follow.get("to").getAsInt());
            }
        }
        return ids;
    }

    /**
     * ModelFrineds with a page of users and their count: direction "n" from the start, "p" after
     * the user whose id is user_id.
     */
    private static JsonObject cursorPage(Store store, Call call, List<Integer> ids, int viewer) {
        int from = "p".equals(call.param("direction")) ? ids.indexOf(call.intParam("user_id", 0)) + 1 : 0;
        int to = Math.min(ids.size(), from + call.intParam("page_size", 20));
        JsonObject page = new JsonObject();
        page.add("users", minis(store, ids.subList(Math.min(from, to), to), viewer));
        page.addProperty("follow_count", String.valueOf(ids.size()));
        return page;
    }

    static JsonArray minis(Store store, List<Integer> ids, int viewer) {
        JsonArray minis = new JsonArray();
        for (int id : ids) {
            JsonObject user = store.row("users", id);
            if (user != null) {
                minis.add(AccountRoutes.mini(store, user, viewer));
            }
        }
        return minis;
    }

    private static List<JsonObject> contacts(Store store, int owner) {
        return store.rowsWhere("contacts", "owner", owner);
    }

    private static JsonObject contact(Store store, int owner, String phone) {
        for (JsonObject contact : contacts(store, owner)) {
            if (contact.get("phone").getAsString().equals(phone)) {
                return contact;
            }
        }
        return null;
    }
}
