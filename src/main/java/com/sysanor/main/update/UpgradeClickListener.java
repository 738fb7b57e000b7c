/*
 * Handles the upgrade button of the version dialog: it dismisses the dialog, then starts
 * DownloadService with the version's download URL from the application context rather than the
 * dialog's context.
 */
package com.sysanor.main.update;

import android.content.DialogInterface;

import com.sysanor.main.App;
import com.sysanor.main.model.Version;

final class UpgradeClickListener implements DialogInterface.OnClickListener {

    final VersionResponseListener owner;
    final Version version;

    UpgradeClickListener(VersionResponseListener owner, Version version) {
        this.owner = owner;
        this.version = version;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        DownloadService.startDownload(App.getAppContext(), version.getDown_url());
    }
}
