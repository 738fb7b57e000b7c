/*
 * Receives the album photo upload result from PhotoUploader and passes the parsed ModelPic or a
 * failure to the caller's ApiCallback. The progress dialog is closed either way.
 */
package com.sysanor.main.ui.my.profile;

import android.app.ProgressDialog;

import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelPic;
import com.sysanor.main.util.ToastUtil;

final class PicUploadCallback extends RequestCallBack<String> {
	final ApiCallback callback;
	final ProgressDialog progressDialog;

	PicUploadCallback(ApiCallback callback, ProgressDialog progressDialog) {
		this.callback = callback;
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		Gson gson = new Gson();
		ModelPic modelPic = gson.fromJson(info.result, new PicTypeToken(this).getType());
		// The parsed model is handed over without checking any result code, and the callback runs
		// before the dialog is dismissed.
		callback.onSuccess(modelPic);
		if (this.progressDialog != null) this.progressDialog.dismiss();
	}

	@Override
	public final void onFailure(HttpException e, String msg) {
		// msg is logged only when an exception is present. On failure the toast shows and the
		// caller's onError runs.
		if (e != null) {
			LogUtil.e(msg);
		}
		// The dialog is dismissed only when one was supplied.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		ToastUtil.show("网络不稳定,稍后再试");
		callback.onError(-1, msg);
	}
}
