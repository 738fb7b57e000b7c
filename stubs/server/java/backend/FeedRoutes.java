package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in backend: statuses — the nearby and followed feeds, deleting an own status, posting a
 * new one —, the ad above the nearby feed (table ads, rows of the fields of model.ModelAD and a
 * "place", such as "statuses_top"), the profile check and encounters: the users who posted near
 * the searcher, with a picture of theirs.
 *
 * A row of the table statuses holds the fields of a status that the app reads (model.Statuses),
 * as the app reads them, and who wrote it:
 * - "user_id": the author, a row of users;
 * - "zy_feed_type": 1 a post of text and pictures, 2 a posted job (then "job", the job's fields,
 *   or a row of jobs whose "status_id" is the status's id);
 * - "content", "published_at" ("yyyy-MM-dd HH:mm"), "address" (the place's name, may be absent);
 * - "pics": [{"id", "url"}] (may be absent); "longitude", "latitude": where it was posted;
 * - "replies_count": its comments, which the comment route counts up;
 * - "liked_by": [user ids] who liked it (may be absent), which the like route adds to.
 * Routes answer a row through {@link #status}, which joins the author as "replie_user" and gives
 * "like" {count, is_liked} for the viewer.
 */
final class FeedRoutes {

    private FeedRoutes() {
    }

    /** How far (km) the nearby feed and the encounters look. */
    private static final double RADIUS_KM = 50;

    static void register(Backend backend) {
        Store store = backend.store;
        // The statuses posted near the given place, the nearest first, each with its distance.
        backend.on("GET", "/v1.8/zy/search/nearby.json", call -> {
            int viewer = viewer(store, call);
            JsonArray nearby = new JsonArray();
            for (JsonObject row : call.page(near(store, call), 10)) {
                JsonObject status = status(store, row, viewer);
                status.getAsJsonObject("replie_user").addProperty("distance",
                        String.format(Locale.US, "%.1fkm", distance(call, row)));
                JsonObject card = new JsonObject();
                card.addProperty("nearby_type", "status");
                card.add("status", status);
                nearby.add(card);
            }
            JsonObject answer = new JsonObject();
            answer.add("nearby", nearby);
            return Call.ok(answer);
        });
        backend.on("GET", "/v1/zy/ad/statuses_top_list.json", call -> Call.ok(ad(store, "statuses_top")));
        backend.on("GET", "/v1/zy/user_info/basic.json", call -> {
            JsonObject me = store.me(call);
            JsonObject answer = new JsonObject();
            answer.add("user_mini", AccountRoutes.mini(store, me, me.get("id").getAsInt()));
            return Call.ok(answer);
        });
        // The statuses of the signed-in user and of those they follow, the newest first:
        // direction "n" from the newest, "p" those older than status_id.
        backend.on("GET", "/v1/zy/status/followed_user_status.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            int before = "p".equals(call.param("direction")) ? call.intParam("status_id", 0) : Integer.MAX_VALUE;
            JsonArray statuses = new JsonArray();
            for (JsonObject row : newestFirst(store)) {
                int author = row.get("user_id").getAsInt();
                if (row.get("id").getAsInt() < before && (author == me || store.follows(me, author))
                        && statuses.size() < call.intParam("page_size", 10)) {
                    statuses.add(status(store, row, me));
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("statuses", statuses);
            return Call.ok(answer);
        });
        backend.on("POST", "/v1/zy/status/delete/{id}.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonObject row = store.row("statuses", Integer.parseInt(call.pathParams.get("id")));
            if (row == null || row.get("user_id").getAsInt() != me) {
                throw new Refusal("动态不存在");
            }
            store.table("statuses").remove(row.get("id").getAsInt());
            return Call.ok(true);
        });
        // A new post: its text, place and pictures ("image[]", one part each).
        backend.on("POST", "/v1/zy/status.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonArray pics = new JsonArray();
            for (Call.Upload upload : call.files.values()) {
                JsonObject pic = new JsonObject();
                pic.addProperty("id", pics.size() + 1);
                pic.addProperty("url", store.saveFile(upload));
                pics.add(pic);
            }
            String content = call.param("content") == null ? "" : call.param("content").trim();
            if (content.isEmpty() && pics.size() == 0) {
                throw new Refusal("请输入内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("user_id", me);
            row.addProperty("zy_feed_type", 1);
            row.addProperty("content", content);
            row.addProperty("published_at", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
            if (call.param("address") != null) {
                row.addProperty("address", call.param("address"));
                row.addProperty("longitude", Double.parseDouble(call.need("longitude")));
                row.addProperty("latitude", Double.parseDouble(call.need("latitude")));
            }
            row.add("pics", pics);
            store.insert("statuses", row);
            JsonObject answer = new JsonObject();
            answer.add("status", status(store, row, me));
            return Call.ok(answer);
        });
        // The users who posted near the place, of the sex asked for ("" any), the nearest first,
        // but for the searcher and whom they follow; each with their newest picture (or logo),
        // newest text and the count of their pictures.
        backend.on("GET", "/v1.5/zy/search/encounter.json", call -> {
            int viewer = viewer(store, call);
            String sex = call.param("sex") == null ? "" : call.param("sex");
            List<Integer> users = new ArrayList<>();
            for (JsonObject row : near(store, call)) {
                int id = row.get("user_id").getAsInt();
                JsonObject user = store.row("users", id);
                if (!users.contains(id) && id != viewer && !store.follows(viewer, id)
                        && (sex.isEmpty() || user.has("sex") && sex.equals(user.get("sex").getAsString()))) {
                    users.add(id);
                }
            }
            JsonArray encounters = new JsonArray();
            for (int id : call.page(users, 10)) {
                encounters.add(encounter(store, id, viewer));
            }
            JsonObject answer = new JsonObject();
            answer.add("encounter", encounters);
            return Call.ok(answer);
        });
        // Whose card the user saw: kept in the table logs, as AccountRoutes keeps its logs.
        backend.on("POST", "/v1.5/zy/logs/encounter_consultation_log.json", call -> {
            if (store.row("users", call.intParam("user_id", 0)) == null) {
                throw new Refusal("用户不存在");
            }
            JsonObject log = new JsonObject();
            log.addProperty("path", call.path);
            log.addProperty("user_id", call.intParam("user_id", 0));
            log.addProperty("user", viewer(store, call));
            return Call.ok(String.valueOf(store.insert("logs", log)));
        });
    }

    private static int viewer(Store store, Call call) {
        JsonObject user = store.user(call);
        return user == null ? 0 : user.get("id").getAsInt();
    }

    private static List<JsonObject> newestFirst(Store store) {
        List<JsonObject> rows = new ArrayList<>(store.rows("statuses"));
        Collections.reverse(rows);
        return rows;
    }

    /** The statuses posted within the radius of the call's longitude and latitude, the nearest first. */
    private static List<JsonObject> near(Store store, Call call) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : newestFirst(store)) {
            if (row.has("latitude") && distance(call, row) <= RADIUS_KM) {
                rows.add(row);
            }
        }
        rows.sort(Comparator.comparingDouble(row -> distance(call, row)));
        return rows;
    }

    /** Great-circle distance in km from the call's place to where the status was posted. */
    private static double distance(Call call, JsonObject row) {
        double lat1 = Math.toRadians(Double.parseDouble(call.need("latitude")));
        double lat2 = Math.toRadians(row.get("latitude").getAsDouble());
        double dLng = Math.toRadians(row.get("longitude").getAsDouble() - Double.parseDouble(call.need("longitude")));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonElement ad(Store store, String place) {
        JsonElement newest = JsonNull.INSTANCE;
        for (JsonObject ad : store.rows("ads")) {
            if (place.equals(ad.has("place") ? ad.get("place").getAsString() : null)) {
                newest = ad;
            }
        }
        return newest;
    }

    private static JsonObject encounter(Store store, int id, int viewer) {
        JsonObject user = store.row("users", id);
        JsonObject encounter = new JsonObject();
        JsonObject mini = AccountRoutes.mini(store, user, viewer);
        mini.remove("relation");
        encounter.add("user", mini);
        JsonObject pic = new JsonObject();
        pic.add("url", user.get("logo"));
        int count = 0;
        String content = null;
        for (JsonObject row : newestFirst(store)) {
            if (row.get("user_id").getAsInt() == id) {
                JsonArray pics = row.has("pics") ? row.getAsJsonArray("pics") : new JsonArray();
                if (count == 0 && pics.size() > 0) {
                    pic = pics.get(0).getAsJsonObject();
                }
                count += pics.size();
                content = content == null && row.has("content") ? row.get("content").getAsString() : content;
            }
        }
        encounter.add("pic", pic);
        encounter.addProperty("status_content", content);
        encounter.addProperty("album_photo_count", count);
        return encounter;
    }

    /** The status of a row as the app reads it, for the viewer (0 when signed out). */
    static JsonObject status(Store store, JsonObject row, int viewer) {
        JsonObject status = row.deepCopy();
        status.remove("user_id");
        status.remove("liked_by");
        JsonArray likedBy = row.has("liked_by") ? row.getAsJsonArray("liked_by") : new JsonArray();
        boolean liked = false;
        for (JsonElement id : likedBy) {
            liked |= id.getAsInt() == viewer;
        }
        JsonObject like = new JsonObject();
        like.addProperty("count", likedBy.size());
        like.addProperty("is_liked", liked);
        status.add("like", like);
        for (JsonObject job : status.has("job") ? new ArrayList<JsonObject>() : store.rows("jobs")) {
            if (job.has("status_id") && job.get("status_id").getAsInt() == row.get("id").getAsInt()) {
                status.add("job", JobRoutes.answer(job));
            }
        }
        if (!status.has("replies_count")) {
            status.addProperty("replies_count", 0);
        }
        status.add("replie_user", AccountRoutes.mini(store, store.row("users", row.get("user_id").getAsInt()), viewer));
        return status;
    }
}
