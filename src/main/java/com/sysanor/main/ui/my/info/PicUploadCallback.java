/*
 * Finishes a photo upload for MyFragment by deleting its temporary photo file on both success and
 * error. On success the new picture's URL is inserted at the front of picUrls, e.g. two URLs
 * become three with the new one first. The previews are then refreshed with the new count.
 */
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
		if (null != fragment.tempPhoto) {
			fragment.tempPhoto.delete();
		}
		if (null != result) {
			fragment.picUrls.add(0, ((ModelPic) result).getData().getPic()
					.getUrl());
			fragment.refreshPicPreviews(fragment.picUrls.size());
		}
	}

	@Override
	public final void onError(int code, String msg) {
		if (null != fragment.tempPhoto) {
			fragment.tempPhoto.delete();
		}
	}
}
