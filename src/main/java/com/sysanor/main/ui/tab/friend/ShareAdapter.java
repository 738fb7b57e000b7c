/*
 * Builds the rows of the share list, one per entry in ShareFragment.shareIcons, each with a fixed
 * title and icon.
 */
package com.sysanor.main.ui.tab.friend;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.R;

final class ShareAdapter extends BaseAdapter {
	final ShareFragment fragment;

	ShareAdapter(ShareFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final int getCount() {
		// The row count follows shareIcons, so the titles below and ShareItemClickListener's
		// positions must stay in the same order.
		return ShareFragment.shareIcons.length;
	}

	@Override
	public final Object getItem(int position) {

		// Rows carry no data object; clicks are resolved by position alone.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	private ImageView iconView;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View view = View.inflate(fragment.getActivity(), R.layout.listview_share_item, null);
		TextView titleView = (TextView) view.findViewById(R.id.share_title);
		switch (position) {
		case 0:
			titleView.setText("邀请微博好友");
			break;
		case 1:
			titleView.setText("邀请微信好友");
			break;
		case 2:
			titleView.setText("分享至朋友圈");
			break;

		}
		iconView = (ImageView) view.findViewById(R.id.share_icon);
		// Indexes shareIcons by position, which getCount keeps within the array's bounds.
		iconView.setBackgroundResource(ShareFragment.shareIcons[position]);
		return view;
	}
}
