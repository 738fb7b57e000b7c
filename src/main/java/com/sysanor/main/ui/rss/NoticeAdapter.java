/*
 * Adapter for the notice list on the message screen. Each row shows the notice user's name and
 * avatar, either a like icon or the notice text, an optional status image and the time. Views come
 * from a NoticeViewHolder, filled by ViewInjector and kept in the row's tag for reuse.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewInjector;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.Notice;

final class NoticeAdapter extends BaseListAdapter<Notice> {
	NoticeAdapter(ActivityFeedMessage activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup vg) {
		NoticeViewHolder holder = null;
		if (v == null) {
			v = View.inflate(vg.getContext(), R.layout.layout_feed_message_item, null);
			holder = new NoticeViewHolder(this.activity);
			ViewInjector.inject(holder, v);
			v.setTag(holder);
		} else {
			holder = (NoticeViewHolder) v.getTag();
		}

		// Without a user, the row gets an empty name, the default avatar and no click listener.
		// This way a reused row keeps neither the previous user's data nor their handler.
		if (this.getItem(pos).getUser() != null) {
			holder.nameText.setText(this.getItem(pos).getUser().getName());
			ImageLoader.getInstance().displayImage(
					this.getItem(pos).getUser().getLogo(), holder.avatarView,
					ImageOptions.plainOptions);
			holder.avatarView
					.setOnClickListener(new NoticeAvatarClickListener(this,
							pos));
		} else {
			holder.nameText.setText(null);
			holder.avatarView
					.setImageResource(R.drawable.avatar_default);
			holder.avatarView.setOnClickListener(null);
		}

		// A like notice shows only the like icon with empty text. Other notices remove the icon
		// and show their content.
		if (this.getItem(pos).isLike()) {
			holder.likeText
					.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.notice_like_icon, 0, 0,
							0);
			holder.likeText.setText("");
		} else {
			holder.likeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			holder.likeText.setText(this.getItem(pos).getContent());
		}

		if (TextUtils.isEmpty(this.getItem(pos).getStatus_image())) {
			// INVISIBLE keeps the image's space in the row.
			holder.statusImageView.setVisibility(View.INVISIBLE);
		} else {
			holder.statusImageView.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					this.getItem(pos).getStatus_image(),
					holder.statusImageView);
		}

		holder.timeText.setText(this.getItem(pos).getTime());
		return v;
	}

	final ActivityFeedMessage activity;
}
