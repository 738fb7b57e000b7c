/*
 * Drives the feed screens and adapters in Robolectric, using JSON parsed straight into model
 * objects, so no network is involved. Each test builds its own activity, adapter or fragment and
 * feeds it parsed statuses, replies, jobs or pictures. It then taps or binds rows and checks
 * views, intent extras or fields. Several tests change the shared AccountPrefs singleton (current
 * user, login, counters) or use the process-wide default EventBus, and their checks depend on the
 * state set just before them.
 */
package com.sysanor.main.ui.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.InfoNearby;
import com.sysanor.main.model.ModelOneFeed;
import com.sysanor.main.model.Pic;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The feed screens: a status with its replies, job and picture cards, the counters that
 * follow a comment, and the followed statuses below their headers.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * The poster object, id 42, is spliced into both statuses below, so both are posted by the
     * same user; a test that sets the current user to "42" owns them.
     */
    static final String USER = "\"replie_user\":{\"id\":42,\"name\":\"李雷\",\"sex\":\"m\",\"follow_count\":3}";
    /**
     * A picture-type status (zy_feed_type 1) with id 7, one reply counted and two likes.
     */
    static final String STATUS = "{\"id\":7,\"content\":\"新工作第一天\",\"published_at\":\"06-01 10:30\","
            + "\"zy_feed_type\":1,\"replies_count\":1,\"like\":{\"count\":2}," + USER + "}";
    /**
     * A job-type status (zy_feed_type 2) with id 8 and no replies_count field; its job has
     * is_expired set to true.
     */
    static final String JOB_STATUS = "{\"id\":8,\"zy_feed_type\":2,\"like\":{\"count\":0}," + USER + ","
            + "\"job\":{\"id\":500,\"name\":\"安卓工程师\",\"city\":\"上海\",\"welfare\":\"五险一金,年终奖\",\"is_expired\":true}}";

    /**
     * Parsing through a TypeToken keeps generic targets such as BaseResponse<ModelOneFeed> or
     * List<Reply> typed, which a plain Class argument would lose to erasure.
     */
    static <T> T parse(String json, TypeToken<T> type) {
        return new Gson().fromJson(json, type.getType());
    }

    @Test
    public void aReplyRowMakesTheNextCommentAnAnswerToIt() {
        // The detail screen opens for status "7" and is then fed by calling its static loaders
        // directly, as if its requests had answered.
        ActivityFeedDetail detail = Robolectric.buildActivity(ActivityFeedDetail.class,
                ActivityFeedDetail.newIntent(RuntimeEnvironment.getApplication(), "7")).setup().get();
        // A response with code 1 wrapping STATUS fills the header view.
        ActivityFeedDetail.onStatusLoaded(detail, parse("{\"code\":1,\"data\":{\"status\":" + STATUS + "}}",
                new TypeToken<BaseResponse<ModelOneFeed>>() { }));
        // One reply, id 31, whose author is the user named in the hint asserted below.
        ActivityFeedDetail.showReplies(detail, parse("[{\"id\":31,\"content\":\"恭喜\",\"created_at\":\"2015-06-01T10:40:00\","
                + "\"replie_user\":{\"id\":9,\"name\":\"韩梅梅\"}}]", new TypeToken<List<Reply>>() { }));
        assertEquals("新工作第一天", ((TextView) detail.headerView.findViewById(R.id.tv_content)).getText().toString());

        ListView list = detail.listView;
        // The first row after the headers is the only reply; it is built fresh through the adapter
        // and clicked, which must set both the input hint and the reply target.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        assertEquals("回复韩梅梅:", detail.commentInput.getHint().toString());
        // The target is the reply's id as a string, not the status id "7".
        assertEquals("31", detail.replyTargetId);
        // The status itself, tapped, takes the comment back.
        detail.headerView.performClick();
        assertNull(detail.replyTargetId);
    }

    @Test
    public void aJobCardShowsItsJobAndOnlyTheOwnPictureCardCanBeDeleted() {
        // The current user "42" is the poster in USER, so both cards count as the user's own.
        AccountPrefs.getInstance().setCurrentUserId("42");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StatusListAdapter adapter = new StatusListAdapter(activity);
        // Index 0 is the job status and index 1 the picture status, in array order.
        adapter.setItems(parse("[" + JOB_STATUS + "," + STATUS + "]", new TypeToken<List<Statuses>>() { }));
        FrameLayout parent = new FrameLayout(activity);

        View jobCard = adapter.getView(0, null, parent);
        assertEquals("安卓工程师", ((TextView) jobCard.findViewById(R.id.textview_job_title)).getText().toString());
        assertEquals("上海", ((TextView) jobCard.findViewById(R.id.textview_job_address)).getText().toString());
        // The tag view is expected to show for this job, whose is_expired is true.
        assertEquals(View.VISIBLE, jobCard.findViewById(R.id.textview_tag).getVisibility());
        View pictureCard = adapter.getView(1, null, parent);
        assertEquals(View.VISIBLE, pictureCard.findViewById(R.id.discover_feed_delete).getVisibility());
        // Changing the current user has no effect on a row until it is bound again, which is why
        // the same pictureCard is passed back as convertView.
        AccountPrefs.getInstance().setCurrentUserId("1");
        assertEquals(View.GONE, adapter.getView(1, pictureCard, parent).findViewById(R.id.discover_feed_delete).getVisibility());
    }

    @Test
    public void aCommentCountsOnTheNearbyCardOfItsStatusAmongCardsWithoutJobs() {
        // Three nearby entries go in: two statuses and one recommended-users card whose user_minis
        // list is empty.
        NearbyFeedAdapter adapter = new NearbyFeedAdapter(RuntimeEnvironment.getApplication());
        adapter.addItems(parse("[{\"nearby_type\":\"status\",\"status\":" + STATUS + "},"
                + "{\"nearby_type\":\"status\",\"status\":" + JOB_STATUS + "},{\"nearby_type\":\"users\",\"user_minis\":[]}]",
                new TypeToken<List<InfoNearby>>() { }));
        // The card of recommended users without users is left out.
        assertEquals(2, adapter.getCount());

        // The picture card before it has no job to compare.
        EventBus.getDefault().post(new EventAction(EventType.SUCCESS_COMMENT, "8"));
        // Index 1 holds JOB_STATUS, whose missing replies_count starts at 0, so the
        // SUCCESS_COMMENT event for "8" is expected to bring it to 1.
        assertEquals(1, adapter.getItem(1).getZy_feed().getReplies_count());
        // The default EventBus is shared by the whole process, so the adapter is taken off it to
        // keep later tests' events from reaching it.
        EventBus.getDefault().unregister(adapter);
    }

    @Test
    public void aFollowedStatusTappedBelowTheHeadersOpensThatStatus() {
        FollowedStatusFragment fragment = new FollowedStatusFragment();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // Running the commit at once makes the fragment's view, listView and adapter exist before
        // items are set.
        activity.getSupportFragmentManager().executePendingTransactions();
        fragment.adapter.setItems(parse("[" + JOB_STATUS + "," + STATUS + "]", new TypeToken<List<Statuses>>() { }));

        ListView list = fragment.listView;
        // One past the headers is the second item, STATUS, so the expected id is "7" and not the
        // job status's "8".
        int position = list.getHeaderViewsCount() + 1;
        // A null view is passed; only the position and id reach the click listener.
        list.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("7", started.getStringExtra(ActivityFeedDetail.EXTRA_ID));
        // More than one header sits above the rows, so a position that allowed for only one header
        // would land on the wrong item.
        assertTrue(list.getHeaderViewsCount() > 1);
    }

    @Test
    public void theFullPictureViewerOpensOnTheTappedPictureAndFollowsTheSwipes() {
        List<Pic> pics = parse("[{\"url\":\"http://img.example/a_thumb.jpg\"},{\"url\":\"http://img.example/b_thumb.jpg\"},"
                + "{\"url\":\"http://img.example/c_thumb.jpg\"}]", new TypeToken<List<Pic>>() { });
        // The tapped picture is the second of three; the next assertion expects its thumbnail URL
        // in the "url" extra with "_thumb" turned into "_original".
        Intent intent = FullImageActivity.newIntent(RuntimeEnvironment.getApplication(), pics.get(1), pics);
        assertEquals("http://img.example/b_original.jpg", intent.getStringExtra("url"));
        FullImageActivity viewer = Robolectric.buildActivity(FullImageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        // The pager opens on index 1, the tapped picture's place in the list.
        assertEquals(1, pager.getCurrentItem());

        pager.setCurrentItem(2);
        // Moving the pager to the third page must bring currentIndex to 2.
        assertEquals(2, viewer.currentIndex);
    }

    @Test
    public void theNearbyAndFollowedListsTakeTheirAdaptersOffTheBusWithTheirViews() {
        DiscoverNearbyFragment nearby = new DiscoverNearbyFragment();
        FollowedStatusFragment followed = new FollowedStatusFragment();
        // The controller is kept so that the activity can later be driven through pause, stop and
        // destroy.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, nearby)
                .add(android.R.id.content, followed).commit();
        screen.get().getSupportFragmentManager().executePendingTransactions();
        // Both adapters are on the default EventBus while the fragments' views exist.
        assertTrue(EventBus.getDefault().isRegistered(nearby.nearbyAdapter));
        assertTrue(EventBus.getDefault().isRegistered(followed.adapter));

        // Tearing the activity down destroys the fragments' views, after which both adapters must
        // be off the bus.
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(nearby.nearbyAdapter));
        assertFalse(EventBus.getDefault().isRegistered(followed.adapter));
    }

    @Test
    public void aStatusWithoutItsPosterLeavesTheDetailHeaderAsItWas() {
        // The detail header layout is inflated bare, with no activity.
        View header = View.inflate(RuntimeEnvironment.getApplication(), R.layout.layout_feed_detail, null);
        // The status has no replie_user, and an empty string is passed as the third argument.
        FeedCardBinder.bindStatusView(parse("{\"id\":9,\"content\":\"无名之帖\",\"like\":{\"count\":0}}",
                new TypeToken<Statuses>() { }), header, "", "app_post_detail");
        // The content text stays empty, so binding does not fill the header when the poster is
        // missing.
        assertEquals("", ((TextView) header.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void loggedOutTheDiscoverBannerLeadsToLogin() {
        // Login is switched off on the shared AccountPrefs before the fragment builds its view.
        AccountPrefs.getInstance().setLogin(false);
        DiscoverNearbyFragment fragment = new DiscoverNearbyFragment();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // When logged out, view ff shows and fe is INVISIBLE, which keeps its space in the layout,
        // unlike GONE.
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.ff).getVisibility());
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.fe).getVisibility());

        // Tapping fd starts an activity whose "entry" extra names the discover banner.
        fragment.getView().findViewById(R.id.fd).performClick();
        assertEquals("app_discover_banner", shadowOf(activity).getNextStartedActivity().getStringExtra("entry"));
    }

    @Test
    public void anOpportunityTappedBelowTheHeadersOpensThatJob() {
        JobOpportunityFragment fragment = new JobOpportunityFragment();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Two jobs, ids 500 and 501.
        fragment.adapter.setItems(parse("[{\"id\":500,\"name\":\"安卓工程师\"},{\"id\":501,\"name\":\"产品经理\"}]",
                new TypeToken<List<com.sysanor.main.model.Job>>() { }));

        ListView list = fragment.listView;
        int position = list.getHeaderViewsCount() + 1;
        // Unlike the followed list, a real row view is built and passed in; the position one past
        // the headers picks job 501.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        // The id travels as a long extra with a default of 0, so a missing extra fails the check.
        assertEquals(501L, shadowOf(activity).getNextStartedActivity().getLongExtra(com.sysanor.main.job.JobDetailActivity.idExtraKey, 0));
    }

    @Test
    public void openingTheFeedMessagesClearsTheirCounts() {
        // A like count of 3 is stored first so that the reset to 0 can be seen.
        AccountPrefs.getInstance().setLikeStatus(3);
        Robolectric.buildActivity(ActivityFeedMessage.class, ActivityFeedMessage.newIntent(RuntimeEnvironment.getApplication())).setup();
        assertEquals(0, AccountPrefs.getInstance().getLikeStatus());
        // Opening the message screen clears the comment count as well.
        assertEquals(0, AccountPrefs.getInstance().getFeedCommentCount());
    }

    @Test
    public void theDiscoverTabHoldsNearbyAndFollowedAndAsksForLoginBeforeFollowed() {
        AccountPrefs.getInstance().setLogin(false);
        com.sysanor.main.ui.tab.ActivityTab tab = Robolectric.buildActivity(com.sysanor.main.ui.tab.ActivityTab.class).setup().get();
        // Idling the main looper runs posted work, so the discover fragment has been added under
        // tag "0" before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        NearbyFollowFragment discover = (NearbyFollowFragment) tab.getSupportFragmentManager().findFragmentByTag("0");
        ViewPager pages = (ViewPager) discover.getView().findViewById(R.id.vp);
        // The discover pager holds two pages, nearby and followed.
        assertEquals(2, pages.getAdapter().getCount());

        discover.getView().findViewById(R.id.follow_tab).performClick();
        // When logged out, tapping the followed tab leaves the pager on page 0 and starts the
        // login screen instead.
        assertEquals(0, pages.getCurrentItem());
        assertEquals(com.sysanor.main.ui.account.ActivityLogin.class.getName(),
                shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
    }
}
