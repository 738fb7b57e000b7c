package com.sysanor.main.ui.others.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sysanor.main.R;
import com.sysanor.main.job.JobServer;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.others.activity.ActivityComplaint;
import com.sysanor.main.ui.others.activity.ActivityOtherInfo;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Another user's profile with its skills, that user's album, and a report on that user.
 */
@RunWith(RobolectricTestRunner.class)
public class OthersTest {

    static final String USER = "{\"id\":9,\"name\":\"李雷\",\"sex\":\"m\",\"relation\":4,\"company_name\":\"悦享\","
            + "\"company\":{\"name\":\"悦享\",\"position\":\"工程师\"},\"like\":{\"count\":2}}";

    @Test
    public void aProfileBindsItsPageAndItsSkillsCanBeEndorsed() {
        JobServer server = JobServer.install();
        server.reply("/user_info/profile_home_page.json", "{\"code\":1,\"data\":{\"user\":" + USER + ","
                + "\"skills\":[{\"id\":\"s1\",\"name\":\"设计\",\"count\":\"3\"}],\"user_minis\":[{\"id\":3,\"name\":\"韩梅梅\"}],\"pics\":[]}}");
        server.reply("/has_personalized_home.json", "{\"code\":1,\"data\":{\"has_home\":true,\"title\":\"李雷的四张照片\"}}");
        server.reply("/user_info/endorsed_skill.json", "{\"code\":1,\"data\":{\"endorsed_skill\":true}}");
        ActivityOtherMain profile = Robolectric.buildActivity(ActivityOtherMain.class,
                ActivityOtherMain.createIntent(RuntimeEnvironment.getApplication(), 9, "app_search")).setup().get();
        server.settle();

        String asked = server.last("/user_info/profile_home_page.json");
        assertTrue(asked, asked.contains("user_id=9") && asked.contains("origin=app_search"));
        assertEquals("李雷", ((TextView) profile.findViewById(R.id.name_text)).getText().toString());
        assertEquals("工程师  ·  悦享", ((TextView) profile.findViewById(R.id.companyinfo_text)).getText().toString());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_individual).getVisibility());
        assertEquals("李雷的四张照片", ((TextView) profile.findViewById(R.id.home_title_1)).getText().toString());

        profile.findViewById(R.id.endorseBg).performClick();
        server.settle();
        assertEquals("4", ((TextView) profile.findViewById(R.id.count)).getText().toString());
        assertEquals("skill_user_id=s1", server.body("/user_info/endorsed_skill.json").replace("&", ""));
    }

    @Test
    public void anAlbumShowsItsOwnersPhotosAndAPhotoCanBeLiked() {
        JobServer server = JobServer.install();
        server.reply("/user_info/show_user_albums.json", "{\"code\":1,\"data\":{\"pics\":["
                + "{\"id\":31,\"url\":\"http://img.example/31.jpg\",\"count\":2,\"is_liked\":false}]}}");
        server.reply("/album_photos/like.json", "{\"code\":1,\"data\":{\"id\":31,\"count\":3,\"is_liked\":true}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPics.class);
        intent.putExtra("picTitle", "他");
        intent.putExtra("obj", new Gson().fromJson(USER, User.class));
        ActivityController<ActivityPics> controller = Robolectric.buildActivity(ActivityPics.class, intent).setup();
        ActivityPics album = controller.get();
        server.settle();

        assertTrue(server.last("/user_info/show_user_albums.json").contains("user_id=9"));
        assertEquals("李雷", ((TextView) album.findViewById(R.id.name)).getText().toString());
        assertEquals("发消息", ((TextView) album.findViewById(R.id.chat)).getText().toString());
        album.findViewById(R.id.bottmbar).performClick();
        server.settle();
        assertEquals("3", ((TextView) album.findViewById(R.id.like_count_view)).getText().toString());
        assertEquals("id=31", server.body("/album_photos/like.json").replace("&", ""));
        controller.destroy();
    }

    @Test
    public void aReportSendsTheTextWithTheCheckedReasons() {
        JobServer server = JobServer.install();
        server.reply("/complaints.json", "{\"code\":1}");
        ActivityComplaint report = Robolectric.buildActivity(ActivityComplaint.class,
                ActivityComplaint.createIntent(RuntimeEnvironment.getApplication(), 9)).setup().get();
        report.findViewById(R.id.row_fraud).performClick();
        ((TextView) report.findViewById(R.id.content_input)).setText("冒充招聘");
        report.findViewById(R.id.button_submit).performClick();
        server.settle();
        String sent = server.body("/complaints.json");
        assertTrue(sent, sent.contains("user_id=9"));
        assertTrue(sent, sent.contains("content=%E5%86%92%E5%85%85%E6%8B%9B%E8%81%98%7C%E6%AC%BA%E8%AF%88%E9%AA%97%E9%92%B1"));
    }
    @Test
    public void unfollowingFromTheDetailsClosesThemWithOk() {
        AccountPrefs.getInstance().setLogin(true);
        JobServer server = JobServer.install();
        server.reply("/user_info/show_profile.json", "{\"code\":1,\"data\":{\"user\":" + USER + "}}");
        server.reply("/follow/unfollow.json", "{\"code\":1}");
        ActivityOtherInfo details = Robolectric.buildActivity(ActivityOtherInfo.class,
                ActivityOtherInfo.createIntent(RuntimeEnvironment.getApplication(), 9, "李雷")).setup().get();
        server.settle();
        assertTrue(server.last("/user_info/show_profile.json").contains("user_id=9"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.follow_button).getVisibility());

        details.findViewById(R.id.follow_button).performClick();
        server.settle();
        assertEquals("id=9", server.body("/follow/unfollow.json").replace("&", "").replaceAll("source=\\w*", ""));
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());
        AccountPrefs.getInstance().setLogin(false);
    }
}
