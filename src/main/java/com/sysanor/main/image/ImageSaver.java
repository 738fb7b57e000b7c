/*
 * Saves an image by URL on a new thread running SaveImageTask; URLs that StringUtils.isEmpty
 * rejects start nothing.
 */
package com.sysanor.main.image;

import android.content.Context;

import com.sysanor.main.util.StringUtils;

public final class ImageSaver {
    public static void saveImage(Context context, String imageUrl) {
        if (!StringUtils.isEmpty(imageUrl)) {
            new Thread(new SaveImageTask(imageUrl, context)).start();
        }
    }
}
