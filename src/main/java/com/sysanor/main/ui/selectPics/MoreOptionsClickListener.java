/*
 * Opens a bottom sheet with delete and cancel buttons when the preview's title-bar action is
 * tapped.
 */
package com.sysanor.main.ui.selectPics;

import android.view.View;

import com.seldeno.lib.widget.ButtonSheetPopup;
import com.sysanor.main.R;

/**
 * 删除
 */
final class MoreOptionsClickListener implements View.OnClickListener {
    final PreviewImageActivity activity;

    MoreOptionsClickListener(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ButtonSheetPopup buttonSheet = ButtonSheetPopup.create(activity);
        buttonSheet.setButtons(new String[]{
                activity.getString(R.string.delete),
                activity.getString(R.string.cancel)},
                new int[]{
                        R.drawable.video_delete,
                        R.drawable.dialog_btn_normal
                });
        // Buttons are reported by index, 0 for delete and 1 for cancel, and the listener acts only
        // on 0.
        buttonSheet.setSelectionListener(new DeleteOptionListener(this));
        buttonSheet.show();
    }
}
