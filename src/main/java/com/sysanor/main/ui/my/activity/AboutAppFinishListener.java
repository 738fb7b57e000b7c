/*
 * Closes the held ActivityAboutApp by calling its finish method whenever the view this listener is
 * attached to is clicked.
 */
package com.sysanor.main.ui.my.activity;

import android.view.View;

final class AboutAppFinishListener implements View.OnClickListener {
    final ActivityAboutApp activity;

    AboutAppFinishListener(final ActivityAboutApp activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
