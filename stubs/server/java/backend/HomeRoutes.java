package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in backend: my album (table albums), the personalized home with its pictures
 * (table homes, one row a user), the privacy settings (table privacy), the feedback (table
 * feedback) and the logout.
 */
final class HomeRoutes {

    private static final String[] PRIVACY = { "zy_see_contact_information", "zy_see_friend_list", "zy_send_message" };
    private static final String[] HOME_FIELDS = { "name", "area", "figure", "industry_desc", "industry", "industry_id",
            "charm", "charm_position" };

    private HomeRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        backend.on("GET", "/v1/zy/user_info/show_user_albums.json", call -> {
            int owner = call.param("user_id") == null ? store.me(call).get("id").getAsInt() : call.intParam("user_id", 0);
            JsonObject answer = new JsonObject();
            answer.add("pics", pics(store, album(store, owner), id(store.user(call))));
            return Call.ok(answer);
        });
        // The photo's answer is a ModelPic {rcode, data: {pic}}, not the usual envelope.
        backend.on("POST", "/v1/zy/album_photos.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            Call.Upload image = call.files.get("image");
            if (image == null || image.data.length == 0) {
                throw new Refusal("请选择照片");
            }
            if (album(store, me).size() >= 10) {
                throw new Refusal("相册最多10张照片");
            }
            JsonObject photo = new JsonObject();
            photo.addProperty("user", me);
            photo.addProperty("url", store.saveFile(image));
            store.insert("albums", photo);
            JsonObject data = new JsonObject();
            data.add("pic", ProfileRoutes.pic(store, photo, me));
            JsonObject answer = new JsonObject();
            answer.addProperty("rcode", 1);
            answer.add("data", data);
            return answer;
        });
        backend.on("POST", "/v1/zy/album_photos/delete.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonObject photo = store.row("albums", call.intParam("id", 0));
            if (photo == null || photo.get("user").getAsInt() != me) {
                throw new Refusal("照片不存在");
            }
            store.table("albums").remove(photo.get("id").getAsInt());
            return Call.ok(true);
        });

        backend.on("GET", "/v1.7/zy/personalized_home/get.json", call -> {
            JsonObject home = home(store, call.intParam("user_id", 0));
            if (home == null) {
                throw new Refusal("还没有个性主页");
            }
            JsonObject shown = home.deepCopy();
            shown.add("user", AccountRoutes.mini(store, store.row("users", home.get("user").getAsInt()), 0));
            JsonObject answer = new JsonObject();
            answer.add("home", shown);
            return Call.ok(answer);
        });
        backend.on("GET", "/v1.7/zy/personalized_home/has_personalized_home.json", call -> {
            JsonObject user = store.row("users", call.intParam("user_id", 0));
            if (user == null) {
                throw new Refusal("用户不存在");
            }
            JsonObject home = home(store, user.get("id").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("has_home", home != null);
            answer.addProperty("title", home == null ? "创建我的个性主页" : home.getAsJsonArray("pics").size() + "张照片的个性主页");
            return Call.ok(answer);
        });
        // ShareModel: the owner's name and the home's lines, for each platform.
        backend.on("GET", "/v1.7/zy/personalized_home/share_title.json", call -> {
            JsonObject user = store.row("users", call.intParam("user_id", 0));
            if (user == null) {
                throw new Refusal("用户不存在");
            }
            JsonObject home = home(store, user.get("id").getAsInt());
            String title = user.get("name").getAsString() + (home == null ? "的名片" : "的个性主页");
            String content = home == null ? title : String.join(" ", text(home, "area"), text(home, "industry_desc"),
                    text(home, "charm")).trim();
            String logo = home != null && home.getAsJsonArray("pics").size() > 0
                    ? home.getAsJsonArray("pics").get(0).getAsJsonObject().get("picUrl").getAsString()
                    : text(user, "logo");
            JsonObject share = new JsonObject();
            share.addProperty("hasIndividual", home != null);
            for (String platform : new String[] { "weibo_", "wechat_", "wechat_friends_" }) {
                share.addProperty(platform + "title", title);
                share.addProperty(platform + "content", content);
                share.addProperty(platform + "logo", logo);
            }
            return Call.ok(share);
        });
        // The fields sent are kept in the signed-in user's home, made on the first save; a name
        // sent is the user's.
        backend.on("POST", "/v1.7/zy/personalized_home/save.json", call -> {
            if (call.param("name") != null && !call.param("name").trim().isEmpty()) {
                store.me(call).addProperty("name", call.param("name"));
            }
            JsonObject home = ownHome(store, call);
            for (String field : HOME_FIELDS) {
                if (call.param(field) != null) {
                    home.addProperty(field, call.param(field));
                }
            }
            return Call.ok(true);
        });
        // A page's picture (sort_index 0-3) replaces the one it had.
        backend.on("POST", "/v1.7/zy/personalized_home/upload_image.json", call -> {
            JsonObject home = ownHome(store, call);
            Call.Upload image = call.files.get("image");
            int index = call.intParam("sort_index", -1);
            if (image == null || index < 0 || index > 3) {
                throw new Refusal("图片上传失败");
            }
            JsonObject pic = new JsonObject();
            pic.addProperty("index", index);
            pic.addProperty("picUrl", store.saveFile(image));
            JsonArray pics = home.getAsJsonArray("pics");
            for (int i = pics.size() - 1; i >= 0; i--) {
                if (pics.get(i).getAsJsonObject().get("index").getAsInt() == index) {
                    pics.remove(i);
                }
            }
            pics.add(pic);
            JsonObject answer = new JsonObject();
            answer.add("pic", pic);
            return Call.ok(answer);
        });

        // ModelMyPrivacy; each value is 0 (everyone) until the user sets it.
        backend.on("GET", "/v1/zy/system_setting/privacy_setting.json", call -> {
            JsonObject answer = new JsonObject();
            answer.add("privacy", privacy(store, store.me(call).get("id").getAsInt()));
            return Call.ok(answer);
        });
        backend.on("POST", "/v1/zy/system_setting/privacy_setting.json", call -> {
            JsonObject privacy = privacy(store, store.me(call).get("id").getAsInt());
            for (String key : PRIVACY) {
                String value = call.param("privacy[" + key + "]");
                if (value != null) {
                    int option = Integer.parseInt(value);
                    if (option != 0 && option != 1 && option != 3) {
                        throw new Refusal("无效的隐私设置");
                    }
                    privacy.addProperty(key, option);
                }
            }
            return Call.ok(privacy);
        });
        backend.on("POST", "/v1/zy/system_setting/feedback.json", call -> {
            JsonObject user = store.user(call);
            JsonObject feedback = new JsonObject();
            feedback.addProperty("user", user == null ? 0 : user.get("id").getAsInt());
            feedback.addProperty("title", call.need("title"));
            feedback.addProperty("content", call.need("content"));
            store.insert("feedback", feedback);
            return Call.ok(true);
        });
        // The token sent is no longer valid.
        backend.on("POST", "/v1/zy/user/logout.json", call -> {
            store.me(call);
            store.signOut(call.header("Token"));
            return Call.ok(true);
        });
    }

    /** The user's photos, the newest first. */
    private static List<JsonObject> album(Store store, int user) {
        List<JsonObject> photos = store.rowsWhere("albums", "user", user);
        Collections.reverse(photos);
        return photos;
    }

    private static JsonArray pics(Store store, List<JsonObject> photos, int viewer) {
        JsonArray pics = new JsonArray();
        for (JsonObject photo : photos) {
            pics.add(ProfileRoutes.pic(store, photo, viewer));
        }
        return pics;
    }

    private static int id(JsonObject row) {
        return row == null ? 0 : row.get("id").getAsInt();
    }

    private static JsonObject home(Store store, int user) {
        return store.rowWhere("homes", "user", user);
    }

    private static JsonObject ownHome(Store store, Call call) {
        int me = store.me(call).get("id").getAsInt();
        JsonObject home = home(store, me);
        if (home == null) {
            home = new JsonObject();
            home.addProperty("user", me);
            home.add("pics", new JsonArray());
            store.insert("homes", home);
        }
        return home;
    }

    private static JsonObject privacy(Store store, int user) {
        for (JsonObject privacy : store.rows("privacy")) {
            if (privacy.get("user").getAsInt() == user) {
                return privacy;
            }
        }
        JsonObject privacy = new JsonObject();
        privacy.addProperty("user", user);
        for (String key : PRIVACY) {
            privacy.addProperty(key, 0);
        }
        store.insert("privacy", privacy);
        return privacy;
    }

    private static String text(JsonObject row, String key) {
        JsonElement value = row.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
