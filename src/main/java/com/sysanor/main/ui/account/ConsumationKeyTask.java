/*
 * Signs a key off the main thread with RelationUtil, then on the main thread stores the signature
 * on the activity and either continues the profile save or reports failure.
 */
package com.sysanor.main.ui.account;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.sysanor.main.util.RelationUtil;

final class ConsumationKeyTask extends AsyncTask<String, Void, String> {
    final ActivityConsumation activity;

    ConsumationKeyTask(ActivityConsumation activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String ... keys) {
        // Only the first key is signed; with no arguments the result is null, which onPostExecute
        // treats as failure.
        return keys != null && keys.length > 0 ? RelationUtil.sign(keys[0]) : null;
    }

    @Override
    protected void onPostExecute(String signature) {
        // A cancelled task leaves the activity's signature untouched.
        if (!this.isCancelled()) {
            this.activity.signature = signature;
            if (!TextUtils.isEmpty(signature)) {
                ActivityConsumation.saveProfile(this.activity, ActivityConsumation.buildProfileParams(this.activity));
            } else {
                ActivityConsumation.onSaveFailed(this.activity, "资料提交失败");
            }
        }

    }
}
