package com.sysanor.main.ui.my.info;

import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelPic;

final class PicUploadCallback implements ApiCallback {

	final MyFragment fragment;
	
	PicUploadCallback(MyFragment f){
		fragment = f;
	}
	
	@Override
	public final void onSuccess(Object result) {
		if (null != fragment.tempFile) {
			fragment.tempFile.delete();
		}
		if (null != result) {
			fragment.picUrls.add(0, ((ModelPic) result).getData().getPic()
					.getUrl());
			MyFragment.updatePicCount(fragment, fragment.picUrls.size());
		}
	}

	@Override
	public final void onError(int code, String msg) {
		if (null != fragment.tempFile) {
			fragment.tempFile.delete();
		}
	}
}
