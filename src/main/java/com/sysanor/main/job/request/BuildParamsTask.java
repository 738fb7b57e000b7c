/*
 * Background task that assembles the multipart job-posting parameters off the main thread and then
 * posts them with HttpSender, handing the reply to NewJobCallback. When no parameters are built,
 * nothing is posted and an error is reported instead.
 */
package com.sysanor.main.job.request;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.util.ToastUtil;

import java.io.FileNotFoundException;

final class BuildParamsTask extends AsyncTask<Void, Void, RequestParams> {
    final Bundle bundle;
    final ApiCallback callback;
    final Context context;

    BuildParamsTask(Bundle bundle, ApiCallback callback, Context context) {
        this.bundle = bundle;
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected final RequestParams doInBackground(Void... params) {
        // Stays null when buildJobParams throws FileNotFoundException, so onPostExecute takes the
        // error branch.
        RequestParams param = null;
        try {
            param = buildParams();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return param;
    }

    @Override
    protected final void onPostExecute(RequestParams result) {
        // A cancelled task neither sends nor reports anything.
        if (!isCancelled()) {
            if (result != null) {
                HttpSender.post("https://api.jobs.example/v1/zy/status/new_job.json", result, new NewJobCallback(callback, context));
            } else {
                // With no callback the error is shown as a toast; code -1 marks bad request
                // parameters.
                if (callback != null) {
                    callback.onError(-1, "请求参数错误！");
                } else {
                    ToastUtil.show("请求参数错误！");
                }
            }
        }
    }

    private RequestParams buildParams() throws FileNotFoundException {
        return JobApi.buildJobParams(bundle, callback);
    }
}
