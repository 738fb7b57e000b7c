package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: profiles — a user's page and details, the own profile's fields and picture,
 * work experiences (table work_experiences), educations (educations), skills and who endorsed
 * them (skills), a user's statuses page by page, likes of users and of album photos (user_likes:
 * {from, to} a user, {from, photo} a row of albums), and complaints
 * (complaints).
 */
final class ProfileRoutes {

    /** The profile fields that edit_info.json sets, by the name inside its key's brackets. */
    private static final String[][] FIELDS = { { "name", "name" }, { "gender", "sex" }, { "birthday", "birthday" },
            { "address", "address" }, { "blood_type", "blood_type" }, { "sexual_orientation", "sexual_orientation" },
            { "marriage", "marriage" }, { "salary_level", "salary" }, { "declaration_of_love", "declaration_of_love" },
            { "declaration_of_business", "declaration_of_business" } };

    private ProfileRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // A user's page (user_id, or the signed-in user's own): the newest status, skills, three
        // friends and the album. Another user's page counts as a visit.
        backend.on("GET", "/v1/zy/user_info/profile_home_page.json", call -> {
            int viewer = id(store.user(call));
            int owner = call.param("user_id") == null ? id(store.me(call)) : call.intParam("user_id", 0);
            JsonObject user = existing(store, owner);
            if (viewer != 0 && viewer != owner) {
                JsonObject visit = new JsonObject();
                visit.addProperty("from", viewer);
                visit.addProperty("to", owner);
                store.insert("visits", visit);
            }
            JsonObject page = new JsonObject();
            page.add("user", user(store, user, viewer));
            List<JsonObject> statuses = statuses(store, owner);
            if (!statuses.isEmpty()) {
                page.add("status", FeedRoutes.status(store, statuses.get(0), viewer));
            }
            page.add("skills", skills(store, owner, viewer));
            JsonArray friends = new JsonArray();
            for (JsonObject follow : store.rows("follows")) {
                int other = follow.get("to").getAsInt();
                if (follow.get("from").getAsInt() == owner && store.follows(other, owner) && friends.size() < 3) {
                    friends.add(AccountRoutes.mini(store, store.row("users", other), viewer));
                }
            }
            page.add("user_minis", friends);
            JsonArray pics = new JsonArray();
            for (JsonObject photo : store.rowsWhere("albums", "user", owner)) {
                pics.add(pic(store, photo, viewer));
            }
            page.add("pics", pics);
            page.addProperty("album_photo_count", pics.size());
            return Call.ok(page);
        });
        // A user's profile with contacts, skills, work experiences and educations.
        backend.on("GET", "/v1/zy/user_info/show_profile.json", call -> {
            int viewer = id(store.user(call));
            int owner = call.intParam("user_id", viewer);
            JsonObject profile = new JsonObject();
            profile.add("user", user(store, existing(store, owner), viewer));
            profile.add("skills", skills(store, owner, viewer));
            profile.add("work_experiences", owned(store, "work_experiences", owner));
            profile.add("education_backgrounds", owned(store, "educations", owner));
            return Call.ok(profile);
        });
        // One field of the own profile, a deleted skill, work experience or education, or the
        // profile picture (a multipart "logo", answered as ModelLogo).
        backend.on("POST", "/v1/zy/user_info/edit_info.json", call -> {
            JsonObject me = store.me(call);
            Call.Upload logo = call.files.get("logo");
            if (logo != null) {
                me.addProperty("logo", store.saveFile(logo));
                JsonObject answer = new JsonObject();
                answer.addProperty("rcode", "1");
                answer.add("url", me.get("logo"));
                return answer;
            }
            for (Map.Entry<String, List<String>> param : call.params.entrySet()) {
                String key = param.getKey();
                String value = param.getValue().get(0);
                String field = key.replaceAll("^\\w+\\[(\\w+)\\]$", "$1");
                if (key.startsWith("delete_")) {
                    String table = key.equals("delete_skill_id") ? "skills"
                            : key.equals("delete_education_id") ? "educations" : "work_experiences";
                    mine(store, table, Integer.parseInt(value), id(me));
                    store.table(table).remove(Integer.parseInt(value));
                } else if (field.equals("weibo") || field.equals("weixin") || field.equals("qq")) {
                    if (!me.has("contact_information")) {
                        me.add("contact_information", new JsonObject());
                    }
                    me.getAsJsonObject("contact_information").addProperty(field, value);
                } else {
                    String column = null;
                    for (String[] pair : FIELDS) {
                        column = pair[0].equals(field) ? pair[1] : column;
                    }
                    if (column == null) {
                        throw new Refusal("无法修改 " + key);
                    }
                    me.addProperty(column, value);
                }
            }
            return Call.ok(true);
        });
        // GET gives the one with the id; POST adds one or, with work_experience[id], changes it.
        backend.on("/v1/zy/user_info/add_or_update_work_experience.json", call -> {
            JsonObject row = saveOrGive(store, call, "work_experiences", "work_experience", id(store.me(call)));
            JsonObject answer = new JsonObject();
            answer.add("work_experience", row);
            answer.addProperty("work_experience_id", row.get("id").getAsString());
            return Call.ok(answer);
        });
        backend.on("/v1/zy/user_info/add_or_update_education.json", call -> {
            JsonObject answer = new JsonObject();
            answer.add("education", saveOrGive(store, call, "educations", "education_background", id(store.me(call))));
            return Call.ok(answer);
        });
        backend.on("POST", "/v1/zy/user_info/add_skill.json", call -> {
            JsonObject skill = new JsonObject();
            skill.addProperty("user_id", id(store.me(call)));
            skill.addProperty("name", call.need("addskillname"));
            skill.add("endorsers", new JsonArray());
            JsonObject answer = new JsonObject();
            answer.addProperty("new_skill_id", String.valueOf(store.insert("skills", skill)));
            return Call.ok(answer);
        });
        backend.on("POST", "/v1/zy/user_info/endorsed_skill.json", call -> {
            int me = id(store.me(call));
            JsonObject skill = store.row("skills", call.intParam("skill_user_id", 0));
            if (skill == null || skill.get("user_id").getAsInt() == me) {
                throw new Refusal(skill == null ? "技能不存在" : "不能给自己的技能点赞");
            }
            JsonArray endorsers = skill.getAsJsonArray("endorsers");
            if (!endorsers.contains(new JsonPrimitive(me))) {
                endorsers.add(me);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("endorsed_skill", true);
            return Call.ok(answer);
        });
        backend.on("POST", "/v1/zy/user_info/add_liker.json", call -> {
            int me = id(store.me(call));
            int other = existing(store, call.intParam("user_id", 0)).get("id").getAsInt();
            if (other == me || likes(store, other, me)) {
                throw new Refusal(other == me ? "不能喜欢自己" : "已经喜欢过了");
            }
            JsonObject like = new JsonObject();
            like.addProperty("from", me);
            like.addProperty("to", other);
            store.insert("user_likes", like);
            return Call.ok(like(store, other, me));
        });
        // The statuses of the signed-in user or of another one, "n" newer than status_id (all when
        // 0), "p" older, the newest first, page_size at most.
        Backend.Route feed = call -> {
            int viewer = id(store.me(call));
            int owner = call.pathParams.containsKey("id") ? Integer.parseInt(call.pathParams.get("id")) : viewer;
            JsonObject user = existing(store, owner);
            int from = call.intParam("status_id", 0);
            boolean older = "p".equals(call.param("direction"));
            JsonArray page = new JsonArray();
            for (JsonObject status : statuses(store, owner)) {
                int id = status.get("id").getAsInt();
                if ((from == 0 || (older ? id < from : id > from)) && page.size() < call.intParam("page_size", 10)) {
                    page.add(FeedRoutes.status(store, status, viewer));
                }
            }
            JsonObject mini = AccountRoutes.mini(store, user, viewer);
            mini.add("like", like(store, owner, viewer));
            JsonObject answer = new JsonObject();
            answer.add("usermini", mini);
            answer.add("statuses", page);
            return Call.ok(answer);
        };
        backend.on("GET", "/v1/zy/status/my_statuses.json", feed);
        backend.on("GET", "/v1/zy/status/user_statuses/{id}.json", feed);
        backend.on("POST", "/v1/zy/album_photos/like.json", call -> {
            int me = id(store.me(call));
            JsonObject photo = store.row("albums", call.intParam("id", 0));
            if (photo == null) {
                throw new Refusal("照片不存在");
            }
            if (!pic(store, photo, me).get("is_liked").getAsBoolean()) {
                JsonObject like = new JsonObject();
                like.addProperty("from", me);
                like.addProperty("photo", photo.get("id").getAsInt());
                store.insert("user_likes", like);
            }
            return Call.ok(pic(store, photo, me));
        });
        backend.on("POST", "/v1/zy/complaints.json", call -> {
            JsonObject complaint = new JsonObject();
            complaint.addProperty("from", id(store.me(call)));
            complaint.addProperty("user_id", existing(store, call.intParam("user_id", 0)).get("id").getAsInt());
            complaint.addProperty("content", call.need("content"));
            return Call.ok(store.insert("complaints", complaint));
        });
    }

