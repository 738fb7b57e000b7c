package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Store;

/**
 * The job detail page, opened from my applications: the job, its replies a page at a time, a
 * reply to a reply, and the people who can introduce the reader.
 */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

    /** A new user of the stand-in, who signs in with the mobile and "secret". */
    static int newUser(String mobile, String name, String company, String position) {
        JsonObject user = Phone.newUser(mobile, name, "m", "", company, position);
        user.addProperty("city", "北京市");
        user.getAsJsonObject("company").addProperty("work_years", 3);
        return user.get("id").getAsInt();
    }

    /** A job posted by the user, with its feed status. */
    public static int newJob(int poster, String name, String company) {
        JsonObject job = new JsonObject();
        job.addProperty("user_id", poster);
        job.addProperty("name", name);
        job.addProperty("companyName", company);
        job.addProperty("city", "北京");
        job.addProperty("salaryFrom", 8000);
        job.addProperty("salaryTo", 15500);
        job.addProperty("welfare", "五险一金,年终奖");
        job.addProperty("description", "写应用");
        job.addProperty("type", "normal");
        job.addProperty("source_type", "NORMAL");
        job.addProperty("created_at", System.currentTimeMillis());
        int id = Phone.store().insert("jobs", job);
        // Its status in the feed, whose comments are the job's replies.
        JsonObject status = new JsonObject();
        status.addProperty("user_id", poster);
        status.addProperty("zy_feed_type", 2);
        status.addProperty("content", "写应用");
        job.addProperty("status_id", Phone.store().insert("statuses", status));
        return id;
    }

    /** An application of the user to the job, in the given status. */
    static int apply(int job, int applicant, String status) {
        JsonObject row = Phone.store().row("jobs", job);
        JsonObject request = new JsonObject();
        request.addProperty("job_id", job);
        request.add("jober_id", row.get("user_id"));
        request.addProperty("jobee_id", applicant);
        request.add("job_corp_name", row.get("companyName"));
        request.add("job_position_name", row.get("name"));
        request.addProperty("status", status);
        request.addProperty("created_at", "2026-12-01 10:00");
        return Phone.store().insert("job_requests", request);
    }

    static void waitForRows(final Phone phone, final int list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(list) != null && phone.rows(list) == rows;
            }
        });
    }

    /** Runs until the list with the id holds more rows than the given number. */
    static void waitForMoreRows(final Phone phone, final int list, final int rows) {
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(list) != null && phone.rows(list) > rows;
            }
        });
    }

    /** Taps the footer of a list, which loads its next page. */
    static void loadMore(Phone phone, int list) {
        ((View) phone.view(list).findViewById(R.id.text_footer).getParent()).performClick();
        phone.run(0);
    }

    @Test
    public void aJobFromMyApplicationsShowsItsRepliesPageByPageTakesAReplyToAReplyAndWhoCanIntroduce() {
        final Store store = Phone.store();
        final int me = newUser("13916000001", "赵六", "蓝海", "工程师");
        int poster = newUser("13916000002", "王经理", "北辰九一六", "HR");
        int colleague = newUser("13916000003", "孙七", "北辰九一六", "设计师");
        int job = newJob(poster, "安卓工程师", "北辰九一六");
        apply(job, me, "requested");
        int last = 0;
        for (int i = 1; i <= 21; i++) {
            JsonObject comment = new JsonObject();
            comment.add("status_id", store.row("jobs", job).get("status_id"));
            comment.addProperty("user_id", colleague);
            comment.addProperty("content", "第" + i + "条");
            comment.addProperty("created_at", "2026-12-01 10:00");
            last = store.insert("comments", comment);
        }

        final Phone phone = Phone.startToTabs();
        phone.signIn("13916000001", "secret");
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.mar_start_mt_applied);
        phone.on(ApplyJobAssistantActivity.class);
        waitForRows(phone, R.id.list_view, 1);
        phone.tapItem(R.id.list_view, 1);
        phone.on(JobDetailActivity.class);
        waitForRows(phone, R.id.list_view, 20);
        assertEquals("安卓工程师", phone.text(R.id.text_job_name));
        assertEquals("8K-16K", phone.text(R.id.text_salary));
        assertEquals("王经理", phone.text(R.id.text_user_name));
        assertTrue(phone.rowText(R.id.list_view, 0).contains("第21条"));
        loadMore(phone, R.id.list_view);
        waitForRows(phone, R.id.list_view, 21);
        assertTrue(phone.rowText(R.id.list_view, 20).contains("第1条"));
        // The other people of the poster's company can introduce the reader.
        assertEquals(View.VISIBLE, phone.view(R.id.text_recommend_hint).getVisibility());
        assertEquals(1, phone.rows(R.id.gridview_users));
        assertTrue(phone.rowText(R.id.gridview_users, 0).contains("孙七"));

        // Tapping a reply makes it the one answered.
        ListView list = (ListView) phone.view(R.id.list_view);
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        assertEquals("回复孙七:", ((android.widget.TextView) phone.view(R.id.edit_text_comment)).getHint().toString());
        phone.type(R.id.edit_text_comment, "同问");
        phone.tap(R.id.button_send);
        final int answered = last;
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                for (JsonObject comment : store.rows("comments")) {
                    if (comment.get("user_id").getAsInt() == me && comment.get("content").getAsString().equals("同问")
                            && comment.has("parent_id") && comment.get("parent_id").getAsInt() == answered) {
                        return true;
                    }
                }
                return false;
            }
        });
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.text(R.id.edit_text_comment).isEmpty();
            }
        });
        // The replies load again from the first page, so the new one shows on top.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rowText(R.id.list_view, 0).contains("同问");
            }
        });
    }
}
