package com.sysanor.main.job.detail;

/**
 * Posted from bindJobDetail only when sourceType is unpaid_red_check.
 */
final class ScrollToBottomTask implements java.lang.Runnable {

    final JobRedPacketFragment fragment;

    ScrollToBottomTask(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        if (this.fragment.scrollView != null) {
            this.fragment.scrollView.fullScroll(130);
        }
    }
}
