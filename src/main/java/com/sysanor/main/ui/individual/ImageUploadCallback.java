/*
 * Turns the HTTP result of an image upload into an UploadMessage for the owning UploadTask's
 * callback: code 22 for success, or code 23 with an error text for each failure. The body is
 * parsed with Gson as BaseResponse<IndividualUploadImg>, with UploadResponseType supplying the
 * generic type. Success needs a parsed, successful response whose data and pic are both present;
 * after reporting it, the local file named by the avatar path format for that pic's index is
 * deleted. Each failure is also logged, and nothing is sent while the callback is null.
 */
package com.sysanor.main.ui.individual;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualUploadImg;

import java.io.File;

final class ImageUploadCallback extends RequestCallBack<String> {

    /**
     * target supplies callback, item and context. callback may be null, so it is checked before
     * each report.
     */
    final UploadTask target;

    ImageUploadCallback(UploadTask target) {
        this.target = target;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // A transport failure passes the library's message through as the text, while the other
        // failures use a string resource.
        LogUtil.d( msg);
        if (target.callback != null) {
            UploadMessage message = new UploadMessage(target.item);
            message.code = 23;
            message.text = msg;
            target.callback.onResult(message);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        // A null ResponseInfo is reported as a request error.
        if (responseInfo == null) {
            LogUtil.error(target.context.getString(R.string.request_error));
            if (target.callback != null) {
                UploadMessage message = new UploadMessage(target.item);
                message.code = 23;
                message.text = target.context.getString(R.string.request_error);
                target.callback.onResult(message);
            }
        } else {

            BaseResponse<IndividualUploadImg> response = null;
            try {
                Gson gson = new Gson();
                // The TypeToken subclass keeps BaseResponse<IndividualUploadImg> as a full generic
                // type at runtime, which Gson needs to build the nested data object.
                response = gson.fromJson(responseInfo.result, new UploadResponseType(this).getType());
            } catch (Exception e) {
                // Malformed JSON or any other parse exception reports code 23 and returns, so the
                // later steps never see a half-built response.
                e.printStackTrace();
                LogUtil.error(target.context.getString(R.string.request_error));
                if (target.callback != null) {
                    UploadMessage message = new UploadMessage(target.item);
                    message.code = 23;
                    message.text = target.context.getString(R.string.request_error);
                    target.callback.onResult(message);
                }
                return;
            }

            // Gson returns null for empty input, and that is reported like a parse error.
            if (response == null) {
                LogUtil.error(target.context.getString(R.string.request_error));
                if (target.callback != null) {
                    UploadMessage message = new UploadMessage(target.item);
                    message.code = 23;
                    message.text = target.context.getString(R.string.request_error);
                    target.callback.onResult(message);
                }
            } else if (response.isSuccess()) {

                // A successful response can still lack data or pic; each gap is reported with the
                // avatar-failed text.
                IndividualUploadImg data = response.getData();
                if (data == null) {
                    LogUtil.error(target.context.getString(R.string.individual_create_avatar_failed_text));
                    if (target.callback != null) {
                        UploadMessage message = new UploadMessage(target.item);
                        message.code = 23;
                        message.text = target.context.getString(R.string.individual_create_avatar_failed_text);
                        target.callback.onResult(message);
                    }
                } else if (data.getPic() == null) {
                    LogUtil.error(target.context.getString(R.string.individual_create_avatar_failed_text));
                    if (target.callback != null) {
                        UploadMessage message = new UploadMessage(target.item);
                        message.code = 23;
                        message.text = target.context.getString(R.string.individual_create_avatar_failed_text);
                        target.callback.onResult(message);
                    }
                } else {
                    // Success is reported before the file cleanup, so the callback runs whether or
                    // not the delete works.
                    if (target.callback != null) {
                        UploadMessage message = new UploadMessage(target.item);
                        message.code = 22;
                        target.callback.onResult(message);
                    }

                    // The pic's index replaces every "%d" in the avatar path format; for index 3,
                    // each "%d" becomes "3".
                    int index = data.getPic().getIndex();
                    String path = PersonalizedApi.avatarUrlFormat.replaceAll("%d", String.valueOf(index));
                    File file = new File(path);
                    // The file is deleted only if it exists, and the result of delete is not
                    // checked.
                    if (file.exists())
                        file.delete();
                }
            } else {
                // The server's message is only logged; the callback gets the fixed avatar-failed
                // text instead.
                LogUtil.error(response.getMessage());
                if (target.callback != null) {
                    UploadMessage message = new UploadMessage(target.item);
                    message.code = 23;
                    message.text = target.context.getString(R.string.individual_create_avatar_failed_text);
                    target.callback.onResult(message);
                }
            }
        }
    }

}
