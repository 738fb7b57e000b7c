/*
 * HTTP callback for the job-posting request sent by BuildParamsTask: it parses the raw JSON reply
 * with Gson into a BaseResponse of PostJob and extracts the posted Statuses. When the server omits
 * the reply user, one is built from AccountPrefs, with company details added only if a company
 * name is stored. Success reaches the callback as a Bundle with the Statuses under "obj". Failures
 * map to codes -2 for network, -3 for no reply or no status, -4 for an unparsable reply and -5 for
 * a refusal, or to toasts when there is no callback.
 */
package com.sysanor.main.job.request;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.CompanyMini;
import com.sysanor.main.model.PostJob;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

/**
 * 提交招聘信息的回调
 */
final class NewJobCallback extends RequestCallBack<String> {

    final ApiCallback callback;
    final Context context;

    NewJobCallback(ApiCallback callback, Context context) {
        super();
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onFailure(HttpException e, final String message) {
        // A network failure passes the library's message with code -2.
        if (callback != null) {
            callback.onError(-2, message);
        } else {
            ToastUtil.show(R.string.error_network_slow);
        }
    }

    @Override
    public final void onSuccess(ResponseInfo<String> responseInfo) {
        // A null ResponseInfo gets the same code -3 as a missing status.
        if (responseInfo == null) {
            if (callback != null) {
                callback.onError(-3, "");
            } else {
                ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
            }
        } else {
            BaseResponse<PostJob> response = null;
            try {
                // A fresh Gson instance parses the result string using the generic type captured
                // by PostJobResponseType.
                response = new Gson().fromJson(responseInfo.result, new PostJobResponseType(this).getType());
            } catch (Exception e) {
                // Parse failures show the service-not-found toast even when a callback exists,
                // then report code -4 and return, so the null response is never used.
                e.printStackTrace();
                ToastUtil.show(R.string.servie_not_found);
                if (callback != null) {
                    callback.onError(-4, "");
                } else {
                    ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                }
                return;
            }
            // Gson returns null for an empty body, which gets the same handling as a parse error.
            if (response == null) {
                ToastUtil.show(R.string.servie_not_found);
                if (callback != null) {
                    callback.onError(-4, "");
                } else {
                    ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                }
            } else {
                if (response.isSuccess()) {
                    // Both the PostJob payload and its status must be present for success.
                    if (response.getData() == null || response.getData().getStatus() == null) {
                        if (callback != null) {
                            callback.onError(-3, "");
                        } else {
                            ToastUtil.show(context.getString(R.string.fail_to_new_staus_try_again));
                        }
                    } else {
                        // 获取到了发布的这条信息
                        Statuses statuses = response.getData().getStatus();
                        // 检测有没有用户信息字段
                        if (statuses.getReplie_user() == null) {
                            // 客户端组装用户信息
                            User user = new User();
                            // The substitute user is filled from the locally stored account: name,
                            // sex, id and logo.
                            AccountPrefs prefs = AccountPrefs.getInstance();
                            user.setName(prefs.getUserName());
                            user.setSex(prefs.getUserSex());
                            // StringUtils.toInt is given 0 as its fallback for the stored user id
                            // string.
                            user.setId(StringUtils.toInt(prefs.getCurrentUserId(), Integer.valueOf(0)));
                            user.setLogo(prefs.getLogoUrl());

                            // 检测有没有工作信息
                            if (!TextUtils.isEmpty(prefs.getCompanyName())) {
                                // 有工作信息
                                CompanyMini company = user.getCompany();
                                // The company object is taken from the new User and filled from
                                // preferences, with numeric prefs read as ints and stored as
                                // strings, then set back on the user.
                                company.setId(prefs.getIntPref("companyId"));
                                company.setName(prefs.getCompanyName());
                                company.setPosition(prefs.getCompanyPosition());
                                company.setWork_years(String.valueOf(prefs.getIntPref("work_years")));
                                company.setFunction_code(String.valueOf(prefs.getIntPref("function_code")));
                                user.setCompanyMini(company);
                            }

                            // 将用户信息绑定到statuses
                            statuses.setReplie_user(user);
                        }

                        // Without a callback a successful post has no visible effect.
                        if (callback != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("obj", statuses);
                            callback.onSuccess(bundle);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onError(-5, String.valueOf(response.getMessage()));
                    } else {
                        ToastUtil.show(response.getMessage());
                    }
                }
            }
        }
    }
}
