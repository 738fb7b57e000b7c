/*
 * Receives the adjective picker's result for the charm fragment. A non-null Selection clears
 * submitting, so the next page hide auto-saves again, and fills both inputs from its two values.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;

final class CharmAdjustCallback implements OnSelectionListener {
    final IndividualCharmFragment host;
    CharmAdjustCallback(IndividualCharmFragment owner){host=owner;}
    @Override
    public void onResult(Object result) {
        if (result != null) {
            host.submitting = false;
            Selection selection = (Selection) result;
            host.positionInput.setText(selection.primary);
            host.charmInput.setText(selection.secondary);
        }
    }
}
