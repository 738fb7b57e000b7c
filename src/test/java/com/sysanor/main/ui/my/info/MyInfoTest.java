package com.sysanor.main.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.util.ClickUtils;
import com.sysanor.main.R;
import com.sysanor.main.job.JobServer;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.my.activity.ActivityAddItem;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivityUpdateMyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * My page, the profile editor and the forms of an education and a work experience.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

    /** Waits for a background thread for a moment of real time. */
    static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static final String DONE = "{\"code\":1,\"data\":true}";

    /**
     * Runs the main looper until the server has seen the path, while background tasks finish (the
     * first dictionary query of a run opens its database, which takes seconds).
     */
    static void waitFor(JobServer server, String path) {
        for (int i = 0; i < 2000 && server.count(path) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            pause();
        }
        server.settle();
    }

    /**
     * Taps closer than half a second apart count as one, and the clock restarts with each test:
     * the last tap is forgotten.
     */
    static void allowTap() {
        try {
            Field last = ClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Confirms the dialog that is shown last. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static ActivityAddItem openForm(String type, String idKey, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityAddItem.class);
        intent.putExtra("addTitle", type);
        intent.putExtra(idKey, id);
        return Robolectric.buildActivity(ActivityAddItem.class, intent).setup().get();
    }

    @Test
    public void aNameTypedInTheProfileEditorIsSavedAndShown() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        JobServer server = JobServer.install();
        server.reply("/user_info/show_profile.json", "{\"code\":1,\"data\":{\"user\":{\"id\":7,\"name\":\"韩梅梅\",\"sex\":\"f\"}}}");
        server.reply("/user_info/edit_info.json", DONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityUpdateMyInfo.class);
        intent.putExtra("infoDetailTitle", "me");
        FragmentActivity activity = Robolectric.buildActivity(ActivityUpdateMyInfo.class, intent).setup().get();
        server.settle();
        TextView name = (TextView) activity.findViewById(R.id.tv_name);
        assertEquals("韩梅梅", name.getText().toString());

        allowTap();
        activity.findViewById(R.id.baseInfo_name).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.editText)).setText("李梅");
        confirm();
        server.settle();
        assertTrue(server.body("/user_info/edit_info.json").contains("user%5Bname%5D=%E6%9D%8E%E6%A2%85"));
        assertEquals("李梅", name.getText().toString());
    }

    @Test
    public void aDeletedEducationIsSentAndItsFormCloses() {
        JobServer server = JobServer.install();
        server.reply("/user_info/add_or_update_education.json", "{\"code\":1,\"data\":{\"education\":{\"id\":\"12\","
                + "\"school\":{\"name\":\"复旦大学\",\"position\":\"设计\",\"degree\":\"3\"},\"start_date\":\"2010-09-01\",\"end_date\":\"2014-06-30\"}}}");
        server.reply("/user_info/edit_info.json", DONE);
        ActivityAddItem activity = openForm("edu", "edu_id", "12");
        waitFor(server, "/user_info/add_or_update_education.json");
        assertTrue(server.last("/user_info/add_or_update_education.json").contains("id=12"));
        assertEquals("复旦大学", ((TextView) activity.findViewById(R.id.et_education_et_school)).getHint().toString());

        activity.findViewById(R.id.et_education_tv_delete).performClick();
        confirm();
        server.settle();
        assertEquals("delete_education_id=12", server.body("/user_info/edit_info.json").replace("&", ""));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedWorkExperienceIsSentAndItsFormCloses() {
        JobServer server = JobServer.install();
        server.reply("/user_info/add_or_update_work_experience.json", "{\"code\":1,\"data\":{\"work_experience\":{\"id\":\"5\","
                + "\"company\":{\"name\":\"悦享\",\"position\":\"设计师\"},\"start_date\":\"2014-07-01\",\"status\":\"0\"}}}");
        server.reply("/user_info/edit_info.json", DONE);
        ActivityAddItem activity = openForm("exp", "exp_id", "5");
        server.settle();
        assertEquals("悦享", ((TextView) activity.findViewById(R.id.et_exp_company)).getHint().toString());

        activity.findViewById(R.id.tv_delete).performClick();
        confirm();
        server.settle();
        assertEquals("delete_workexperience_id=5", server.body("/user_info/edit_info.json").replace("&", ""));
        assertTrue(activity.isFinishing());
    }
}
