/*
 * Puts the folder arrow back to its closed icon whenever the folder dropdown closes, undoing the
 * swap made when it opened.
 */
package com.sysanor.main.ui.selectPics;

import android.widget.PopupWindow;

import com.sysanor.main.R;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final SelectPicActivity activity;

    PopupDismissListener(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.folderArrow.setImageResource(R.drawable.biaoqian_shangjiantou);
    }
}
