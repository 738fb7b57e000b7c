package com.sysanor.main.ui.createFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.model.Poi;
import com.sysanor.main.ui.selectPics.PreviewImageActivity;
import com.sysanor.main.widget.ExpressionPopup;
import com.sysanor.main.widget.MoodSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writing a status: a mood starts the text, picked pictures fill the grid up to six, a draft is
 * not left without asking, and a picture can be taken back out in the preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    static class Mood implements MoodSelectListener {
        String text;

        @Override
        public void onMoodSelected(String desc) {
            text = desc;
        }
    }

    @Test
    public void aChosenMoodGivesItsText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Mood mood = new Mood();
        ExpressionPopup popup = ExpressionPopup.create(activity).setMoodListener(mood);
        popup.showAt(activity.findViewById(android.R.id.content));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((android.view.ViewGroup) popup.getContentView().findViewById(R.id.expression_layout)).getChildAt(2).performClick();
        assertEquals("/:开心微笑不过瘾，大笑才开心！", mood.text);
    }

    @Test
    public void picturesFillTheGridAndADraftAsksBeforeItIsLeft() {
        CreateFeedActivity activity = Robolectric.buildActivity(CreateFeedActivity.class, CreateFeedActivity.createIntentWithPics(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")))).setup().get();
        // Two pictures and the tile that adds more.
        assertEquals(3, ((GridView) activity.findViewById(R.id.picGrid)).getAdapter().getCount());

        activity.finish();
        assertFalse(activity.isFinishing());
        assertEquals("退出此次编辑?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aMoodTextStartsTheStatus() {
        CreateFeedActivity activity = Robolectric.buildActivity(CreateFeedActivity.class, CreateFeedActivity.createIntentWithContent(
                RuntimeEnvironment.getApplication(), "/:疲惫心好累")).setup().get();
        assertEquals("/:疲惫心好累", ((EditText) activity.findViewById(R.id.content)).getText().toString());
        assertEquals(1, ((GridView) activity.findViewById(R.id.picGrid)).getAdapter().getCount());
    }

    @Test
    public void aPictureDeletedInThePreviewIsLeftOutOfTheResult() {
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class, PreviewImageActivity.createIntent(
                RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")), 1)).setup().get();
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.tv_version)).getText().toString());

        preview.findViewById(R.id.tv_commom_title_right).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((LinearLayout) sheet.getContentView().findViewById(com.seldeno.lib.R.id.buttonsheet_buttons)).getChildAt(0).performClick();
        preview.finish();
        assertTrue(preview.isFinishing());
        assertEquals(Arrays.asList("/sdcard/a.jpg"), shadowOf(preview).getResultIntent().getSerializableExtra("obj"));
    }

    @Test
    public void aNearbyPlaceChosenForTheStatusComesBack() throws Exception {
        PoiSearchActivity search = Robolectric.buildActivity(PoiSearchActivity.class).setup().get();
        ListView list = (ListView) search.findViewById(R.id.poiList);
        for (int i = 0; i < 100 && list.getAdapter().getCount() < 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // First "no place", then the city, then the places found around.
        PoiListAdapter places = (PoiListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals("所在位置", places.getItem(0).name);
        String place = places.getItem(2).name;

        list.performItemClick(null, list.getHeaderViewsCount() + 2, 0);
        assertTrue(search.isFinishing());
        assertEquals(place, ((Poi) shadowOf(search).getResultIntent().getSerializableExtra("obj")).getName());
    }
}
