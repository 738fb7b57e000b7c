/*
 * Adapts the shared status list for a user's feed page. An empty list still yields one row, built
 * by FeedItemViews.buildDateHeaderView. Every real row has its like button hidden. When the page
 * belongs to the signed-in user, each row also shows a delete button wired to
 * DeleteFeedClickListener.
 */
package com.sysanor.main.ui.my.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.seldeno.lib.util.CollectionUtils;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.rss.FeedItemViews;
import com.sysanor.main.ui.rss.StatusListAdapter;

final class UserFeedsAdapter extends StatusListAdapter {
	final ActivityUserFeeds activity;

	UserFeedsAdapter(ActivityUserFeeds activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Reporting 1 for an empty list keeps a single placeholder row, which getView fills with
		// the header view instead of asking the parent for an item.
		return super.getCount() == 0 ? 1 : super.getCount();
	}

	@Override
	public int getItemViewType(int position) {
		// An empty list uses view type 0, matching the placeholder row.
		if (CollectionUtils.isEmpty(getItems())) {
			return 0;
		}
		return super.getItemViewType(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (CollectionUtils.isEmpty(getItems())) {
			return FeedItemViews.buildDateHeaderView(parent.getContext());
		}
		convertView = super.getView(position, convertView, parent);

		convertView.findViewById(R.id.btnLike).setVisibility(View.GONE);

		// show delete button for current user only
		if (activity.userId.equals(AccountPrefs.getInstance().getCurrentUserId())) {
			View btnDelete = convertView.findViewById(R.id.btnDel);
			btnDelete.setVisibility(View.VISIBLE);
			btnDelete.setOnClickListener(new DeleteFeedClickListener(this,
					position));
		}

		return convertView;
	}
}
