/*
 * Runs one whole post through the app on a Robolectric phone, from a mood picked on the nearby
 * page to the status row saved in the backend store and its place at the top of the followed feed.
 * Before the app starts, the test seeds users, a follow and one earlier status in the store. It
 * also writes three PNG files to external storage, and Gallery serves them to the app through a
 * provider registered under the media store authority. takePicture, Gallery.query and clearGallery
 * all share the static pictures list, and the @After method deletes those files so the next test
 * starts with an empty gallery; JobSearchTest calls it for the same purpose.
 */
package com.sysanor.main.ui.createFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.ui.rss.FeedsTest;
import com.sysanor.main.ui.selectPics.PreviewImageActivity;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.ui.tab.ActivityTab;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.Store;

/**
 * A new post from the discover tab against the backend stand-in: a mood starts its text,
 * pictures of the phone's gallery are chosen and one dropped in the preview, a place is picked
 * near the phone, and the post goes up and shows first in the followed feed.
 */
@RunWith(RobolectricTestRunner.class)
public class PostFromStartTest {

    /** The phone's media store: the pictures written to its storage, the newest first. */
    public static final class Gallery extends Phone.QueryProvider {
        /**
         * Static, so it outlives each test instance; it holds absolute paths in the order taken
         * (oldest first) and must be emptied after every test.
         */
        public static final List<String> pictures = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Uri, projection, selection, arguments and sort order are all ignored: every query
            // gets the same two columns, and every row is typed as a PNG.
            MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE });
            // Walks backwards so the newest picture comes first: with sea, hill and desk taken in
            // that order, the rows are desk, hill, sea; an empty list gives a cursor with no rows.
            for (int i = pictures.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[] { pictures.get(i), "image/png" });
            }
            return cursor;
        }
    }

    /** A picture taken with the phone: a file in its storage, in the gallery. */
    public static String takePicture(String path, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates the folders under storage (for example DCIM/Camera); the result is ignored, so a
        // folder that already exists is fine.
        file.getParentFile().mkdirs();
        // A 60 by 40 bitmap filled with a single colour, so each picture is a small valid PNG; the
        // quality argument below has no effect on PNG output.
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Recording the path is what makes the picture appear in Gallery and lets clearGallery
        // delete it later.
        Gallery.pictures.add(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /** The pictures go with the phone. */
    @After
    public void clearGallery() {
        // The delete results are ignored; the list is cleared only after every file has been
        // tried.
        for (String picture : Gallery.pictures) {
            new File(picture).delete();
        }
        Gallery.pictures.clear();
    }

    @Test
    public void aPostWithMoodTextPicturesAndAPlaceGoesUpAndShowsFirstInTheFollowedFeed() throws IOException {
        Store store = Phone.store();
        // Three users' worth of setup: this user follows the second, who has one earlier status,
        // so the followed feed shows exactly one row before the post.
        int me = FeedsTest.newUser("13913000031", "何川", "m");
        int followed = FeedsTest.newUser("13913000032", "林溪", "f");
        store.follow(me, followed);
        FeedsTest.newStatus(followed, "早先的动态", null, 0, null);
        takePicture("DCIM/Camera/sea.png", 0xff2266aa);
        takePicture("DCIM/Camera/hill.png", 0xff338844);
        takePicture("DCIM/Screenshots/desk.png", 0xffaa7722);
        // Must come before the app starts so that its media store queries reach Gallery.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

        final Phone phone = Phone.startToTabs();
        phone.signIn("13913000031", "secret");
        phone.tap(R.id.search_tab);
        phone.tap(R.id.follow_tab);
        // The search tab is tapped first so that the follow tab tap actually loads the followed
        // feed, which must show the earlier status.
        FeedsTest.waitForRows(phone, R.id.list_view, 1);

        // A mood (on the nearby page) starts the text.
        phone.tap(R.id.nearby_tab);
        phone.tap(R.id.mood_anchor);
        // A second of clock lets the mood popup appear before its expression layout is read from
        // the latest popup window.
        phone.run(1000);
        ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.expression_layout)).getChildAt(2).performClick();
        // Runs the queued work of the click, which opens the post form with the mood's text
        // already filled in.
        phone.run(0);
        phone.on(CreateFeedActivity.class);
        assertEquals("/:开心微笑不过瘾，大笑才开心！", phone.text(R.id.content));
        phone.type(R.id.content, phone.text(R.id.content) + "新工作第一天");

        // Three pictures of the gallery (after the camera tile), the first dropped in the preview.
        phone.tapItem(R.id.picGrid, 0);
        phone.on(SelectPicActivity.class);
        // Positions 1 to 3 follow the camera tile, so they pick desk, hill and sea in gallery
        // order; the badge below counts three.
        for (int i = 1; i <= 3; i++) {
            phone.tapItem(R.id.grid_image, i);
        }
        assertEquals("3", phone.text(R.id.msg_unread));
        phone.tap(R.id.btn_photo_select);
        phone.on(CreateFeedActivity.class);
        // Four rows: the three picked pictures plus the add tile.
        assertEquals(4, phone.rows(R.id.picGrid));
        phone.tapItem(R.id.picGrid, 0);
        phone.on(PreviewImageActivity.class);
        assertEquals("1/3", phone.text(R.id.tv_version));
        // The title's right button opens a button sheet, and its first button takes the shown
        // picture out, so the counter goes from 1/3 to 1/2.
        phone.tap(R.id.tv_commom_title_right);
        ((LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.seldeno.lib.R.id.buttonsheet_buttons)).getChildAt(0).performClick();
        phone.run(1000);
        assertEquals("1/2", phone.text(R.id.tv_version));
        phone.tap(R.id.iv_commom_title_left);
        phone.on(CreateFeedActivity.class);
        // Three rows are left: hill, sea and the add tile.
        assertEquals(3, phone.rows(R.id.picGrid));

        // The nearest place of the search stand-in, after "no place" and the city.
        phone.tap(R.id.locationLayout);
        phone.on(PoiSearchActivity.class);
        final ListView places = (ListView) phone.view(R.id.poiList);
        // The place list fills asynchronously; it needs more than two rows before row two exists.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return phone.rows(R.id.poiList) > 2;
            }
        });
        // Header views come before the data rows, so the tap position is offset by their count to
        // reach the third row.
        phone.tapItem(R.id.poiList, places.getHeaderViewsCount() + 2);
        phone.on(CreateFeedActivity.class);
        String place = phone.text(R.id.locationText);
        assertEquals("东华门小吃店", place);

        phone.tap(R.id.sendView);
        phone.waitOn(ActivityTab.class);
        // Keeps the last status row of this user in the store's row order; if there were none,
        // posted stays null and the next line fails.
        JsonObject posted = null;
        for (JsonObject row : store.rows("statuses")) {
            posted = row.get("user_id").getAsInt() == me ? row : posted;
        }
        assertEquals("/:开心微笑不过瘾，大笑才开心！新工作第一天", posted.get("content").getAsString());
        assertEquals(place, posted.get("address").getAsString());
        JsonArray pics = posted.getAsJsonArray("pics");
        // Desk was first in the grid and was dropped in the preview, leaving hill then sea in grid
        // order.
        assertEquals(2, pics.size());
        assertTrue(pics.get(0).getAsJsonObject().get("url").getAsString().endsWith("hill.png"));
        assertTrue(pics.get(1).getAsJsonObject().get("url").getAsString().endsWith("sea.png"));

        // The followed feed puts it first, and so does its next load.
        FeedsTest.waitForRows(phone, R.id.list_view, 2);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("新工作第一天"));
        // A second tap on the follow tab loads the feed again, which checks that the server order
        // also puts the new status first, with its place shown.
        phone.tap(R.id.follow_tab);
        FeedsTest.waitForRows(phone, R.id.list_view, 2);
        assertTrue(phone.rowText(R.id.list_view, 0).contains("新工作第一天"));
        assertTrue(phone.rowText(R.id.list_view, 0).contains(place));
    }
}
