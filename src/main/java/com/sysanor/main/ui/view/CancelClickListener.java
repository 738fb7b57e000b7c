/*
 * Cancel button handler that does nothing; the AlertDialog closes itself after any button, so no
 * skill is deleted.
 */
package com.sysanor.main.ui.view;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final SkillTagView tagView;

    CancelClickListener(SkillTagView tagView) {
        this.tagView = tagView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
