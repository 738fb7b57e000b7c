package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in backend: statuses — the nearby and followed feeds, deleting an own status, posting a
 * new one — and encounters.
 *
 * A row of the table statuses holds the fields of a status that the app reads (model.Statuses),
 * as the app reads them, and who wrote it:
 * - "user_id": the author, a row of users;
 * - "zy_feed_type": 1 a post of text and pictures, 2 a posted job (then "job", the job's fields);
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

    static void register(Backend backend) {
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
        if (!status.has("replies_count")) {
            status.addProperty("replies_count", 0);
        }
        status.add("replie_user", AccountRoutes.mini(store, store.row("users", row.get("user_id").getAsInt()), viewer));
        return status;
    }
}
