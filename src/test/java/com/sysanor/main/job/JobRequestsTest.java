/*
 * Robolectric tests that drive the app through the Phone helper against a backend Store, and check
 * both the rows on screen and the rows the Store keeps. Users, jobs and applications are seeded
 * with JobDetailTest's helpers before the app starts. Three private helpers perform gestures a
 * test cannot make by touch: a long press with its menu, a choice in a filter popup and a button
 * inside a list row. Each helper ends with phone.run(0), so work posted to the main looper settles
 * before the next assertion. The first test acts as an applicant; the second acts as a recruiter
 * whose assistant opens from a push that arrives while another app is in front.
 */
package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.ui.others.activity.ActivityOtherInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import backend.Store;

/**
 * The applications made with the super card: mine, by status, one withdrawn; and those to my jobs
 * in the recruit assistant that a push opens: one passed, the applicant's profile, a talk, one
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class JobRequestsTest {

    /** Long-presses the row at the position (headers counted) and takes the first item of its menu. */
    private static void deleteRow(Phone phone, int id, int position) {
        ListView list = (ListView) phone.view(id);
        AdapterView.OnItemLongClickListener listener = list.getOnItemLongClickListener();
        // The listener is called directly with a null view, and the assertion requires it to
        // consume the press. A list without a long-press menu therefore fails here, before any
        // dialog lookup. The position is an adapter position, so with the list's one header in
        // front, 1 reaches the first data row.
        assertTrue(listener.onItemLongClick(list, null, position, 0));
        // The latest AlertDialog is the menu this press just showed, so no other dialog may open
        // in between.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Lets the delete request and the list reload that the menu item posts run before the
        // caller waits for rows.
        phone.run(0);
    }

    /** Taps the menu item of the filter popup that the button opens. */
    private static void filter(Phone phone, int button, int item) {
        phone.tap(button);
        // The popup is found as the application's latest popup window, so the button tap must have
        // shown it before this lookup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item).performClick();
        phone.run(0);
    }

    /**
     * Builds the row afresh from the adapter instead of taking an on-screen child, so the row need
     * not be laid out; the header count is added, so position 0 is the first data row.
     * performClick returns true only when a click listener ran, and the assertion catches a button
     * without one.
     */
    private static void tapInRow(Phone phone, int list, int position, int button) {
        ListView view = (ListView) phone.view(list);
        assertTrue(view.getAdapter().getView(view.getHeaderViewsCount() + position, null, view).findViewById(button).performClick());
        phone.run(0);
    }

    @Test
    public void myApplicationsComeAPageAtATimeAreListedByStatusAndOneIsWithdrawn() {
        // There are 23 applications: 21 requested, then one viewed and one rejected. The list puts
        // the newest first, so the rejected one, inserted last, is row 0, and the first page holds
        // 20.
        final Store store = Phone.store();
        int me = JobDetailTest.newUser("13916000031", "周九", "蓝海", "工程师");
        int poster = JobDetailTest.newUser("13916000032", "吴经理", "星辰科技", "HR");
        for (int i = 1; i <= 21; i++) {
            JobDetailTest.apply(JobDetailTest.newJob(poster, "岗位" + i, "星辰科技"), me, "requested");
        }
        JobDetailTest.apply(JobDetailTest.newJob(poster, "运维工程师", "星辰科技"), me, "viewed");
        final int rejected = JobDetailTest.apply(JobDetailTest.newJob(poster, "前端工程师", "星辰科技"), me, "rejected");

        final Phone phone = Phone.startToTabs();
        phone.signIn("13916000031", "secret");
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.mar_start_mt_applied);
        phone.on(ApplyJobAssistantActivity.class);
        JobDetailTest.waitForRows(phone, R.id.list_view, 20);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("前端工程师"));
        // Loading more appends the last 3, which makes 23; the earliest application, job 1, ends
        // at row 22.
        JobDetailTest.loadMore(phone, R.id.list_view);
        JobDetailTest.waitForRows(phone, R.id.list_view, 23);
        // The newline after "岗位1" keeps the rows of jobs 10 to 19 and 21, whose text also starts
        // with it, from matching.
        assertTrue(phone.rowText(R.id.list_view, 22).contains("岗位1\n"));
        // A refresh starts again from the first page.
        ((PullRefreshListView) phone.view(R.id.list_view)).startRefresh();
        JobDetailTest.waitForRows(phone, R.id.list_view, 20);

        // The second filter item leaves only the application whose status is viewed.
        filter(phone, R.id.more_button, R.id.menu_second);
        JobDetailTest.waitForRows(phone, R.id.list_view, 1);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("运维工程师"));
        filter(phone, R.id.more_button, R.id.menu_third);
        // The count alone could pass early while the previous filter's single row is still shown,
        // so the row's text is checked as well.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rows(R.id.list_view) == 1 && phone.rowText(R.id.list_view, 0).contains("前端工程师");
            }
        });
        assertTrue(phone.rowText(R.id.list_view, 0).contains(phone.top().getString(R.string.str_job_apply_status_reject)));

        // Position 1 counts the header, so it reaches the only row left by the filter.
        deleteRow(phone, R.id.list_view, 1);
        JobDetailTest.waitForRows(phone, R.id.list_view, 0);
        // Withdrawing removes the application from job_requests altogether, which differs from the
        // recruiter's delete in the next test.
        assertEquals(null, store.row("job_requests", rejected));
    }

    @Test
    public void theRecruitAssistantThatAPushOpensPassesAnApplicantShowsTheProfileTalksAndDeletes() throws Exception {
        final Store store = Phone.store();
        int me = JobDetailTest.newUser("13916000041", "郑经理", "星辰科技", "HR");
        int first = JobDetailTest.newUser("13916000042", "冯一", "海川", "工程师");
        int second = JobDetailTest.newUser("13916000043", "陈二", "南粤", "设计师");
        int job = JobDetailTest.newJob(me, "安卓工程师", "星辰科技");
        final int passed = JobDetailTest.apply(job, first, "requested");
        // Inserted second, this application is listed first in the assistant.
        final int deleted = JobDetailTest.apply(job, second, "requested");

        Phone phone = Phone.startToTabs();
        phone.signIn("13916000041", "secret");
        // The user went to another app when the push came.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        // With a launcher as the top task, the push is handled as if the app were in the
        // background, and the test reaches the assistant through the notification it posts.
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(home));
        // The receiver is the recruiter signed in, the sender is the first applicant, and the
        // sub-type marks a super-card application.
        phone.receivePush("冯一投递了安卓工程师", "{\"messageType\":\"system\",\"messageSubType\":\"SCARD_REQUEST\","
                + "\"pushId\":\"p-card-41\",\"receiverId\":\"" + me + "\",\"senderId\":\"" + first + "\"}");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the notification's content intent is what a tap on it does; run(0) lets the
        // activity it starts come up.
        shadowOf(notifications).getAllNotifications().get(0).contentIntent.send();
        phone.run(0);
        phone.on(RecruitAssistantActivity.class);
        JobDetailTest.waitForRows(phone, R.id.listView, 2);
        assertTrue(phone.rowText(R.id.listView, 0).contains("陈二"));
        assertTrue(phone.rowText(R.id.listView, 1).contains("冯一"));
        // Each applicant's card: the job applied for, the card's phone and company.
        assertTrue(phone.rowText(R.id.listView, 1).contains("星辰科技 安卓工程师"));
        assertTrue(phone.rowText(R.id.listView, 1).contains("13916000042"));
        assertTrue(phone.rowText(R.id.listView, 1).contains("海川"));
        // Opening the assistant already moved the first application from requested to viewed.
        assertEquals("viewed", store.row("job_requests", passed).get("status").getAsString());

        // The row's pass button turns the application to rejected and shows the reject toast, as
        // the next two lines check.
        tapInRow(phone, R.id.listView, 1, R.id.pass);
        phone.waitForToast(phone.top().getString(R.string.opt_reject_job_seeker_sucessfully));
        assertEquals("rejected", store.row("job_requests", passed).get("status").getAsString());

        tapInRow(phone, R.id.listView, 1, R.id.portrait);
        // The profile screen gets the applicant's user id as an int extra.
        assertEquals(first, phone.on(ActivityOtherInfo.class).getIntent().getIntExtra("id", 0));
        // Finishing and running the looper brings the assistant back on top, which tapInRow needs
        // to find the list.
        phone.top().finish();
        phone.run(0);
        tapInRow(phone, R.id.listView, 1, R.id.talk);
        // The chat screen gets the same id, but as a string extra, together with the applicant's
        // name.
        assertEquals(String.valueOf(first), phone.on(IMChatActivity.class).getIntent().getStringExtra("userId"));
        assertEquals("冯一", phone.top().getIntent().getStringExtra("name"));
        phone.top().finish();
        phone.run(0);

        // Position 1 with the header counted is the second applicant's row; the recruiter's delete
        // only flags that request with jober_deleted, and the other request stays unflagged.
        deleteRow(phone, R.id.listView, 1);
        JobDetailTest.waitForRows(phone, R.id.listView, 1);
        assertTrue(phone.rowText(R.id.listView, 0).contains("冯一"));
        assertTrue(store.row("job_requests", deleted).has("jober_deleted"));
        assertFalse(store.row("job_requests", passed).has("jober_deleted"));
        // A refresh asks for the first page again.
        ((PullRefreshListView) phone.view(R.id.listView)).startRefresh();
        // The pause lets the refresh's delayed work run; the flagged request stays out of the
        // reloaded first page.
        phone.run(500);
        JobDetailTest.waitForRows(phone, R.id.listView, 1);
    }
}
