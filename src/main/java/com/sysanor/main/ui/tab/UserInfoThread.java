/*
 * Background thread started by RelationFragment once contacts have been uploaded; it reads the
 * device id through the fragment's activity and compares it with the mobile-contacts value stored
 * in AccountPrefs.
 */
package com.sysanor.main.ui.tab;

import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.AppUtils;

final class UserInfoThread extends Thread {
    final RelationFragment fragment;

    UserInfoThread(RelationFragment relationFragment) {
        fragment = relationFragment;
    }

    @Override
    public void run() {
        String deviceId = AppUtils.getDeviceId(fragment.getActivity());
        if (deviceId.equals(AccountPrefs.getInstance().getMobileContacts())) {
            AccountPrefs.getInstance().setMobileContacts(deviceId);
        }
    }
}
