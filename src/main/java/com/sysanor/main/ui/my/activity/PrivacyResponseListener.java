package com.sysanor.main.ui.my.activity;

import com.android.volley.Response;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyPrivacy;
import com.sysanor.main.model.ModelPrivacy;

/**
 * Loads the three privacy settings from the server, stores them as option indexes, and shows their
 * labels.
 */
final class PrivacyResponseListener implements Response.Listener {
    final ActivitySetting activity;

    PrivacyResponseListener(final ActivitySetting activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(final Object response) {

        final BaseResponse<ModelMyPrivacy> BaseResponse = (BaseResponse<ModelMyPrivacy>) response;
        // Nothing is stored or shown unless the code is 1.
        if (1 == BaseResponse.getCode()) {
            LogUtil.log(BaseResponse.getData().toString());
            final ModelPrivacy modelPrivacy = BaseResponse.getData().getPrivacy();
            int contactInfo;
            int friendsList;
            int messageCount;
            // Server values 3 and above map to option index one lower
            if (modelPrivacy.getZy_see_contact_information() >= 2)
                contactInfo = modelPrivacy.getZy_see_contact_information() - 1;
            else
                contactInfo = modelPrivacy.getZy_see_contact_information();
            // Uses the same mapping for the friend list: server 3 gives 2, and server 2 gives 1.
            if (modelPrivacy.getZy_see_friend_list() >= 2)
                friendsList = modelPrivacy.getZy_see_friend_list() - 1;
            else
                friendsList = modelPrivacy.getZy_see_friend_list();
            if (modelPrivacy.getZy_send_message() >= 2)
                messageCount = modelPrivacy.getZy_send_message() - 1;
            else
                messageCount = modelPrivacy.getZy_send_message();
            // Each mapped value must be a valid index into its options array. A larger value
            // throws when the label is looked up below.
            activity.accountManager.setIntPref("privacy[zy_see_contact_information]", contactInfo);
            activity.accountManager.setIntPref("privacy[zy_see_friend_list]", friendsList);
            activity.accountManager.setIntPref("privacy[zy_send_message]", messageCount);
            activity.contactPrivacyValue.setText(activity.getResources().getStringArray(R.array.right)[contactInfo]);
            activity.friendListPrivacyValue.setText(activity.getResources().getStringArray(R.array.right)[friendsList]);
            // The message setting reads its labels from a different array than the other two.
            activity.messagePrivacyValue.setText(activity.getResources().getStringArray(R.array.receiveright)[messageCount]);
        }

    }
}
