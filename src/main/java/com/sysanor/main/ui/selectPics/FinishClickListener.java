/*
 * Handles the preview's title-bar back button by finishing, and the finish override sends the
 * remaining photo paths back.
 */
package com.sysanor.main.ui.selectPics;

import android.view.View;

/**
 * 完成
 */
final class FinishClickListener implements View.OnClickListener {
    final PreviewImageActivity activity;

    FinishClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
