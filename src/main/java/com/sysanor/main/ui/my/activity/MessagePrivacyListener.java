/*
 * Applies a choice from the message privacy dialog. The label from the receiveright array is shown
 * in the settings screen. The position is then remapped (0 and 1 stay, 2 becomes 3) and saved
 * under the message privacy key before the dialog closes with a toast.
 */
package com.sysanor.main.ui.my.activity;

import android.content.DialogInterface;

import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class MessagePrivacyListener implements DialogInterface.OnClickListener {
	final ActivitySetting activity;

	MessagePrivacyListener(ActivitySetting activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String privacyText = activity.getResources().getStringArray(R.array.receiveright)[which];
		activity.messagePrivacyValue.setText(privacyText);
		// list positions from 2 on map to a value one higher
		which = ((which >= 2) ? which + 1 : which);
		activity.savePrivacySetting("privacy[zy_send_message]",which);
		dialog.dismiss();
        ToastUtil.show("隐私已设置");
	}
}
