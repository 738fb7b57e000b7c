/*
 * Receives the parsed version reply. When the reply reports success and carries data, it shows a
 * dialog with the new version in the title, the update notes as the message, and an upgrade button
 * bound to UpgradeClickListener. Any other reply is dropped with no feedback.
 */
package com.sysanor.main.update;

import android.content.Context;

import com.android.volley.Response;
import com.seldeno.lib.util.DialogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Version;

final class VersionResponseListener implements Response.Listener<BaseResponse<Version>> {

    final UpdateChecker owner;
    final Context context;
    final UpdateCallback callback;

    VersionResponseListener(UpdateChecker owner, Context context) {
        this.owner = owner;
        this.context = context;
        callback = null;
    }

    @Override
    public final void onResponse(BaseResponse<Version> response) {
        // A reply can report success yet carry no data, so both conditions are required before the
        // dialog is built.
        boolean success = response.isSuccess() && response.getData() != null;
        if (success) {
            final Version version = response.getData();

            DialogUtil.showDialog(context,
                    "发现新版本 " + version.getVersion(),
                    version.getUpdate_info(),
                    "升级",
                    new UpgradeClickListener(this, version));
        }
    }
}
