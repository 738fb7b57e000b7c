/*
 * Tests two parts of the personalized home by building its activities directly with Robolectric
 * rather than going through a signed-in Phone flow. The first test replaces the create activity's
 * upload list, reports a failed outcome through onResult, and runs checkUploadProgress. It then
 * expects a toast, an empty upload list, no new save call in the store and no activity started.
 * The second opens the base activity in meet mode and turns its pages with the previous and next
 * buttons.
 */
package com.sysanor.main.ui.individual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.model.Image;
import com.sysanor.main.ui.account.AccountPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * The personalized home: a failed picture stops its creation; the page buttons of meet mode.
 */
@RunWith(RobolectricTestRunner.class)
public class IndividualTest {

    /** Reports one upload outcome the way ImageUploadCallback does. */
    private static void report(IndividualCreateActivity activity, UploadPicture upload, int code) {
        // The message wraps the upload it reports on, with its code set before it is handed to
        // onResult.
        UploadMessage message = new UploadMessage(upload);
        message.code = code;
        activity.onResult(message);
    }

    private static IndividualCreateActivity uploading(UploadPicture... uploads) {
        IndividualCreateActivity activity = Robolectric.buildActivity(IndividualCreateActivity.class).setup().get();
        // Swapping in a fresh list gives the activity exactly one pending item per upload passed
        // in.
        activity.uploads = new ArrayList<UploadItem>();
        for (UploadPicture upload : uploads) {
            activity.uploads.add(new UploadItem(upload));
        }
        return activity;
    }

    @Test
    public void aFailedPictureStopsTheCreation() {
        Phone.reset();
        // Save calls are counted before and after rather than assumed to be zero, because the
        // store may hold calls from other tests.
        int saves = Phone.store().callsTo("/v1.7/zy/personalized_home/save.json").size();
        AccountPrefs.getInstance().setCurrentUserId("7");
        UploadPicture upload = new UploadPicture(0, new Image("/sdcard/a.jpg"));
        IndividualCreateActivity activity = uploading(upload);

        // The assertions below expect code 23 to count as a failed upload.
        report(activity, upload, 23);
        // Idling the main looper runs the work the activity posted, both after the report and
        // after the progress check.
        shadowOf(Looper.getMainLooper()).idle();
        activity.checkUploadProgress();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("照片上传失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.uploads.isEmpty());
        assertEquals(saves, Phone.store().callsTo("/v1.7/zy/personalized_home/save.json").size());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void inMeetModeThePageButtonsTurnThePages() {
        IndividualBaseActivity activity = Robolectric.buildActivity(IndividualBaseActivity.class,
                IndividualBaseActivity.createIntent(RuntimeEnvironment.getApplication(), "0", "meet")).setup().get();
        assertEquals(0, activity.getCurrentPage());
        // From page 4, the previous button goes to 3 and the next button goes back to 4.
        activity.setCurrentPage(4);
        activity.findViewById(R.id.prev_home_page_button).performClick();
        assertEquals(3, activity.getCurrentPage());
        activity.findViewById(R.id.next_home_page_button).performClick();
        assertEquals(4, activity.getCurrentPage());
    }
}

