package com.sysanor.main.job;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.SuperCard;

/**
 * Receives the card load result for SuperCardActivity: it always ends the progress indicator, and
 * it stores and shows the result only when that result is a SuperCard.
 */
final  class SuperCardCallback implements ApiCallback {
    final SuperCardActivity activity;
    final boolean dismissOnError;

    SuperCardCallback(SuperCardActivity activity) {
        this.activity = activity;
        // The constructor always sets this true, so errors also dismiss progress; the error code
        // and message are ignored.
        this.dismissOnError = true;
    }

    @Override
    public final void onSuccess(Object result) {
        this.activity.dismissProgress();
        if ((result != null) && ((result instanceof SuperCard))) {
            this.activity.superCard = (SuperCard) result;
            this.activity.showCard();
        }
    }

    @Override
    public final void onError(int code, String message) {
        if (this.dismissOnError)
            this.activity.dismissProgress();
    }
}
