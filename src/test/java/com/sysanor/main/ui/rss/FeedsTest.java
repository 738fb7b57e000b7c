/*
 * Runs whole user journeys through Phone against the backend Store. Phone starts the app to its
 * tabs, signs in, taps, waits and reads screens. Each test first fills Store tables (users,
 * statuses, ads, jobs) and afterwards checks its rows, its logs, its recorded calls and who
 * follows whom. The helpers newUser, newStatus, picture and openAd are public so other tests can
 * reuse them. placePhone writes system properties that the location client reads, and
 * phoneBackHome clears them after every test so a later test does not start at the previous place.
 * Most checks poll with Phone.Condition because replies arrive asynchronously.
 */
package com.sysanor.main.ui.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobDetailTest;
import com.sysanor.main.model.ModelAD;
import com.sysanor.main.ui.account.ActivityConsumation;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.ui.web.WebViewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.List;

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
    public static String picture(String name) {
        // A 40 by 30 bitmap filled with one opaque colour is enough for an avatar or card picture.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Android ignores the quality argument for lossless PNG, so 100 changes nothing.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // saveFile stores the bytes under the name and returns the URL that users and statuses
        // refer to.
        return Phone.store().saveFile(new Call.Upload(name, png.toByteArray()));
    }

    /** A new user with a whole profile (so the discover tab asks for nothing more), who signs in with "secret". */
    public static int newUser(String mobile, String name, String sex) {
        // Each avatar is named after the user's mobile, so no two users share a file.
        JsonObject user = Phone.newUser(mobile, name, sex, picture(mobile + ".png"), "青岛海风", "工程师");
        // Company id and work years are added on top of what Phone.newUser sets; the nearby test
        // later removes position from the user's row to leave the profile unfinished.
        user.getAsJsonObject("company").addProperty("id", 7);
        user.getAsJsonObject("company").addProperty("work_years", 3);
        // The id the Store assigns is what follows, statuses and assertions use.
        return user.get("id").getAsInt();
    }

    /** A status of the user, posted at the place (latitude, longitude) unless null, with a picture when given. */
    public static int newStatus(int user, String content, Double latitude, double longitude, String pic) {
        JsonObject status = new JsonObject();
        status.addProperty("user_id", user);
        status.addProperty("zy_feed_type", 1);
        status.addProperty("content", content);
        status.addProperty("published_at", "2026-12-01 09:30");
        // Without a latitude the status carries no place, and the longitude argument is then
        // ignored; the followed feed uses such statuses.
        if (latitude != null) {
            status.addProperty("latitude", latitude);
            status.addProperty("longitude", longitude);
        }
        if (pic != null) {
            JsonArray pics = new JsonArray();
            JsonObject one = new JsonObject();
            // A single picture entry, id 1, with the given URL.
            one.addProperty("id", 1);
            one.addProperty("url", pic);
            pics.add(one);
            status.add("pics", pics);
        }
        // Returns the new status's id, which the deletion test later looks up in the statuses
        // table.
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

    /**
     * The list must be on the top activity, shown, and hold exactly the given number of rows, so a
     * list in a hidden tab or a partial page does not end the wait.
     */
    public static void waitForRows(final Phone phone, final int list, final int rows) {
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
        // The phone stands where status 0 will be posted, so that status is 0 km away.
        placePhone(36.0671, 120.3826);
        JsonObject me = store.row("users", newUser("13913000001", "赵海", "m"));
        // Without a position the profile is unfinished, which makes the discover tab open the
        // profile form.
        me.getAsJsonObject("company").remove("position");
        int author = newUser("13913000002", "钱潮", "f");
        // Statuses go in farthest first (i from 10 down to 0), so the nearest-first order checked
        // below cannot come from insertion order; each step is 0.01 degree of latitude, about 1.1
        // km.
        for (int i = 10; i >= 0; i--) {
            newStatus(author, "海边第" + i + "条", 36.0671 + i * 0.01, 120.3826, null);
        }
        JsonObject ad = new JsonObject();
        // The place "statuses_top" is the one the nearby feed shows as its header ad.
        ad.addProperty("place", "statuses_top");
        ad.addProperty("title", "海风招聘季");
        ad.addProperty("link", "http://www.app.example/ad/sea.html");
        ad.addProperty("image", picture("sea-ad.png"));
        store.insert("ads", ad);

        Phone phone = Phone.startToTabs();
        phone.signIn("13913000001", "secret");
        phone.tap(R.id.search_tab);
        // The profile lacks a position: the app asks for it first (its form, another screen, fills it in).
        ActivityConsumation profile = phone.waitOn(ActivityConsumation.class);
        assertEquals("赵海", profile.getIntent().getStringExtra("name"));
        // The position is written into the user's row before the form closes, so returning to the
        // tabs does not ask again.
        me.getAsJsonObject("company").addProperty("position", "工程师");
        profile.finish();
        phone.run(0);
        phone.on(ActivityTab.class);

        // The first page holds ten of the eleven statuses.
        waitForRows(phone, R.id.gj, 10);
        assertTrue(phone.rowText(R.id.gj, 0), phone.rowText(R.id.gj, 0).contains("海边第0条"));
        assertTrue(phone.rowText(R.id.gj, 0).contains("钱潮"));
        // Row 1 is status 1, 0.01 degree north of the phone, which is about 1.11 km and shown
        // rounded as "1.1km".
        assertTrue(phone.rowText(R.id.gj, 1), phone.rowText(R.id.gj, 1).contains("1.1km"));
        loadMore(phone, R.id.gj);
        // The footer tap brings the eleventh and farthest status, status 10.
        waitForRows(phone, R.id.gj, 11);
        assertTrue(phone.rowText(R.id.gj, 10).contains("海边第10条"));

        WebViewActivity web = openAd(phone);
        // The ad's link comes back with "?from=app_discover" appended.
        assertEquals("http://www.app.example/ad/sea.html?from=app_discover",
                ((ModelAD) web.getIntent().getSerializableExtra("urlWithShare")).getLink());
    }

    /** The row at the position (headers left out) of the list as it shows it. */
    static View shownRow(Phone phone, int id, int position) {
        ListView list = (ListView) phone.view(id);
        // getChildAt counts only attached children, so the first visible position is subtracted;
        // with two headers and the list at its top, position 0 is child 2.
        return list.getChildAt(list.getHeaderViewsCount() + position - list.getFirstVisiblePosition());
    }

    @Test
    public void theFollowedFeedHoldsOwnAndFollowedStatusesNewestFirstAndAnOwnOneIsDeleted() {
        Store store = Phone.store();
        int me = newUser("13913000011", "孙帆", "m");
        int followed = newUser("13913000012", "李浪", "f");
        int stranger = newUser("13913000013", "周岸", "f");
        // The user follows one author only, so the stranger's status must stay out of the feed.
        store.follow(me, followed);
        for (int i = 1; i <= 11; i++) {
            newStatus(followed, "关注的第" + i + "条", null, 0, null);
        }
        newStatus(stranger, "陌生人的动态", null, 0, null);
        // The own status goes in last, so it is the newest and leads the feed.
        final int own = newStatus(me, "我自己的动态", null, 0, null);

        Phone phone = Phone.startToTabs();
        phone.signIn("13913000011", "secret");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.follow_tab);
        // Twelve statuses qualify (eleven followed and one own), and the first page shows ten.
        waitForRows(phone, R.id.list_view, 10);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("我自己的动态"));
        assertTrue(phone.rowText(R.id.list_view, 1).contains("关注的第11条"));
        assertTrue(phone.rowText(R.id.list_view, 1).contains("李浪"));
        loadMore(phone, R.id.list_view);
        waitForRows(phone, R.id.list_view, 12);
        // The followed author's first and oldest status ends the second page at index 11.
        assertTrue(phone.rowText(R.id.list_view, 11).contains("关注的第1条"));

        // The delete control is taken from the attached row and not from a freshly bound one, so
        // the click reaches the listener the list actually uses.
        shownRow(phone, R.id.list_view, 0).findViewById(R.id.discover_feed_delete).performClick();
        phone.answerDialog(null);
        waitForRows(phone, R.id.list_view, 11);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("关注的第11条"));
        // Besides leaving the list, the status must be gone from the Store's table.
        assertNull(store.row("statuses", own));
    }

    @Test
    public void encounterCardsAreFollowedDroppedOpenedAndFilteredByGender() {
        final Store store = Phone.store();
        // The phone stands where both the first woman's status and the user's own status are
        // posted.
        placePhone(29.5630, 106.5516);
        final int me = newUser("13913000021", "吴江", "m");
        final int first = newUser("13913000022", "郑雨", "f");
        int second = newUser("13913000023", "王霞", "f");
        final int third = newUser("13913000024", "冯雪", "f");
        final int fourth = newUser("13913000026", "秦月", "f");
        final int fifth = newUser("13913000027", "蒋云", "f");
        int man = newUser("13913000025", "陈山", "m");
        // Only the first card's status has a picture; the statuses lie farther and farther north,
        // and the test expects the cards in that order, with the man's status farthest.
        newStatus(first, "江边散步", 29.5630, 106.5516, picture("river.png"));
        newStatus(second, "山城夜景", 29.5730, 106.5516, null);
        newStatus(third, "火锅", 29.5830, 106.5516, null);
        newStatus(fourth, "看江", 29.5880, 106.5516, null);
        newStatus(fifth, "听雨", 29.5900, 106.5516, null);
        newStatus(man, "爬山", 29.5930, 106.5516, null);
        newStatus(me, "我也在", 29.5630, 106.5516, null);

        final Phone phone = Phone.startToTabs();
        phone.signIn("13913000021", "secret");
        phone.tap(R.id.meet_tab);
        // The container holds a stack of cards; topCardText reads its last child, which is drawn
        // on top.
        final ViewGroup cards = (ViewGroup) phone.view(R.id.photo_container);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Three cards sit in the stack at once even though five women qualify.
                return cards.getChildCount() == 3;
            }
        });
        assertTrue(topCardText(cards).contains("郑雨"));
        // The filter icon starts on women.
        assertEquals(R.drawable.gender_woman, shadowOf(
                ((ImageView) phone.view(R.id.action_right)).getDrawable()).getCreatedFromResId());
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Each card shown is logged with its user's id; the first card must have been
                // logged before the buttons are used.
                return lastSeen(store, me) == first;
            }
        });

        // The button follows the top card, a swipe to the left drops the next one, the other button
        // the third, a swipe to the right follows the fourth, and a tap opens the fifth one's home.
        phone.tap(R.id.btn_right);
        // Advancing 300 ms gives the card time to leave before the next check.
        phone.run(300);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return store.follows(me, first);
            }
        });
        assertTrue(topCardText(cards).contains("王霞"));
        // A 200-pixel drag to the left on the top card drops it, so its user must not be followed
        // afterwards.
        swipe(cards.getChildAt(cards.getChildCount() - 1), -200);
        phone.run(300);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return topCardText(cards).contains("冯雪");
            }
        });
        assertFalse(store.follows(me, second));
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The third card is logged once it reaches the top.
                return lastSeen(store, me) == third;
            }
        });

        phone.tap(R.id.btn_left);
        phone.run(300);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return topCardText(cards).contains("秦月");
            }
        });
        // The left button drops the card just as the left swipe did, following no one.
        assertFalse(store.follows(me, third));

        swipe(cards.getChildAt(cards.getChildCount() - 1), 200);
        phone.run(300);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // A drag to the right follows the card's user, just as the right button did.
                return store.follows(me, fourth) && topCardText(cards).contains("蒋云");
            }
        });

        // A plain click on the top card opens its user's home.
        cards.getChildAt(cards.getChildCount() - 1).performClick();
        // The personalized home of the card's user opens and asks for that user's home.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                List<Call> calls = store.callsTo("/v1.7/zy/personalized_home/get.json");
                // Only the latest call counts, and its user_id must be the fifth user's id as a
                // string.
                return !calls.isEmpty() && String.valueOf(fifth).equals(calls.get(calls.size() - 1).param("user_id"));
            }
        });
        // The home screen may or may not be on top by now, so it is closed only when it is.
        if (phone.top() instanceof IndividualBaseActivity) {
            phone.top().finish();
            phone.run(0);
        }

        // The gender icon opens a popup list, and item 1 is expected to switch the cards to men.
        phone.tap(R.id.action_right);
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.list);
        options.performItemClick(null, 1, 1);
        phone.run(0);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The tab's view is made anew on the way back from the home.
                ViewGroup shown = (ViewGroup) phone.view(R.id.photo_container);
                // Only one man qualifies, so the stack holds a single card.
                return shown.getChildCount() == 1 && topCardText(shown).contains("陈山");
            }
        });
        // The icon now shows men.
        assertEquals(R.drawable.gender_man, shadowOf(
                ((ImageView) phone.view(R.id.action_right)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void afterApplyingForAJobTheAuthorOfANearbyStatusIsFollowed() {
        final Store store = Phone.store();
        // The phone stands exactly where the author's status is posted.
        placePhone(31.23, 121.47);
        final int me = newUser("13913000041", "韩梅", "f");
        final int poster = newUser("13913000042", "李经理", "m");
        final int author = newUser("13913000043", "周航", "m");
        // JobDetailTest.newJob creates a job posted by the poster under the named company and
        // returns its id.
        int job = JobDetailTest.newJob(poster, "安卓工程师", "青岛海风");
        newStatus(author, "江边跑步", 31.23, 121.47, null);

        final Phone phone = Phone.startToTabs();
        phone.signIn("13913000041", "secret");
        // A link to hand in a resume opens the job and its card, and follows the poster.
        phone.openLink("hhyapp://open?key=jobsubmit&key2=" + job);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return store.follows(me, poster);
            }
        });
        // The job screen is closed to get back to the tabs.
        phone.top().finish();
        phone.run(0);
        phone.tap(R.id.search_tab);
        // The nearby feed holds only the author's status.
        waitForRows(phone, R.id.gj, 1);
        // Tapping the share control on that row is expected to follow its author.
        shownRow(phone, R.id.gj, 0).findViewById(R.id.feed_share).performClick();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return store.follows(me, author);
            }
        });
    }

    /** Taps the ad above the nearby feed, once it shows, and gives the page it opens. */
    public static WebViewActivity openAd(Phone phone) {
        final ListView list = (ListView) phone.view(R.id.gj);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Two headers mean the ad header has been added, which puts the ad at adapter
                // position 1, after the first header.
                return list.getHeaderViewsCount() == 2;
            }
        });
        // The ad row is built fresh through the adapter and clicked, which opens the web page.
        list.getAdapter().getView(1, null, list).performClick();
        phone.run(0);
        return phone.on(WebViewActivity.class);
    }

    static String topCardText(ViewGroup cards) {
        return Phone.textOf(cards.getChildAt(cards.getChildCount() - 1));
    }

    /** Drags the view sideways by dx pixels and lets go. */
    static void swipe(View view, int dx) {
        // All three events share one down time, as a single gesture does, and their event times
        // are 50 ms apart.
        long now = SystemClock.uptimeMillis();
        // The gesture starts at (300, 300) in the view's coordinates and moves only along x, so a
        // negative dx swipes left and a positive one right.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300 + dx, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300 + dx, 300, 0));
    }

    /** Whose card the user was last shown, by the stand-in's log. */
    static int lastSeen(Store store, int user) {
        // A result of 0 means no matching log; the loop keeps overwriting, so the last matching
        // entry wins.
        int seen = 0;
        for (JsonObject log : store.rows("logs")) {
            // Only encounter logs made by the given user count, and their user_id is the user
            // whose card was shown.
            if (log.get("path").getAsString().endsWith("encounter_consultation_log.json") && log.get("user").getAsInt() == user) {
                seen = log.get("user_id").getAsInt();
            }
        }
        return seen;
    }
    @Test
    public void afterAFailedPullTheOpportunitiesGoOnWithThePageThatFollowsTheirRows() {
        JsonObject poster = new JsonObject();
        poster.addProperty("name", "檀七");
        // A bare poster row with only a name; no one signs in for this test.
        int by = Phone.store().insert("users", poster);
        // 41 jobs make two full pages of 20 and a third page of one.
        for (int i = 0; i < 41; i++) {
            JsonObject job = new JsonObject();
            job.addProperty("user_id", by);
            job.addProperty("name", "柘木会计" + i);
            // created_at rises with i, so no two jobs share a time.
            job.addProperty("created_at", System.currentTimeMillis() + i);
            Phone.store().insert("jobs", job);
        }
        final Phone phone = Phone.startToTabs();
        phone.tap(R.id.chance_tab);
        ActivityTab tabs = phone.on(ActivityTab.class);
        // The fragment of the current tab is found by the TabHost's current tag.
        final JobOpportunityFragment chances = (JobOpportunityFragment) tabs.getSupportFragmentManager()
                .findFragmentByTag(((TabHost) tabs.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        waitForJobs(phone, chances, 20);
        chances.listView.loadMore();
        // After one load more, two pages are shown: 40 rows.
        waitForJobs(phone, chances, 40);

        // A pull that fails keeps the forty, and the next page follows them.
        phone.offline(true);
        // Off the network the refresh fails with a toast, and the forty rows stay.
        chances.listView.startRefresh();
        phone.waitForToast("加载失败");
        phone.offline(false);
        // Forty rows held mean two pages already loaded, so the next load asks for page 3 and not
        // page 2.
        chances.listView.loadMore();
        waitForJobs(phone, chances, 41);
        List<Call> calls = Phone.store().callsTo("/v1.5/zy/search/opportunity/search.json");
        assertEquals("3", calls.get(calls.size() - 1).param("page"));
    }

    private static void waitForJobs(final Phone phone, final JobOpportunityFragment chances, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Only the adapter's count is checked, whether or not the list is shown.
                return chances.adapter.getCount() == rows;
            }
        });
    }
}
