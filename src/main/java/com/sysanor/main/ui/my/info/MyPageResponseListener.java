/*
 * Handles the my-page reply. Only a code of 1 stores the data in fragment.myPage and calls
 * bindMyPage. Progress is dismissed for every code, so a failed reply still clears the indicator.
 */
package com.sysanor.main.ui.my.info;

import com.android.volley.Response;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPage;

final class MyPageResponseListener implements
		Response.Listener<BaseResponse<ModelMyPage>> {

	final MyFragment fragment;

	MyPageResponseListener(MyFragment f) {
		fragment = f;
	}

	@Override
	public final void onResponse(BaseResponse<ModelMyPage> response) {
		if (response.getCode() == 1) {
			fragment.myPage = response.getData();
			fragment.bindMyPage();
		}
		fragment.dismissProgress();
	}
}
