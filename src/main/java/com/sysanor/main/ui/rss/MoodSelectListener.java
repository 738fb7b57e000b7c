/*
 * Receives the text of a mood picked in the popup that MoodsClickListener opens. It starts
 * CreateFeedActivity prefilled with that text, or sends a logged-out user to login.
 */
package com.sysanor.main.ui.rss;

import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.createFeed.CreateFeedActivity;

final class MoodSelectListener implements com.sysanor.main.widget.MoodSelectListener
{
    final MoodsClickListener owner;

    MoodSelectListener(MoodsClickListener moodsClickListener) {
        owner = moodsClickListener;
    }

    @Override
    public final void onMoodSelected(String text) {
        if (!AccountPrefs.getInstance().isLogin()) {
            owner.owner.startActivity(ActivityLogin.createIntent(owner.owner.getActivity(), 0, "app_right_upercorner_post"));
        } else {
            // Request code 2 returns to NearbyFollowFragment.onActivityResult, whose case 2 only
            // reads the result extra.
            owner.owner.startActivityForResult(CreateFeedActivity.createIntentWithContent(owner.owner.getActivity(), text), 2);
            owner.owner.getActivity().overridePendingTransition(R.anim.seldeno_down, R.anim.main_no_anim);
        }
    }
}
