/*
 * Receives the order result for RedEnvelopeFragment. On success it hides the progress overlay and,
 * when the host is JobPostActivity and the data is a Bundle, opens the job detail under the
 * "red_position" key. Any error shows the message and finishes the activity.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.JobPostActivity;

final class RedEnvelopeCallback implements ApiCallback {
    final RedEnvelopeFragment fragment;

    RedEnvelopeCallback(RedEnvelopeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object data) {
        fragment.hideProgress();
        final FragmentActivity activity = fragment.getActivity();
        if (activity instanceof JobPostActivity) {
            JobPostActivity postActivity = (JobPostActivity) activity;
            if (data instanceof Bundle) {
                postActivity.openJobDetail("red_position", (Bundle) data);
            }
        }
    }

    @Override
    public final void onError(int errorCode, String error) {
        fragment.showErrorAndExit(error);
    }
}
