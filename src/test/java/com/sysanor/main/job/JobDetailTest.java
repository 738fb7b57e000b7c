package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The job detail page: the job, its replies and the users who can introduce the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

    static final String DETAIL = "{\"code\":1,\"data\":{\"id\":7,\"user\":{\"id\":5,\"name\":\"王经理\","
            + "\"sex\":\"m\",\"company\":{\"name\":\"星辰科技\",\"position\":\"HR\"}},"
            + "\"job\":{\"id\":42,\"userId\":5,\"name\":\"安卓工程师\",\"city\":\"北京\",\"companyName\":\"星辰科技\","
            + "\"welfare\":\"五险一金,年终奖\",\"description\":\"写应用\",\"type\":\"normal\"},"
            + "\"status\":{\"id\":900,\"like\":{\"count\":2},\"replies_count\":1}}}";

    static final String COMMENTS = "{\"code\":1,\"data\":{\"comments\":[{\"id\":3,\"content\":\"不错\","
            + "\"replie_user\":{\"id\":8,\"name\":\"小李\"}}]}}";

    @Test
    public void detailLoadsWithRepliesAndRecommendedUsers() {
        AccountPrefs.getInstance().setLogin(false);
        JobServer server = JobServer.install();
        server.reply("single_detail.json", DETAIL);
        server.reply("comments.json", COMMENTS);
        server.reply("position_recommend.json", "{\"code\":1,\"data\":{\"users\":[{\"id\":11,\"name\":\"老张\"}]}}");

        Intent intent = JobDetailActivity.newNormalIntent(RuntimeEnvironment.getApplication(), 42, "feed");
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        server.settle();

        assertTrue(server.last("single_detail.json").contains("job_id=42"));
        assertEquals("安卓工程师", ((TextView) activity.findViewById(R.id.text_job_name)).getText().toString());
        assertTrue(server.last("comments.json").contains("from_id=900"));
        // The recommend-users request is sent for the job and its hint shown.
        assertTrue(server.last("position_recommend.json").contains("job_id=42"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_recommend_hint).getVisibility());
    }

    @Test
    public void aReplyToAReplyIsPostedAndTheRepliesReload() {
        AccountPrefs.getInstance().setLogin(true);
        JobServer server = JobServer.install();
        server.reply("single_detail.json", DETAIL);
        server.reply("comments.json", COMMENTS);
        server.reply("comment.json", "{\"code\":1,\"data\":true}");
        Intent intent = JobDetailActivity.newNormalIntent(RuntimeEnvironment.getApplication(), 42, "feed");
        JobDetailActivity activity = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        server.settle();

        // Tapping a reply makes it the one answered.
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        EditText input = (EditText) activity.findViewById(R.id.edit_text_comment);
        assertEquals("回复小李:", input.getHint().toString());
        input.setText("同问");
        activity.findViewById(R.id.button_send).performClick();
        server.settle();

        String body = server.body("comment.json");
        assertTrue(body, body.contains("content=%E5%90%8C%E9%97%AE"));
        assertTrue(body, body.contains("parent_id=3"));
        assertTrue(body, body.contains("from_id=900"));
        assertEquals("", input.getText().toString());
        assertEquals(2, server.count("comments.json"));
    }
}
