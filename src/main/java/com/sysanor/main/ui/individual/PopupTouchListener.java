/*
 * Serves as the popup's touch interceptor. A touch while the popup is showing closes it through
 * dismissPopupAndMarkShown, which also clears the first-visit key for the current source.
 */
package com.sysanor.main.ui.individual;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class PopupTouchListener implements View.OnTouchListener {
    final IndividualBaseActivity activity;

    PopupTouchListener(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (null != activity.popupWindow && activity.popupWindow.isShowing()) {
            activity.dismissPopupAndMarkShown();
        }
        // 这里返回false，不影响后续的event.
        return false;
    }
}
