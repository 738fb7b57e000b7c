/*
 * Handles taps on the create-post icon of NearbyFollowFragment. A logged-in user is sent to
 * picture selection, and anyone else goes to the login screen.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.selectPics.SelectPicActivity;

final class CreatePostClickListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    CreatePostClickListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view) {
        if (AccountPrefs.getInstance().isLogin()) {
            // Request code 1 brings the picked paths back to
            // NearbyFollowFragment.onActivityResult, which opens CreateFeedActivity with them.
            owner.startActivityForResult(SelectPicActivity.createIntent(owner.getActivity(), 6, null), 1);
            owner.getActivity().overridePendingTransition(R.anim.seldeno_down, R.anim.main_no_anim);
        } else {
            owner.startActivity(ActivityLogin.createIntent(owner.getActivity(), 0, "app_right_upercorner_post"));
        }
    }
}
