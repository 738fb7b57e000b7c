package com.sysanor.main.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.seldeno.lib.util.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.util.FileUtils;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.io.File;

final class SaveImageTask implements Runnable {
    final Context context;
    final String imageUrl;

    SaveImageTask(String theImageUrl, Context context) {
        this.imageUrl = theImageUrl;
        this.context = context;
    }

    @Override
    public final void run() {
        // A Looper is prepared because this runs off the main thread and toasts are shown from
        // here.
        Looper.prepare();
        Uri anUri;
        try {
            // Only images already in the image loader's disc cache can be saved; nothing is
            // downloaded here.
            File anImageFile = ImageLoader.getInstance().getDiscCache().get(this.imageUrl);
            if ((anImageFile == null) || (!anImageFile.exists())) {
                ToastUtil.show(
                        this.context.getResources().getString(R.string.save_img_na));
                // Returning here skips the result toast; the loop still runs for this toast.
                Looper.loop();
                return;
            }
            StringBuilder aStringBuilder = new StringBuilder();
            aStringBuilder = aStringBuilder.append(StoragePaths.haoHaoYueDir);
            // Yields haoHaoYueDir + "HaoHaoYue_<millis>", e.g. "HaoHaoYue_<millis>.png" once the
            // suffix is appended.
            aStringBuilder = aStringBuilder.append("HaoHaoYue_").append(System.currentTimeMillis());
            // keep the file extension of the URL, if it has one
            String aSuffix = "";
            if (!StringUtils.isEmpty(this.imageUrl)) {
                String aPath = this.imageUrl.replaceAll("[?#].*$", "");
                int aDotIndex = aPath.lastIndexOf(".");
                if ((aDotIndex != -1) && (aDotIndex > aPath.lastIndexOf('/'))) {
                    // The suffix runs from the last dot of the URL's last path segment, e.g.
                    // ".../b.png" gives ".png".
                    aSuffix = aPath.substring(aDotIndex);
                }
            }
            aStringBuilder = aStringBuilder.append(aSuffix);
            String extName = aStringBuilder.toString();
            File targetImageFile = new File(extName);
            FileUtils.copy(anImageFile, targetImageFile, Boolean.valueOf(true));
            ContentValues anImageValues = new ContentValues(5);
            anImageValues.put("title", "");
            anImageValues.put("_display_name", targetImageFile.getName());
            // The MIME type is always image/jpeg, whatever the suffix.
            anImageValues.put("mime_type", "image/jpeg");
            anImageValues.put("_data", extName);
            anImageValues.put("_size", Long.valueOf(targetImageFile.length()));
            // A null Uri from insert counts as failure, the same as any exception above.
            anUri = this.context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, anImageValues);
        } catch (Exception e) {
            LogUtil.error(e.toString());
            anUri = null;
        }
        if (anUri != null) {
            // Announces a new picture, with the external storage root as data.
            this.context.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE",
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            ToastUtil.show(
                    this.context.getResources().getString(R.string.save_img_success));
        } else {
            ToastUtil.show(
                    this.context.getResources().getString(R.string.save_img_fail));
        }
        // Keeps this thread in its message loop so the queued toast can be delivered.
        Looper.loop();
    }
}
