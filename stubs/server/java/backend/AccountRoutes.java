package backend;

import com.google.gson.JsonObject;

/**
 * Stand-in backend: sign-up, sign-in and the account's own calls.
 */
final class AccountRoutes {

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
            JsonObject registUser = new JsonObject();
            registUser.addProperty("rcode", 1);
            registUser.addProperty("current_user_id", user.get("id").getAsInt());
            registUser.addProperty("mobile", user.get("mobile").getAsString());
            return Call.ok(registUser);
        });
    }

    static JsonObject byMobile(Store store, String mobile) {
        for (JsonObject user : store.rows("users")) {
            if (user.has("mobile") && user.get("mobile").getAsString().equals(mobile)) {
                return user;
            }
        }
        return null;
    }
}
