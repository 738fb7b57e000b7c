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
 * The paged lists of the job screens: my applications, the requests on my jobs and my posted jobs.
 * Each loads page 1, asks for the next page after a full one, and starts again at page 1 on a
 * refresh or a new filter.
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
    public void myApplicationsPageAndRefresh() {
        server.reply("scard/jobs.json", page("job_requests", 20,
                "{\"id\":#,\"status\":\"viewed\",\"job_info\":{\"id\":#,\"name\":\"职位#\",\"companyName\":\"公司\"}}"));
        ApplyJobAssistantActivity activity = Robolectric.buildActivity(ApplyJobAssistantActivity.class,
                ApplyJobAssistantActivity.newIntent(RuntimeEnvironment.getApplication(), 2, false)).setup().get();
        server.settle();
        assertTrue(server.last("scard/jobs.json").contains("page=1"));
        assertEquals(20, activity.adapter.getCount());

        activity.listView.loadMore();
        server.settle();
        assertTrue(server.last("scard/jobs.json").contains("page=2"));
        assertEquals(40, activity.adapter.getCount());

        activity.listView.startRefresh();
        server.settle();
        assertTrue(server.last("scard/jobs.json").contains("page=1"));
        assertEquals(20, activity.adapter.getCount());
    }

    @Test
    public void requestsOnMyJobsRefreshFromPageOne() {
        server.reply("recruit.example/v1.9/zy/scard/requests.json", page("job_requests", 20,
                "{\"id\":#,\"status\":\"requested\",\"job_corp_name\":\"星辰\",\"job_position_name\":\"工程师\","
                        + "\"card\":{\"name\":\"应聘者#\",\"gender\":\"f\",\"jobee_id\":#}}"));
        RecruitAssistantActivity activity = Robolectric.buildActivity(RecruitAssistantActivity.class,
                RecruitAssistantActivity.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        server.settle();
        assertTrue(server.last("requests.json").contains("msg_killer=app_msg_center"));
        assertEquals(2, activity.page);

        activity.listView.startRefresh();
        server.settle();
        assertTrue(server.last("requests.json").contains("page=1"));
        assertEquals(20, activity.adapter.getCount());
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
