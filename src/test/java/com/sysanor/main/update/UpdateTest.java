/*
 * Tests the update flow. A row in the "versions" table makes the start show an offer dialog.
 * Accepting it starts a download service, and because the file is not a valid package, a failure
 * notification must appear and no update.apk may be left behind. The version row is removed in
 * finally so later tests do not get the offer.
 */
package com.sysanor.main.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;

import com.google.gson.JsonObject;
import com.sysanor.main.Phone;
import com.sysanor.main.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Call;
import backend.Store;

/**
 * The update: a newer version that the backend offers at the start is downloaded from it, and a
 * file that is not this app, signed as this app, is never installed.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void aNewerVersionOfferedAtTheStartIsDownloadedAndNotInstalledUnlessSignedLikeTheApp() throws Exception {
        Store store = Phone.store();
        JsonObject version = new JsonObject();
        version.addProperty("version", "2.0");
        version.addProperty("version_no", 2);
        version.addProperty("update_info", "更快更稳");
        // The download link points at a stored file whose bytes are plain text, not an Android
        // package.
        version.addProperty("down_url", store.saveFile(new Call.Upload("sysanor-2.0.apk",
                "not an android package".getBytes(StandardCharsets.UTF_8))));
        int id = store.insert("versions", version);
        try {
            final Phone phone = Phone.startToTabs();
            // The dialog only appears once the start's version check has answered, so the test
            // polls for it through offer().
            phone.waitFor(new Phone.Condition() {
                @Override
                public boolean holds() {
                    return offer() != null;
                }
            });
            assertEquals("更快更稳", shadowOf(offer()).getMessage().toString());
            // The click on the positive button, followed by the run and runServices, carries out
            // the started download.
            offer().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            phone.run(0);
            phone.runServices();
            final NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            phone.waitFor(new Phone.Condition() {
                @Override
                public boolean holds() {
                    // The wait holds only once the notification with id 0 exists and carries the
                    // failure title.
                    return shadowOf(manager).getNotification(0) != null
                            && "下载失败".equals(shadowOf(shadowOf(manager).getNotification(0)).getContentTitle().toString());
                }
            });
            // Exactly one request was made to the file's path, so the failed download was not
            // retried.
            assertEquals(1, store.callsTo(new URL(version.get("down_url").getAsString()).getPath()).size());
            assertFalse(new File(StoragePaths.tempDir + "update.apk").exists());
        } finally {
            // The row is removed by the id that insert returned, even when an assert above has
            // failed.
            store.table("versions").remove(id);
        }
    }

    /** The dialog that offers the new version. */
    private static AlertDialog offer() {
        // All shown dialogs are searched for a showing AlertDialog with the version's title. It
        // returns null when none matches, so the caller's wait can keep polling.
        for (Dialog dialog : ShadowAlertDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()
                    && "发现新版本 2.0".equals(String.valueOf(shadowOf((AlertDialog) dialog).getTitle()))) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }
}
