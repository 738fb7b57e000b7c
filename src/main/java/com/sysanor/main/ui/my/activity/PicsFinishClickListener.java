/*
 * Closes the held ActivityPics by calling its finish method whenever the view this listener is
 * attached to is clicked.
 */
package com.sysanor.main.ui.my.activity;

import android.view.View;

final class PicsFinishClickListener implements View.OnClickListener {
    final ActivityPics activity;

    PicsFinishClickListener(final ActivityPics activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

}
