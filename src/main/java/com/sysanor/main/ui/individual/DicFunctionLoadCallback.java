package com.sysanor.main.ui.individual;

import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.ui.job.OnSelectionListener;

/**
 * Selection listener for the industry fragment: stores the chosen function, clears dirty so that
 * leaving the page saves it, and shows its name.
 */
final class DicFunctionLoadCallback implements OnSelectionListener {
    final PersonalInfoIndustryFragment host;
    DicFunctionLoadCallback(PersonalInfoIndustryFragment owner){host=owner;}
    @Override
    public void onResult(Object result) {
        // A null result leaves the current selection and input text unchanged.
        if (result != null) {
            host.selectedFunction=(DicFunctions) result;
            host.dirty = false;
            host.industryInput.setText(host.selectedFunction.getName());
        }
    }

}
