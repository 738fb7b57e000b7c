/*
 * Delivers the result of a file-picking activity to the WebView's upload callback. It uses the
 * returned data URI or a camera photo saved at cameraFilePath, and passes null when neither is
 * available.
 */
package com.sysanor.main.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.io.File;

final class FileChooserHandler
{
  private boolean ignoreResult;
  private String cameraFilePath;
  private boolean resultDelivered;
  private ValueCallback<Uri> uploadCallback;
  private ActivityHolder owner;

  public final void onActivityResult(int resultCode, Intent data)
  {
    // A cancel while ignoreResult is set only clears the flag and sends nothing to the callback.
    if ((resultCode == Activity.RESULT_CANCELED) && (this.ignoreResult))
    {
      this.ignoreResult = false;
    }
    else
    {
      Uri uri = null;
      if ((data != null) && (resultCode == Activity.RESULT_OK))
        uri = data.getData();
      // No returned data: the picture was taken with the camera into cameraFilePath
      if ((uri == null) && (data == null) && (resultCode == Activity.RESULT_OK))
      {
        File file = new File(this.cameraFilePath);
        if (file.exists())
        {
          uri = Uri.fromFile(file);
          // The broadcast asks the media scanner to index the new photo.
          this.owner.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        }
      }
      this.uploadCallback.onReceiveValue(uri);
      this.resultDelivered = true;
      this.ignoreResult = false;
    }
  }
}
