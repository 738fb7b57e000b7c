/*
 * Decides how the WebView handles each link. URLs containing .apk go to the download path, with a
 * confirmation dialog unless downloadConfirm is set. hhyapp links for jobsubmit and jobpost open
 * job screens through JobPostLauncher; http and https links load in the WebView, and other schemes
 * open in an external app.
 */
package com.sysanor.main.ui.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.job.request.JobPostLauncher;

final class WebPageClient //
  extends WebViewClient //
{
  final WebViewActivity activity;

  WebPageClient(WebViewActivity activity)
  {
    this.activity = activity;
  }

  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    Uri uri = Uri.parse(url);
    String scheme = uri.getScheme();
    // The check matches .apk anywhere in the URL, query included, and such a link is never loaded
    // in the page.
    if (url.indexOf(".apk") != -1)
    {
    	if (activity.downloadConfirm) {
    		activity.downloadFile(url);
    	} else {
    		WebViewActivity.showDownloadConfirmDialog(activity, url);
    	}
    }
    else
    {
      if ("hhyapp".equals(scheme))
      {
        if (url.indexOf("jobsubmit") != -1)
        {
          // A jobsubmit link with no job falls through; its hhyapp scheme is not http, so it is
          // sent to an external app.
          if (activity.job != null)
          {
            TCAgent.onEvent(activity, "hongbao_jobs", "create_my_cv");
            JobPostLauncher.showJobContact(activity, activity.job);
            return true;
          }
        }
        else if (url.indexOf("jobpost") != -1)
        {
          TCAgent.onEvent(activity, "hongbao_jobs", "i_want_to_post_hbjobs");
          JobPostLauncher.startPost(activity);
          return true;
        }
      }
      if ("http".equals(scheme) || "https".equals(scheme))
      {
        return super.shouldOverrideUrlLoading(view, url);
      }
      else
      {
        // Hand other schemes to an external app
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try
        {
          activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
          // With no app to handle the scheme, the error is only logged, and returning true still
          // keeps the WebView from loading the link.
          e.printStackTrace();
        }
      }
    }
    return true;
  }

  public final void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }

  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }
  
  @Override
  public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
	  super.onReceivedError(view, errorCode, description, failingUrl);
  }
}
