/*
 * Runnable posted to a Handler that scrolls the fragment's ScrollView to its bottom; it does
 * nothing while that view field is null.
 */
package com.sysanor.main.job.detail;

import android.view.View;

final class ScrollToBottomTask implements java.lang.Runnable {

    final JobRedPacketFragment fragment;

    ScrollToBottomTask(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (this.fragment.scrollView != null) {
            this.fragment.scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }
}
