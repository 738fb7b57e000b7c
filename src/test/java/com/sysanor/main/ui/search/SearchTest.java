/*
 * Covers the search hub and the relations search through Phone against the backend Store. Users,
 * statuses and jobs are inserted first, then the app signs in, opens the search and checks rows by
 * reading the texts they show. Helpers find a search tab's fragment by its type, type words and
 * start a search, wait until a list holds a given number of data rows (headers and footers left
 * out) and tap a footer for the next page. Paging is checked through the page parameter of the
 * last recorded call, and EventBus checks show when the search adapters leave the bus.
 */
package com.sysanor.main.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.job.JobFilterSearchActivity;
import com.sysanor.main.ui.my.info.MyFragment;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.List;

import backend.Call;
import backend.Store;
import de.greenrobot.event.EventBus;

/**
 * The search hub against the backend stand-in: people, feeds and jobs, a page at a time; the
 * search of one's relations.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * A new user of the stand-in with a whole profile (so the discover tab asks for nothing more),
     * who signs in with the mobile and "secret".
     */
    static int newUser(String mobile, String name, String headline) {
        // A 4 by 4 bitmap is enough, since the avatar only has to exist.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Every user is a man at the same company, and each avatar is named after its mobile so
        // users get separate files.
        JsonObject user = Phone.newUser(mobile, name, "m", Phone.store().saveFile(new Call.Upload(mobile + ".png", png.toByteArray())),
                "栾氏商行", "职员");
        // City and headline are set after Phone.newUser; a person row then reads the headline, a
        // space and the city.
        user.addProperty("city", "杭州市");
        user.addProperty("headline", headline);
        return user.get("id").getAsInt();
    }

    /** The search tab of the type (0 people, 1 feeds, 2 jobs) on the search screen. */
    private static SearchResultFragment fragment(Phone phone, int type) {
        for (Fragment fragment : phone.on(ActivitySearch.class).getSupportFragmentManager().getFragments()) {
            // The type field decides which tab is returned, not the fragment's place in the
            // manager's list.
            if (fragment instanceof SearchResultFragment && ((SearchResultFragment) fragment).type == type) {
                return (SearchResultFragment) fragment;
            }
        }
        // If no tab of that type has been added, the test fails with this message instead of
        // getting a null view.
        throw new AssertionError("no search tab " + type);
    }

    private static View tab(Phone phone, int type) {
        return fragment(phone, type).getView();
    }

    private static void search(Phone phone, View tab, String words) {
        ((TextView) tab.findViewById(R.id.search_box)).setText(words);
        // On this screen back_button runs the search for the box's words.
        tab.findViewById(R.id.back_button).performClick();
        phone.run(0);
    }

    private static void waitForRows(final Phone phone, final ListView list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Only data rows are counted: 20 people with one header and one footer give an
                // adapter count of 22 and satisfy a wait for 20.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows;
            }
        });
    }

    /** The texts that the row at the position (headers left out) shows, one a line. */
    private static String rowText(ListView list, int position) {
        StringBuilder text = new StringBuilder();
        // A null convertView binds a new row, so rows that are off screen can be read too.
        collect(list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A view that is not VISIBLE, whether INVISIBLE or GONE, is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are taken depth first in layout order, each followed by a newline, which the
            // startsWith checks rely on.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** Taps the footer of a list, which loads its next page. */
    private static void loadMore(Phone phone, ListView list) {
        ((View) list.findViewById(R.id.text_footer).getParent()).performClick();
        phone.run(0);
    }

    @Test
    public void peopleComeTwentyAtATimeAreFollowedAndOpenedAndTheOtherTabsFindStatusesAndJobs() {
        Store store = Phone.store();
        int me = newUser("13915000001", "檀一", "产品");
        int first = newUser("13915000010", "栾友0", "栾氏工程师");
        // Twenty more users after the first make 21 matches: a page of twenty and one more.
        for (int i = 1; i < 21; i++) {
            // The mobiles lie beyond the int range (13915000010 is larger than 2147483647), so the
            // base is a long.
            newUser(String.valueOf(13915000010L + i), "栾友" + i, "栾氏工程师");
        }
        Phone phone = Phone.startToTabs();
        phone.signIn("13915000001", "secret");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.nearby_tab_left);
        phone.tap(R.id.btnSearch);

        View people = tab(phone, 0);
        ListView list = (ListView) people.findViewById(R.id.search_result_list);
        search(phone, people, "栾友");
        // The first page holds twenty of the 21.
        waitForRows(phone, list, 20);
        // A row starts with the name, then the headline and city on one line.
        assertTrue(rowText(list, 0).startsWith("栾友0\n栾氏工程师 杭州市"));
        loadMore(phone, list);
        waitForRows(phone, list, 21);
        assertTrue(rowText(list, 20).startsWith("栾友20\n"));
        // The second page was requested with page "2".
        assertEquals("2", store.callsTo("/v1/zy/search/people.json").get(store.callsTo("/v1/zy/search/people.json").size() - 1).param("page"));

        // Following the second one from its row.
        list.getChildAt(list.getHeaderViewsCount() + 1 - list.getFirstVisiblePosition()).findViewById(R.id.relationship).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The test relies on ids given in insert order, so first + 1 is the second of the
                // 21.
                return Phone.store().follows(me, first + 1);
            }
        });
        // A keyboard's Enter, going down and up, searches once: the twenty come once.
        TextView box = (TextView) people.findViewById(R.id.search_box);
        // Both the down and the up of Enter reach the box; the wait below expects 20 rows, not 40,
        // so only one search may run.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Advancing 1000 ms gives a second search time to land if Enter were handled twice.
        phone.run(1000);
        waitForRows(phone, list, 20);

        JsonObject status = new JsonObject();
        // The status is posted by first + 2, whose name the row must then show.
        status.addProperty("user_id", first + 2);
        status.addProperty("zy_feed_type", 1);
        status.addProperty("content", "栾氏茶园今日开张");
        status.addProperty("published_at", "2026-12-01 09:30");
        store.insert("statuses", status);
        ((ViewGroup) phone.view(R.id.tab_indicator)).getChildAt(1).performClick();
        phone.run(0);
        View feeds = tab(phone, 1);
        // A word that matches nothing shows the empty view, quoting the words.
        search(phone, feeds, "无此茶园");
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return feeds.findViewById(R.id.empty).isShown();
            }
        });
        assertEquals("没有找到与“无此茶园”相关的结果", ((TextView) feeds.findViewById(R.id.empty)).getText().toString());
        ListView statuses = (ListView) feeds.findViewById(R.id.search_result_list);
        search(phone, feeds, "栾氏茶园");
        waitForRows(phone, statuses, 1);
        assertTrue(rowText(statuses, 0).contains("栾氏茶园今日开张"));
        assertTrue(rowText(statuses, 0).contains("栾友2"));

        JsonObject job = new JsonObject();
        job.addProperty("user_id", first);
        job.addProperty("name", "栾氏会计");
        job.addProperty("companyName", "栾氏商行");
        job.addProperty("city", "杭州");
        job.addProperty("created_at", System.currentTimeMillis());
        store.insert("jobs", job);
        ((ViewGroup) phone.view(R.id.tab_indicator)).getChildAt(2).performClick();
        phone.run(0);
        search(phone, tab(phone, 2), "栾氏会计");
        // The job search hands over to JobFilterSearchActivity instead of listing jobs in the tab.
        JobFilterSearchActivity jobs = phone.on(JobFilterSearchActivity.class);
        waitForRows(phone, (ListView) jobs.findViewById(R.id.list), 1);
        assertTrue(phone.screenText().contains("栾氏商行"));
        jobs.finish();
        phone.run(0);

        // Back on the people found, the first one's profile.
        ((ViewGroup) phone.view(R.id.tab_indicator)).getChildAt(0).performClick();
        phone.run(0);
        // The first attached data row, the first person found, is clicked.
        list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).performClick();
        phone.run(0);
        // The profile opens with the first user's id.
        assertEquals(first, phone.on(ActivityOtherMain.class).getIntent().getIntExtra("id", 0));
        phone.top().finish();
        phone.run(0);

        // My own row closes the search and shows my tab.
        search(phone, people, "檀一");
        // Searching the user's own name gives one row.
        waitForRows(phone, list, 1);
        list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition()).performClick();
        phone.run(0);
        ActivityTab tabs = phone.on(ActivityTab.class);
        String shown = ((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTabTag();
        // The own row closes the search and selects the tab holding MyFragment.
        assertTrue(tabs.getSupportFragmentManager().findFragmentByTag(shown) instanceof MyFragment);
    }

    @Test
    public void aPullAsksForTheFirstPageAgainAFailedSearchSaysSoAndTheClosedSearchLeavesTheBus() {
        Store store = Phone.store();
        newUser("13915000003", "檀三", "产品");
        for (int i = 0; i < 21; i++) {
            newUser(String.valueOf(13915000030L + i), "栾伴" + i, "栾氏工程师");
        }
        Phone phone = Phone.startToTabs();
        phone.signIn("13915000003", "secret");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.nearby_tab_left);
        phone.tap(R.id.btnSearch);
        View people = tab(phone, 0);
        ListView list = (ListView) people.findViewById(R.id.search_result_list);
        search(phone, people, "栾伴");
        waitForRows(phone, list, 20);
        loadMore(phone, list);
        waitForRows(phone, list, 21);

        // A pull brings the first twenty back in place of the rows, and the next page follows.
        ((PullRefreshListView) list).startRefresh();
        phone.run(0);
        // The 21 rows drop back to 20, so the refresh replaces the rows rather than adding to
        // them.
        waitForRows(phone, list, 20);
        List<Call> calls = store.callsTo("/v1/zy/search/people.json");
        // The refresh asked for page "1".
        assertEquals("1", calls.get(calls.size() - 1).param("page"));
        loadMore(phone, list);
        // After the refresh, the next page loads again and brings back the 21st row.
        waitForRows(phone, list, 21);

        // Off the network a search ends its progress and says that it failed.
        phone.offline(true);
        search(phone, people, "栾伴");
        phone.waitForToast("加载失败，请稍后重试");
        // No progress dialog may be left showing after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        phone.offline(false);

        SearchResultFragment statuses = fragment(phone, 1);
        // The feeds tab's adapter is on the default EventBus while the search screen lives.
        assertTrue(EventBus.getDefault().isRegistered(statuses.adapter));
        phone.top().finish();
        phone.run(0);
        // Finishing the search screen takes that adapter off the bus.
        assertFalse(EventBus.getDefault().isRegistered(statuses.adapter));
    }

    @Test
    public void myRelationsPageFindsPeopleToFollowAndTheAdvancedSearchOnlyMyRelationsTenAtATime() {
        Store store = Phone.store();
        int me = newUser("13915000002", "檀二", "产品");
        // Nine users: the user follows each even i (0, 2, 4, 6, 8) and each odd i follows the
        // user, so all nine are relations one way or the other.
        for (int i = 0; i < 9; i++) {
            int id = newUser(String.valueOf(13915000040L + i), "柘邻" + i, "设计");
            if (i % 2 == 0) {
                store.follow(me, id);
            } else {
                store.follow(id, me);
            }
        }
        // This user has no relation yet, and the relations page search must still find them.
        int stranger = newUser("13915000049", "柘邻远", "设计");
        Phone phone = Phone.startToTabs();
        phone.signIn("13915000002", "secret");
        phone.tap(R.id.me_friends_layout);
        phone.tap(R.id.relationSearchButton);
        phone.type(R.id.search_bar_content_et, "柘邻远");
        phone.tap(R.id.search_bar_btn_tv);
        ListView found = (ListView) phone.view(R.id.search_result_lv);
        waitForRows(phone, found, 1);
        assertTrue(rowText(found, 0).startsWith("柘邻远\n"));
        found.getChildAt(found.getHeaderViewsCount() - found.getFirstVisiblePosition()).findViewById(R.id.relationship).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return Phone.store().follows(me, stranger);
            }
        });
        // The follow request made from that row carries the relations page search as its source.
        assertEquals("app_relationpage_search_users", last(store, "/v1/zy/follow.json").param("source"));
        phone.top().finish();
        phone.run(0);

        // The advanced search, started with a keyboard's Enter, finds my relations alone, the
        // newest relation first (the one just followed, then the last of the nine); an empty next
        // page keeps them.
        ((ViewGroup) phone.view(R.id.tabContainer)).getChildAt(3).performClick();
        phone.run(0);
        phone.tap(R.id.search_layout);
        phone.type(R.id.search_box, "柘邻");
        phone.view(R.id.search_box).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        phone.run(0);
        ListView relations = (ListView) phone.view(R.id.relation_result_list);
        // Ten relations now exist (the nine plus the one just followed), exactly one full page.
        waitForRows(phone, relations, 10);
        // Row 0 is the user just followed, the newest relation.
        assertTrue(rowText(relations, 0).startsWith("柘邻远\n"));
        loadMore(phone, relations);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Waits until the second page has been requested.
                return "2".equals(last(Phone.store(), "/v1.5/zy/search/follow_search.json").param("page"));
            }
        });
        phone.run(500);
        // The empty second page leaves the ten rows in place.
        assertEquals(10, relations.getAdapter().getCount() - relations.getHeaderViewsCount() - relations.getFooterViewsCount());
        // The list is still shown after the empty page.
        assertTrue(relations.isShown());
        relations.getChildAt(relations.getHeaderViewsCount() + 1 - relations.getFirstVisiblePosition())
                .findViewById(R.id.item_user_relation_profile_ll).performClick();
        phone.run(0);
        // Row 1 is the last of the nine, whose id is one less than the stranger's because ids
        // follow insert order.
        assertEquals(stranger - 1, phone.on(ActivityOtherMain.class).getIntent().getIntExtra("id", 0));
    }

    private static Call last(Store store, String path) {
        // Returns the last recorded call to the path; with none recorded, get(-1) throws
        // IndexOutOfBoundsException.
        return store.callsTo(path).get(store.callsTo(path).size() - 1);
    }
}
