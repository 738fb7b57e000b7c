/*
 * Stores a non-null ShareModel result in MyFragment's shareModel field. Null results and errors
 * leave the previous value unchanged.
 */
package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ShareModel;

final class ShareCallback implements ApiCallback {
	
	final MyFragment fragment;

	ShareCallback(MyFragment f) {
		fragment = f;
	}

	@Override
	public final void onSuccess(Object data) {
		if (null != data) {
			fragment.shareModel = (ShareModel) data;
		}
	}

	@Override
	public final void onError(int code, String error) {
		// ignorable
	}
}
