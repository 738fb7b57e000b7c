package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: posting a job, red-packet orders and my posted jobs, and the ad ticker of the
 * opportunities tab.
 *
 * A posted job is a row of the table jobs (as JobRoutes describes it) and a row of statuses
 * (zy_feed_type 2 with the job's fields under "job", as FeedRoutes describes it). A row of
 * rp_orders is a red-packet order on a job: user_id, position_id, invite_user_ids,
 * invite_user_count, packet_count, packet_unit_fee, packet_fee, pay_brokage, tj_brokage, total_fee,
 * status ("unpaid", "paid" or "aborted"), created_at; the job holds its last order that was not
 * given up as "red_info". Pay requests go to WeChat, which the stand-in never pays, so an order
 * stays unpaid. The ticker shows the rows of ads (ModelADTickerItem: image_url, title, link,
 * created_at) whose "place" is "opportunity_top".
 */
final class PostJobRoutes {

    /** The server's settings for red packets: the pay fee in percent, the fee per invited man, the range of a packet. */
    static final float PAY_FEE_PERCENT = 5;
    static final float FEE_PER_MAN = 2;
    static final float PACKET_MIN = 1;
    static final float PACKET_MAX = 200;

    private static final SecureRandom RANDOM = new SecureRandom();

    private PostJobRoutes() {
    }

    static void register(Backend backend) {
        Store store = backend.store;
        // The job and its status in the feeds; the pictures come as image[0..n].
        backend.on("POST", "/v1/zy/status/new_job.json", call -> {
            JsonObject me = store.me(call);
            String now = now();
            JsonObject job = new JsonObject();
            for (String key : new String[] { "name", "field", "positionEnum", "country", "province", "city", "salaryFrom",
                    "salaryTo", "workYear", "diploma", "hr_email", "welfare", "description" }) {
                String value = key.equals("name") || key.equals("city") || key.equals("description")
                        ? call.need("job[" + key + "]") : call.param("job[" + key + "]");
                if (value != null) {
                    job.addProperty(key, value);
                }
            }
            job.addProperty("companyName", call.need("company[name]"));
            JsonArray pics = new JsonArray();
            for (Map.Entry<String, Call.Upload> file : call.files.entrySet()) {
                if (file.getKey().startsWith("image[")) {
                    JsonObject pic = new JsonObject();
                    pic.addProperty("id", pics.size() + 1);
                    pic.addProperty("url", store.saveFile(file.getValue()));
                    pics.add(pic);
                }
            }
            job.add("pics", pics);
            job.add("user_logo", me.get("logo"));
            job.addProperty("source_type", "NORMAL");
            job.addProperty("published_at", now);
            job.addProperty("is_expired", false);
            job.addProperty("user_id", me.get("id").getAsInt());
            job.addProperty("created_at", System.currentTimeMillis());
            store.insert("jobs", job);
            JsonObject status = new JsonObject();
            status.addProperty("user_id", me.get("id").getAsInt());
            status.addProperty("zy_feed_type", 2);
            status.addProperty("content", job.get("description").getAsString());
            status.addProperty("published_at", now);
            status.add("pics", pics);
            status.addProperty("replies_count", 0);
            job.addProperty("status_id", store.insert("statuses", status));
            status.add("job", JobRoutes.answer(job));
            JsonObject posted = new JsonObject();
            posted.add("status", FeedRoutes.status(store, status, me.get("id").getAsInt()));
            return Call.ok(posted);
        });
        backend.on("GET", "/v1.9/zy/rp/orders/config.json", call -> {
            JsonObject config = new JsonObject();
            config.add("percent_of_pay_brokage", item("支付手续费(%)", PAY_FEE_PERCENT));
            config.add("tj_brokage_per_man", item("平台服务费(每人)", FEE_PER_MAN));
            JsonObject range = new JsonObject();
            range.addProperty("desc", "单个红包金额(元)");
            range.addProperty("min", PACKET_MIN);
            range.addProperty("max", PACKET_MAX);
            config.add("unit_fee_range", range);
            config.add("red_hint", item("还没有发布过职位", "发布职位,邀请好友推荐人才"));
            config.add("select_friend_hint", item("提示", "选择要邀请的好友,每人得到一个红包"));
            return Call.ok(config);
        });
        // Friends (who follow each other) and users of my city, whom a red packet may invite.
        backend.on("GET", "/v1.9/zy/rp/orders/select_invite_users.json", call -> {
            JsonObject me = store.me(call);
            int myId = me.get("id").getAsInt();
            int limit = call.intParam("limit", 100);
            JsonArray friends = new JsonArray();
            JsonArray sameCity = new JsonArray();
            for (JsonObject user : store.rows("users")) {
                int id = user.get("id").getAsInt();
                if (id == myId || friends.size() + sameCity.size() >= limit) {
                    continue;
                }
                if (store.follows(myId, id) && store.follows(id, myId)) {
                    friends.add(inviteUser(user));
                } else if (me.has("city") && me.get("city").equals(user.get("city"))) {
                    sameCity.add(inviteUser(user));
                }
            }
            JsonObject users = new JsonObject();
            users.add("friends", friends);
            users.add("same_city", sameCity);
            JsonObject data = new JsonObject();
            data.add("users", users);
            return Call.ok(data);
        });
        // Type friends: invite_user_ids and one packet each; type office: packet_count and the fee per man.
        backend.on("POST", "/v1.9/zy/rp/orders.json", call -> {
            JsonObject me = store.me(call);
            JsonObject job = ownJob(store, me, call.intParam("position_id", 0));
            int count = call.intParam("packet_count", 0);
            float unit = Float.parseFloat(call.need("packet_unit_fee"));
            if (count <= 0) {
                throw new Refusal("红包个数无效");
            }
            if (unit < PACKET_MIN || unit > PACKET_MAX) {
                throw new Refusal("单个红包金额应在" + PACKET_MIN + "到" + PACKET_MAX + "元之间");
            }
            String invited = call.param("invite_user_ids");
            JsonObject order = new JsonObject();
            order.addProperty("user_id", me.get("id").getAsInt());
            order.addProperty("position_id", job.get("id").getAsInt());
            order.addProperty("invite_user_ids", invited == null ? "" : invited);
            order.addProperty("invite_user_count", invited == null ? 0 : invited.split(",").length);
            order.addProperty("packet_count", count);
            order.addProperty("packet_unit_fee", unit);
            BigDecimal packets = money(unit).multiply(BigDecimal.valueOf(count));
            BigDecimal payFee = packets.multiply(money(PAY_FEE_PERCENT)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
            BigDecimal manFee = invited == null ? money(FEE_PER_MAN).multiply(BigDecimal.valueOf(count)) : BigDecimal.ZERO;
            order.addProperty("packet_fee", packets);
            order.addProperty("pay_brokage", payFee);
            order.addProperty("tj_brokage", manFee);
            order.addProperty("total_fee", packets.add(payFee).add(manFee));
            order.addProperty("status", "unpaid");
            order.addProperty("created_at", now());
            store.insert("rp_orders", order);
            job.addProperty("source_type", "LUCKY_MONEY");
            job.add("red_info", redInfo(store, job));
            return Call.ok(jobDetail(store, job));
        });
        // The newest unpaid order of mine, as its job's detail; none gives no job.
        backend.on("GET", "/v1.9/zy/rp/orders/check_unpaid.json", call -> {
            int me = store.me(call).get("id").getAsInt();
            JsonObject unpaid = null;
            for (JsonObject order : store.rows("rp_orders")) {
                if (order.get("user_id").getAsInt() == me && order.get("status").getAsString().equals("unpaid")) {
                    unpaid = order;
                }
            }
            return Call.ok(unpaid == null ? new JsonObject() : jobDetail(store, store.row("jobs", unpaid.get("position_id").getAsInt())));
        });
        // What the app hands WeChat to pay the order; WeChat answers the app itself.
        backend.on("GET", "/v1.9/zy/rp/orders/get_app_pay_requset_params.json", call -> {
            JsonObject order = ownOrder(store, call);
            if (!order.get("status").getAsString().equals("unpaid")) {
                throw new Refusal("订单无需支付");
            }
            JsonObject pay = new JsonObject();
            pay.addProperty("appid", "wx-stand-in");
            pay.addProperty("partnerid", "stand-in");
            // The prepay id is made up here from the order id and random hex, whereas with WeChat
            // Pay the prepay id is issued by WeChat's own order call.
            pay.addProperty("prepayid", "prepay-" + order.get("id").getAsInt() + "-" + new BigInteger(32, RANDOM).toString(16));
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", new BigInteger(64, RANDOM).toString(16));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is the MD5 of this object's JSON text. WeChat Pay's signature is instead
            // taken over the sorted key=value pairs plus the merchant key.
            pay.addProperty("sign", AccountRoutes.md5(pay.toString()));
            order.add("prepayid", pay.get("prepayid"));
            return Call.ok(pay);
        });
        backend.on("GET", "/v1.9/zy/rp/orders/get_pay_result.json", call -> {
            JsonObject order = ownOrder(store, call);
            JsonObject result = new JsonObject();
            boolean paid = order.get("status").getAsString().equals("paid");
            result.addProperty("is_success", paid);
            result.add("total_fee", order.get("total_fee"));
            if (paid) {
                result.add("paid_at", order.get("paid_at"));
                result.add("weixin_trade_sn", order.get("weixin_trade_sn"));
                result.addProperty("pay_type", "微信支付");
            }
            return Call.ok(result);
        });
        backend.on("PUT", "/v1.9/zy/rp/orders/abort.json", call -> {
            JsonObject order = ownOrder(store, call);
            boolean unpaid = order.get("status").getAsString().equals("unpaid");
            if (unpaid) {
                order.addProperty("status", "aborted");
                JsonObject job = store.row("jobs", order.get("position_id").getAsInt());
                job.remove("red_info");
                if (redInfo(store, job) != null) {
                    job.add("red_info", redInfo(store, job));
                }
            }
            JsonObject result = new JsonObject();
            result.addProperty("result", unpaid);
            return Call.ok(result);
        });
        // My jobs, the newest first: all, normal (no red packet) or red.
        backend.on("GET", "/v1.9/zy/rp/positions.json", call -> {
            JsonObject me = store.me(call);
            String type = call.param("position_type");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject job : store.rows("jobs")) {
                boolean red = job.has("red_info");
                if (job.get("user_id").getAsInt() == me.get("id").getAsInt()
                        && ("red".equals(type) ? red : !"normal".equals(type) || !red)) {
                    mine.add(job);
                }
            }
            Collections.reverse(mine);
            JsonArray positions = new JsonArray();
            for (JsonObject job : call.page(mine, 10)) {
                JsonObject position = JobRoutes.answer(job);
                position.add("published_time", job.get("published_at"));
                positions.add(position);
            }
            JsonObject info = new JsonObject();
            info.add("positions", positions);
            info.addProperty("total_count", mine.size());
            JsonObject user = new JsonObject();
            user.add("logo", me.get("logo"));
            user.add("name", me.get("name"));
            JsonObject posted = new JsonObject();
            posted.add("user_info", user);
            posted.add("positions_info", info);
            return Call.ok(posted);
        });
        // The ads of the ticker, the newest first.
        backend.on("GET", "/v1.9/zy/ad/opportunity_top.json", call -> {
            JsonArray ads = new JsonArray();
            List<JsonObject> rows = new ArrayList<>(store.rows("ads"));
            Collections.reverse(rows);
            for (JsonObject ad : rows) {
                if (ad.has("place") && ad.get("place").getAsString().equals("opportunity_top")) {
                    ads.add(ad);
                }
            }
            JsonObject data = new JsonObject();
            data.add("ads", ads);
            return Call.ok(data);
        });
    }

    /** The job's last order that was not given up, or null. */
    private static JsonObject order(Store store, JsonObject job) {
        JsonObject last = null;
        for (JsonObject order : store.rows("rp_orders")) {
            if (order.get("position_id").getAsInt() == job.get("id").getAsInt()
                    && !order.get("status").getAsString().equals("aborted")) {
                last = order;
            }
        }
        return last;
    }

    /** ModelRedInfo of the job's order, or null. */
    private static JsonObject redInfo(Store store, JsonObject job) {
        JsonObject order = order(store, job);
        if (order == null) {
            return null;
        }
        JsonObject info = new JsonObject();
        info.add("order_id", order.get("id"));
        for (String key : new String[] { "status", "invite_user_count", "packet_count", "packet_unit_fee", "packet_fee",
                "pay_brokage", "tj_brokage", "total_fee" }) {
            info.add(key, order.get(key));
        }
        return info;
    }

    /** ModelJobDetail of a job with its order: the job, its poster and its status. */
    private static JsonObject jobDetail(Store store, JsonObject row) {
        JsonObject detail = new JsonObject();
        detail.add("id", row.get("id"));
        detail.add("job", JobRoutes.answer(row));
        int owner = row.get("user_id").getAsInt();
        detail.add("user", AccountRoutes.mini(store, store.row("users", owner), owner));
        detail.add("comments", new JsonArray());
        return detail;
    }

    private static JsonObject ownJob(Store store, JsonObject me, int id) {
        JsonObject job = store.row("jobs", id);
        if (job == null || job.get("user_id").getAsInt() != me.get("id").getAsInt()) {
            throw new Refusal("职位不存在");
        }
        return job;
    }

    private static JsonObject ownOrder(Store store, Call call) {
        JsonObject me = store.me(call);
        JsonObject order = store.row("rp_orders", call.intParam("order_id", 0));
        if (order == null || order.get("user_id").getAsInt() != me.get("id").getAsInt()) {
            throw new Refusal("订单不存在");
        }
        return order;
    }

    private static JsonObject inviteUser(JsonObject user) {
        JsonObject invite = new JsonObject();
        invite.add("id", user.get("id"));
        invite.add("name", user.get("name"));
        invite.add("logo_url", user.get("logo"));
        invite.add("gender", user.get("sex"));
        if (user.has("headline")) {
            invite.add("headline", user.get("headline"));
        }
        return invite;
    }

    private static JsonObject item(String desc, Object value) {
        JsonObject item = new JsonObject();
        item.addProperty("desc", desc);
        item.add("value", Call.GSON.toJsonTree(value));
        return item;
    }

    private static BigDecimal money(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
