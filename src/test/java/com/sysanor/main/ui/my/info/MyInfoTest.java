package com.sysanor.main.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.seldeno.lib.util.ClickUtils;
import com.sysanor.main.R;
import com.sysanor.main.job.JobServer;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.my.activity.ActivityPics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * My page and my album.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {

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

    @Test
    public void myPageShowsMeAndLeadsToMyPersonalizedHome() {
        AccountPrefs.getInstance().setCurrentUserId("7");
        JobServer server = JobServer.install();
        server.reply("/user_info/profile_home_page.json", "{\"code\":1,\"data\":{\"user\":{\"id\":7,\"name\":\"韩梅梅\","
                + "\"sex\":\"f\",\"company_name\":\"悦享\",\"company\":{\"name\":\"悦享\",\"position\":\"设计师\"},\"friends_count\":3}}}");
        server.reply("/has_personalized_home.json", "{\"code\":1,\"data\":{\"has_home\":true,\"title\":\"我的四张照片\"}}");
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        MyFragment fragment = new MyFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        server.settle();

        assertTrue(server.last("/user_info/profile_home_page.json").contains("origin=app_my_profile"));
        assertEquals("韩梅梅", fragment.nameText.getText().toString());
        assertEquals("设计师  ·  悦享", fragment.companyText.getText().toString());
        assertEquals("3", fragment.friendsCountText.getText().toString());
        assertEquals(View.VISIBLE, fragment.personalizedView.getVisibility());
        assertEquals("浏览我的个性主页", fragment.personalizedTitle.getText().toString());
        assertEquals("我的四张照片", fragment.personalizedSubtitle.getText().toString());

        allowTap();
        fragment.personalizedView.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(IndividualBaseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("entrance", opened.getStringExtra("source"));
        // Without a status the empty marker invites a first post.
        allowTap();
        fragment.emptyMarker.performClick();
        assertEquals("com.sysanor.main.ui.createFeed.CreateFeedActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myAlbumDeletesTheShownPhoto() {
        JobServer server = JobServer.install();
        server.reply("/user_info/show_user_albums.json", "{\"code\":1,\"data\":{\"pics\":["
                + "{\"id\":31,\"url\":\"http://img.example/31.jpg\",\"count\":2},{\"id\":32,\"url\":\"http://img.example/32.jpg\",\"count\":0}]}}");
        server.reply("/album_photos/delete.json", "{\"code\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPics.class);
        intent.putExtra("picTitle", "me");
        ActivityController<ActivityPics> controller = Robolectric.buildActivity(ActivityPics.class, intent).setup();
        server.settle();
        AlbumFragment album = (AlbumFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.mainContent);
        assertEquals(2, album.dotsContainer.getChildCount());

        controller.get().findViewById(R.id.album_delete_btn).performClick();
        confirm();
        server.settle();
        assertEquals("id=31", server.body("/album_photos/delete.json").replace("&", ""));
        assertEquals(1, album.dotsContainer.getChildCount());
        controller.destroy();
    }
}
