/*
 * Closes the first-visit overlay when the back key arrives while the overlay is showing; it clears
 * the first-visit key and hides the image view. It always returns false, so the key is never
 * consumed here.
 */
package com.sysanor.main.ui.individual;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

final class PopupKeyListener implements View.OnKeyListener {
    final IndividualBaseActivity activity;
    final ImageView              imageView;

    PopupKeyListener(IndividualBaseActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && null != activity.popupWindow && activity.popupWindow.isShowing()) {
            activity.dismissPopupAndMarkShown();
            imageView.setVisibility(View.GONE);
        }
        return false;
    }
}
