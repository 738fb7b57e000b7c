package com.sysanor.main.ui.createFeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.sysanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Writing a status: picked pictures fill the grid up to six, and a draft is not left without
 * asking.
 */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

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
}
