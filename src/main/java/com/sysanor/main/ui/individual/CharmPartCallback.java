/*
 * Receives the part picker's result for the charm fragment. A non-null Selection writes primary
 * into the part input and secondary into the adjective input, and clears submitting.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;

final class CharmPartCallback implements OnSelectionListener {
    final IndividualCharmFragment host;
    CharmPartCallback(IndividualCharmFragment owner){host=owner;}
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
