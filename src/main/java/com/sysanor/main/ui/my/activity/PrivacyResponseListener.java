/*
 * Reads the privacy settings reply and converts each of the three server values into a dialog
 * option index. It stores those indexes in accountPrefs and shows the matching labels in the held
 * ActivitySetting. The conversion is the reverse of PrivacyOptionClickListener's: server value 3
 * becomes index 2, and 0 stays 0.
 */
package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPrivacy;
import com.sysanor.main.model.ModelPrivacy;

final class PrivacyResponseListener implements Response.Listener {
    final ActivitySetting activity;

    PrivacyResponseListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {

        final BaseResponse<ModelMyPrivacy> baseResponse = (BaseResponse<ModelMyPrivacy>) response;
        // Only code 1 updates prefs and labels; any other code leaves them unchanged. getData must
        // be non-null here, because it is logged and read.
        if (1 == baseResponse.getCode()) {
            LogUtil.log(baseResponse.getData().toString());
            final ModelPrivacy modelPrivacy = baseResponse.getData().getPrivacy();
            int contactPrivacy;
            int friendListPrivacy;
            int messagePrivacy;
            // Server values 3 and above map to option index one lower
            if (modelPrivacy.getZy_see_contact_information() >= 2)
                contactPrivacy = modelPrivacy.getZy_see_contact_information() - 1;
            else
                contactPrivacy = modelPrivacy.getZy_see_contact_information();
            // Friend-list and message values use the same conversion; for example, server 3
            // becomes 2 and server 1 stays 1.
            if (modelPrivacy.getZy_see_friend_list() >= 2)
                friendListPrivacy = modelPrivacy.getZy_see_friend_list() - 1;
            else
                friendListPrivacy = modelPrivacy.getZy_see_friend_list();
            if (modelPrivacy.getZy_send_message() >= 2)
                messagePrivacy = modelPrivacy.getZy_send_message() - 1;
            else
                messagePrivacy = modelPrivacy.getZy_send_message();
            // Stores option indexes, not server values, under the same key strings that
            // PrivacyOptionClickListener passes to savePrivacySetting.
            activity.accountPrefs.setIntPref("privacy[zy_see_contact_information]", contactPrivacy);
            activity.accountPrefs.setIntPref("privacy[zy_see_friend_list]", friendListPrivacy);
            activity.accountPrefs.setIntPref("privacy[zy_send_message]", messagePrivacy);
            // Each index must fall inside its array; message privacy uses the separate
            // receiveright array.
            activity.contactPrivacyValue.setText(activity.getResources().getStringArray(R.array.right)[contactPrivacy]);
            activity.friendListPrivacyValue.setText(activity.getResources().getStringArray(R.array.right)[friendListPrivacy]);
            activity.messagePrivacyValue.setText(activity.getResources().getStringArray(R.array.receiveright)[messagePrivacy]);
        }

    }
}
