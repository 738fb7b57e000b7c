/*
 * Takes the result of a share API call and, when it is non-null, posts it as a ShareModel on the
 * default EventBus under INDIVIDUAL_SHAREMODEL, so subscribers act on it.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.ShareModel;

/**
 * Share result handler.
 */
final class ShareResultHandler implements ApiCallback {
    final IndividualBaseActivity activity;

    ShareResultHandler(IndividualBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object response) {
        if (response != null) {
            ShareModel share = (ShareModel) response;
            de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_SHAREMODEL, share));
        }
    }

    @Override
    public final void onError(int status, String message) { }
}
