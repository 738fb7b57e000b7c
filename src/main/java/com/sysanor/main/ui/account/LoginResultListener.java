/*
 * Handles the main login reply, which is shown with a progress dialog. On code 1 it posts an
 * account-change event, saves the user id, mobile and login flag, binds the push alias, opens the
 * tab screen and finishes with RESULT_OK. On code -1 it toasts the server's message.
 */
package com.sysanor.main.ui.account;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RegistUser;
import com.sysanor.main.push.PushAliasManager;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.util.ToastUtil;

import de.greenrobot.event.EventBus;

final class LoginResultListener implements Response.Listener {
    final ActivityLogin activity;
    final ProgressDialog dialog;

    LoginResultListener(ActivityLogin activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object result) {
        BaseResponse response = ( BaseResponse ) result;
        // The dialog is dismissed before the code is checked, so it closes for every reply; the
        // dialog passed in must therefore be non-null.
        this.dialog.dismiss();
        if (1 == response.getCode()) {
            ToastUtil.show("登录成功");
            EventBus.getDefault().post(new EventAction(EventType.ACCOUNT_CHANGE));
            AccountPrefs.getInstance().setCurrentUserId(((RegistUser) response.getData()).getCurrent_user_id() + "");
            AccountPrefs.getInstance().setUid(((RegistUser) response.getData()).getMobile());
            AccountPrefs.getInstance().setLogin(true);
            PushAliasManager.bindAlias(this.activity);
            // The tab screen is started before finish, so the user lands there instead of
            // returning to the previous screen.
            ActivityTab.createIntent(this.activity);
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
            this.activity.overridePendingTransition(R.anim.no_action, R.anim.no_action);
        }

        // Codes other than 1 and -1 only close the dialog.
        if (-1 == response.getCode()) {
            ToastUtil.show(response.getMessage());
        }

    }
}
