/*
 * Starts the job-posting and job-contact flows behind a login check; without a login, both open
 * the login screen. showJobContact checks in order: expired job, login, then publisher id. It then
 * follows the publisher unless that is the current user, and finally shows SuperCardDialog with
 * the job's ids and names.
 */
package com.sysanor.main.job.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sysanor.main.R;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.view.SuperCardDialog;
import com.sysanor.main.model.Job;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.util.ToastUtil;

public final class JobPostLauncher {
    public static void startPost(Context context) {
        if (AccountPrefs.getInstance().isLogin()) {
            // overridePendingTransition below casts the context, so this branch requires an
            // Activity context.
            Intent intent = JobPostActivity.newIntent(context, true);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.actionsheet_in, R.anim.no_action);
        } else {
            Intent intent = ActivityLogin.createIntent(context, 0, "app_job_right_upercorner_post_jobs");
            context.startActivity(intent);
        }
    }

    public static void showJobContact(Context context, Job item) {
        if (item != null) {
            if(item.isExpired()){
                ToastUtil.show(context.getString(2131427711));
                return;
            }
            if(!AccountPrefs.getInstance().isLogin()){
                Intent intent = ActivityLogin.createIntent(context, 0, "app_job_right_upercorner_post_jobs");
                context.startActivity(intent);
                return;
            }

            // A user id of 0 or less stops the flow with a toast before any follow or dialog.
            if (item.getUserId() <= 0) {
                ToastUtil.show(context.getString(R.string.job_resume_deliver_error_publisher_inComplete));
                return;
            }
            // Ids are compared as strings. For the user's own job only the follow is skipped; the
            // dialog still opens.
            if (!String.valueOf(item.getUserId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                NetworkHelp.followWithLogin(context, "" + item.getUserId(), new FollowEventListener(),
                        "", "app_post_detail");
            }
            SuperCardDialog dialog = new SuperCardDialog(context);
            dialog.setJobInfo(item.getUserId(), item.getId(), item.getCompanyName(), item.getName());
            dialog.show();
        }
    }
}
