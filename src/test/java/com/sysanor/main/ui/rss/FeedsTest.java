package com.sysanor.main.ui.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.model.ModelAD;
import com.sysanor.main.ui.account.ActivityConsumation;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

import android.graphics.Bitmap;

import backend.Call;
import backend.Store;

/**
 * The feeds against the backend stand-in: the statuses posted nearby with the ad above them and
 * the profile check, the statuses of the followed users with deleting an own one, and the
 * encounter cards.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsTest {

    /** A picture the stand-in serves, and its URL. */
    static String picture(String name) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return Phone.store().saveFile(new Call.Upload(name, png.toByteArray()));
    }

    /** A new user with a whole profile (so the discover tab asks for nothing more), who signs in with "secret". */
    static int newUser(String mobile, String name, String sex) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", "secret");
        user.addProperty("name", name);
        user.addProperty("sex", sex);
        user.addProperty("logo", picture(mobile + ".png"));
        JsonObject company = new JsonObject();
        company.addProperty("id", 7);
        company.addProperty("name", "青岛海风");
        company.addProperty("position", "工程师");
        company.addProperty("work_years", 3);
        user.add("company", company);
        return Phone.store().insert("users", user);
    }

    /** A status of the user, posted at the place (latitude, longitude), with a picture when given. */
    static int newStatus(int user, String content, double latitude, double longitude, String pic) {
        JsonObject status = new JsonObject();
        status.addProperty("user_id", user);
        status.addProperty("zy_feed_type", 1);
        status.addProperty("content", content);
        status.addProperty("published_at", "2026-12-01 09:30");
        status.addProperty("latitude", latitude);
        status.addProperty("longitude", longitude);
        if (pic != null) {
            JsonArray pics = new JsonArray();
            JsonObject one = new JsonObject();
            one.addProperty("id", 1);
            one.addProperty("url", pic);
            pics.add(one);
            status.add("pics", pics);
        }
        return Phone.store().insert("statuses", status);
    }

    /** Puts the phone at the place, which its location client then reports. */
    static void placePhone(double latitude, double longitude) {
        System.setProperty("baidu.location.latitude", String.valueOf(latitude));
        System.setProperty("baidu.location.longitude", String.valueOf(longitude));
    }

    @After
    public void phoneBackHome() {
        System.clearProperty("baidu.location.latitude");
        System.clearProperty("baidu.location.longitude");
    }

    static void waitForRows(final Phone phone, final int list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(list) != null && phone.view(list).isShown() && phone.rows(list) == rows;
            }
        });
    }

    /** Taps the footer of a list, which loads its next page. */
    static void loadMore(Phone phone, int list) {
        ((View) phone.view(list).findViewById(R.id.text_footer).getParent()).performClick();
        phone.run(0);
    }

    @Test
    public void theNearbyFeedComesPageByPageNearestFirstBelowItsAdAndAnUnfinishedProfileIsAskedFor() {
        Store store = Phone.store();
        placePhone(36.0671, 120.3826);
        JsonObject me = store.row("users", newUser("13913000001", "赵海", "m"));
        me.getAsJsonObject("company").remove("position");
        int author = newUser("13913000002", "钱潮", "f");
        for (int i = 10; i >= 0; i--) {
            newStatus(author, "海边第" + i + "条", 36.0671 + i * 0.01, 120.3826, null);
        }
        JsonObject ad = new JsonObject();
        ad.addProperty("place", "statuses_top");
        ad.addProperty("title", "海风招聘季");
        ad.addProperty("link", "http://www.app.example/ad/sea.html");
        ad.addProperty("image", picture("sea-ad.png"));
        store.insert("ads", ad);

        Phone phone = Phone.startToTabs();
        phone.signIn("13913000001", "secret");
        phone.tap(R.id.search_tab);
        // The profile lacks a position: the app asks for it first.
        ActivityConsumation profile = phone.waitOn(ActivityConsumation.class);
        assertEquals("赵海", profile.getIntent().getStringExtra("name"));
        profile.finish();
        phone.run(0);
        phone.on(ActivityTab.class);

        waitForRows(phone, R.id.gj, 10);
        assertTrue(phone.rowText(R.id.gj, 0), phone.rowText(R.id.gj, 0).contains("海边第0条"));
        assertTrue(phone.rowText(R.id.gj, 0).contains("钱潮"));
        assertTrue(phone.rowText(R.id.gj, 1), phone.rowText(R.id.gj, 1).contains("1.1km"));
        loadMore(phone, R.id.gj);
        waitForRows(phone, R.id.gj, 11);
        assertTrue(phone.rowText(R.id.gj, 10).contains("海边第10条"));

        final ListView list = (ListView) phone.view(R.id.gj);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return list.getHeaderViewsCount() == 2;
            }
        });
        list.getAdapter().getView(1, null, list).performClick();
        phone.run(0);
        WebViewActivity web = phone.on(WebViewActivity.class);
        assertEquals("http://www.app.example/ad/sea.html?from=app_discover",
                ((ModelAD) web.getIntent().getSerializableExtra("urlWithShare")).getLink());
    }
}
