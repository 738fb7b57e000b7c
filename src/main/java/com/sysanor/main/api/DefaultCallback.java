/*
 * Standard NetworkCallback for like, comment and follow requests. On success it posts an EventBus
 * event carrying the item id; on either outcome it clears the matching in-flight flag in
 * NetworkHelp so the action can be sent again. Failures also show the message as a toast.
 */
package com.sysanor.main.api;

import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.util.ToastUtil;

import java.util.Map;

import de.greenrobot.event.EventBus;

public  class DefaultCallback implements NetworkCallback {
    @Override
    public void onSuccess(Object response, NetworkHelp.TYPE type, Map<String, String> params) {
        EventAction action;
        // UNFOLLOW has no case, so an unfollow success posts no event and touches no flag.
        switch (type) {
            case COMMENT:
                action = new EventAction(EventType.SUCCESS_COMMENT, params.get("from_id"));
                EventBus.getDefault().post(action);
                NetworkHelp.commentInProgress = false;
                break;
            case LIKE:
                action = new EventAction(EventType.SUCCESS_LIKE, params.get("id"));
                EventBus.getDefault().post(action);
                NetworkHelp.likeInProgress = false;
                break;
            case FOLLOW:
                action = new EventAction(EventType.SUCCESS_FOLLOW, params.get("id"));
                EventBus.getDefault().post(action);
                NetworkHelp.followInProgress = false;
                break;
        }
    }

    /**
     * onFailure is final, so subclasses can change success handling but not the flag reset and
     * toast on failure.
     */
    @Override
    public final void onFailure(String errorMsg, NetworkHelp.TYPE type) {
        switch (type) {
            case COMMENT:
                NetworkHelp.commentInProgress = false;
                break;
            case LIKE:
                NetworkHelp.likeInProgress = false;
                break;
            case FOLLOW:
                NetworkHelp.followInProgress = false;
                break;
        }
        ToastUtil.show(errorMsg);
    }
}