    private static int id(JsonObject row) {
        return row == null ? 0 : row.get("id").getAsInt();
    }

    private static JsonObject existing(Store store, int userId) {
        JsonObject user = store.row("users", userId);
        if (user == null) {
            throw new Refusal("用户不存在");
        }
        return user;
    }

    /** The row of the table with the id, which must be the user's. */
    private static JsonObject mine(Store store, String table, int id, int user) {
        JsonObject row = store.row(table, id);
        if (row == null || row.get("user_id").getAsInt() != user) {
            throw new Refusal("没有此记录");
        }
        return row;
    }

    /**
     * A user as the profile screens read User: the row without its secrets, with the relation to
     * the viewer, the counts of friends, followed users and fans, the likes, the company's name,
     * the school of the latest education and the contacts (the mobile for the user alone).
     */
    private static JsonObject user(Store store, JsonObject row, int viewer) {
        JsonObject user = row.deepCopy();
        for (String secret : new String[] { "mobile", "password", "public_key" }) {
            user.remove(secret);
        }
        int id = row.get("id").getAsInt();
        int friends = 0;
        int followed = 0;
        int fans = 0;
        for (JsonObject follow : store.rows("follows")) {
            if (follow.get("from").getAsInt() == id) {
                followed++;
                friends += store.follows(follow.get("to").getAsInt(), id) ? 1 : 0;
            }
            fans += follow.get("to").getAsInt() == id ? 1 : 0;
        }
        int relation = store.relation(viewer, id);
        user.addProperty("relation", relation);
        user.addProperty("follow", relation == 2 || relation == 4);
        user.addProperty("friends_count", friends);
        user.addProperty("follow_count", followed);
        user.addProperty("followed_count", fans);
        user.add("like", like(store, id, viewer));
        if (row.has("company") && row.getAsJsonObject("company").has("name")) {
            user.add("company_name", row.getAsJsonObject("company").get("name"));
        }
        JsonArray educations = owned(store, "educations", id);
        if (educations.size() > 0) {
            user.add("school", educations.get(educations.size() - 1).getAsJsonObject().getAsJsonObject("school").get("name"));
        }
        JsonObject contacts = row.has("contact_information") ? row.getAsJsonObject("contact_information").deepCopy() : new JsonObject();
        if (viewer == id && row.has("mobile")) {
            contacts.add("mobile", row.get("mobile"));
        }
        user.add("contact_information", contacts);
        return user;
    }

