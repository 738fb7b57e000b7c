/*
 * Drives the job-posting screens end to end through the Phone helper and the backend Store from
 * Phone.store(). Each test seeds users, jobs, orders or ads into the store, starts the app and
 * signs in, then taps and types through screens. It then checks what the screens show and the rows
 * and calls the store recorded. openPostForm, fillForm and publish are used in that order, and
 * tapRow, tapText and find reach views inside dialogs and child fragments. Waits go through
 * Phone.waitFor so that background loads settle before asserts. The form-rules test calls
 * JobApi.validateJobForm directly on Bundles from completeJob, with no screens.
 */
package com.sysanor.main.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.createFeed.PostFromStartTest;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.view.JobTicker;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.ui.web.WebViewActivity;
import com.sysanor.main.wxapi.WxConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Call;
import backend.Store;

/**
 * Posting a job from the opportunities tab: the form with its pickers, the preview, publishing it
 * directly or with red packets for friends or in office mode, an unpaid order given up; my posted
 * jobs; the ad ticker of the tab; the rules of the form and the label picker.
 */
@RunWith(RobolectricTestRunner.class)
public class JobPostTest {

    /** A new user of the stand-in, who signs in with the mobile and "secret". */
    public static int newUser(String mobile, String name) {
        // Every user gets the same company and position, sex "m", and an avatar address built from
        // the mobile. The city is set on the returned object, and the id read from it identifies
        // the user in the other tests.
        JsonObject user = Phone.newUser(mobile, name, "m", "http://api.service.example/files/" + mobile + ".png", "星辰科技", "招聘经理");
        user.addProperty("city", "北京市");
        return user.get("id").getAsInt();
    }

