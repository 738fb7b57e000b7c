/*
 * Uploads an image file as a multipart POST through HttpSender, either to the album photo endpoint
 * or to the profile edit endpoint as the logo. Each method first shows a cancelable progress
 * dialog. It then hands that dialog to the result callback, which dismisses it and reports to the
 * given ApiCallback.
 */
package com.sysanor.main.ui.my.profile;

import android.app.ProgressDialog;
import android.content.Context;

import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.HttpSender;

import java.io.File;

public final class PhotoUploader {
	public static void uploadAlbumPhoto(Context context, File file, ApiCallback callback) {
		RequestParams params = new RequestParams();
		// The album upload sends the file under the "image" part name, while the logo upload below
		// uses "logo".
		params.addBodyParameter("image", file);
		String uploadUrl = "https://api.jobsite.example/v1/zy/album_photos.json";
		ProgressDialog progressDialog = ProgressDialog.show(context, "提示", "图片上传中,请稍后...", false, true);
		HttpSender.post(uploadUrl, params, new PicUploadCallback(callback, progressDialog));
	}

	public static void uploadLogo(Context context, File file, ApiCallback callback) {
		String uploadUrl = "https://api.jobsite.example/v1/zy/user_info/edit_info.json";
		RequestParams params = new RequestParams();
		params.addBodyParameter("logo", file);
		ProgressDialog progressDialog = ProgressDialog.show(context, "提示", "图片上传中,请稍后...", false, true);
		HttpSender.post(uploadUrl, params, new LogoUploadCallback(progressDialog, callback));
	}
}