    /** The likes a user has, and whether the viewer is among them. */
    private static JsonObject like(Store store, int user, int viewer) {
        int count = 0;
        for (JsonObject like : store.rows("user_likes")) {
            count += like.has("to") && like.get("to").getAsInt() == user ? 1 : 0;
        }
        JsonObject like = new JsonObject();
        like.addProperty("count", count);
        like.addProperty("is_liked", likes(store, user, viewer));
        return like;
    }

    private static boolean likes(Store store, int user, int viewer) {
        for (JsonObject like : store.rows("user_likes")) {
            if (like.has("to") && like.get("to").getAsInt() == user && like.get("from").getAsInt() == viewer) {
                return true;
            }
        }
        return false;
    }

    /** An album photo as Pic: its likes counted, and whether the viewer likes it. */
    static JsonObject pic(Store store, JsonObject photo, int viewer) {
        JsonObject pic = new JsonObject();
        pic.add("id", photo.get("id"));
        pic.add("url", photo.get("url"));
        int count = 0;
        boolean liked = false;
        for (JsonObject like : store.rows("user_likes")) {
            if (like.has("photo") && like.get("photo").getAsInt() == photo.get("id").getAsInt()) {
                count++;
                liked |= like.get("from").getAsInt() == viewer;
            }
        }
        pic.addProperty("count", count);
        pic.addProperty("is_liked", liked);
        return pic;
    }

