/*
 * Closes the SelectionDialog when its header's cancel view is tapped; every mode sets it.
 */
package com.sysanor.main.ui.individual;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final SelectionDialog owner;

    DismissClickListener(SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dismiss();
    }
}
