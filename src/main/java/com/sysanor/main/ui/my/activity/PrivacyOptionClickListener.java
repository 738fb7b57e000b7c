/*
 * Applies a contact-information privacy choice picked in a dialog. It shows the chosen label, asks
 * the activity to save the value, then dismisses the dialog and shows a toast.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class PrivacyOptionClickListener implements DialogInterface.OnClickListener {
    final ActivitySetting activity;

    PrivacyOptionClickListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes R.array.right, so it must be below that array's length.
        String privacyValue = activity.getResources().getStringArray(R.array.right)[which];
        activity.contactPrivacyValue.setText(privacyValue);
        // Option index 2 and above is sent as server value one higher
        activity.savePrivacySetting("privacy[zy_see_contact_information]", which >= 2 ? which + 1 : which);
        dialog.dismiss();
        ToastUtil.show("隐私已设置");
    }
}
