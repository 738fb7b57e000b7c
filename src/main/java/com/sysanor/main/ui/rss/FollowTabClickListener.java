package com.sysanor.main.ui.rss;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;

final class FollowTabClickListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    FollowTabClickListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view) {
        // A logged-out user goes to login with request code 3. onActivityResult switches to the
        // follow page when the result is RESULT_OK.
        if (!AccountPrefs.getInstance().isLogin()) {
            owner.startActivityForResult(new Intent(owner.getActivity(),
                    ActivityLogin.class), 3);
        } else {
            owner.selectPage(1);
        }
    }
}
