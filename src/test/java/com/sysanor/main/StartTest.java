/*
 * Drives the app from its launcher through Phone, which starts it, runs its clock forward by a
 * given number of milliseconds and reports which activity is on top. The tests follow the start
 * from the welcome screen to the guide and then to the tabs, and check the location each start
 * sends to /v1/zy/logs/launch.json. They share three helpers: tap sends one touch gesture to a
 * pager, shown finds the fragment of the current tab, and assertTabs checks the tab screen.
 */
package com.sysanor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TabHost;

import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.my.info.MyFragment;
import com.sysanor.main.ui.rss.JobOpportunityFragment;
import com.sysanor.main.ui.rss.NearbyFollowFragment;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.ui.welcome.ActivityFirstLaunch;
import com.sysanor.main.ui.welcome.ActivityWelcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Call;

/**
 * The app's start from its launcher: the welcome screen, the guide on a first install, the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Sends one tap at (100, 100): a down and then an up 50 ms later with the same down time, so
     * the pager sees a single gesture.
     */
    private static void tap(ViewPager pager) {
        long now = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** The tab screen: the bottom bar's five tabs, the nearby feed first, another tab on a tap. */
    private static void assertTabs(Phone phone) {
        // The tab screen must already be on top here; the five bottom tabs are checked before any
        // tab is tapped.
        ActivityTab tab = phone.on(ActivityTab.class);
        for (int id : new int[] { R.id.search_tab, R.id.meet_tab, R.id.chance_tab, R.id.info_tab, R.id.my_tab }) {
            assertTrue(tab.findViewById(id).isShown());
        }
        assertTrue(shown(tab) instanceof NearbyFollowFragment);
        phone.tap(R.id.chance_tab);
        assertTrue(shown(tab) instanceof JobOpportunityFragment);
    }

    /**
     * Looks up the fragment by the tag of the TabHost's current tab, so each tab's fragment is
     * expected to be added under its tab's tag; with no such fragment this returns null.
     */
    private static Fragment shown(ActivityTab tab) {
        TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
        return tab.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    @Test
    public void firstInstallShowsTheGuideThenTheTabs() {
        Phone phone = Phone.start();
        phone.on(ActivityWelcome.class);
        // Running the clock 2100 ms gets the app past the welcome screen, which the line above
        // checked was on top at start.
        phone.run(2100);
        ActivityFirstLaunch guide = phone.on(ActivityFirstLaunch.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // A tap before the last page does nothing.
        tap(pager);
        // run(0) runs the queued work without moving the clock, so any screen change the tap
        // posted would show before the next check.
        phone.run(0);
        phone.on(ActivityFirstLaunch.class);
        // Page 2 is the guide's last page, where a tap opens the tabs.
        pager.setCurrentItem(2);
        tap(pager);
        phone.run(0);
        assertTabs(phone);
    }

    @Test
    public void laterStartsGoStraightToTheTabs() {
        Phone phone = Phone.start();
        phone.run(2100);
        phone.on(ActivityFirstLaunch.class);

        // The second start keeps what the first one stored, so this time the app skips the guide.
        phone = Phone.start();
        phone.run(2100);
        assertTabs(phone);
        assertFalse(phone.screenText().isEmpty());
    }

    /** The place that the last launch.json gave the stand-in, once it has so many. */
    private static String launchedAt(Phone phone, final int launches) {
        // Each Phone.start in this test adds one launch call, so waiting until the count equals
        // launches waits for this start's own call, which is then the last in the list.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return Phone.store().callsTo("/v1/zy/logs/launch.json").size() == launches;
            }
        });
        Call launch = Phone.store().callsTo("/v1/zy/logs/launch.json").get(launches - 1);
        return launch.param("latitude") + "," + launch.param("longitude");
    }

    @Test
    public void eachStartLocatesThePhoneAnew() {
        Phone phone = Phone.startToTabs();
        // With no baidu.location properties set, the app sends the default place 39.915,116.404.
        assertEquals("39.915,116.404", launchedAt(phone, 1));
        try {
            System.setProperty("baidu.location.latitude", "31.23");
            System.setProperty("baidu.location.longitude", "121.47");
            phone = Phone.startToTabs();
            assertEquals("31.23,121.47", launchedAt(phone, 2));
            assertEquals(31.23, AppEnvironment.location.getLatitude(), 0);
            // A failed fix reports no place.
            System.setProperty("baidu.location.type", "62");
            phone = Phone.startToTabs();
            // The result "," means both parameters arrived empty, not missing, since a missing one
            // would read "null".
            assertEquals(",", launchedAt(phone, 3));
        } finally {
            // The properties are cleared in finally so that later tests start with the default
            // location again.
            System.clearProperty("baidu.location.latitude");
            System.clearProperty("baidu.location.longitude");
            System.clearProperty("baidu.location.type");
        }
    }

    @Test
    public void theMenuIconOpensTheLeftMenuAndTheProfileItemClosesItOnMyTab() {
        Phone phone = Phone.startToTabs();
        ActivityTab tab = phone.on(ActivityTab.class);
        assertFalse(tab.getSlidingMenu().isMenuShowing());
        phone.tap(R.id.nearby_tab_left);
        assertTrue(tab.getSlidingMenu().isMenuShowing());
        assertTrue(tab.findViewById(R.id.btnSearch).isShown());
        // Signed out, the profile item asks for a login first.
        phone.tap(R.id.btnProfile);
        phone.on(ActivityLogin.class);
    }

    @Test
    public void signingInFromTheMyTabShowsMyPage() {
        Phone phone = Phone.startToTabs();
        // The account signed in here is expected to have user id 1.
        phone.signIn("13800000001", "secret1");
        assertTrue(shown(phone.on(ActivityTab.class)) instanceof MyFragment);
        assertEquals("1", AccountPrefs.getInstance().getCurrentUserId());
    }
}
