/*
 * Broadcast receiver that tells the owning fragment to redraw its message notice when the
 * comment-status action arrives; the fragment registers it in onResume and removes it in onPause.
 */
package com.sysanor.main.ui.rss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CommentStatusReceiver extends BroadcastReceiver {
    final FollowedStatusFragment fragment;

    CommentStatusReceiver(FollowedStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Any other action is ignored, so this string must match the one in the fragment's intent
        // filter.
        if ("com.sysanor.main.comment_status".equals(action)) {
            fragment.refreshMessageNotify();
        }
    }
}
