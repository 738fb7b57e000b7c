/*
 * Handles the server's reply to a status delete. The body is parsed into BaseResponse; on code 1
 * the item at the listener's position is removed from its adapter and the list refreshes.
 * Otherwise the server message is shown, or a generic error if the request itself fails.
 */
package com.sysanor.main.ui.rss;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.model.BaseResponse;

final class DeleteResponseCallback extends RequestCallBack<String> {
	final StatusDeleteClickListener listener;
	
	DeleteResponseCallback(StatusDeleteClickListener statusDeleteClickListener) {
		listener = statusDeleteClickListener;
	}

	@Override
	public final void onSuccess(final ResponseInfo<String> resp) {
		Gson gson = new Gson();
		BaseResponse baseResponse = gson.fromJson(resp.result, new BaseResponseType(this).getType());
		if(baseResponse.getCode() == 1){
			//删除列表
			listener.adapter.items.remove(listener.position);
			listener.adapter.notifyDataSetChanged();
		}else{
			StatusListAdapter.showDeleteError(baseResponse.getMessage());
		}
	}

	@Override
	public final void onFailure(final HttpException error, final String msg) {
		StatusListAdapter.showDeleteFailure();
	}
}
