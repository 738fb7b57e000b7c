package com.sysanor.main.ui.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.job.JobServer;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user's feeds.
 */
@RunWith(RobolectricTestRunner.class)
public class MyActivitiesTest {

    static final String STATUS = "{\"id\":%d,\"zy_feed_type\":1,\"like\":{\"count\":0},\"replie_user\":{\"id\":5,\"name\":\"李雷\"}}";

    static String page(int newest) {
        StringBuilder statuses = new StringBuilder();
        for (int id = newest; id > newest - 10; id--) {
            statuses.append(statuses.length() == 0 ? "" : ",").append(String.format(STATUS, id));
        }
        return "{\"code\":1,\"data\":{\"usermini\":{\"id\":5,\"name\":\"李雷\",\"sex\":\"m\",\"like\":{\"count\":2},"
                + "\"company\":{\"name\":\"悦享\",\"position\":\"工程师\"}},\"statuses\":[" + statuses + "]}}";
    }

    @Test
    public void aUsersFeedsKeepTheirChannelAndLoadOlderPagesWhilePagesAreFull() {
        AccountPrefs.getInstance().setCurrentUserId("1");
        JobServer server = JobServer.install();
        server.reply("/status/user_statuses/5.json", page(30));
        ActivityUserFeeds feeds = Robolectric.buildActivity(ActivityUserFeeds.class,
                ActivityUserFeeds.newIntent(RuntimeEnvironment.getApplication(), "5", "app_profile_page")).setup().get();
        server.settle();
        String first = server.last("/status/user_statuses/5.json");
        assertTrue(first, first.contains("source=app_profile_page"));
        assertEquals("李雷", ((TextView) feeds.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(10, feeds.feedAdapter.getCount());

        server.reply("/status/user_statuses/5.json", page(20));
        feeds.listView.loadMore();
        server.settle();
        assertTrue(server.last("/status/user_statuses/5.json").contains("status_id=21"));
        assertEquals(20, feeds.feedAdapter.getCount());
        // A full older page leaves the next one to load.
        feeds.listView.loadMore();
        server.settle();
        assertEquals(3, server.count("/status/user_statuses/5.json"));
    }
}
