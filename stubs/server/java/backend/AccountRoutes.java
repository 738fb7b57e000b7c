package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: sign-up, sign-in and the account's own calls; the SMS captchas it "sends"
 * (kept in the table captchas and printed to the log), the start-up and push logs, the own
 * profile's minis and the app's version.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // A sign-in with mobile and password answers RegistUser and the Token header.
        backend.on("POST", "/v1.6/zy/user/login.json", call -> {
            JsonObject user = byMobile(store, call.need("uid"));
            if (user == null || !call.need("password").equals(user.get("password").getAsString())) {
                throw new Refusal("账号或密码错误");
            }
            call.giveToken(store.signIn(user.get("id").getAsInt()));
            return Call.ok(registUser(user));
        });
        // Category 1 is for a new account, 0 for an existing one (a new password).
        backend.on("POST", "/v1/zy/system_setting/send_captcha.json", call -> {
            String mobile = call.need("mobile");
            String category = call.need("category");
            boolean known = byMobile(store, mobile) != null;
            if ("1".equals(category) && known) {
                throw new Refusal("该手机号已注册");
            }
            if (!"1".equals(category) && !known) {
                throw new Refusal("该手机号未注册");
            }
            JsonObject captcha = new JsonObject();
            captcha.addProperty("mobile", mobile);
            captcha.addProperty("category", category);
            captcha.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
            store.insert("captchas", captcha);
            System.out.println("backend: SMS to " + mobile + ": 验证码 " + captcha.get("code").getAsString());
            return Call.ok(true);
        });
        backend.on("POST", "/v1/zy/user.json", call -> {
            String mobile = call.need("mobile");
            String password = call.need("password");
            if (byMobile(store, mobile) != null) {
                throw new Refusal("该手机号已注册");
            }
            useCaptcha(store, mobile, "1", call.need("captcha"));
            JsonObject user = new JsonObject();
            user.addProperty("mobile", mobile);
            user.addProperty("password", password);
            user.addProperty("name", "");
            user.addProperty("sex", "");
            user.addProperty("logo", "");
            user.add("company", new JsonObject());
            call.giveToken(store.signIn(store.insert("users", user)));
            return Call.ok(registUser(user));
        });
        backend.on("POST", "/v1/zy/system_setting/reset_password.json", call -> {
            String mobile = call.need("mobile");
            String password = call.need("password");
            JsonObject user = byMobile(store, mobile);
            if (user == null) {
                throw new Refusal("该手机号未注册");
            }
            useCaptcha(store, mobile, "0", call.need("captcha"));
            user.addProperty("password", password);
            return Call.ok(true);
        });
        // The key that the profile form signs (the MD5 of it in hex) before it is sent.
        backend.on("GET", "/v1.6/zy/user/key.json", call -> {
            JsonObject me = store.me(call);
            me.addProperty("public_key", new BigInteger(128, RANDOM).toString(16));
            JsonObject key = new JsonObject();
            key.add("public_key", me.get("public_key"));
            return Call.ok(key);
        });
        // The profile of a new account, with its picture.
        backend.on("POST", "/v1.95/zy/user/basic.json", call -> {
            JsonObject me = store.me(call);
            if (!me.has("public_key") || !md5(me.get("public_key").getAsString()).equals(call.need("signature"))) {
                throw new Refusal("签名无效,请重新提交");
            }
            me.remove("public_key");
            me.addProperty("name", call.need("name"));
            me.addProperty("sex", call.need("gender"));
            JsonObject company = new JsonObject();
            company.addProperty("name", call.need("company[name]"));
            company.addProperty("position", call.need("company[position]"));
            company.addProperty("function_code", call.intParam("company[function_code]", 0));
            company.addProperty("work_years", call.intParam("company[work_years]", 0));
            company.addProperty("industry", call.param("company[industry]"));
            me.add("company", company);
            Call.Upload pic = call.files.get("pic");
            if (pic != null) {
                me.addProperty("logo", store.saveFile(pic));
            }
            return Call.ok(mini(store, me, me.get("id").getAsInt()));
        });
        backend.on("GET", "/v1/zy/users/minis.json", call -> {
            JsonObject minis = new JsonObject();
            JsonArray list = new JsonArray();
            for (String id : call.need("user_id").split(",")) {
                JsonObject user = store.row("users", Integer.parseInt(id.trim()));
                if (user != null) {
                    list.add(mini(store, user, 0));
                }
            }
            minis.add("user_minis", list);
            return Call.ok(minis);
        });
        // The newest version above the one the app runs, or none.
        backend.on("GET", "/zy/version.json", call -> {
            JsonElement newest = JsonNull.INSTANCE;
            int best = call.intParam("version_no", 0);
            for (JsonObject version : store.rows("versions")) {
                if (version.get("version_no").getAsInt() > best) {
                    best = version.get("version_no").getAsInt();
                    newest = version;
                }
            }
            return Call.ok(newest);
        });
        // Logs of the app's start, sign-in pages and push messages: kept in the table logs. The
        // landing log's id is the registration id that the app sends back from then on.
        for (String path : new String[] { "/v1/zy/logs/first_launch.json", "/v1/zy/logs/launch.json",
                "/v1/zy/logs/landing.json", "/v1/zy/logs/open_login.json", "/v1/zy/logs/background.json",
                "/v1/zy/push_messages/client/notification/new.json",
                "/v1/zy/push_messages/client/notification/click.json" }) {
            backend.on("POST", path, call -> {
                JsonObject log = new JsonObject();
                log.addProperty("path", call.path);
                for (Map.Entry<String, List<String>> param : call.params.entrySet()) {
                    log.addProperty(param.getKey(), param.getValue().get(0));
                }
                JsonObject user = store.user(call);
                log.addProperty("user", user == null ? 0 : user.get("id").getAsInt());
                log.addProperty("device", call.header("Device-Id"));
                return Call.ok(String.valueOf(store.insert("logs", log)));
            });
        }
    }

    static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject user : store.rows("users")) {
            if (user.has("mobile") && user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Takes the last captcha sent to the mobile for the category; refused when it differs. */
    private static void useCaptcha(Store store, String mobile, String category, String code) {
        JsonObject last = null;
        for (JsonObject captcha : store.rows("captchas")) {
            if (captcha.get("mobile").getAsString().equals(mobile) && captcha.get("category").getAsString().equals(category)) {
                last = captcha;
            }
        }
        if (last == null || !last.get("code").getAsString().equals(code)) {
            throw new Refusal("验证码错误");
        }
        store.table("captchas").remove(last.get("id").getAsInt());
    }

    private static JsonObject registUser(JsonObject user) {
        JsonObject registUser = new JsonObject();
        registUser.addProperty("rcode", 1);
        registUser.addProperty("current_user_id", user.get("id").getAsInt());
        registUser.addProperty("mobile", user.get("mobile").getAsString());
        return registUser;
    }

    /**
     * A user as the app's lists read one (UserMini, MyUserMini, RelationUser, RelationUserMini):
     * id, name, logo, sex, places, marriage, company and the relation to the viewer.
     */
    static JsonObject mini(Store store, JsonObject user, int viewer) {
        JsonObject mini = new JsonObject();
        for (String key : new String[] { "id", "name", "logo", "sex", "address", "city", "marriage", "company" }) {
            if (user.has(key)) {
                mini.add(key, user.get(key));
            }
        }
        mini.addProperty("relation", store.relation(viewer, user.get("id").getAsInt()));
        return mini;
    }

    static String md5(String text) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, hash));
    }
}
