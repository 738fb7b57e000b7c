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

    DeleteFeedCallback(DeleteFeedClickListener deletefeedclicklistener, int i) {
        listener = deletefeedclicklistener;
        feedId = i;
        feed = listener.adapter.getItems().get(listener.position);
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseinfo) {
        Gson gson = new Gson();
        Type type = (new BaseResponseType(this)).getType();
        BaseResponse baseresponse = gson.fromJson(responseinfo.result, type);
        if (baseresponse.getCode() == 1) {
            EventBus.getDefault().post(new EventAction(EventType.DELETE_MY_FEED, feedId));
            listener.adapter.getItems().remove(feed);
            listener.adapter.notifyDataSetChanged();
        } else {
            String s = baseresponse.getMessage();
            listener.adapter.feeds.showError(s);
        }
    }

    @Override
    public final void onFailure(HttpException httpexception, String s) {
        listener.adapter.feeds.showToastError();
    }
}
