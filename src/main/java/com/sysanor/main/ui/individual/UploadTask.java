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

/**
 * Builds the multipart params off the main thread, then sends them from onPostExecute. Only the
 * first element of the argument array is used.
 */
public final class UploadTask extends AsyncTask
{
    ResultListener callback;
    Context context;
    UploadPicture item;

    public UploadTask(Context context1, UploadPicture uploadresult, ResultListener resultlistener)
    {
        context = context1;
        item = uploadresult;
        callback = resultlistener;
    }

    /**
     * Returns null on empty input, a missing file or an exception. The last two first report code
     * 23 to the callback from the background thread.
     */
    private RequestParams buildParams(UploadPicture auploadresult[])
    {
    	RequestParams requestparams = null;
        if (auploadresult != null && auploadresult.length > 0)
        {
            UploadPicture uploadresult = auploadresult[0];
            RequestParams newParams = new RequestParams();
            boolean flag;
            // An ImageAdd placeholder still returns non-null params with no body fields, so a
            // request is sent.
            if (uploadresult.image instanceof ImageAdd)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            try
            {
                if (!flag)
                {
                    File file = new File(uploadresult.image.getFileUrl());
                    if (!file.exists())
                    {
                        LogUtil.debug(context.getString(R.string.individual_upload_error_imgfile_nofind));
                        if (callback != null)
                        {
                            UploadMessage uploadmessage = new UploadMessage(uploadresult);
                            uploadmessage.code = 23;
                            uploadmessage.text = context.getString(R.string.individual_upload_error_imgfile_nofind);
                            callback.onResult(uploadmessage);
                        }
                        return requestparams;
                    } else
                    {
                        // sort_index carries the slot index.
                        newParams.addBodyParameter("sort_index", String.valueOf(uploadresult.index));
                        newParams.addBodyParameter("source", "app_post_addpic_via_phone");
                        // files above 300 KB are compressed before upload
                        if (file.length() / 1024L <= 300L)
                        {
                            // Size is in whole KB, so files under 308224 bytes (301 × 1024) go
                            // unchanged. For example, 308223 bytes gives 300.
                            newParams.addBodyParameter("image", file);
                        } else
                        {
                            // The compressed copy goes to avatarUrlFormat with every "%d" replaced
                            // by the slot index. Any older copy is deleted first.
                            String s = (new StringBuilder()).append(uploadresult.index).toString();
                            String s1 = PersonalizedApi.avatarUrlFormat.replaceAll("%d", s);
                            File file1 = new File(s1);
                            if (file1.exists())
                            {
                                file1.delete();
                            }
                            LogUtil.debug((new StringBuilder("图片压缩:")).append(uploadresult.image.getFileUrl()).toString());
                            LogUtil.debug((new StringBuilder("图片压缩:")).append(s1).toString());
                            try
                            {
                                ImageCompressor.compress(uploadresult.image.getFileUrl(), s1);
                                newParams.addBodyParameter("image", new File(s1));
                            }
                            catch (Exception exception)
                            {
                                // If compression fails, the original file is uploaded instead.
                                exception.printStackTrace();
                                LogUtil.debug(context.getString(R.string.individual_upload_error_compress));
                                newParams.addBodyParameter("image", file);
                            }
                        }
                    }
                }
                requestparams = newParams;
            }
            catch (Exception exception1)
            {
                exception1.printStackTrace();
                LogUtil.debug(context.getString(R.string.individual_upload_error_img_params));
                if (callback != null)
                {
                    UploadMessage uploadmessage = new UploadMessage(uploadresult);
                    uploadmessage.code = 23;
                    uploadmessage.text = context.getString(R.string.individual_upload_error_img_params);
                    callback.onResult(uploadmessage);
                }
            }
        } else
        {
            LogUtil.debug("参数错误");
        }
        return requestparams;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return buildParams((UploadPicture[])aobj);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        RequestParams requestparams = (RequestParams)obj;
        // A cancelled task or null params sends nothing. Otherwise code 21 is reported before
        // sending.
        if (!isCancelled() && requestparams != null)
        {
            if (callback != null)
            {
                UploadMessage uploadmessage = new UploadMessage(item);
                uploadmessage.code = 21;
                callback.onResult(uploadmessage);
            }
            new HttpSender<>();
            HttpSender.post("http://api.sample.example/v1.7/zy/personalized_home/upload_image.json", requestparams, new ImageUploadCallback(this));
        }
    }
}
