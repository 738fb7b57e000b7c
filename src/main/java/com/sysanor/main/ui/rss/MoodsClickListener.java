/*
 * When the mood anchor is tapped, logs an analytics event and shows an ExpressionPopup at the
 * tapped view. The picked mood is handled by MoodSelectListener, which reaches the fragment
 * through owner.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.widget.ExpressionPopup;

final class MoodsClickListener implements View.OnClickListener {
    final NearbyFollowFragment owner;

    MoodsClickListener(NearbyFollowFragment nearbyFollowFragment) {
        owner = nearbyFollowFragment;
    }

    @Override
    public final void onClick(View view) {
        TCAgent.onEvent(owner.getActivity(), "display_moods");
        ExpressionPopup.create(owner.getActivity()).setMoodListener(new MoodSelectListener(this)).showAt(view);
    }
}