    /** The post form, opened from the banner of the opportunities tab. */
    public static JobPostActivity openPostForm(Phone phone) {
        phone.tap(R.id.chance_tab);
        // The tab's content may not be built when the tap returns, so the banner is awaited before
        // it is tapped.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.top().findViewById(R.id.job_acivity_banner) != null;
            }
        });
        phone.tap(R.id.job_acivity_banner);
        JobPostActivity form = phone.on(JobPostActivity.class);
        // Lets the form's pending work run before callers start touching its fields.
        phone.run(300);
        return form;
    }

    /** Taps the row of a list that a dialog or screen shows, once the list has it. */
    static void tapRow(Phone phone, final AdapterView<?> list, final int position) {
        // Dialog lists fill after they show, so this waits until the adapter exists and has more
        // than position rows. performItemClick, with a null view and id 0, then calls the list's
        // item listener.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter() != null && list.getAdapter().getCount() > position;
            }
        });
        list.performItemClick(null, position, 0);
        phone.run(0);
    }

    /** Taps the view under root that shows the text. */
    static void tapText(Phone phone, View root, String text) {
        // find searches depth first, so the first view in child order with exactly this text is
        // clicked. The assert reports the missing text if nothing matches or if performClick
        // returns false because no listener is set.
        View view = find(root, text);
        assertTrue("no " + text, view != null && view.performClick());
        phone.run(0);
    }

    /**
     * Returns a TextView, or a subclass such as a button, whose whole text equals the target.
     * Otherwise it searches each child of a ViewGroup in order, the first hit wins, and null means
     * no match anywhere below.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The picture goes with the phone. */
    @After
    public void clearGallery() {
        // Reuses the gallery cleanup of PostFromStartTest so that the picture added by takePicture
        // does not carry into the next test.
        new PostFromStartTest().clearGallery();
    }

    /** Waits for my posted jobs to list so many. */
    static void waitForPostedJobs(final Phone phone, final int rows) {
        // Waits for an exact count, so a wait for 10 neither passes while the list shows 11 nor
        // passes while it shows fewer.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rows(R.id.posted_job_list) == rows;
            }
        });
    }

    /** A picture in the phone's gallery, the only one. */
    static String takePicture() throws Exception {
        // The gallery is cleared first so the new picture is the only one. The Gallery provider is
        // then registered under the MediaStore authority so that media queries reach it.
        PostFromStartTest.Gallery.pictures.clear();
        String path = PostFromStartTest.takePicture("DCIM/office.jpg", 0xff557799);
        Robolectric.setupContentProvider(PostFromStartTest.Gallery.class, MediaStore.AUTHORITY);
        return path;
    }

    /** Fills every field of the form through its pickers, with one picture. */
    public static void fillForm(Phone phone, JobPostActivity form, String jobName) throws Exception {
        phone.tap(R.id.city_container);
        // The city dialog is a DialogFragment found by its tag. Row 0 of its province list and
        // then row 2 of the city list give the "北京 朝阳区" that the direct-post test asserts.
        DialogFragment city = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("jobPostCityDialog");
        tapRow(phone, (AdapterView<?>) city.getDialog().findViewById(R.id.popup_city_province_list), 0);
        tapRow(phone, (AdapterView<?>) city.getDialog().findViewById(R.id.popup_city_city_list), 2);
        phone.type(R.id.company_name_input, "星辰科技");
        phone.type(R.id.job_name_input, jobName);
        phone.tap(R.id.salary_container);
        // Salary item 3 is the choice that the direct-post test later finds stored as salaryFrom
        // 8001 and salaryTo 10000.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        phone.run(0);
        // Industry selection taps rows of list_view three times, rows 0, 1 and 0, and on() then
        // confirms the form is back on top.
        phone.tap(R.id.industry_container);
        phone.tapItem(R.id.list_view, 0);
        phone.tapItem(R.id.list_view, 1);
        phone.tapItem(R.id.list_view, 0);
        phone.on(JobPostActivity.class);
        // Experience row 3 and education row 4 read back as "1年以下" and "硕士", and are stored as
        // workYear 4 and diploma 4.
        phone.tap(R.id.experience_container);
        phone.tapItem(R.id.list_view, 3);
        phone.tap(R.id.education_container);
        phone.tapItem(R.id.list, 4);
        phone.tap(R.id.label_container);
        // The label picker is a child of the edit fragment, so it is found through that fragment's
        // child manager, not the activity's.
        Fragment form0 = form.getSupportFragmentManager().findFragmentByTag("fragment_job_edit");
        final DialogFragment labels = (DialogFragment) form0.getChildFragmentManager().findFragmentByTag("JobLabelEditFragment");
        // Labels appear after the picker shows, so the wait is for 年终奖 to be present. The two taps
        // then become the welfare value "五险一金,年终奖" once nav_save returns them to the form.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return find(labels.getView(), "年终奖") != null;
            }
        });
        tapText(phone, labels.getView(), "五险一金");
        tapText(phone, labels.getView(), "年终奖");
        labels.getView().findViewById(R.id.nav_save).performClick();
        phone.run(0);
        phone.type(R.id.job_receive_email_entry, "hr@example.com");
        phone.type(R.id.job_description_input, "写安卓应用,维护支付模块");
        // The picture must be in the gallery before the first cell of the image grid opens the
        // picker. Cell 1 of the picker grid is chosen and btn_photo_select confirms it.
        takePicture();
        phone.tapItem(R.id.job_image_grid, 0);
        phone.on(SelectPicActivity.class);
        phone.tapItem(R.id.grid_image, 1);
        phone.tap(R.id.btn_photo_select);
        phone.on(JobPostActivity.class);
        // The form's grid then shows two cells, although the saved job carries only one picture in
        // pics.
        assertEquals(2, phone.rows(R.id.job_image_grid));
    }

    /**
     * The preview shows the job and pages through it, and its last page publishes: the form closes
     * and the job's detail opens.
     */
    public static void publish(Phone phone, JobPostActivity form, String jobName) {
        phone.tap(R.id.preview_container);
        // The preview is also a child of the edit fragment. Its whole text must contain the job
        // name, and the assert message prints that text on failure.
        Fragment edit = form.getSupportFragmentManager().findFragmentByTag("fragment_job_edit");
        DialogFragment preview = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("JobPreviewFragment");
        View page = preview.getView();
        assertTrue(Phone.textOf(page), Phone.textOf(page).contains(jobName));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(4);
        phone.run(0);
        page.findViewById(R.id.text_post_submit).performClick();
        phone.run(0);
        phone.tap(R.id.tv_post);
        phone.waitOn(JobDetailActivity.class);
    }

    @Test
    public void aJobPostedDirectlyShowsInTheFeedsAndInMyPostedJobs() throws Exception {
        Store store = Phone.store();
        int me = newUser("13916100001", "赵刚");
        Phone phone = Phone.startToTabs();
        phone.signIn("13916100001", "secret");
        JobPostActivity form = openPostForm(phone);
        fillForm(phone, form, "安卓工程师");
        // The four pickers' choices as shown, joined with | so that one assert covers them all.
        assertEquals("北京 朝阳区|计算机软件 技术研发|1年以下|硕士", phone.text(R.id.job_city_entry) + "|"
                + phone.text(R.id.job_industry_entry) + "|" + phone.text(R.id.job_experience_entry) + "|"
                + phone.text(R.id.job_education_entry));

        publish(phone, form, "安卓工程师");
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.screenText().contains("安卓工程师");
            }
        });
        // Closing the detail leads back to the tabs, from which the store and the other tabs are
        // checked.
        phone.top().finish();
        phone.run(0);
        phone.on(ActivityTab.class);

        // Takes this user's last job row in the store and joins twelve fields in a fixed order, so
        // a single string compare checks what the form sent.
        JsonObject job = lastJob(store, me);
        StringBuilder fields = new StringBuilder();
        for (String key : new String[] { "name", "companyName", "province", "city", "field", "positionEnum", "salaryFrom",
                "salaryTo", "workYear", "diploma", "welfare", "hr_email" }) {
            fields.append(job.get(key).getAsString()).append('|');
        }
        assertEquals("安卓工程师|星辰科技|1|朝阳区|102|1|8001|10000|4|4|五险一金,年终奖|hr@example.com|", fields.toString());
        // One picture is stored in pics. The job's feed status is owned by the user, has
        // zy_feed_type 2 and embeds the job under "job".
        assertEquals(1, job.getAsJsonArray("pics").size());
        JsonObject status = store.row("statuses", job.get("status_id").getAsInt());
        assertEquals(me, status.get("user_id").getAsInt());
        assertEquals(2, status.get("zy_feed_type").getAsInt());
        assertEquals("安卓工程师", status.getAsJsonObject("job").get("name").getAsString());

        phone.tap(R.id.search_tab);
        phone.tap(R.id.follow_tab);
        // The feed list must have a first row that contains the job name.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rows(R.id.list_view) > 0 && phone.rowText(R.id.list_view, 0).contains("安卓工程师");
            }
        });
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.mar_start_mt_posted);
        phone.on(JobPostedActivity.class);
        // My posted jobs must list exactly one row, and that row must show this job.
        waitForPostedJobs(phone, 1);
        assertTrue(phone.rowText(R.id.posted_job_list, 0), phone.rowText(R.id.posted_job_list, 0).contains("安卓工程师"));
    }

    @Test
    public void aRedPacketJobForFriendsStaysUnpaidAndIsGivenUpForOneInOfficeMode() throws Exception {
        Store store = Phone.store();
        int me = newUser("13916100002", "钱亮");
        // Mutual follows make two friends, shown in friends_list rows 0 and 1. Their names end
        // with the mobile's last two digits: "13916100003".substring(9) gives "03".
        for (String mobile : new String[] { "13916100003", "13916100004" }) {
            int friend = newUser(mobile, "友" + mobile.substring(9));
            store.follow(me, friend);
            store.follow(friend, me);
        }
        Phone phone = Phone.startToTabs();
        phone.signIn("13916100002", "secret");
        JobPostActivity form = openPostForm(phone);
        fillForm(phone, form, "测试工程师");
        // next_step_button leads to the red-packet choice; bt_friends takes the friends mode, both
        // friends are picked, and create_share moves on to the amounts.
        phone.tap(R.id.next_step_button);
        phone.tap(R.id.bt_friends);
        phone.tapItem(R.id.friends_list, 0);
        phone.tapItem(R.id.friends_list, 1);
        assertTrue(phone.rowText(R.id.friends_list, 0) + phone.rowText(R.id.friends_list, 1),
                (phone.rowText(R.id.friends_list, 0) + phone.rowText(R.id.friends_list, 1)).contains("友03"));
        phone.tap(R.id.create_share);

        // 300 is past the config's range; two packets of 10 are 20.00, a 5% fee of 1.00, 21.00 to pay.
        phone.type(R.id.red_amount_input, "300");
        // With 300 typed, the share button is disabled, so the order cannot be made.
        assertFalse(phone.view(R.id.share).isEnabled());
        phone.type(R.id.red_amount_input, "10");
        assertEquals("红包合计：¥20.00", phone.text(R.id.total_cost));
        assertEquals("支付手续费：¥1.00", phone.text(R.id.fees_cost));
        assertEquals("需支付：¥21.00", phone.text(R.id.grand_total));
        // Sharing creates the job and an rp_orders row, then opens the job's detail with the order
        // still unpaid.
        phone.tap(R.id.share);
        phone.waitOn(JobDetailActivity.class);
        JsonObject job = lastJob(store, me);
        // Keeps the last order whose position_id matches the new job's id; if none matches, order
        // stays null and the next line throws.
        JsonObject order = null;
        for (JsonObject row : store.rows("rp_orders")) {
            order = row.get("position_id").getAsInt() == job.get("id").getAsInt() ? row : order;
        }
        assertEquals(2, order.get("packet_count").getAsInt());
        // invite_user_ids is one comma-separated string, with one id for each chosen friend.
        assertEquals(2, order.get("invite_user_ids").getAsString().split(",").length);
        assertEquals("需支付 ¥21.00", phone.text(R.id.redpacket_cancel_order));
        assertTrue(phone.view(R.id.redpacket_unpaid_container).isShown());

        // WeChat answers unpaid: the result is checked once more and the job stays unpaid.
        phone.tap(R.id.redpacket_submit_order);
        final int orderId = order.get("id").getAsInt();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                for (Call call : store.callsTo("/v1.9/zy/rp/orders/get_pay_result.json")) {
                    if (String.valueOf(orderId).equals(call.param("order_id"))) {
                        return true;
                    }
                }
                return false;
            }
        });
        // After that check the order row still reads unpaid.
        assertEquals("unpaid", order.get("status").getAsString());
        // WeChat was asked under the appid that the backend named.
        assertEquals("wx-stand-in", WxConfig.appId);
        // The detail is closed so that the next opening of the form starts from the tabs.
        phone.on(JobDetailActivity.class).finish();
        phone.run(0);

        // A new post first shows the unpaid order, which is given up for a new form.
        openPostForm(phone);
        // openPostForm still sees the form on top first, and the unpaid job's detail must then
        // open over it. Its cancel button is awaited until it reads 放弃订单.
        phone.waitOn(JobDetailActivity.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "放弃订单".equals(phone.text(R.id.redpacket_cancel_order));
            }
        });
        phone.tap(R.id.redpacket_cancel_order);
        // The store's order row must turn aborted, after which the form is on top again and is
        // filled anew.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "aborted".equals(store.row("rp_orders", orderId).get("status").getAsString());
            }
        });

        // In office mode: 3 packets of 5 are 15.00, a 5% fee of 0.75 and 2.00 a man, 21.75.
        form = phone.on(JobPostActivity.class);
        phone.run(300);
        fillForm(phone, form, "运营专员");
        phone.tap(R.id.next_step_button);
        phone.tap(R.id.bt_office);
        // Office mode takes a count and an amount per packet. Here count_cost is 3 × 2.00 = 6.00,
        // and 15.00 + 0.75 + 6.00 gives the 21.75 total.
        phone.type(R.id.red_count_input, "3");
        phone.type(R.id.red_amount_input, "5");
        assertEquals("推荐服务费：¥6.00", phone.text(R.id.count_cost));
        assertEquals("需支付：¥21.75", phone.text(R.id.grand_total));
        phone.tap(R.id.share);
        phone.waitOn(JobDetailActivity.class);
        assertEquals("需支付 ¥21.75", phone.text(R.id.redpacket_cancel_order));
        // The second job is now the user's last row, so lastJob returns it.
        assertEquals("运营专员", lastJob(store, me).get("name").getAsString());
    }

    /** A job of the user in the stand-in, with an unpaid red-packet order when packets > 0. */
    static int insertJob(int user, String name, int packets) {
        // Writes a job row straight into the store. source_type is LUCKY_MONEY only when packets
        // is above 0.
        Store store = Phone.store();
        JsonObject job = new JsonObject();
        job.addProperty("user_id", user);
        job.addProperty("name", name);
        job.addProperty("companyName", "星辰科技");
        job.addProperty("city", "北京");
        job.addProperty("salaryFrom", 8001);
        job.addProperty("salaryTo", 10000);
        job.addProperty("workYear", "3");
        job.addProperty("diploma", "4");
        job.addProperty("welfare", "五险一金");
        job.addProperty("description", "写应用");
        job.addProperty("source_type", packets > 0 ? "LUCKY_MONEY" : "NORMAL");
        job.addProperty("published_at", "2026-03-02 10:00");
        job.addProperty("is_expired", false);
        job.addProperty("created_at", System.currentTimeMillis());
        int id = store.insert("jobs", job);
        // Each packet costs 10 plus a 0.5 fee plus 2, so total_fee is 12.5 per packet. For 3
        // packets that is 30 + 1.5 + 6 = 37.5, which the list and the detail later show.
        if (packets > 0) {
            JsonObject order = new JsonObject();
            order.addProperty("user_id", user);
            order.addProperty("position_id", id);
            order.addProperty("packet_count", packets);
            order.addProperty("packet_unit_fee", 10);
            order.addProperty("packet_fee", packets * 10);
            order.addProperty("pay_brokage", packets * 0.5);
            order.addProperty("tj_brokage", packets * 2);
            order.addProperty("total_fee", packets * 12.5);
            order.addProperty("status", "unpaid");
            // red_info is a deep copy taken before the insert, so setting order_id on it leaves
            // the order object handed to insert unchanged.
            JsonObject redInfo = order.deepCopy();
            redInfo.addProperty("order_id", store.insert("rp_orders", order));
            job.add("red_info", redInfo);
        }
        return id;
    }

    @Test
    public void theCityPickerShowingWhenThePhoneTurnsComesBackWithItsProvinces() {
        newUser("13916100007", "赵七");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13916100007", "secret");
        openPostForm(phone);
        phone.tap(R.id.city_container);
        // phone.turn recreates the top activity and returns the new one. The city dialog that was
        // open must come back showing, with its province list filled.
        final JobPostActivity form = (JobPostActivity) phone.turn();
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // Each check looks the dialog up anew, because the recreated activity has its own
                // fragment manager.
                DialogFragment city = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("jobPostCityDialog");
                return city != null && city.getDialog().isShowing()
                        && ((AdapterView<?>) city.getDialog().findViewById(R.id.popup_city_province_list)).getCount() > 0;
            }
        });
    }

    @Test
    public void myPostedJobsFilteredByTypeOpenTheirDetail() {
        int me = newUser("13916100005", "孙强");
        // Ten plain jobs come first and the red-packet job is inserted last. The list shows that
        // last one on top, followed by 运维工程师10.
        for (int i = 1; i <= 10; i++) {
            insertJob(me, "运维工程师" + i, 0);
        }
        insertJob(me, "红包职位", 3);
        Phone phone = Phone.startToTabs();
        phone.signIn("13916100005", "secret");
        phone.tap(R.id.chance_tab);
        phone.tap(R.id.mar_start_mt_posted);
        phone.on(JobPostedActivity.class);
        // The first page holds 10 of the 11 jobs.
        waitForPostedJobs(phone, 10);
        // 3 packets at 12.5 each make 37.5, shown in the row as 37.5元.
        assertTrue(phone.rowText(R.id.posted_job_list, 0).contains("3个红包共计37.5元"));
        assertTrue(phone.rowText(R.id.posted_job_list, 1).contains("运维工程师10"));
        // A full page: the rest come on a tap of the list's foot.
        ((View) phone.view(R.id.posted_job_list).findViewById(R.id.text_footer).getParent()).performClick();
        waitForPostedJobs(phone, 11);

        // The filter's second choice shows the red-packet jobs only, from their first page.
        phone.tap(R.id.menu_button);
        // A PopupWindow is not part of the activity's view tree, so it is reached through the
        // shadow's latest popup and its content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ordinary).performClick();
        waitForPostedJobs(phone, 1);
        assertTrue(phone.rowText(R.id.posted_job_list, 0).contains("红包职位"));
        phone.tapItem(R.id.posted_job_list, 1);
        phone.waitOn(JobDetailActivity.class);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.screenText().contains("红包职位");
            }
        });
        // The detail of the unpaid red-packet job shows its total_fee of 37.5 as ¥37.50.
        assertEquals("需支付 ¥37.50", phone.text(R.id.redpacket_cancel_order));
    }

    @Test
    public void anAdOfTheOpportunitiesTickerOpensItsPage() {
        // An ad with place opportunity_top is what the tab's ticker shows; this test needs no
        // sign-in.
        JsonObject ad = new JsonObject();
        ad.addProperty("title", "春季招聘会");
        ad.addProperty("image_url", "http://www.jobs.example/ads/spring.png");
        ad.addProperty("link", "http://www.jobs.example/ads/spring-fair");
        ad.addProperty("created_at", "2026-03-01 09:00");
        ad.addProperty("place", "opportunity_top");
        Phone.store().insert("ads", ad);
        Phone phone = Phone.startToTabs();
        phone.tap(R.id.chance_tab);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The ticker view exists before its items load, so the wait is on getItems being
                // non-null.
                View ticker = phone.top().findViewById(R.id.jobTicker);
                return ticker != null && ((JobTicker) ticker).getItems() != null;
            }
        });
        assertTrue(phone.view(R.id.jobTicker).isShown());
        View pager = phone.view(R.id.jobTicker).findViewById(R.id.viewPager);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap on the pager. The page it
        // opens must carry the ad's link with from=app_discover appended.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        phone.run(0);
        WebViewActivity page = phone.on(WebViewActivity.class);
        assertEquals("http://www.jobs.example/ads/spring-fair?from=app_discover", page.getIntent().getStringExtra("url"));
    }

    @Test
    public void theLabelPickerHoldsAtMostEight() {
        newUser("13916100007", "周敏");
        Phone phone = Phone.startToTabs();
        phone.signIn("13916100007", "secret");
        JobPostActivity form = openPostForm(phone);
        phone.tap(R.id.label_container);
        Fragment edit = form.getSupportFragmentManager().findFragmentByTag("fragment_job_edit");
        final DialogFragment picker = (DialogFragment) edit.getChildFragmentManager().findFragmentByTag("JobLabelEditFragment");
        // Each row of the group list holds a label_cells container whose leaf views are the
        // labels.
        final AdapterView<?> groups = (AdapterView<?>) picker.getView().findViewById(R.id.list);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return groups.getAdapter() != null && groups.getAdapter().getCount() > 0;
            }
        });

        // Tap every label of every group: the ninth is refused.
        List<View> cells = new ArrayList<View>();
        // Each group's row is built with getView instead of reading on-screen children, so every
        // group is reached even if the list lays out only some.
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            collectCells(groups.getAdapter().getView(i, null, groups).findViewById(R.id.label_cells), cells);
        }
        for (View cell : cells) {
            cell.performClick();
        }
        // There must be more than 8 cells for a ninth to exist. The ninth, index 8, stays
        // unselected, and the toast shows the limit message.
        assertTrue(cells.size() > 8);
        assertFalse(cells.get(8).isSelected());
        assertEquals(form.getString(R.string.job_tags_error_out_max), Phone.toast());
        // Saving copies the chosen labels to the form, whose job_label_cells then holds exactly 8
        // leaf views.
        picker.getView().findViewById(R.id.nav_save).performClick();
        phone.run(0);
        List<View> chosen = new ArrayList<View>();
        collectCells(phone.view(R.id.job_label_cells), chosen);
        assertEquals(8, chosen.size());
    }

    /**
     * Only leaves are added: a ViewGroup is walked child by child and never added itself, so an
     * empty group adds nothing.
     */
    private static void collectCells(View view, List<View> cells) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectCells(((ViewGroup) view).getChildAt(i), cells);
            }
        } else {
            cells.add(view);
        }
    }

    /** The last job of a user in the stand-in. */
    static JsonObject lastJob(Store store, int user) {
        // Walks all job rows in store order and keeps the last one belonging to the user; the test
        // fails if there is none.
        JsonObject last = null;
        for (JsonObject row : store.rows("jobs")) {
            if (row.get("user_id").getAsInt() == user) {
                last = row;
            }
        }
        assertTrue("no job of " + user, last != null);
        return last;
    }

    /**
     * A form Bundle that validateJobForm accepts whole, as the first check of the rules test
     * shows. Each later check changes a single field of a fresh copy.
     */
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

    @Test
    public void formRulesNameTheFirstMissingField() {
        // A one-element array lets the anonymous callback keep the last error, as the code and
        // message joined by a space.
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
        // With both the province and the name removed, the city message is the one reported, so
        // the city is checked before the job name; the error code is -1.
        job.remove("job_province_id");
        job.remove("job_name");
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_select_city_toast), error[0]);

        job = completeJob();
        // An address without @ is refused with the e-mail check message.
        job.putString("job_hr_email", "hr.example.com");
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_fill_hr_email_check_toast), error[0]);

        job = completeJob();
        // An empty label list is reported with the welfare message.
        job.putStringArrayList("jobLabels", new ArrayList<String>());
        assertFalse(JobApi.validateJobForm(context, job, callback));
        assertEquals("-1 " + context.getString(R.string.job_fill_welfare_toast), error[0]);
    }
}
