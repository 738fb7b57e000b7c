/*
 * ApiCallback that ignores both success and error; the fragment passes it to a follow-up
 * payment-status query whose outcome it does not act on.
 */
package com.sysanor.main.job.detail;

final class EmptyPayCallback implements com.sysanor.main.api.ApiCallback {

    final JobRedPacketFragment fragment;

    EmptyPayCallback(JobRedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
    }

    @Override
    public final void onError(int code, String msg) {
    }
}
