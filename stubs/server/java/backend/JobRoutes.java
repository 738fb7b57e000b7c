package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in backend: jobs — their detail, replies and the users recommended for them — super cards
 * and the requests made with them (applying, my applications, the recruit assistant). A job's
 * replies are the comments on its status (StatusRoutes).
 *
 * Table jobs, one row a job, holding the fields that the app's Job reads, and its poster:
 *   id; user_id (the poster, a users id; answers give it to the app as userId); name; companyName;
 *   city; field (level-2 industry code); positionEnum; country; province; salaryFrom, salaryTo
 *   (-1/0 negotiable, 0/to up to, from/-2 and above); workYear (DicExperiences id); diploma
 *   (DicEducationals id); welfare (labels joined by ","); description; hr_email; pics ([{id, url}]);
 *   type ("normal"; "spider" has no replies); source_type ("NORMAL", "LUCKY_MONEY", "OTHER_SITES");
 *   published_at (text shown); is_expired (boolean); expired_at (ms); red_info (object as
 *   ModelRedInfo reads it, set by the red-packet routes); status_id (the job's feed status in
 *   table statuses, whose comments, from_id = status_id, are the job's replies); created_at (ms
 *   since 1970). Leave out what a job lacks.
 * Table cards: a user's super card, the SuperCard fields (name, gender "m"/"f", location, birthday,
 *   degree, phone, email, declaration, bg_corp_name, bg_position_name, bg_content) and user_id.
 * Table job_requests: an application made with the card: job_id, jober_id (the poster), jobee_id
 *   (the applicant), job_corp_name, job_position_name, status ("requested", "viewed",
 *   "rejected"), source, created_at, replied_at (text "yyyy-MM-dd HH:mm").
 */
final class JobRoutes {

    /** The card's fields that the app sends as card[name] and that a complete card holds. */
    private static final String[] CARD_FIELDS = { "name", "gender", "location", "birthday", "degree", "phone", "email",
            "declaration", "bg_corp_name", "bg_position_name", "bg_content" };

