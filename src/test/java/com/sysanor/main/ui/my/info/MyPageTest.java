/*
 * Exercises the "my" tab under Robolectric, with users, follows and album photos seeded in the
 * store before signing in. The first test checks the header, the three relation counts, the photo
 * strip and the links off the page. The second test drives the album screen through an add and a
 * delete. Photos are added through pickAndCrop, which returns a gallery choice, writes the cropped
 * file where the owning fragment expects it and delivers the crop result. tapLater spaces taps out
 * past the page's half-second tap filter, and album reads the store back to confirm each upload or
 * delete.
 */
package com.sysanor.main.ui.my.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;
import com.sysanor.main.ui.individual.IndividualCreateActivity;
import com.sysanor.main.ui.my.activity.ActivityPics;
import com.sysanor.main.ui.my.activity.ActivityUserFeeds;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.Call;
import backend.Store;

/**
 * My page: its header, counts, friends, album strip and links; my album with its photos added
 * and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    /**
     * The two last fields are a title and a company; the header shows them as title, a dot, then
     * company, as asserted below.
     */
    static int newUser(String mobile, String name) {
        return Phone.newUser(mobile, name, "f", "", "远山书局", "编辑").get("id").getAsInt();
    }

    /** A picture: one of the app's own placeholder images. */
    static byte[] picture() {
        try {
            // The path is relative to the working directory, so the tests must run from the module
            // root where src/main/res exists; a read failure fails the test as an AssertionError.
            return Files.readAllBytes(Paths.get("src/main/res/drawable/dot_selected.png"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A photo in the user's album, kept as a file that the stand-in serves. */
    static void addPhoto(int user, String name) {
        JsonObject photo = new JsonObject();
        photo.addProperty("user", user);
        // The album row keeps the URL that saveFile returns, so the app loads the photo from that
        // address.
        photo.addProperty("url", Phone.store().saveFile(new Call.Upload(name, picture())));
        Phone.store().insert("albums", photo);
    }

    /**
     * Collects in table order every album row of the user; the second test relies on that order to
     * take the newest upload as index 2.
     */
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
     * Picks a picture in the gallery the app opened, then has the system's crop screen write it
     * to the file that the screen named, and answers the crop intent.
     */
    static void pickAndCrop(Phone phone) {
        // The gallery screen answers with a list of paths under the "obj" extra; the path is only
        // handed on to the crop intent.
        ArrayList<String> picked = new ArrayList<String>();
        picked.add("/sdcard/DCIM/me.jpg");
        phone.on(SelectPicActivity.class).setResult(Activity.RESULT_OK, new Intent().putExtra("obj", picked));
        // Finishing the gallery and running the scheduler delivers its result to the activity that
        // opened it.
        phone.top().finish();
        phone.run(0);
        // After the gallery closes, the host is whichever activity started it; the fragment that
        // owns the request holds tempPhoto, the file the crop must write.
        FragmentActivity host = (FragmentActivity) phone.top();
        File crop = null;
        // If neither fragment is found, crop stays null and the FileOutputStream below fails the
        // test.
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                crop = ((MyFragment) fragment).tempPhoto;
            } else if (fragment instanceof AlbumFragment) {
                crop = ((AlbumFragment) fragment).tempPhoto;
            }
        }
        // Robolectric runs no system crop screen, so the test writes real PNG bytes to the crop
        // output file itself.
        try (FileOutputStream out = new FileOutputStream(crop)) {
            out.write(picture());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // receiveResult finds the pending request whose intent equals this one, so it is built
        // through ImageCropper.createCropIntent from the same source and output URIs.
        shadowOf(host).receiveResult(ImageCropper.createCropIntent(Uri.fromFile(new File("/sdcard/DCIM/me.jpg")),
                Uri.fromFile(crop)), Activity.RESULT_OK, null);
        // Running the scheduler lets the fragment handle the crop result and start the upload.
        phone.run(0);
    }

    /** Taps after a pause: my page drops a tap that follows the last within half a second. */
    static void tapLater(Phone phone, int id) {
        // 600 ms of scheduler time exceeds the 500 ms window, so the tap that follows is not
        // dropped.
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
        addPhoto(me, "14-11-a.png");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914000011", "secret");
        // The name and the relation layout appear only after the profile loads, so the test waits
        // for both before reading the header.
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
        // One seeded photo fills the first strip slot and leaves the second INVISIBLE, which a
        // second photo should turn VISIBLE.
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
        // The store holds two rows only once the upload is saved, confirming that the shown slot
        // matches a stored photo.
        assertEquals(2, album(me).size());

        // Without a personalized home, a share asks to create one first.
        tapLater(phone, R.id.me_wechat_share_text);
        ((DialogFragment) phone.on(ActivityTab.class).getSupportFragmentManager().findFragmentByTag("IndividualShareDialog"))
                .getDialog().findViewById(R.id.create_profile_prompt_dialog_confirm).performClick();
        // Running the scheduler lets the prompt's confirm open the screen for creating a
        // personalized home.
        phone.run(0);
        // Each linked screen is finished at once and the scheduler run, so the tab screen is back
        // on top for the next tapLater.
        phone.on(IndividualCreateActivity.class).finish();
        phone.run(0);

        // With no feed yet, the empty marker invites a first one.
        tapLater(phone, R.id.me_feed_empty);
        phone.on(CreateFeedActivity.class).finish();
        phone.run(0);
        tapLater(phone, R.id.me_feed_layout);
        phone.on(ActivityUserFeeds.class).finish();
        phone.run(0);
        tapLater(phone, R.id.me_post_job_layout);
        phone.on(JobPostActivity.class).finish();
        phone.run(0);
        // The walk ends on the tab screen, showing that each linked screen returned to it.
        phone.on(ActivityTab.class);
    }

    @Test
    public void myAlbumShowsMyPhotosAddsOneAndDeletesTheShownOne() {
        int me = newUser("13914000021", "秦一");
        addPhoto(me, "14-21-a.png");
        addPhoto(me, "14-21-b.png");
        final Phone phone = Phone.startToTabs();
        phone.signIn("13914000021", "secret");
        // Both seeded photos must show on the strip before the album is opened, so it loads with
        // two.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.view(R.id.me_pic_item_img_2).getVisibility() == View.VISIBLE;
            }
        });
        tapLater(phone, R.id.me_pic_layout);
        phone.on(ActivityPics.class);
        // The album shows one dot per photo, so its child count tracks the number of photos
        // loaded.
        final LinearLayout dots = (LinearLayout) phone.view(R.id.album_dots);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return dots.getChildCount() == 2;
            }
        });

        // Adding from the album screen runs the same pick and crop flow, now hosted by
        // AlbumFragment.
        phone.tap(R.id.album_add_btn);
        pickAndCrop(phone);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return dots.getChildCount() == 3;
            }
        });
        assertEquals(3, album(me).size());

        // The newest photo is shown first; it is the one deleted.
        int newest = album(me).get(2).get("id").getAsInt();
        // The newest photo's id is read from the store first, so its deletion can be checked by
        // id.
        phone.tap(R.id.album_delete_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the dialog drops the dot at once, before the delete reaches the store, so the
        // count is asserted before the wait.
        phone.run(0);
        assertEquals(2, dots.getChildCount());
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The delete is confirmed when the store no longer has a row with that id.
                return Phone.store().row("albums", newest) == null;
            }
        });
        assertEquals(2, album(me).size());
    }
}
