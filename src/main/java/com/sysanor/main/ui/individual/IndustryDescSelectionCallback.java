/*
 * Receives an industry description choice from a selection dialog. Any non-null result clears the
 * fragment's dirty flag, which lets the next validation save, and is written as text into
 * industryDescInput.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;

final class IndustryDescSelectionCallback implements OnSelectionListener {
    final PersonalInfoIndustryFragment owner;

    IndustryDescSelectionCallback(PersonalInfoIndustryFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onResult(Object result) {
        if (result != null) {
            owner.dirty = false;
            owner.industryDescInput.setText(String.valueOf(result));
        }
    }
}
