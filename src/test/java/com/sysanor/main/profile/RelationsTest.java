/*
 * Robolectric tests that seed users, follow edges and visits into the backend Store, sign in
 * through the Phone helper and drive the relations screen by clicking tab-bar children and list
 * footers. Each check waits until a list reaches an exact row count, then matches row text, so
 * order and page size both count. They cover the order of each list, pages of twenty with the rest
 * loaded on a footer tap, following a fan back, and another user's friend list, where tapping your
 * own row lands on the tab screen's My tab.
 */
package com.sysanor.main.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.my.info.MyFragment;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Call;
import backend.Store;

/**
 * Relations: my recent visitors, friends, the users I follow and my fans, each a page at a time,
 * following a fan back; another user's friends.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationsTest {

    /** A new user of the stand-in, who signs in with the mobile and "secret". */
    static int newUser(String mobile, String name, boolean withPlace) {
        // The returned id is what the follow edges and visits below refer to; without a place, the
        // place is null and no city or address is added.
        JsonObject user = Phone.newUser(mobile, name, "f", "http://api.service.example/files/logo-" + mobile + ".jpg",
                withPlace ? "西湖文创" : null, "编辑");
        // The third test expects this address inside a friend's row, after the title.
        if (withPlace) {
            user.addProperty("city", "杭州市");
            user.addProperty("address", "杭州市 西湖区");
        }
        return user.get("id").getAsInt();
    }

    /**
     * The page is the child index in the tab bar; the tests use 0 for visitors, 1 for friends and
     * 3 for fans.
     */
    private static void page(Phone phone, int page) {
        ((ViewGroup) phone.view(R.id.tabContainer)).getChildAt(page).performClick();
        phone.run(0);
    }

    private static void waitForRows(final Phone phone, final int list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The list's presence is checked first because the top activity may not have it
                // yet; the count must match exactly, so waiting for 20 fails once 21 rows load.
                return phone.top().findViewById(list) != null && phone.rows(list) == rows;
            }
        });
    }

    /** Taps the footer of a list, which loads its next page. */
    private static void loadMore(Phone phone, int list) {
        ((View) phone.view(list).findViewById(R.id.text_footer).getParent()).performClick();
        phone.run(0);
    }

    @Test
    public void myRelationsListVisitorsFriendsFollowedUsersAndFansAndAFanIsFollowedBack() {
        Store store = Phone.store();
        int me = newUser("13900000201", "周一", true);
        int followed = newUser("13900000202", "吴二", true);
        int friend = newUser("13900000203", "郑三", true);
        int fan = newUser("13900000204", "冯四", true);
        int visitor = newUser("13900000205", "陈五", true);
        // The edges make 吴二 followed only, 郑三 mutual and 冯四 a fan only, so each page expects a
        // different pair.
        store.follow(me, followed);
        store.follow(me, friend);
        store.follow(friend, me);
        store.follow(fan, me);
        JsonObject visit = new JsonObject();
        visit.addProperty("from", visitor);
        visit.addProperty("to", me);
        // This record is the only one feeding the visitors page, checked last.
        store.insert("visits", visit);

        Phone phone = Phone.startToTabs();
        phone.signIn("13900000201", "secret");
        phone.tap(R.id.me_friends_layout);
        phone.on(RelationsActivity.class);
        waitForRows(phone, R.id.lv_has_cared, 2);
        assertTrue(phone.rowText(R.id.lv_has_cared, 0).contains("郑三"));
        assertTrue(phone.rowText(R.id.lv_has_cared, 1).contains("吴二"));
        assertEquals("2", phone.text(R.id.tv_friend_count));

        page(phone, 3);
        waitForRows(phone, R.id.friends_listview, 2);
        assertTrue(phone.rowText(R.id.friends_listview, 0).contains("冯四"));
        assertTrue(phone.rowText(R.id.friends_listview, 1).contains("郑三"));
        ListView fans = (ListView) phone.view(R.id.friends_listview);
        // Subtracting the first visible position from the header count gives the child of the
        // first data row: with one header and position 0 that is child 1, the row of 冯四.
        fans.getChildAt(fans.getHeaderViewsCount() - fans.getFirstVisiblePosition()).findViewById(R.id.rl_follow).performClick();
        // Waiting on the Store, not the screen, proves the follow-back reached the backend.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return Phone.store().follows(me, fan);
            }
        });

        // After the follow-back 冯四 is mutual, so friends now holds two rows.
        page(phone, 1);
        waitForRows(phone, R.id.listView, 2);
        assertTrue(phone.rowText(R.id.listView, 0).contains("冯四"));
        assertTrue(phone.rowText(R.id.listView, 1).contains("郑三"));
        page(phone, 0);
        waitForRows(phone, R.id.gv_recent_browse, 1);
        assertTrue(phone.rowText(R.id.gv_recent_browse, 0).contains("陈五"));
    }

    @Test
    public void followedUsersAndFriendsComeTwentyAtATimeAndTheRestOnATap() {
        Store store = Phone.store();
        int me = newUser("13900000301", "钱一", true);
        int last = 0;
        // Each of the 21 users is mutual with me, so both the followed list and the friends list
        // get 21 rows.
        for (int i = 0; i < 21; i++) {
            last = newUser(String.valueOf(13900000400L + i), "友" + i, true);
            store.follow(last, me);
            store.follow(me, last);
        }
        Phone phone = Phone.startToTabs();
        phone.signIn("13900000301", "secret");
        phone.tap(R.id.me_friends_layout);
        // Only twenty come first while the count already shows all 21.
        waitForRows(phone, R.id.lv_has_cared, 20);
        assertEquals("21", phone.text(R.id.tv_friend_count));
        loadMore(phone, R.id.lv_has_cared);
        waitForRows(phone, R.id.lv_has_cared, 21);
        // The next page goes on after the last user shown: the first one followed.
        assertTrue(phone.rowText(R.id.lv_has_cared, 20).contains("友0"));
        // The latest call to this endpoint is the one the footer tap made.
        Call next = store.callsTo("/v1/zy/follow/stared.json").get(store.callsTo("/v1/zy/follow/stared.json").size() - 1);
        assertEquals("p", next.param("direction"));
        // The last row shown is 友1, created nineteen users before 友20; if 友20 has id 100, the
        // request goes on from 81.
        assertEquals(String.valueOf(last - 19), next.param("user_id"));

        page(phone, 1);
        waitForRows(phone, R.id.listView, 20);
        loadMore(phone, R.id.listView);
        waitForRows(phone, R.id.listView, 21);
        assertTrue(phone.rowText(R.id.listView, 20).contains("友0"));
    }

    @Test
    public void anotherUsersFriendsAreListedAndOnlyOthersOpenAProfile() {
        Store store = Phone.store();
        int owner = newUser("13900000501", "褚一", true);
        int me = newUser("13900000502", "卫二", true);
        int other = newUser("13900000503", "蒋三", false);
        for (int friend : new int[] { me, other }) {
            store.follow(owner, friend);
            store.follow(friend, owner);
        }
        Phone phone = Phone.startToTabs();
        phone.signIn("13900000502", "secret");
        // The "other_friends" mode takes the owner's id and name from the extras; the title is
        // built from the name.
        phone.open(RelationsActivity.newIntent(phone.top(), "other_friends").putExtra("id", owner).putExtra("name", "褚一"));
        waitForRows(phone, R.id.friends, 2);
        assertEquals("褚一的好友", phone.text(R.id.page_title));
        assertEquals("2", phone.text(R.id.friends_count));
        // 蒋三 has no place, so the row holds just the name and a line break.
        assertEquals("蒋三\n", phone.rowText(R.id.friends, 0));
        assertTrue(phone.rowText(R.id.friends, 1).contains("卫二\n编辑\n杭州市 西湖区"));

        phone.tapItem(R.id.friends, 0);
        assertEquals(other, phone.on(ActivityOtherMain.class).getIntent().getIntExtra("id", 0));
        // Finishing the profile and running returns to the list before the second tap.
        phone.top().finish();
        phone.run(0);
        phone.tapItem(R.id.friends, 1);
        // Tapping my own row opens the tab screen, not a profile.
        ActivityTab tab = phone.waitOn(ActivityTab.class);
        TabHost host = (TabHost) tab.findViewById(android.R.id.tabhost);
        assertTrue(tab.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()) instanceof MyFragment);
    }

    /** Which tab the tab screen shows. */
    static final class TabShown {
        /**
         * True only when the fragment registered under the current tab's tag is a MyFragment; a
         * missing fragment gives false.
         */
        static boolean my(ActivityTab tab) {
            android.widget.TabHost host = (android.widget.TabHost) tab.findViewById(android.R.id.tabhost);
            return tab.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()) instanceof MyFragment;
        }
    }
}
