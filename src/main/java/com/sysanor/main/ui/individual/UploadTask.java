/*
 * Background task that turns one picked picture into multipart upload parameters and posts them.
 * doInBackground builds the parameters from the first execute argument, attaching the file
 * directly or a compressed copy for larger files. Build failures are reported to the callback with
 * code 23 and give null. If the task is not cancelled and parameters exist, onPostExecute reports
 * code 21 for the constructor's item and sends the POST with an ImageUploadCallback that holds
 * this task.
 */
package com.sysanor.main.ui.individual;

import android.content.Context;
import android.os.AsyncTask;

import com.seldeno.lib.util.ImageCompressor;
import com.seldeno.lib.util.LogUtil;
import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.R;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.model.ImageAdd;

import java.io.File;

public final class UploadTask extends AsyncTask
{
    /**
     * May be null; every report checks it first.
     */
    ResultListener callback;
    Context context;
    /**
     * The item reported in onPostExecute; the built parameters come from the execute arguments
     * instead.
     */
    UploadPicture item;

    public UploadTask(Context context, UploadPicture picture, ResultListener callback)
    {
        this.context = context;
        item = picture;
        this.callback = callback;
    }

    /**
     * Returns parameters for pictures[0] only, or null for a missing file, a build exception, or a
     * null or empty array. An ImageAdd placeholder gives empty parameters with no image, which are
     * still returned and posted.
     */
    private RequestParams buildParams(UploadPicture pictures[])
    {
    	RequestParams params = null;
        if (pictures != null && pictures.length > 0)
        {
            UploadPicture picture = pictures[0];
            RequestParams newParams = new RequestParams();
            boolean isPlaceholder;
            if (picture.image instanceof ImageAdd)
            {
                isPlaceholder = true;
            } else
            {
                isPlaceholder = false;
            }
            try
            {
                if (!isPlaceholder)
                {
                    File file = new File(picture.image.getFileUrl());
                    // A missing file reports code 23 with the not-found text and returns null, so
                    // nothing is posted.
                    if (!file.exists())
                    {
                        LogUtil.debug(context.getString(R.string.individual_upload_error_imgfile_nofind));
                        if (callback != null)
                        {
                            UploadMessage message = new UploadMessage(picture);
                            message.code = 23;
                            message.text = context.getString(R.string.individual_upload_error_imgfile_nofind);
                            callback.onResult(message);
                        }
                        return params;
                    } else
                    {
                        // sort_index carries the slot index.
                        newParams.addBodyParameter("sort_index", String.valueOf(picture.index));
                        newParams.addBodyParameter("source", "app_post_addpic_via_phone");
                        // files above 300 KB are compressed before upload
                        if (file.length() / 1024L <= 300L)
                        {
                            newParams.addBodyParameter("image", file);
                        } else
                        {
                            String index = (new StringBuilder()).append(picture.index).toString();
                            // The output path comes from the format with each "%d" replaced by the
                            // slot index, so each slot index gets its own path when the format
                            // contains %d.
                            String compressedPath = PersonalizedApi.avatarUrlFormat.replaceAll("%d", index);
                            File compressedFile = new File(compressedPath);
                            // Any old copy is removed first, so compression writes a fresh file.
                            if (compressedFile.exists())
                            {
                                compressedFile.delete();
                            }
                            LogUtil.debug((new StringBuilder("图片压缩:")).append(picture.image.getFileUrl()).toString());
                            LogUtil.debug((new StringBuilder("图片压缩:")).append(compressedPath).toString());
                            try
                            {
                                ImageCompressor.compress(picture.image.getFileUrl(), compressedPath);
                                newParams.addBodyParameter("image", new File(compressedPath));
                            }
                            catch (Exception exception)
                            {
                                // If compression fails, the original file is attached instead of
                                // failing the upload.
                                exception.printStackTrace();
                                LogUtil.debug(context.getString(R.string.individual_upload_error_compress));
                                newParams.addBodyParameter("image", file);
                            }
                        }
                    }
                }
                params = newParams;
            }
            catch (Exception e)
            {
                // Any other failure while building reports code 23 with the parameter-error text,
                // and params stays null.
                e.printStackTrace();
                LogUtil.debug(context.getString(R.string.individual_upload_error_img_params));
                if (callback != null)
                {
                    UploadMessage message = new UploadMessage(picture);
                    message.code = 23;
                    message.text = context.getString(R.string.individual_upload_error_img_params);
                    callback.onResult(message);
                }
            }
        } else
        {
            // A null or empty argument array is logged, and null is returned without a callback.
            LogUtil.debug("参数错误");
        }
        return params;
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        // Runs on the background thread, so failure reports from buildParams reach the callback
        // off the main thread.
        return buildParams((UploadPicture[])params);
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        RequestParams params = (RequestParams)result;
        // A null result means a failure was already reported or the arguments were empty.
        if (!isCancelled() && params != null)
        {
            if (callback != null)
            {
                UploadMessage message = new UploadMessage(item);
                // Sent on the main thread just before posting.
                message.code = 21;
                callback.onResult(message);
            }
            // The upload outcome goes to ImageUploadCallback, which holds this task.
            HttpSender.post("http://api.sample.example/v1.7/zy/personalized_home/upload_image.json", params, new ImageUploadCallback(this));
        }
    }
}
