package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The paged list of my posted jobs: it loads page 1, asks for the next page after a full one, and
 * starts again at page 1 on a new filter.
 */
@RunWith(RobolectricTestRunner.class)
public class JobListsTest {

    private JobServer server;

    @Before
    public void setUp() {
        AccountPrefs.getInstance().setLogin(true);
        server = JobServer.install();
    }

    /** A reply of count list entries, each made by the item template with its index. */
    static String page(String listKey, int count, String item) {
        StringBuilder sb = new StringBuilder("{\"code\":1,\"data\":{\"" + listKey + "\":[");
        for (int i = 0; i < count; i++) {
            sb.append(i == 0 ? "" : ",").append(item.replace("#", String.valueOf(i + 1)));
        }
        return sb.append("]}}").toString();
    }

    @Test
    public void postedJobsFilterStartsAgainAtPageOne() {
        String positions = "{\"code\":1,\"data\":{\"user_info\":{\"name\":\"王经理\"},\"positions_info\":{\"total_count\":30,"
                + "\"positions\":[" + page("x", 10, "{\"id\":#,\"name\":\"职位#\",\"city\":\"北京\",\"source_type\":\"NORMAL\"}")
                .replace("{\"code\":1,\"data\":{\"x\":[", "").replace("]}}", "") + "]}}}";
        server.reply("rp/positions.json", positions);
        JobPostedActivity activity = Robolectric.buildActivity(JobPostedActivity.class,
                JobPostedActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        server.settle();
        PullRefreshListView list = (PullRefreshListView) activity.findViewById(R.id.posted_job_list);
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        list.loadMore();
        server.settle();
        assertTrue(server.last("positions.json").contains("page=2"));

        // The filter's second choice shows the red-packet jobs from their first page.
        activity.findViewById(R.id.menu_button).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_ordinary).performClick();
        server.settle();
        String url = server.last("positions.json");
        assertTrue(url, url.contains("position_type=red"));
        assertTrue(url, url.contains("page=1"));
    }
}
