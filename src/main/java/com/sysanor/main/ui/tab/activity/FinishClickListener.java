/*
 * Closes the given KonwnMoreActivity on any click, which also plays the close transition set in
 * its finish.
 */
package com.sysanor.main.ui.tab.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final KonwnMoreActivity activity;

    FinishClickListener(KonwnMoreActivity knownMoreActivity) {
        this.activity = knownMoreActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
