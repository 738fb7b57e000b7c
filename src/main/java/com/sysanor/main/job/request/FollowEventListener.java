/*
 * Handles the result of a follow request. It clears NetworkHelp's followInProgress flag on success
 * and failure alike. For the FOLLOW tag only, it also posts a SUCCESS_FOLLOW event carrying the
 * request's "id" parameter on the default EventBus.
 */
package com.sysanor.main.job.request;

import com.sysanor.main.api.NetworkCallback;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;

import de.greenrobot.event.EventBus;

import java.util.Map;

final class FollowEventListener implements NetworkCallback {

    @Override
    public void onSuccess(Object rsp, NetworkHelp.TYPE tag, Map<String, String> params) {
        NetworkHelp.followInProgress = false;
        if (NetworkHelp.TYPE.FOLLOW == tag) {
            EventAction event = new EventAction(EventType.SUCCESS_FOLLOW, params.get("id"));
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public void onFailure(String message, NetworkHelp.TYPE tag) {
        NetworkHelp.followInProgress = false;
    }

}
