/*
 * Does nothing itself; the AlertDialog button closes the dialog.
 */
package com.sysanor.main.job.request;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
