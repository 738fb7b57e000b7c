package com.sysanor.main.ui.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NoCache;
import com.sysanor.main.R;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.job.JobServer;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.model.Image;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.job.OnSelectionListener;
import com.sysanor.main.ui.plugin.cities.Cities;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The personalized home: creating it from uploaded pictures, viewing it page by page, editing a
 * page, and the place picker.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualTest {

    /** Waits for a background thread for a moment of real time. */
    static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static final String HOME = "{\"code\":1,\"data\":{\"home\":{\"id\":3,\"user\":{\"id\":7,\"name\":\"韩梅梅\",\"sex\":\"f\"},"
            + "\"area\":\"上海\",\"figure\":\"匀称\",\"industry_desc\":\"资深\",\"industry\":\"设计\"}}}";

    /** Reports one upload outcome the way ImageUploadCallback does. */
    private static void report(IndividualCreateActivity activity, UploadResult upload, int code) {
        UploadMessage message = new UploadMessage(upload);
        message.code = code;
        activity.onResult(message);
    }

    private static IndividualCreateActivity uploading(UploadResult... uploads) {
        IndividualCreateActivity activity = Robolectric.buildActivity(IndividualCreateActivity.class).setup().get();
        activity.uploads = new ArrayList<UploadItem>();
        for (UploadResult upload : uploads) {
            activity.uploads.add(new UploadItem(upload));
        }
        return activity;
    }

    @Test
    public void theHomeIsSavedOnceEveryPictureIsUploadedAndThenOpens() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        AccountPrefs.getInstance().setUserName("韩梅梅");
        JobServer server = JobServer.install();
        server.reply("/personalized_home/save.json", "{\"code\":1,\"data\":\"ok\"}");
        UploadResult first = new UploadResult(0, new Image("/sdcard/a.jpg"));
        UploadResult second = new UploadResult(1, new Image("/sdcard/b.jpg"));
        IndividualCreateActivity activity = uploading(first, second);

        report(activity, first, 22);
        shadowOf(Looper.getMainLooper()).idle();
        activity.checkUploadProgress();
        // The second picture is still on its way: nothing is saved yet.
        assertEquals(0, server.count("/personalized_home/save.json"));

        report(activity, second, 22);
        shadowOf(Looper.getMainLooper()).idle();
        activity.checkUploadProgress();
        server.settle();
        assertTrue(server.body("/personalized_home/save.json").contains("name=%E9%9F%A9%E6%A2%85%E6%A2%85"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndividualBaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("create", opened.getStringExtra("source"));
        assertEquals("7", opened.getStringExtra("id"));
    }

    @Test
    public void aFailedPictureStopsTheCreation() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        JobServer server = JobServer.install();
        UploadResult upload = new UploadResult(0, new Image("/sdcard/a.jpg"));
        IndividualCreateActivity activity = uploading(upload);

        report(activity, upload, 23);
        shadowOf(Looper.getMainLooper()).idle();
        activity.checkUploadProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("照片上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.uploads.isEmpty());
        assertEquals(0, server.count("/personalized_home/save.json"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens a home whose replies arrive once its pages exist, as they do over a real network.
     */
    static IndividualBaseActivity openHome(JobServer server, String userId) {
        final CountDownLatch pagesBuilt = new CountDownLatch(1);
        final JobServer answers = server;
        VolleyQueue.queue.stop();
        VolleyQueue.queue = new RequestQueue(new NoCache(), new Network() {
            @Override
            public NetworkResponse performRequest(Request<?> request) throws VolleyError {
                try {
                    pagesBuilt.await(5, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new VolleyError(e);
                }
                return answers.performRequest(request);
            }
        }, 1, new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        VolleyQueue.queue.start();
        IndividualBaseActivity activity = Robolectric.buildActivity(IndividualBaseActivity.class,
                IndividualBaseActivity.createIntent(RuntimeEnvironment.getApplication(), userId, "entrance")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pagesBuilt.countDown();
        for (int i = 0; i < 300 && IndividualBaseFragment.individualInfo == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        return activity;
    }

    @Test
    public void aHomeOpensOnItsSummaryPage() {
        AccountPrefs.getInstance().setCurrentUserId("1");
        IndividualBaseFragment.individualInfo = null;
        JobServer server = JobServer.install();
        server.reply("/personalized_home/get.json", HOME);
        server.reply("/personalized_home/share_title.json", "{\"code\":1,\"data\":{}}");
        IndividualBaseActivity activity = openHome(server, "7");
        for (int i = 0; i < 300 && server.count("/personalized_home/share_title.json") == 0; i++) {
            pause();
        }

        assertTrue(server.last("/personalized_home/get.json").contains("user_id=7"));
        assertEquals(1, server.count("/personalized_home/share_title.json"));
        assertEquals(4, activity.getCurrentPage());
        assertEquals("你好，我是韩梅梅", ((TextView) activity.findViewById(R.id.home_name_text)).getText().toString());
        assertEquals("我在上海，身材匀称", ((TextView) activity.findViewById(R.id.home_area_text)).getText().toString());
    }

    @Test
    public void inMeetModeThePageButtonsTurnThePages() {
        JobServer.install();
        IndividualBaseActivity activity = Robolectric.buildActivity(IndividualBaseActivity.class,
                IndividualBaseActivity.createIntent(RuntimeEnvironment.getApplication(), "0", "meet")).setup().get();
        assertEquals(0, activity.getCurrentPage());
        activity.setCurrentPage(4);
        activity.findViewById(R.id.prev_home_page_button).performClick();
        assertEquals(3, activity.getCurrentPage());
        activity.findViewById(R.id.next_home_page_button).performClick();
        assertEquals(4, activity.getCurrentPage());
    }

    @Test
    public void anIndustryPickedOnItsPageIsSavedWithItsId() throws InterruptedException {
        AccountPrefs.getInstance().setCurrentUserId("7");
        IndividualBaseFragment.individualInfo = null;
        JobServer server = JobServer.install();
        server.reply("/personalized_home/get.json", HOME);
        IndividualBaseActivity activity = openHome(server, "7");
        server = JobServer.install();
        server.reply("/personalized_home/save.json", "{\"code\":1,\"data\":true}");
        activity.setCurrentPage(2);
        View page = pageHolding(activity, R.id.industry_input);
        page.findViewById(R.id.savefield_done).performClick();
        assertTrue(IndividualBaseFragment.isEditing());
        // Editing drops the summary page and rebuilds the pages.
        shadowOf(Looper.getMainLooper()).idle();
        page = pageHolding(activity, R.id.industry_input);
        assertEquals("资深", ((TextView) page.findViewById(R.id.industry_desc_input)).getText().toString());
        page.findViewById(R.id.industry_input).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        SelectionDialog picker = (SelectionDialog) activity.getSupportFragmentManager().findFragmentByTag("individIndustryDialog");
        waitForRows(picker.listView);
        DicFunctions function = picker.functionAdapter.getItem(0);
        picker.listView.performItemClick(null, 0, 0);
        assertEquals(function.getName(), ((TextView) page.findViewById(R.id.industry_input)).getText().toString());

        page.findViewById(R.id.titlebar_done).performClick();
        server.settle();
        String saved = server.body("/personalized_home/save.json");
        assertTrue(saved, saved.contains("industry_id=" + function.getId()));
        assertTrue(saved, saved.contains("industry_desc=%E8%B5%84%E6%B7%B1"));
        assertEquals(3, activity.getCurrentPage());
        page.findViewById(R.id.titlebar_over).performClick();
        assertTrue(!IndividualBaseFragment.isEditing());
    }

    /** The view of the shown page that holds the given view. */
    static View pageHolding(IndividualBaseActivity activity, int id) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page != null && page.isAdded() && page.getView() != null && page.getView().findViewById(id) != null) {
                return page.getView();
            }
        }
        throw new AssertionError("no page holds the view");
    }

    @Test
    public void aPicturePickedOnAPageShowsThereWhileEditing() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        IndividualBaseFragment.individualInfo = null;
        JobServer server = JobServer.install();
        server.reply("/personalized_home/get.json", HOME);
        IndividualBaseActivity activity = openHome(server, "7");
        activity.setCurrentPage(0);
        pageHolding(activity, R.id.name_input).findViewById(R.id.savefield_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        pageHolding(activity, R.id.name_input).findViewById(R.id.titlebar_edit_label).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(2, picker.requestCode);
        ArrayList<String> paths = new ArrayList<String>();
        paths.add("/sdcard/DCIM/me.jpg");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("obj", paths));
        shadowOf(Looper.getMainLooper()).idle();
        PersonalInfoNameFragment namePage = null;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof PersonalInfoNameFragment && page.isAdded()) {
                namePage = (PersonalInfoNameFragment) page;
            }
        }
        assertEquals("/sdcard/DCIM/me.jpg", namePage.picPaths[0]);
        pageHolding(activity, R.id.name_input).findViewById(R.id.titlebar_over).performClick();
    }

    @Test
    public void thePromptToCreateAHomeLeadsToItsCreation() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        CreateProfilePromptDialog prompt = new CreateProfilePromptDialog("7");
        prompt.show(activity.getSupportFragmentManager(), "prompt");
        activity.getSupportFragmentManager().executePendingTransactions();
        prompt.getDialog().findViewById(R.id.create_profile_prompt_dialog_confirm).performClick();
        assertEquals(IndividualCreateActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProvinceThenOneOfItsCitiesComeBackAsThePlace() throws InterruptedException {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        final Object[] picked = new Object[1];
        CityPickerDialog dialog = new CityPickerDialog(18);
        dialog.setSelectListener(new OnSelectionListener() {
            @Override
            public void onResult(Object result) {
                picked[0] = result;
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "place");
        activity.getSupportFragmentManager().executePendingTransactions();
        waitForRows(dialog.provinceList);
        dialog.provinceList.performItemClick(null, 0, 0);
        waitForRows(dialog.cityList);
        dialog.cityList.performItemClick(null, 0, 0);

        Cities place = (Cities) picked[0];
        assertEquals(dialog.provinceAdapter.getItem(0).getName(), place.getProvinces());
        assertEquals(dialog.cityAdapter.getItem(0).getName(), place.getCities());
    }

    private static void waitForRows(ListView list) throws InterruptedException {
        for (int i = 0; i < 300 && list.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(list.getAdapter().getCount() > 0);
    }
}

