/*
 * Builds the multipart post for CreateFeedActivity off the main thread and sends it from the main
 * thread. doInBackground collects the grid's pictures and compresses large ones into temporary
 * files. onPostExecute adds the text, place and source fields and posts the request with
 * UploadCallback. If any picture is missing or fails to compress, no request is sent and the
 * progress shown by the send button is dismissed.
 */
package com.sysanor.main.ui.createFeed;

import android.os.AsyncTask;

import com.seldeno.lib.http.HttpRequester;
import com.seldeno.lib.http.PostParams;
import com.seldeno.lib.util.ImageCompressor;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;

import org.apache.http.params.HttpProtocolParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

final class UploadTask extends AsyncTask<Void, Void, PostParams> {

    final CreateFeedActivity activity;

    UploadTask(CreateFeedActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected final PostParams doInBackground(Void... args) {
        return buildUploadRequest();
    }

    @Override
    protected final void onPostExecute(PostParams request) {
        // A cancelled task sends nothing.
        if (!isCancelled()) {
            if (request != null) {
                // The text is read here on the main thread, not in the background.
                String content = activity.contentEdit.getText().toString().trim();
                // Place fields come from the Poi returned by the search screen: device coordinates
                // and the chosen name.
                if (activity.poi != null) {
                    request.put("longitude", String.valueOf(activity.poi.getLongitude()));
                    request.put("latitude", String.valueOf(activity.poi.getLatitude()));
                    request.put("address", activity.poi.getName());
                }
                // More than one item means at least one picture is attached.
                if (activity.picAdapter.getItems().size() > 1) {
                    request.put("source", "app_post_addpic_via_phone");
                }
                request.put("content", content);
                Map<String, String> headers = ApiHeaders.jsonHeaders();
                UploadCallback callback = new UploadCallback(activity);
                LogUtil.log("post:" + "https://api.social.example/v1/zy/status.json");
                LogUtil.log(String.valueOf(request));
                HttpRequester requester = new HttpRequester();
                // Turns off the Expect: 100-continue handshake on the HTTP client, so the body is
                // sent without waiting for the server's go-ahead.
                HttpProtocolParams.setUseExpectContinue(requester.getHttpClient().getParams(), false);
                requester.prepare();
                requester.setHeaders(headers);
                requester.post("https://api.social.example/v1/zy/status.json", request, callback);
            } else {
                activity.dismissProgress();
            }
        }
    }

    private PostParams buildUploadRequest() {
        PostParams params = new PostParams();
        // The mapper turns each indexed key into image[].
        params.setKeyMapper(new ImageKeyMapper(this));
        // Counts only the pictures added so far, so keys and temp names run image[0], image[1] and
        // onward without gaps.
        int index = 0;
        for (Image image : activity.picAdapter.getItems()) {
            if (image instanceof ImageAdd)
                continue;
            try {
                File image_file = new File(image.getFileUrl());
                if (image_file.exists()) {
                    // Size in whole kilobytes by integer division: 307,199 bytes gives 299 and is
                    // sent as is, while 308,224 bytes gives 301 and is compressed.
                    long size = image_file.length() / 1024;
                    // images above 300 KB are compressed into a temporary file first
                    if (size <= 300) {
                        params.put("image[" + index + "]", image_file);
                        index++;
                    } else {
                        // The temp name follows the upload index, which keeps it inside the range
                        // UploadCallback deletes after a successful post.
                        String path = StoragePaths.tempDir + "tmp" + index + ".jpg";
                        File new_image_file = new File(path);
                        // A leftover file from an earlier attempt is removed before compression
                        // writes to this path.
                        if (new_image_file.exists()) {
                            new_image_file.delete();
                        }
                        LogUtil.log("图片压缩:" + image.getFileUrl());
                        LogUtil.log("图片压缩:" + path);
                        ImageCompressor.compress(image.getFileUrl(), path);
                        params.put("image[" + index + "]", new File(path));
                        index++;
                    }
                } else {
                    // A missing file stops the whole upload, and the null result makes
                    // onPostExecute dismiss progress without sending.
                    ToastUtil.show("图片路径未找到");
                    params = null;
                    break;
                }
            } catch (FileNotFoundException e) {
                LogUtil.log(e);
                ToastUtil.show("图片压缩失败");
                params = null;
                break;
            } catch (Exception e) {
                // Any other failure is handled like a missing file: the build stops and returns
                // null.
                LogUtil.log(e);
                ToastUtil.show("图片压缩失败");
                params = null;
                break;
            }
        }
        return params;
    }
}