    /** The user's skills: each endorsement counted, and whether the viewer gave one. */
    private static JsonArray skills(Store store, int user, int viewer) {
        JsonArray skills = new JsonArray();
        for (JsonObject row : store.rows("skills")) {
            if (row.get("user_id").getAsInt() == user) {
                JsonArray endorsers = row.getAsJsonArray("endorsers");
                JsonObject skill = new JsonObject();
                skill.addProperty("id", row.get("id").getAsString());
                skill.add("name", row.get("name"));
                skill.addProperty("count", String.valueOf(endorsers.size()));
                skill.addProperty("endorsed_skill", endorsers.contains(new JsonPrimitive(viewer)));
                skills.add(skill);
            }
        }
        return skills;
    }

    /** The rows of the table that are the user's, without user_id. */
    private static JsonArray owned(Store store, String table, int user) {
        JsonArray rows = new JsonArray();
        for (JsonObject row : store.rowsWhere(table, "user_id", user)) {
            JsonObject copy = row.deepCopy();
            copy.remove("user_id");
            rows.add(copy);
        }
        return rows;
    }

    /**
     * The user's work experience or education with the id (a GET), or the one that the form
     * (prefix[name], prefix[position], …) adds or, with prefix[id], changes (a POST). The
     * company or school holds name and position, and the industry, function or degree.
     */
    private static JsonObject saveOrGive(Store store, Call call, String table, String prefix, int user) {
        if (!call.method.equals("POST")) {
            JsonObject copy = mine(store, table, call.intParam("id", 0), user).deepCopy();
            copy.remove("user_id");
            return copy;
        }
        String idParam = call.param(prefix + "[id]");
        JsonObject row = idParam == null ? new JsonObject() : mine(store, table, Integer.parseInt(idParam), user);
        JsonObject place = new JsonObject();
        place.addProperty("name", call.need(prefix + "[name]"));
        place.addProperty("position", call.param(prefix + "[position]"));
        for (String key : new String[] { "function_code", "industry", "degree" }) {
            if (call.param(prefix + "[" + key + "]") != null) {
                place.addProperty(key, call.param(prefix + "[" + key + "]"));
            }
        }
        row.addProperty("user_id", user);
        row.add(table.equals("educations") ? "school" : "company", place);
        row.addProperty("start_date", call.need(prefix + "[start_date]"));
        row.addProperty("end_date", call.param(prefix + "[end_date]"));
        row.addProperty("current", "1".equals(call.param(prefix + "[current]")));
        row.addProperty("detail", call.param(prefix + "[detail]"));
        if (call.param(prefix + "[status]") != null) {
            row.addProperty("status", call.param(prefix + "[status]"));
        }
        if (idParam == null) {
            store.insert(table, row);
        }
        JsonObject copy = row.deepCopy();
        copy.remove("user_id");
        return copy;
    }

    /** The user's statuses, the newest first. */
    private static List<JsonObject> statuses(Store store, int user) {
        List<JsonObject> statuses = store.rowsWhere("statuses", "user_id", user);
        Collections.reverse(statuses);
        return statuses;
    }
}
