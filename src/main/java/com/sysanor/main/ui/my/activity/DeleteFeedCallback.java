/*
 * Receives the delete reply. On a success code it announces the deletion on the EventBus and
 * removes the feed from the adapter's list. Otherwise it shows the server's message, and on a
 * network failure a generic error toast.
 */
package com.sysanor.main.ui.my.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;

import java.lang.reflect.Type;

import de.greenrobot.event.EventBus;

final class DeleteFeedCallback extends RequestCallBack<String> {

    final DeleteFeedClickListener listener;
    private final int feedId;
    private final Object feed;

    DeleteFeedCallback(DeleteFeedClickListener listener, int feedId) {
        this.listener = listener;
        this.feedId = feedId;
        // Holds the item object rather than the index, so the removal in onSuccess targets this
        // feed even if the list has shifted while the request was running.
        feed = listener.adapter.getItems().get(listener.position);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        Gson gson = new Gson();
        Type type = (new BaseResponseType(this)).getType();
        BaseResponse response = gson.fromJson(responseInfo.result, type);
        // Only code 1 counts as success; any other code leaves the list untouched.
        if (response.getCode() == 1) {
            EventBus.getDefault().post(new EventAction(EventType.DELETE_MY_FEED, feedId));
            // The removal comes before notifyDataSetChanged, so the redrawn list no longer shows
            // the deleted item.
            listener.adapter.getItems().remove(feed);
            listener.adapter.notifyDataSetChanged();
        } else {
            listener.adapter.activity.showError(response.getMessage());
        }
    }

    @Override
    public final void onFailure(HttpException error, String msg) {
        listener.adapter.activity.showToastError();
    }
}
