package com.sysanor.main.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.os.Environment;
import android.view.View;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.ui.individual.IndividualCreateActivity;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivityUserFeeds;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * My page: its header, counts, friends, album strip and links; my album with its photos added
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    static int newUser(String mobile, String name) {
        JsonObject user = new JsonObject();
        user.addProperty("mobile", mobile);
        user.addProperty("password", "secret");
        user.addProperty("name", name);
        user.addProperty("sex", "f");
        user.addProperty("logo", "");
        JsonObject company = new JsonObject();
        company.addProperty("name", "远山书局");
        company.addProperty("position", "编辑");
        user.add("company", company);
        return Phone.store().insert("users", user);
    }

    static void addPhoto(int user, String url) {
        JsonObject photo = new JsonObject();
        photo.addProperty("user", user);
        photo.addProperty("url", url);
        photo.addProperty("count", 0);
        Phone.store().insert("albums", photo);
    }

    static List<JsonObject> album(int user) {
        List<JsonObject> photos = new ArrayList<>();
        for (JsonObject photo : Phone.store().rows("albums")) {
            if (photo.get("user").getAsInt() == user) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * Picks a picture in the gallery the app opened, then has the system's crop screen write it:
     * the crop intent that the screen started is answered with its output file filled.
     */
    static void pickAndCrop(Phone phone) {
        ArrayList<String> picked = new ArrayList<String>();
        picked.add("/sdcard/DCIM/me.jpg");
        phone.on(SelectPicActivity.class).setResult(Activity.RESULT_OK, new Intent().putExtra("obj", picked));
        phone.top().finish();
        phone.run(0);
        Activity host = phone.top();
        File crop = new File(Environment.getExternalStorageDirectory() + "/CutPicture/photo.jpg");
        try (FileOutputStream out = new FileOutputStream(crop)) {
            out.write(new byte[] { 1, 2, 3 });
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(host).receiveResult(ImageCropper.createCropIntent(Uri.fromFile(new File("/sdcard/DCIM/me.jpg")),
                Uri.fromFile(crop)), Activity.RESULT_OK, null);
        phone.run(0);
    }

    /** Taps after a pause: my page drops a tap that follows the last within half a second. */
    static void tapLater(Phone phone, int id) {
        phone.run(600);
        phone.tap(id);
    }

    @Test
    public void myPageShowsMeMyRelationsAndAlbumAddsAPhotoAndLeadsOn() {
        Store store = Phone.store();
        int me = newUser("13914000011", "沈一");
        int friend = newUser("13914000012", "韩二");
        int fan = newUser("13914000013", "杨三");
        int followed = newUser("13914000014", "朱四");
        store.follow(me, friend);
        store.follow(friend, me);
        store.follow(fan, me);
        store.follow(me, followed);
        addPhoto(me, "http://img.example/14-11-a.jpg");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914000011", "secret");
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return "沈一".equals(phone.text(R.id.me_name_text)) && phone.view(R.id.me_love_layout).isShown();
            }
        });
        assertEquals("编辑  ·  远山书局", phone.text(R.id.me_position_text));
        assertEquals("1", phone.text(R.id.me_friend_count));
        assertEquals("2", phone.text(R.id.me_follow_count));
        assertEquals("2", phone.text(R.id.me_focus_count));
        assertEquals("韩二", phone.text(R.id.me_friend_name1));
        assertEquals("创建我的个性主页", phone.text(R.id.me_left_title));
        assertEquals(View.VISIBLE, phone.view(R.id.me_pic_item_img_1).getVisibility());
        assertEquals(View.INVISIBLE, phone.view(R.id.me_pic_item_img_2).getVisibility());

        // A photo added on the strip: picked, cropped, uploaded.
        phone.tap(R.id.me_pic_item_img_last);
        pickAndCrop(phone);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.view(R.id.me_pic_item_img_2).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(2, album(me).size());

        // Without a personalized home, a share asks to create one first.
        tapLater(phone, R.id.me_wechat_share_text);
        ((DialogFragment) phone.on(ActivityTab.class).getSupportFragmentManager().findFragmentByTag("IndividualShareDialog"))
                .getDialog().findViewById(R.id.create_profile_prompt_dialog_confirm).performClick();
        phone.run(0);
        phone.on(IndividualCreateActivity.class).finish();
        phone.run(0);

        tapLater(phone, R.id.me_feed_layout);
        phone.on(ActivityUserFeeds.class).finish();
        phone.run(0);
        tapLater(phone, R.id.me_post_job_layout);
        phone.on(JobPostActivity.class).finish();
        phone.run(0);
        phone.on(ActivityTab.class);
    }
}
