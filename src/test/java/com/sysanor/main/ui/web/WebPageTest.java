/*
 * Tests web pages. A download link in the recommended-apps page first raises a confirmation
 * dialog; only after it is answered does a service fetch the file into StoragePaths.appRootDir. An
 * ad in the "ads" table opens its page from the nearby feed and offers a share popup with one
 * entry for each platform key. Files are put in place with Phone.store().saveFile, which returns
 * the link that the app then loads.
 */
package com.sysanor.main.ui.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.sysanor.main.Phone;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.ui.rss.FeedDetailTest;
import com.sysanor.main.ui.rss.FeedsTest;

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
        // Each byte is its own index cut to a byte, so the content repeats every 256 bytes and a
        // shifted or truncated download fails the array compare.
        byte[] apk = new byte[3000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        String link = Phone.store().saveFile(new Call.Upload("hr.apk", apk));
        // Only the path from "/files/" onwards is kept, since callsTo looks calls up by path.
        final String path = link.substring(link.indexOf("/files/"));
        // The phone has its storage card in, with room.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The three counts are the total, free and available blocks registered for the app's root
        // directory, so a free-space check there finds room.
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
        // No request to the file has been made yet, which shows that the download waits for the
        // answer.
        assertTrue(Phone.store().callsTo(path).isEmpty());

        phone.answerDialog(null);
        // Robolectric records started services but does not run them, so the test waits until one
        // is recorded before calling runServices.
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null;
            }
        });
        phone.runServices();
        // The file is saved under the last path segment of the link.
        final File saved = new File(StoragePaths.appRootDir, link.substring(link.lastIndexOf('/') + 1));
        phone.waitFor(new Phone.Condition() {
            @Override
            public boolean holds() {
                // The length is polled because the file is written over time, and 3000 is its full
                // size.
                return saved.length() == 3000;
            }
        });
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        List<Call> calls = Phone.store().callsTo(path);
        // The last recorded call is the one checked, and its Range header covers the 3000-byte
        // file from offset 0.
        assertEquals("bytes=0-3000", calls.get(calls.size() - 1).header("Range"));
    }

    @Test
    public void theAdAboveTheNearbyFeedOpensItsPageWhoseShareButtonOffersTheAdsPlatforms() {
        JsonObject ad = new JsonObject();
        // The ad is placed at statuses_top and carries one share entry for each of the two
        // platform keys; insert makes it visible to the feed.
        ad.addProperty("place", "statuses_top");
        ad.addProperty("title", "秋季招聘会");
        ad.addProperty("link", "http://www.app.example/ad/autumn.html");
        ad.addProperty("image", Phone.store().saveFile(new Call.Upload("autumn.png", FeedDetailTest.png(60, 20))));
        for (String platform : new String[] { "weixin", "wx_pyq" }) {
            JsonObject share = new JsonObject();
            share.addProperty("title", "秋季招聘会");
            share.addProperty("content", "名企都在");
            ad.add(platform, share);
        }
        Phone.store().insert("ads", ad);

        Phone phone = Phone.startToTabs();
        phone.tap(R.id.search_tab);
        WebViewActivity page = FeedsTest.openAd(phone);
        // The app appends from=app_discover to the ad's link before loading it.
        assertEquals("http://www.app.example/ad/autumn.html?from=app_discover", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(phone.screenText().contains("秋季招聘会"));

        phone.tap(R.id.tv_share_textview);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup platforms = (ViewGroup) popup.getContentView().findViewById(R.id.share_content);
        // There are two entries, one for each platform key, and the asserts also fix their order
        // and labels.
        assertEquals(2, platforms.getChildCount());
        assertEquals("微信朋友圈", ((TextView) platforms.getChildAt(0)).getText().toString());
        assertEquals("微信好友", ((TextView) platforms.getChildAt(1)).getText().toString());
        // The share goes to the share stand-in, which shares nothing; the popup closes.
        platforms.getChildAt(1).performClick();
        phone.run(0);
        // After the click and the run, the popup must no longer be showing.
        assertFalse(popup.isShowing());
    }
}
