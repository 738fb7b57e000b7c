/*
 * Static entry points for job, application-card, order, payment, ad and comment requests. Most
 * methods wrap their parameter map (or null) in a GsonRequest with a Gson type token and a pair of
 * success and error listeners, then add it to VolleyQueue, so results reach the caller only
 * through ApiCallback. Job posting differs: publishJob first runs validateJobForm on the calling
 * thread. BuildParamsTask then calls buildJobParams in the background to collect form fields and
 * possibly compressed images, and posts the multipart body through HttpSender. Codes passed to
 * callbacks here are -1 for invalid input and -2 for image failures.
 */
package com.sysanor.main.job.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Request;
import com.seldeno.lib.util.ImageCompressor;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.util.TaskExecutor;
import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 职位相关的接口
 */
public final class JobApi {

    /**
     * 拒绝申请
     */

    public static void rejectScard(final Context context, int scardId, final ApiCallback callback) {
        // The card id is sent as a decimal string, e.g. 42 becomes "42", together with the fixed
        // action "reject".
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(scardId));
        params.put("action", "reject");

        // Uses the GsonRequest form without an ApiHeaders argument; CodeCheckSuccessListener calls
        // onSuccess only when the response code is 1.
        GsonRequest request = new GsonRequest(Request.Method.PUT, "https://api.jobs.example/v1.9/zy/scard/handle.json", params, new BooleanMapResponseType().getType(), new CodeCheckSuccessListener(callback), new CauseErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * 删除申请
     */

    public static void deleteScard(final Context context, int scardId, final ApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(scardId));

        // Only the id is sent; the endpoint and the DELETE method distinguish this call from
        // cancelScard, which sends the same single field.
        GsonRequest request = new GsonRequest(Request.Method.DELETE, "https://api.jobs.example/v1.9/zy/scard/delete.json", params, new BooleanMapType().getType(), new CodeResponseListener(callback), new CauseErrorListenerAlt(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * 取消申请
     *
     * @param scardId  请求ID
     * @param callback 回调接口
     */

    public static void cancelScard(final Context context, int scardId, final ApiCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", String.valueOf(scardId));

        // Same single id field as deleteScard, sent as DELETE to the cancel endpoint with its own
        // type token and listeners.
        GsonRequest request = new GsonRequest(Request.Method.DELETE, "https://api.jobs.example/v1.9/zy/scard/cancel.json", params, new BooleanMapTypeAlt().getType(), new CodeResponseListenerAlt(callback), new CauseMessageErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * Converts the validated form bundle into multipart body fields; called from BuildParamsTask
     * on a background thread. Returns null when the bundle is null or an image cannot be used,
     * after reporting the image problem itself. Keys absent from the bundle yield null values,
     * which are handed to addBodyParameter unchanged.
     */
    static RequestParams buildJobParams(Bundle bundle, ApiCallback callback) throws FileNotFoundException {
        if (bundle != null) {
            RequestParams params = new RequestParams();
            params.addBodyParameter("job[name]", bundle.getString("job_name"));
            params.addBodyParameter("job[field]", bundle.getString("job_field"));
            params.addBodyParameter("job[positionEnum]", bundle.getString("functionsId"));
            // Country falls back to "CN" when the bundle has no job_country entry or holds null
            // for it.
            params.addBodyParameter("job[country]", bundle.getString("job_country", "CN"));
            params.addBodyParameter("job[province]", bundle.getString("job_province_id"));
            params.addBodyParameter("job[city]", bundle.getString("job_city"));
            params.addBodyParameter("job[salaryFrom]", bundle.getString("salaryFrom"));
            params.addBodyParameter("job[salaryTo]", bundle.getString("salaryTo"));
            params.addBodyParameter("job[workYear]", bundle.getString("job_workyear_int"));
            params.addBodyParameter("job[diploma]", bundle.getString("job_education_int"));
            params.addBodyParameter("job[hr_email]", bundle.getString("job_hr_email"));
            // Labels are joined with commas, e.g. ["a","b"] gives "a,b"; the welfare field is left
            // out when the joined text is null or empty.
            ArrayList<String> jobLabels = bundle.getStringArrayList("jobLabels");
            String welfare = joinLabels(jobLabels);
            if (!TextUtils.isEmpty(welfare)) {
                params.addBodyParameter("job[welfare]", welfare);
            }
            params.addBodyParameter("job[description]", bundle.getString("job_description"));
            // The bundle must hold a job_imgs list, possibly empty, since it is iterated without a
            // null check.
            ArrayList<String> imagePaths = bundle.getStringArrayList("job_imgs");
            int index = 0;
            for (String item : imagePaths) {
                if (!TextUtils.isEmpty(item)) {
                    try {
                        File file = new File(item);
                        if (file.exists()) {
                            // The size threshold uses whole kilobytes: a 308,223-byte file gives
                            // 300 and is uploaded unchanged, while 308,224 bytes gives 301 and is
                            // compressed.
                            File uploadFile;
                            // 超过300KB的图片先压缩到临时文件
                            if (file.length() / 1024 > 300) {
                                // The temp name is keyed by index, e.g. tmp2.jpg for index 2, so
                                // images in one posting never share a file, while later postings
                                // reuse the same names.
                                String compressedPath = StoragePaths.tempDir + ("tmp" + index + ".jpg");
                                uploadFile = new File(compressedPath);
                                // A leftover file from an earlier posting is removed first so the
                                // compressor writes a fresh one; the delete result is ignored.
                                if (uploadFile.exists()) {
                                    // noinspection ResultOfMethodCallIgnored
                                    uploadFile.delete();
                                }
                                ImageCompressor.compress(item, compressedPath);
                                // From here on the upload points at the compressed copy, not at
                                // the original path.
                                uploadFile = new File(compressedPath);
                            } else {
                                uploadFile = new File(item);
                            }
                            params.addBodyParameter("image[" + index + "]", uploadFile);
                        } else {
                            // A non-empty path that does not exist aborts the whole build instead
                            // of skipping that image.
                            if (callback != null) {
                                callback.onError(-1, "图片路径未找到");
                            } else {
                                ToastUtil.show("图片路径未找到");
                            }
                            // Returning null means BuildParamsTask posts nothing.
                            return null;
                        }
                    } catch (Exception e) {
                        // Any exception while checking or compressing an image, including one from
                        // ImageCompressor, is logged, reported with code -2, and ends the build
                        // with null.
                        LogUtil.logException(e);
                        if (callback != null) {
                            callback.onError(-2, "图片压缩失败");
                        } else {
                            ToastUtil.show("图片压缩失败");
                        }
                        return null;
                    }
                    // Incremented only for non-empty paths, so ["a", "", "b"] produce image[0] and
                    // image[1] with no gap.
                    index++;
                }
            }
            // The source marker depends on the list size, which also counts the empty paths
            // skipped above.
            if (imagePaths.size() > 1) {
                params.addBodyParameter("job[source]", "app_post_addpic_via_phone");
            }
            params.addBodyParameter("company[name]", bundle.getString("company_name"));
            return params;
        } else {
            return null;
        }
    }

    /**
     * 校验并提交发布职位的表单数据
     */
    public static void publishJob(final Context context, Bundle bundle, final ApiCallback callback) {
        // Validation runs synchronously and reports its own error; building and sending happen
        // only when it passes.
        if (validateJobForm(context, bundle, callback)) {
            // BuildParamsTask does the file work away from the calling thread; the empty Void
            // array matches its unused input.
            TaskExecutor.execute(new BuildParamsTask(bundle, callback, context), new Void[0]);
        }
    }

    /**
     * 校验发布职位的form表单
     */
    public static boolean validateJobForm(Context context, Bundle bundle, ApiCallback callback) {
        // Checks run in a fixed order and stop at the first failure, so each call reports at most
        // one message, with code -1 through the callback or as a toast when the callback is null.
        if (bundle == null) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_info_missing));
            } else {
                ToastUtil.show(context.getString(R.string.job_info_missing));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_province_id"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_select_city_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_select_city_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("company_name"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_company_name_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_company_name_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_name"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_job_name_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_job_name_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("salaryFrom"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_the_salary_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_the_salary_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_field"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_trade_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_trade_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_workyear_int"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_workyear_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_workyear_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_education_int"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_educaiton_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_educaiton_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_hr_email"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_hr_email_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_hr_email_toast));
            }
            return false;
        } else if (!StringUtils.isEmail(bundle.getString("job_hr_email"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_hr_email_check_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_hr_email_check_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(joinLabels(bundle.getStringArrayList("jobLabels")))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_welfare_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_welfare_toast));
            }
            return false;
        } else if (TextUtils.isEmpty(bundle.getString("job_description"))) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_fill_job_description_toast));
            } else {
                ToastUtil.show(context.getString(R.string.job_fill_job_description_toast));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * 根据传入的参数请求订单接口
     */
    public static void loadOrders(Context context, Map<String, String> params, ApiCallback callback) {
        // POST with default headers; JobDetailSuccessListener wraps the ModelJobDetail in a Bundle
        // under "jobDetail" before calling onSuccess.
        GsonRequest request = new GsonRequest(Request.Method.POST, "https://api.jobs.example/v1.9/zy/rp/orders.json", params, ApiHeaders.defaultHeaders(), new JobDetailTypeToken().getType(), new JobDetailSuccessListener(callback, context), new JobDetailErrorListener2(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * Joins labels with commas, e.g. ["a","b","c"] gives "a,b,c"; returns null for a null or empty
     * list.
     */
    private static String joinLabels(ArrayList<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuffer joined = new StringBuffer();
            for (String label : list) {
                joined.append(label).append(",");
            }
            // The list is non-empty here, so there is always a trailing comma to drop.
            return joined.substring(0, joined.length() - 1);
        } else {
            return null;
        }
    }

    /**
     * 获取单个职位详情
     *
     * @param context 上下文
     */
    public static void loadJobDetail(Context context, String id, String source, final ApiCallback callback) {
        // An empty id ends the call before any request, reporting code -1 only when a callback
        // exists.
        if (StringUtils.isEmpty(id)) {
            if (callback != null) {
                callback.onError(-1, context.getString(R.string.job_detail_info_invalid));
            }
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("job_id", id);
            // A null or empty source is sent as an empty string, so the parameter is always
            // present.
            params.put("source", StringUtils.isEmpty(source) ? "" : source);

            // Both listeners are the single-detail variants; success delivers a Bundle with the
            // ModelJobDetail under "jobDetail".
            GsonRequest request = new GsonRequest(Request.Method.GET, "https://api.jobs.example/v1/zy/job/single_detail.json", params, ApiHeaders.defaultHeaders(), new SingleJobDetailTypeToken().getType(), new SingleJobDetailSuccessListener(callback, context), new SingleJobDetailErrorListener(callback));
            VolleyQueue.add(request, context);
        }
    }

    /**
     * 获取微信支付请求参数
     */
    public static void getWxPayParams(Context context, int order_id, final ApiCallback callback) {
        // Order ids of zero or below are rejected with code -1 before any request; callback is
        // used here without a null check, so callers need to pass one.
        if (order_id <= 0) {
            callback.onError(-1, context.getString(R.string.job_detail_info_invalid));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("order_id", String.valueOf(order_id));
            // WxPaySuccessListener hands the parsed ModelWXPayReq itself, not a Bundle, to
            // onSuccess.
            GsonRequest request = new GsonRequest(Request.Method.GET, "https://api.jobs.example/v1.9/zy/rp/orders/get_app_pay_requset_params.json", params, ApiHeaders.defaultHeaders(), new WxPayResponseType().getType(), new WxPaySuccessListener(callback, context), new WxPayErrorListener(callback));
            VolleyQueue.add(request, context);
        }
    }

    /**
     * 查询支付结果
     */
    public static void queryPayResult(final Context context, int order_id, final ApiCallback callback) {
        // Same id guard and callback requirement as getWxPayParams.
        if (order_id <= 0) {
            callback.onError(-1, context.getString(R.string.job_detail_info_invalid));
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("order_id", String.valueOf(order_id));
            GsonRequest request = new GsonRequest(Request.Method
                    .GET, "https://api.jobs.example/v1.9/zy/rp/orders/get_pay_result.json", params, ApiHeaders.defaultHeaders(), new
                    WxPayResultType().getType(), new WxPayResponseListener(callback, context), new
                    JobDetailErrorListener3(callback));
            VolleyQueue.add(request, context);
        }
    }

    /**
     * 查看当前用户是否有未支付的订单
     */
    public static void checkUnpaid(Context context, final ApiCallback callback) {
        // No query parameters are sent; only the default headers go with the GET.
        GsonRequest request = new GsonRequest(Request.Method
                .GET, "https://api.jobs.example/v1.9/zy/rp/orders/check_unpaid.json", null, ApiHeaders.defaultHeaders(), new
                JobDetailResponseType().getType(), new JobDetailListener(callback), new
                JobDetailErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * 放弃订单
     */
    public static void abortOrder(final Context context, int id) {
        // Non-positive ids are ignored; with no callback parameter, the caller learns nothing of
        // the outcome either way.
        if (id > 0) {
            Map<String, String> params = new HashMap<String, String>();
            params.put("order_id", String.valueOf(id));
            GsonRequest request = new GsonRequest
                    (Request.Method.PUT, "https://api.jobs.example/v1.9/zy/rp/orders/abort.json", params, ApiHeaders.defaultHeaders(), new
                            AbortUnpaidType().getType(), new AbortUnpaidListener(), new AbortUnpaidErrorListener());
            VolleyQueue.add(request, context);
        }
    }

    /**
     * 获取机会置顶信息
     */
    public static void loadOpportunityTop(Context context, ApiCallback callback) {
        GsonRequest request = new GsonRequest
                (Request.Method.GET, "https://api.jobs.example/v1.9/zy/ad/opportunity_top.json", null, ApiHeaders.defaultHeaders(), new
                        ADTickersType().getType(), new ADTickersListener(callback, context), new
                        ADTickersErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * Milliseconds since the epoch are added as a query parameter. "a.json" becomes
     * "a.json?timestamp=t", and "a?x=1" becomes "a?x=1&timestamp=t".
     */
    public static String appendTimestamp(String url) {
        long time = new Date().getTime();
        // Any '?' anywhere in the URL selects the '&' form.
        if (url.indexOf("?") >= 0) {
            url = url + "&" + "timestamp=" + time;
        } else {
            url = url + "?" + "timestamp=" + time;
        }
        return url;
    }

    /**
     * 加载订单配置
     */
    public static void loadOrderConfig(Context context) {
        // The request goes out only when the holder reports the config missing and fetching
        // enabled.
        if (RedConfigHolder.getInstance().isConfigMissing()) {
            if (RedConfigHolder.getInstance().isEnabled()) {
                // Clearing the enabled flag before queuing makes further calls skip the request
                // until something sets the flag again.
                RedConfigHolder.getInstance().setEnabled(Boolean.valueOf(false));
                GsonRequest request = new GsonRequest(Request.Method.GET,
                        "https://api.jobs.example/v1.9/zy/rp/orders/config.json", null, ApiHeaders.defaultHeaders(), new RedConfigType().getType(),
                        new RedConfigListener(), new RedConfigErrorListener());
                VolleyQueue.add(request, context);
            }
        }
    }

    /**
     * 获取卡片信息
     */
    public static void loadCardInfo(Context context, ApiCallback callback) {
        GsonRequest request = new GsonRequest(Request.Method
                .GET, "https://api.jobs.example/v1.9/zy/scard/card_info.json", null, ApiHeaders.defaultHeaders(), new
                SuperCardType().getType(), new SuperCardListener(callback, context), new
                SuperCardErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * 请求申请接口
     */
    public static void loadRequests(Context context, Map<String, String> params, ApiCallback callback) {
        GsonRequest request = new GsonRequest(Request.Method.POST, "https://api.jobs.example/v1.9/zy/scard/requests.json", params, ApiHeaders.defaultHeaders(), new ObjectType().getType(), new ObjectListener(callback, context), new ObjectErrorListener(callback));
        VolleyQueue.add(request, context);
    }

    /**
     * 获取评论列表
     */

    public static void loadComments(Context context, Map<String, String> params, ApiCallback callback) {
        // Unlike most requests here, this GET passes no ApiHeaders argument.
        GsonRequest request = new GsonRequest(Request.Method.GET, "https://api.jobs.example/v1/zy/comment/comments.json", params, new CommentType().getType(), new CommentListener(callback, context), new CommentErrorListener(callback));
        VolleyQueue.add(request, context);
    }
}
