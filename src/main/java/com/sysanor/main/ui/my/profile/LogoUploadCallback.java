/*
 * Handles the result of the logo upload started by PhotoUploader. It closes the progress dialog
 * and turns the server reply into a Boolean for the caller's ApiCallback.
 */
package com.sysanor.main.ui.my.profile;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelLogo;

final class LogoUploadCallback extends RequestCallBack<String> {
	final ProgressDialog progressDialog;
	final ApiCallback callback;

	LogoUploadCallback(ProgressDialog progressDialog, ApiCallback callback) {
		this.progressDialog = progressDialog;
		this.callback = callback;
	}

	@Override
	public final void onFailure(HttpException e, String msg) {
		// On failure the dialog is dismissed and the callback's onError runs.
		progressDialog.dismiss();
		// The code -1 marks this HTTP failure, and msg is passed on as received from the library.
		this.callback.onError(-1, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<String> info) {
		if (this.progressDialog != null) this.progressDialog.dismiss();
		Gson gson = new Gson();
		ModelLogo modelLogo = gson.fromJson(info.result, new LogoTypeToken(this).getType());
		// Only an rcode of "1" reports true. Any other rcode still arrives through onSuccess, as
		// false, not through onError.
		if ("1".equals(modelLogo.getRcode())) this.callback.onSuccess(Boolean.valueOf(true));
		else this.callback.onSuccess(Boolean.valueOf(false));
	}
}
