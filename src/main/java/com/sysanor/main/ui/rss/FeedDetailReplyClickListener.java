/*
 * Puts ActivityFeedDetail's comment box back to commenting on the feed itself: it restores the
 * default hint and clears replyTargetId so that no reply is targeted.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

final class FeedDetailReplyClickListener implements View.OnClickListener{


    final ActivityFeedDetail detail;


    FeedDetailReplyClickListener(ActivityFeedDetail detail) {
        this.detail = detail;
    }

    @Override
    public final void onClick(View v) {
        detail.commentInput.setHint("评论这个动态(200字以内)");
        detail.replyTargetId = null;

    }


}
