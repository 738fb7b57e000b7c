/*
 * Tests of the tab screen that drive the app through the Phone helper and check the results
 * against what Phone.store() recorded. Most checks first count the calls to a path, act, and then
 * wait for that count to rise, so calls left in the store by earlier tests do not upset them.
 * lastLog and waitForCalls read the same store that the app's requests write to. shownTab finds
 * the fragment that the TabHost currently shows.
 */
package com.sysanor.main.ui.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.profile.RelationsActivity;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.my.info.MyFragment;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.search.ActivitySearch;
import com.sysanor.main.ui.tab.activity.KonwnMoreActivity;
import com.sysanor.main.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tab screen against the backend stand-in: the start-up reports, the left menu, the links it
 * opens, the refresh of the own profile.
 */
@RunWith(RobolectricTestRunner.class)
public class TabTest {

    /** The last log the stand-in kept for the path. */
    static JsonObject lastLog(String path) {
        // Every row of the "logs" table is scanned and last is overwritten on each match, so the
        // result is the latest matching row in row order. It is null when no row has the path, and
        // the callers' get() would then throw a NullPointerException.
        JsonObject last = null;
        for (JsonObject log : Phone.store().rows("logs")) {
            if (log.get("path").getAsString().equals(path)) {
                last = log;
            }
        }
        return last;
    }

    /** Waits until the stand-in has had the given number of calls to the path. */
    static void waitForCalls(Phone phone, final String path, final int count) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The check is >= rather than ==, so extra calls still end the wait. Because count
                // is a total, callers pass a baseline plus the number of new calls they expect.
                return Phone.store().callsTo(path).size() >= count;
            }
        });
    }

    static Fragment shownTab(ActivityTab tab) {
        // The fragments of the tab host are looked up by the current tab's tag, and the result is
        // null when no fragment carries that tag.
        TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
        return tab.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    @Test
    public void theFirstStartIsReportedOnceAndEachStartReportsWhereThePhoneIs() {
        // The baselines are taken before the start, so each wait needs exactly one more call. For
        // example, 3 earlier first-launch calls means waiting until there are 4.
        int firstLaunches = Phone.store().callsTo("/v1/zy/logs/first_launch.json").size();
        int launches = Phone.store().callsTo("/v1/zy/logs/launch.json").size();
        // The device id is set on the shadowed telephony service before the start, so the
        // first-launch report can carry it.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setDeviceId("860000000000012");
        Phone phone = Phone.startToTabs();
        waitForCalls(phone, "/v1/zy/logs/first_launch.json", firstLaunches + 1);
        waitForCalls(phone, "/v1/zy/logs/launch.json", launches + 1);
        JsonObject first = lastLog("/v1/zy/logs/first_launch.json");
        assertEquals("official", first.get("channel").getAsString());
        assertEquals("860000000000012", first.get("device_id").getAsString());
        JsonObject launch = lastLog("/v1/zy/logs/launch.json");
        assertEquals("39.915", launch.get("latitude").getAsString());
        assertEquals("116.404", launch.get("longitude").getAsString());

        // A second start adds a launch report, but the first-launch count must still be the
        // baseline plus one, which shows that this report goes out once.
        phone = Phone.startToTabs();
        waitForCalls(phone, "/v1/zy/logs/launch.json", launches + 2);
        assertEquals(firstLaunches + 1, Phone.store().callsTo("/v1/zy/logs/first_launch.json").size());
    }

    @Test
    public void theLeftMenuOpensSearchContactsAndTheRecommendedApps() {
        // Each screen opened from the left menu is finished, and the phone is run before the next
        // tap so that the tab screen is on top again.
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000001", "secret1");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.nearby_tab_left);
        phone.tap(R.id.btnSearch);
        phone.on(ActivitySearch.class).finish();
        phone.run(0);
        phone.tap(R.id.btnContacts);
        phone.on(KonwnMoreActivity.class).finish();
        phone.run(0);
        phone.tap(R.id.btnRecommendApp);
        WebViewActivity page = phone.on(WebViewActivity.class);
        assertTrue(phone.screenText().contains("推荐应用"));
        // The page address is read from the shadowed WebView, which records the last URL it was
        // asked to load.
        assertEquals("http://www.company.example/hhy/ad.html", shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
    }

    @Test
    public void linksOpenTheirScreensAndALinkThatNeedsAnAccountGoesOnAfterTheSignIn() {
        Phone phone = Phone.startToTabs();
        // A relation link opened while signed out leads to the login screen. After the sign-in the
        // app goes on to the relations screen with the extras that the link implies.
        phone.openLink("hhyapp://open?key=relation");
        phone.on(ActivityLogin.class);
        phone.tap(R.id.mobileRegIcon);
        phone.type(R.id.account, "13800000003");
        phone.type(R.id.password, "secret3");
        phone.tap(R.id.loginButton);
        phone.waitOn(RelationsActivity.class);
        assertEquals("my_relations", phone.top().getIntent().getStringExtra("sourceType"));
        // -1 is used as the default so that a missing childIndex extra fails the assert.
        assertEquals(2, phone.top().getIntent().getIntExtra("childIndex", -1));

        phone.openLink("hhyapp://open?key=otherprofile&key2=2");
        // The key2 value of a link is passed on as the id extra, and 0 as the default shows when
        // it is missing.
        assertEquals(2, phone.on(ActivityOtherMain.class).getIntent().getIntExtra("id", 0));
        phone.openLink("hhyapp://open?key=jobsubmit&key2=5");
        phone.on(JobDetailActivity.class);
        phone.openLink("hhyapp://open?key=jobpost");
        phone.on(JobPostActivity.class);
        phone.openLink("hhyapp://open?key=myprofile");
        // myprofile opens no new activity; it switches the tab screen to the own-profile fragment,
        // which is checked through shownTab.
        assertTrue(shownTab(phone.on(ActivityTab.class)) instanceof MyFragment);
        // A profile link whose id is no number opens nothing, and the app stays up.
        phone.openLink("hhyapp://open?key=otherprofile&key2=abc");
        phone.on(ActivityTab.class);
    }

    @Test
    public void aStartWhileSignedInRefreshesTheOwnNameAndCompany() {
        Phone phone = Phone.startToTabs();
        phone.signIn("13800000004", "secret4");
        // The minis baseline is taken after the sign-in, so only the second start, which runs
        // while signed in, counts.
        int minis = Phone.store().callsTo("/v1/zy/users/minis.json").size();
        phone = Phone.startToTabs();
        waitForCalls(phone, "/v1/zy/users/minis.json", minis + 1);
        // The name is polled on its own because it may be saved after the call is recorded, so
        // waiting only for the call could still read the old value.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "陈静".equals(AccountPrefs.getInstance().getUserName());
            }
        });
        // The company name and position are read once the name matches, since they are expected
        // from the same refresh.
        assertEquals("青木设计", AccountPrefs.getInstance().getCompanyName());
        assertEquals("设计总监", AccountPrefs.getInstance().getCompanyPosition());
    }
}
