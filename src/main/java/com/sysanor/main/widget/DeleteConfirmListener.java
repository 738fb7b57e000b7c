/*
 * Positive-button handler for the banner's long-press dialog: closes the dialog, then passes the
 * banner context and the url at the banner's current index to ImageSaver.saveImage.
 */
package com.sysanor.main.widget;

import android.content.DialogInterface;

import com.sysanor.main.image.ImageSaver;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final ImageLongClickListener longClickListener;

    DeleteConfirmListener(ImageLongClickListener imageLongClickListener) {
        this.longClickListener = imageLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ImageSaver.saveImage(this.longClickListener.adapter.banner.context, longClickListener.adapter.banner.urls.get(longClickListener.adapter.banner.currentIndex));
    }
}
