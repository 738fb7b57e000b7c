package com.sysanor.main.image;

import android.content.Context;

import com.sysanor.main.util.StringUtils;

public final class ImageSaver {
    public static void saveImage(Context theContext, String theImageUrl) {
        if (!StringUtils.isEmpty(theImageUrl)) {
            // Saving runs on its own thread. A null or empty URL is ignored without any message.
            new Thread(new SaveImageTask(theImageUrl, theContext)).start();
        }
    }
}
