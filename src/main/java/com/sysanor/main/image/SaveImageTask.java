package com.sysanor.main.image;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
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
    /** Long enough for a short toast to show and hide, in milliseconds. */
    private static final long TOAST_TIME = 4000;
    final Context context;
    final String imageUrl;

    SaveImageTask(String imageUrl, Context context) {
        this.imageUrl = imageUrl;
        this.context = context;
    }

    @Override
    public final void run() {
        // A Looper is prepared because this runs off the main thread and toasts are shown from
        // here.
        Looper.prepare();
        Uri insertedUri;
        try {
            // Only images already in the image loader's disc cache can be saved; nothing is
            // downloaded here.
            File cachedFile = ImageLoader.getInstance().getDiscCache().get(this.imageUrl);
            if ((cachedFile == null) || (!cachedFile.exists())) {
                ToastUtil.show(
                        this.context.getResources().getString(R.string.save_img_na));
                // Returning here skips the result toast; the loop still runs for this toast, and
                // ends once the toast has had its time.
                new Handler().postDelayed(new LooperQuitTask(), TOAST_TIME);
                Looper.loop();
                return;
            }
            StringBuilder pathBuilder = new StringBuilder();
            pathBuilder = pathBuilder.append(StoragePaths.haoHaoYueDir);
            // Yields haoHaoYueDir + "HaoHaoYue_<millis>", e.g. "HaoHaoYue_<millis>.png" once the
            // suffix is appended.
            pathBuilder = pathBuilder.append("HaoHaoYue_").append(System.currentTimeMillis());
            // keep the file extension of the URL, if it has one
            String suffix = "";
            if (!StringUtils.isEmpty(this.imageUrl)) {
                String urlPath = this.imageUrl.replaceAll("[?#].*$", "");
                int dotIndex = urlPath.lastIndexOf(".");
                if ((dotIndex != -1) && (dotIndex > urlPath.lastIndexOf('/'))) {
                    // The suffix runs from the last dot of the URL's last path segment, e.g.
                    // ".../b.png" gives ".png".
                    suffix = urlPath.substring(dotIndex);
                }
            }
            pathBuilder = pathBuilder.append(suffix);
            String targetPath = pathBuilder.toString();
            File targetImageFile = new File(targetPath);
            FileUtils.copy(cachedFile, targetImageFile, true);
            ContentValues values = new ContentValues(5);
            values.put(MediaStore.Images.Media.TITLE, "");
            values.put(MediaStore.Images.Media.DISPLAY_NAME, targetImageFile.getName());
            // The MIME type is always image/jpeg, whatever the suffix.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.DATA, targetPath);
            values.put(MediaStore.Images.Media.SIZE, targetImageFile.length());
            // A null Uri from insert counts as failure, the same as any exception above.
            insertedUri = this.context.getContentResolver().insert(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            LogUtil.error(e.toString());
            insertedUri = null;
        }
        if (insertedUri != null) {
            // Announces a new picture, with the external storage root as data.
            this.context.sendBroadcast(new Intent("com.android.camera.NEW_PICTURE",
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            ToastUtil.show(
                    this.context.getResources().getString(R.string.save_img_success));
        } else {
            ToastUtil.show(
                    this.context.getResources().getString(R.string.save_img_fail));
        }
        // Keeps this thread in its message loop so the queued toast can be delivered, and ends it
        // once the toast has had its time.
        new Handler().postDelayed(new LooperQuitTask(), TOAST_TIME);
        Looper.loop();
    }
}
