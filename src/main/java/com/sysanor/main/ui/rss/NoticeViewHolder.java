/*
 * Holds one notice row's views, which ViewInjector fills from the row layout by each @ViewInject
 * resource id. NoticeAdapter keeps the holder in the row's tag.
 */
package com.sysanor.main.ui.rss;

import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;

final class NoticeViewHolder {
	NoticeViewHolder(ActivityFeedMessage activity) {
		this.activity = activity;
	}

	@ViewInject(value = R.id.user_name_text) public TextView nameText;
	@ViewInject(value = R.id.user_avatar_image) public ImageView avatarView;
	@ViewInject(value = R.id.status_avatar_image) public ImageView statusImageView;
	final ActivityFeedMessage activity;
	/**
	 * Shows the like icon for like notices and the notice content otherwise.
	 */
	@ViewInject(value = R.id.status_content_text) public TextView likeText;
	@ViewInject(value = R.id.notice_time_text) public TextView timeText;  
}
