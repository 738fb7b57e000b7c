/*
 * Dialog button handler that closes the dialog and writes the EditText's current text into the
 * activity's companyView.
 */
package com.sysanor.main.ui.account;

import android.content.DialogInterface;
import android.widget.EditText;

final class ConsumationNameSaver implements DialogInterface.OnClickListener {
    final ActivityConsumation activity;
    final EditText editText;

    ConsumationNameSaver(ActivityConsumation consumation, EditText text) {
        activity = consumation;
        editText = text;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.companyView.setText(editText.getText().toString());
    }
}
