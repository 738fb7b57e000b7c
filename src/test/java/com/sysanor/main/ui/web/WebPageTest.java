package com.sysanor.main.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;

import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import backend.Call;

/**
 * Web pages against the backend stand-in: a download link that asks first and then goes to the
 * download service; an ad page and its share popup.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void aDownloadLinkOfTheRecommendedAppsIsConfirmedAndThenDownloaded() throws Exception {
        byte[] apk = new byte[3000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        String link = Phone.store().saveFile(new Call.Upload("hr.apk", apk));
        final String path = link.substring(link.indexOf("/files/"));
        // The phone has its storage card in, with room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(StoragePaths.appRootDir, 100000, 100000, 100000);
        Phone phone = Phone.startToTabs();
        phone.tap(R.id.search_tab);
        phone.tap(R.id.nearby_tab_left);
        phone.tap(R.id.btnRecommendApp);
        WebViewActivity page = phone.on(WebViewActivity.class);
        // The user taps the link in the page.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, link));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(link));
        assertTrue(Phone.store().callsTo(path).isEmpty());

        phone.answerDialog(null);
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });
        phone.runServices();
        final File saved = new File(StoragePaths.appRootDir, link.substring(link.lastIndexOf('/') + 1));
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return saved.length() == 3000;
            }
        });
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        List<Call> calls = Phone.store().callsTo(path);
        assertEquals("bytes=0-3000", calls.get(calls.size() - 1).header("Range"));
    }
}
