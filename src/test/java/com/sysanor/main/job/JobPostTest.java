package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Posting a job: the unpaid-order check on entry, the form's rules, and a red envelope for the
 * chosen friends with its fees.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPostTest {

    private JobServer server;

    @Before
    public void setUp() {
        AccountPrefs.getInstance().setLogin(true);
        server = JobServer.install();
        server.reply("rp/orders/config.json", "{\"code\":1,\"data\":{\"percent_of_pay_brokage\":{\"value\":5},"
                + "\"tj_brokage_per_man\":{\"value\":2},\"unit_fee_range\":{\"min\":1,\"max\":200}}}");
    }

    static Bundle completeJob() {
        Bundle job = new Bundle();
        job.putString("job_name", "安卓工程师");
        job.putString("company_name", "星辰科技");
        job.putString("job_province_id", "1");
        job.putString("job_city", "北京");
        job.putString("salaryFrom", "8001");
        job.putString("salaryTo", "10000");
        job.putString("job_field", "101");
        job.putString("functionsId", "3");
        job.putString("job_workyear_int", "2");
        job.putString("job_education_int", "4");
        job.putString("job_hr_email", "hr@example.com");
        job.putStringArrayList("jobLabels", new ArrayList<String>(Arrays.asList("五险一金")));
        job.putString("job_description", "写应用");
        job.putStringArrayList("job_imgs", new ArrayList<String>());
        return job;
    }

    private JobPostActivity open() {
        JobPostActivity activity = Robolectric.buildActivity(JobPostActivity.class,
                JobPostActivity.newIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        server.settle();
        return activity;
    }

    @Test
    public void anUnpaidOrderIsShownBeforeANewPost() {
        server.reply("orders/check_unpaid.json", JobDetailTest.DETAIL);
        JobPostActivity activity = open();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("unpaid_red_check", next.getStringExtra("sourceType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redEnvelopesForChosenFriends() {
        server.reply("orders/check_unpaid.json", "{\"code\":1,\"data\":{}}");
        server.reply("select_invite_users.json", "{\"code\":1,\"data\":{\"users\":{\"friends\":["
                + "{\"id\":21,\"name\":\"甲\"},{\"id\":22,\"name\":\"乙\"},{\"id\":23,\"name\":\"丙\"}]}}}");
        JobPostActivity activity = open();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.showForwardHome(completeJob());
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.bt_friends).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        server.settle();

        ListView friends = (ListView) activity.findViewById(R.id.friends_list);
        friends.performItemClick(null, 0, 0);
        friends.performItemClick(null, 2, 0);
        activity.findViewById(R.id.create_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Two packets of 10: 20.00, a 5% fee of 1.00, 21.00 to pay.
        EditText amount = (EditText) activity.findViewById(R.id.red_amount_input);
        amount.setText("10");
        assertEquals("红包合计：¥20.00", ((TextView) activity.findViewById(R.id.total_cost)).getText().toString());
        assertEquals("支付手续费：¥1.00", ((TextView) activity.findViewById(R.id.fees_cost)).getText().toString());
        assertEquals("需支付：¥21.00", ((TextView) activity.findViewById(R.id.grand_total)).getText().toString());
        assertTrue(activity.findViewById(R.id.share).isEnabled());

        // Back from a stacked screen returns to the one below instead of closing the form.
        int stacked = activity.getSupportFragmentManager().getBackStackEntryCount();
        activity.finish();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(stacked - 1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void formRulesNameTheFirstMissingField() {
        final String[] error = new String[1];
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result) {
            }

            @Override
            public void onError(int code, String message) {
                error[0] = code + " " + message;
            }
        };
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertTrue(JobApi.validateJobForm(context, completeJob(), callback));

        Bundle job = completeJob();
        job.remove("job_province_id");
        job.remove("job_name");
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_select_city_toast), error[0]);

        job = completeJob();
        job.putString("job_hr_email", "hr.example.com");
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_fill_hr_email_check_toast), error[0]);

        job = completeJob();
        job.putStringArrayList("jobLabels", new ArrayList<String>());
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_fill_welfare_toast), error[0]);
    }
}
