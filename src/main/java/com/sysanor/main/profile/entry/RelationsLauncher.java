/*
 * Entry point for opening the user's own relations screen. A logged-in user gets RelationsActivity
 * in "my_relations" mode with the requested child index. Otherwise the login screen opens.
 */
package com.sysanor.main.profile.entry;

import android.content.Context;
import android.content.Intent;

import com.sysanor.main.profile.RelationsActivity;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;

public final class RelationsLauncher {

    public static void openRelations(Context context, int childIndex) {
        if (AccountPrefs.getInstance().isLogin()) {
            Intent intent = RelationsActivity.newIntent(context, "my_relations");
            // Read by RelationsActivity and passed to RelationFragment, which defaults it to 0
            // when absent.
            intent.putExtra("childIndex", childIndex);
            context.startActivity(intent);
        } else {
            // The relations screen does not open at all in this branch. The user must start it
            // again after logging in.
            context.startActivity(ActivityLogin.createIntent(context, 0, "app_job_right_upercorner_post_jobs"));
        }
    }
}
