/*
 * Handles the reply to a post upload for CreateFeedActivity. On start it replaces any earlier
 * pending request with itself, and on finish it clears that reference and hides progress. A
 * successful reply is parsed with Gson, and its status gets an author built from stored account
 * data when the reply has none. The status is then posted on the event bus and returned as the
 * activity result before the screen closes, and temporary compressed pictures are deleted.
 */
package com.sysanor.main.ui.createFeed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.seldeno.lib.http.HttpCallback;
import com.seldeno.lib.http.HttpUtil;
import com.seldeno.lib.util.LogUtil;
import com.google.gson.Gson;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.CompanyMini;
import com.sysanor.main.model.CreateFeed;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;

import de.greenrobot.event.EventBus;

import java.io.File;

final class UploadCallback extends HttpCallback {

    final CreateFeedActivity activity;

    UploadCallback(CreateFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final void onStart() {
        activity.showProgress();
        // Cancels an earlier request that is still running, so that only this one stays in flight;
        // onDestroy cancels the one stored here.
        HttpUtil.cancel(activity.pendingRequest);
        activity.pendingRequest = this;
    }

    @Override
    public final void onFinish() {
        activity.dismissProgress();
        activity.pendingRequest = null;
    }

    @Override
    public final void onSuccess(String content) {
        LogUtil.log(content);
        BaseResponse<CreateFeed> result;
        try {
            // A parse failure and a null result both show the same format error, and the screen
            // stays open so the user can send again.
            result = new Gson().fromJson(content, new CreateFeedResponseType(this).getType());
        } catch (Exception e) {
            ToastUtil.show(R.string.error_format_json);
            return;
        }
        if (result == null) {
            ToastUtil.show(R.string.error_format_json);
        } else if (result.isSuccess()) {
            // Records an analytics event for the post.
            TCAgent.onEvent(activity, "post_moods");
            ToastUtil.show(R.string.action_send_success);
            Intent data;
            data = new Intent();
            CreateFeed feed = result.getData();
            if (feed != null && feed.getStatus() != null) {
                Statuses status = feed.getStatus();
                // When the status has no replie_user, one is built from the signed-in account in
                // AccountPrefs so that receivers can show the author.
                if (status.getReplie_user() == null) {
                    User user = new User();
                    AccountPrefs accountPrefs = AccountPrefs.getInstance();
                    user.setName(accountPrefs.getUserName());
                    user.setSex(accountPrefs.getUserSex());
                    user.setId(StringUtils.parseInt(accountPrefs.getCurrentUserId(), 0));
                    user.setLogo(accountPrefs.getLogoUrl());
                    // Company details are filled in only when a company name is stored.
                    if (!TextUtils.isEmpty(accountPrefs.getCompanyName())) {
                        CompanyMini companyMini = user.getCompany();
                        companyMini.setId(accountPrefs.getIntPref("companyId"));
                        companyMini.setName(accountPrefs.getCompanyName());
                        companyMini.setPosition(accountPrefs.getCompanyPosition());
                        companyMini.setWork_years(String.valueOf(accountPrefs.getIntPref("work_years")));
                        companyMini.setFunction_code(String.valueOf(accountPrefs.getIntPref("function_code")));
                        user.setCompanyMini(companyMini);
                    }
                    status.setReplie_user(user);
                }
                data.putExtra("obj", status);
                // Other screens receive the new status through a CREATE_FEED event.
                EventAction eventAction = new EventAction(EventType.CREATE_FEED);
                eventAction.data = status;
                EventBus.getDefault().post(eventAction);
            }
            // Deletes tmp0.jpg up to tmp(n-1).jpg for n grid items. This covers every temp name
            // UploadTask can use, because it numbers uploaded pictures from 0 and there are never
            // more of them than n.
            for (int i = 0; i < activity.picAdapter.getItems().size(); i++) {
                String picPath = StoragePaths.tempDir + "tmp" + i + ".jpg";
                File file = new File(picPath);
                if (file.exists())
                    file.delete();
            }
            // RESULT_OK is set even when the reply had no status, in which case data carries no
            // extra.
            activity.setResult(Activity.RESULT_OK, data);
            // Closes without the leave-draft dialog, which would otherwise appear because the text
            // and pictures are still present.
            activity.finishWithAnimation();
        } else {
            // Shows the server's own message for a rejected post.
            ToastUtil.show(result.getMessage());
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        LogUtil.log(throwable);
        // Only shows a toast; the draft stays so that the user can send again.
        ToastUtil.show(R.string.retry_upload);
    }
}
