package com.sysanor.main.ui.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.sysanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The web view: a page's own title when the caller gives none, and a download link that asks
 * before it is fetched.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    static WebViewActivity open(String title, boolean downloadConfirm) {
        return Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(),
                title, "http://www.app.example/apps.html", downloadConfirm)).setup().get();
    }

    @Test
    public void aPageWithoutAGivenTitleShowsItsOwn() {
        WebViewActivity activity = open(null, true);
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "推荐应用列表");
        assertEquals("推荐应用列表", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
    }

    @Test
    public void aDownloadLinkIsFetchedOnlyOnceConfirmed() {
        WebViewActivity activity = open("推荐应用", false);
        String apk = "http://d.app.example/hr.apk";
        assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, apk));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(apk));
        assertFalse(activity.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download goes on in the background and the page closes.
        assertTrue(activity.isFinishing());
    }
}
