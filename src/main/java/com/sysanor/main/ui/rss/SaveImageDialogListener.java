/*
 * Handles the confirm button of the save-image dialog. It closes the dialog, then saves the URL at
 * the long-pressed position through FullImageActivity.saveImage, reaching the adapter's list
 * through the parent listener.
 */
package com.sysanor.main.ui.rss;

import android.content.DialogInterface;

final class SaveImageDialogListener implements DialogInterface.OnClickListener {

    final ImageLongClickListener parent;

    SaveImageDialogListener(ImageLongClickListener imageLongClickListener) {
        parent = imageLongClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FullImageActivity.saveImage(parent.adapter.activity, parent.adapter.imageUrls.get(parent.position));
    }
}
