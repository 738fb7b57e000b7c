/*
 * Opens WebViewActivity without a title, feeds a title to the chrome client the activity
 * registered, and checks that the nav bar shows it.
 */
package com.sysanor.main.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.sysanor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web view: a page's own title when the caller gives none.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    static WebViewActivity open(String title, boolean downloadConfirm) {
        // The activity is built from its own newIntent, so the extras it reads are the real ones,
        // and downloadConfirm is passed through unchanged.
        return Robolectric.buildActivity(WebViewActivity.class, WebViewActivity.newIntent(RuntimeEnvironment.getApplication(),
                title, "http://www.app.example/apps.html", downloadConfirm)).setup().get();
    }

    @Test
    public void aPageWithoutAGivenTitleShowsItsOwn() {
        WebViewActivity activity = open(null, true);
        // onReceivedTitle is called directly on the registered client, since Robolectric's WebView
        // loads no page.
        shadowOf(activity.webView).getWebChromeClient().onReceivedTitle(activity.webView, "推荐应用列表");
        assertEquals("推荐应用列表", ((TextView) activity.findViewById(R.id.nav_title)).getText().toString());
    }
}