    private JobRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("GET", "/v1/zy/job/single_detail.json", call -> {
            JsonObject job = job(store, call.intParam("job_id", 0));
            JsonObject viewer = store.user(call);
            int viewerId = viewer == null ? 0 : viewer.get("id").getAsInt();
            int poster = job.get("user_id").getAsInt();
            JsonObject detail = new JsonObject();
            detail.add("id", job.get("id"));
            detail.addProperty("handled", request(store, job.get("id").getAsInt(), viewerId) == null ? 0 : 1);
            detail.addProperty("positionCount", jobsOf(store, poster).size());
            JsonObject user = store.row("users", poster);
            if (user != null) {
                detail.add("user", user(store, user, viewerId));
            }
            detail.add("job", answer(job));
            detail.add("status", status(store, job, viewerId));
            return Call.ok(detail);
        });
        // Who can introduce the reader to the job: the other people of its company.
        backend.on("GET", "/v1/zy/job/position_recommend.json", call -> {
            JsonObject job = job(store, call.intParam("job_id", 0));
            JsonObject viewer = store.user(call);
            int viewerId = viewer == null ? 0 : viewer.get("id").getAsInt();
            JsonArray users = new JsonArray();
            for (JsonObject user : store.rows("users")) {
                int id = user.get("id").getAsInt();
                if (id != viewerId && id != job.get("user_id").getAsInt() && user.has("company")
                        && user.getAsJsonObject("company").has("name") && job.has("companyName")
                        && user.getAsJsonObject("company").get("name").equals(job.get("companyName"))) {
                    users.add(user(store, user, viewerId));
                }
            }
            JsonObject recommended = new JsonObject();
            recommended.add("users", users);
            return Call.ok(recommended);
        });
        backend.on("GET", "/v1.9/zy/scard/card_info.json", call -> {
            JsonObject card = new JsonObject();
            card.add("scard", card(store, store.me(call)));
            return Call.ok(card);
        });
        // Saves the fields sent; a field left out keeps what the card held.
        backend.on("PUT", "/v1.9/zy/scard/card_info.json", call -> {
            JsonObject me = store.me(call);
            JsonObject card = cardRow(store, me.get("id").getAsInt());
            if (card == null) {
                card = new JsonObject();
                card.add("user_id", me.get("id"));
                store.insert("cards", card);
            }
            for (String field : CARD_FIELDS) {
                String value = call.param("card[" + field + "]");
                if (value != null) {
                    card.addProperty(field, value);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("scard", card(store, me));
            return Call.ok(answer);
        });
        // An application with the card, to the poster of the job.
        backend.on("POST", "/v1.9/zy/scard/requests.json", call -> {
            JsonObject me = store.me(call);
            JsonObject job = job(store, call.intParam("job_id", 0));
            JsonObject card = card(store, me);
            for (String field : CARD_FIELDS) {
                if (!card.has(field) || card.get(field).getAsString().trim().isEmpty()) {
                    throw new Refusal("请先完善超级名片");
                }
            }
            if (job.get("user_id").getAsInt() != call.intParam("jober_id", 0)) {
                throw new Refusal("职位发布者不符");
            }
            if (request(store, job.get("id").getAsInt(), me.get("id").getAsInt()) != null) {
                throw new Refusal("您已申请过该职位");
            }
            JsonObject request = new JsonObject();
            request.add("job_id", job.get("id"));
            request.add("jober_id", job.get("user_id"));
            request.add("jobee_id", me.get("id"));
            request.addProperty("job_corp_name", call.param("job_corp_name"));
            request.addProperty("job_position_name", call.param("job_position_name"));
            request.addProperty("status", "requested");
            request.addProperty("source", "app");
            request.addProperty("created_at", now());
            JsonObject answer = new JsonObject();
            answer.addProperty("id", store.insert("job_requests", request));
            return Call.ok(answer);
        });
        // The applications to my jobs; those listed for the first time are viewed from then on.
        backend.on("GET", "/v1.9/zy/scard/requests.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonArray page = new JsonArray();
            for (JsonObject request : call.page(requests(store, "jober_id", me, call.param("status")), 20)) {
                JsonObject answer = request.deepCopy();
                JsonObject applicant = store.row("users", request.get("jobee_id").getAsInt());
                answer.add("card", applicant == null ? new JsonObject() : card(store, applicant));
                page.add(answer);
                if ("requested".equals(request.get("status").getAsString())) {
                    request.addProperty("status", "viewed");
                    request.addProperty("replied_at", now());
                }
            }
            JsonObject list = new JsonObject();
            list.add("job_requests", page);
            return Call.ok(list);
        });
        backend.on("PUT", "/v1.9/zy/scard/handle.json", call -> {
            JsonObject request = ownRequest(store, call, "jober_id");
            if (!"reject".equals(call.need("action"))) {
                throw new Refusal("不支持的操作");
            }
            request.addProperty("status", "rejected");
            request.addProperty("replied_at", now());
            return Call.ok(result(true));
        });
        // The poster no longer sees the application; the applicant still does.
        backend.on("DELETE", "/v1.9/zy/scard/delete.json", call -> {
            ownRequest(store, call, "jober_id").addProperty("jober_deleted", true);
            return Call.ok(result(true));
        });
        // My applications, each with its job.
        backend.on("GET", "/v1.9/zy/scard/jobs.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonArray page = new JsonArray();
            for (JsonObject request : call.page(requests(store, "jobee_id", me, call.param("status")), 20)) {
                JsonObject answer = new JsonObject();
                answer.add("id", request.get("id"));
                JsonObject job = store.row("jobs", request.get("job_id").getAsInt());
                if (job != null) {
                    answer.add("job_info", answer(job));
                }
                for (String key : new String[] { "status", "created_at", "replied_at" }) {
                    if (request.has(key)) {
                        answer.add(key, request.get(key));
                    }
                }
                page.add(answer);
            }
            JsonObject list = new JsonObject();
            list.add("job_requests", page);
            return Call.ok(list);
        });
        // The applicant withdraws the application.
        backend.on("DELETE", "/v1.9/zy/scard/cancel.json", call -> {
            store.table("job_requests").remove(ownRequest(store, call, "jobee_id").get("id").getAsInt());
            return Call.ok(result(true));
        });
    }

    private static JsonObject job(Store store, int id) {
        JsonObject job = store.row("jobs", id);
        if (job == null) {
            throw new Refusal("职位不存在");
        }
        return job;
    }

    /** A job as the app's Job reads it: the row, with the poster as userId. */
    static JsonObject answer(JsonObject job) {
        JsonObject answer = job.deepCopy();
        answer.add("userId", job.get("user_id"));
        return answer;
    }

    private static List<JsonObject> jobsOf(Store store, int user) {
        return store.rowsWhere("jobs", "user_id", user);
    }

    /** The job's feed status (its row in statuses, if any) for the viewer, with the count of its replies. */
    private static JsonObject status(Store store, JsonObject job, int viewer) {
        int id = job.has("status_id") ? job.get("status_id").getAsInt() : 0;
        JsonObject row = store.row("statuses", id);
        JsonObject status = row == null ? new JsonObject() : FeedRoutes.status(store, row, viewer);
        status.addProperty("id", id);
        if (!status.has("like")) {
            JsonObject like = new JsonObject();
            like.addProperty("count", 0);
            like.addProperty("is_liked", false);
            status.add("like", like);
        }
        status.addProperty("replies_count", store.rowsWhere("comments", "status_id", id).size());
        return status;
    }

    /** A user as the app's User reads one: the mini with its headline and fans. */
    private static JsonObject user(Store store, JsonObject user, int viewer) {
        JsonObject answer = AccountRoutes.mini(store, user, viewer);
        if (user.has("headline")) {
            answer.add("headline", user.get("headline"));
        }
        answer.addProperty("follow_count", fans(store, user.get("id").getAsInt()));
        return answer;
    }

    private static int fans(Store store, int user) {
        int fans = 0;
        for (JsonObject follow : store.rows("follows")) {
            if (follow.get("to").getAsInt() == user) {
                fans++;
            }
        }
        return fans;
    }

    private static JsonObject cardRow(Store store, int user) {
        return store.rowWhere("cards", "user_id", user);
    }

    /**
     * The user's super card: what was saved, or, before that, what the profile tells (name,
     * gender, city, mobile, company, birthday); with the profile's picture, age and counts.
     */
    private static JsonObject card(Store store, JsonObject user) {
        int id = user.get("id").getAsInt();
        JsonObject saved = cardRow(store, id);
        JsonObject card = new JsonObject();
        JsonObject company = user.has("company") ? user.getAsJsonObject("company") : new JsonObject();
        copy(user, "name", card, "name");
        copy(user, "sex", card, "gender");
        copy(user, "city", card, "location");
        copy(user, "birthday", card, "birthday");
        copy(user, "mobile", card, "phone");
        copy(company, "name", card, "bg_corp_name");
        copy(company, "position", card, "bg_position_name");
        if (saved != null) {
            for (String field : CARD_FIELDS) {
                copy(saved, field, card, field);
            }
        }
        copy(user, "logo", card, "avatar_url");
        card.addProperty("age", "");
        copy(user, "age", card, "age");
        copy(company, "work_years", card, "work_years");
        card.addProperty("follow_count", fans(store, id));
        card.addProperty("jobee_id", id);
        return card;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        JsonElement value = from.get(key);
        if (value != null && !value.isJsonNull()) {
            to.add(as, value);
        }
    }

    private static JsonObject request(Store store, int job, int applicant) {
        for (JsonObject request : store.rows("job_requests")) {
            if (request.get("job_id").getAsInt() == job && request.get("jobee_id").getAsInt() == applicant) {
                return request;
            }
        }
        return null;
    }

    /** The requests where the user is the poster (jober_id) or the applicant (jobee_id), newest first, of a status or all. */
    private static List<JsonObject> requests(Store store, String side, int user, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject request : store.rows("job_requests")) {
            if (request.get(side).getAsInt() == user && !("jober_id".equals(side) && request.has("jober_deleted"))
                    && (status == null || "all".equals(status) || status.equals(request.get("status").getAsString()))) {
                found.add(0, request);
            }
        }
        return found;
    }

    /** The request of the id, which must be the signed-in user's on the given side. */
    private static JsonObject ownRequest(Store store, Call call, String side) {
        JsonObject request = store.row("job_requests", call.intParam("id", 0));
        if (request == null || request.get(side).getAsInt() != store.me(call).get("id").getAsInt()) {
            throw new Refusal("申请不存在");
        }
        return request;
    }

    private static JsonObject result(boolean result) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", result);
        return answer;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
