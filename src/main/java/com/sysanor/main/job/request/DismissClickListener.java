/*
 * Closes the dialog whose button was pressed, whatever the button index.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
