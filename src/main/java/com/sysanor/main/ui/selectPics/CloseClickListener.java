/*
 * Closes the preview screen when its toolbar container is tapped, so the current photo list is
 * returned through finish.
 */
package com.sysanor.main.ui.selectPics;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final PreviewImageActivity activity;

    CloseClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
