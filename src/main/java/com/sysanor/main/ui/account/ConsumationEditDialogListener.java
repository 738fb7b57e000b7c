/*
 * Dialog button handler that dismisses the dialog, then copies the text of the given EditText into
 * the activity's name view.
 */
package com.sysanor.main.ui.account;

import android.content.DialogInterface;
import android.widget.EditText;

final class ConsumationEditDialogListener implements DialogInterface.OnClickListener {
    final ActivityConsumation activity;
    final EditText text;

    ConsumationEditDialogListener(ActivityConsumation activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The text is read at click time, so whatever was typed before the button press is copied.
        this.activity.nameView.setText(this.text.getText().toString());
    }
}
