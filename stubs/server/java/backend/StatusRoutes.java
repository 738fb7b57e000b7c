package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Stand-in backend: one status, the comments on it (table comments: status_id, user_id, content,
 * parent_id, created_at), likes (added to the status row's liked_by) and the notices they leave
 * for the people concerned (table notices: user_id, the one told; from_id, who acted; type "like"
 * or "comment"; status_id; content; time; read). Status rows: see FeedRoutes.
 */
final class StatusRoutes {

    private StatusRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("GET", "/v1/zy/status/get/{id}.json", call -> {
            JsonObject status = store.row("statuses", Integer.parseInt(call.pathParams.get("id")));
            if (status == null) {
                throw new Refusal("动态不存在");
            }
            JsonObject one = new JsonObject();
            one.add("status", FeedRoutes.status(store, status, viewer(store, call)));
            return Call.ok(one);
        });
        // The comments on the status from_id, newest first, a page at a time.
        backend.on("GET", "/v1/zy/comment/comments.json", call -> {
            List<JsonObject> comments = comments(store, call.intParam("from_id", 0));
            Collections.reverse(comments);
            JsonArray page = new JsonArray();
            for (JsonObject comment : call.page(comments, 20)) {
                page.add(reply(store, comment));
            }
            JsonObject answer = new JsonObject();
            answer.add("comments", page);
            return Call.ok(answer);
        });
        // A comment on the status from_id, or with parent_id an answer to one of its comments.
        backend.on("POST", "/v1/zy/comment.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            String content = call.need("content").trim();
            JsonObject status = store.row("statuses", call.intParam("from_id", 0));
            if (status == null) {
                throw new Refusal("动态不存在");
            }
            JsonObject parent = null;
            if (call.intParam("parent_id", 0) != 0) {
                parent = store.row("comments", call.intParam("parent_id", 0));
                if (parent == null || parent.get("status_id").getAsInt() != status.get("id").getAsInt()) {
                    throw new Refusal("评论不存在");
                }
            }
            JsonObject comment = new JsonObject();
            comment.add("status_id", status.get("id"));
            comment.addProperty("user_id", me);
            comment.addProperty("content", content);
            if (parent != null) {
                comment.add("parent_id", parent.get("id"));
            }
            comment.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
            store.insert("comments", comment);
            status.addProperty("replies_count", (status.has("replies_count") ? status.get("replies_count").getAsInt() : 0) + 1);
            int owner = status.get("user_id").getAsInt();
            notice(store, owner, me, "comment", status, content);
            if (parent != null && parent.get("user_id").getAsInt() != owner) {
                notice(store, parent.get("user_id").getAsInt(), me, "comment", status, content);
            }
            return Call.ok(true);
        });
        backend.on("POST", "/v1/zy/status/like/{id}.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonObject status = store.row("statuses", Integer.parseInt(call.pathParams.get("id")));
            if (status == null) {
                throw new Refusal("动态不存在");
            }
            JsonArray likedBy = status.has("liked_by") ? status.getAsJsonArray("liked_by") : new JsonArray();
            for (JsonElement id : likedBy) {
                if (id.getAsInt() == me) {
                    throw new Refusal("已经赞过了");
                }
            }
            likedBy.add(me);
            status.add("liked_by", likedBy);
            notice(store, status.get("user_id").getAsInt(), me, "like", status, "");
            return Call.ok(likedBy.size());
        });
        // The signed-in user's unread notices, newest first.
        backend.on("GET", "/v1/zy/status/unread_notice.json", call -> Call.ok(notices(store, store.me(call).get("id").getAsInt())));
        // Marks them read and answers those left unread: none.
        backend.on("GET", "/v1/zy/status/clean_unread_notice.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            for (JsonObject notice : unread(store, me)) {
                notice.addProperty("read", true);
            }
            return Call.ok(notices(store, me));
        });
    }

    private static int viewer(Store store, Call call) {
        JsonObject user = store.user(call);
        return user == null ? 0 : user.get("id").getAsInt();
    }

    /** A comment as the app's Reply reads it, with the author of the comment it answers. */
    private static JsonObject reply(Store store, JsonObject comment) {
        JsonObject reply = new JsonObject();
        reply.add("id", comment.get("id"));
        reply.add("content", comment.get("content"));
        reply.add("created_at", comment.get("created_at"));
        reply.add("replie_user", AccountRoutes.mini(store, store.row("users", comment.get("user_id").getAsInt()), 0));
        if (comment.has("parent_id")) {
            JsonObject parent = store.row("users", store.row("comments", comment.get("parent_id").getAsInt()).get("user_id").getAsInt());
            reply.addProperty("parent_user_id", parent.get("id").getAsString());
            reply.add("parent_user_name", parent.get("name"));
        }
        return reply;
    }

    private static List<JsonObject> comments(Store store, int statusId) {
        return store.rowsWhere("comments", "status_id", statusId);
    }

    /** Tells the user of what another one did to a status; nobody is told of their own acts. */
    private static void notice(Store store, int to, int from, String type, JsonObject status, String content) {
        if (to == from) {
            return;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("user_id", to);
        notice.addProperty("from_id", from);
        notice.addProperty("type", type);
        notice.add("status_id", status.get("id"));
        notice.addProperty("content", content);
        notice.addProperty("time", new SimpleDateFormat("MM-dd HH:mm").format(new Date()));
        notice.addProperty("read", false);
        store.insert("notices", notice);
    }

    /** ModelNotice: the user's unread notices, newest first, with who acted and on what. */
    private static JsonObject notices(Store store, int me) {
        JsonArray notices = new JsonArray();
        for (JsonObject notice : unread(store, me)) {
            JsonObject status = store.row("statuses", notice.get("status_id").getAsInt());
            JsonObject shown = new JsonObject();
            shown.add("type", notice.get("type"));
            shown.add("time", notice.get("time"));
            shown.add("status_id", notice.get("status_id"));
            shown.add("content", notice.get("content"));
            shown.add("user", AccountRoutes.mini(store, store.row("users", notice.get("from_id").getAsInt()), me));
            if (status != null) {
                JsonArray pics = status.has("pics") ? status.getAsJsonArray("pics") : new JsonArray();
                if (pics.size() > 0) {
                    shown.add("status_image", pics.get(0).getAsJsonObject().get("url"));
                }
                boolean job = status.get("zy_feed_type").getAsInt() == 2;
                shown.addProperty("zy_feed_type", job ? "job" : "status");
                if (job) {
                    shown.add("job_id", status.getAsJsonObject("job").get("id"));
                }
            }
            notices.add(shown);
        }
        JsonObject answer = new JsonObject();
        answer.add("notices", notices);
        return answer;
    }

    private static List<JsonObject> unread(Store store, int user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject notice : store.rows("notices")) {
            JsonElement read = notice.get("read");
            if (notice.get("user_id").getAsInt() == user && (read == null || !read.getAsBoolean())) {
                found.add(0, notice);
            }
        }
        return found;
    }
}
