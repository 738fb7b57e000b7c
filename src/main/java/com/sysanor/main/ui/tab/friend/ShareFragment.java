/*
 * Shows the list of share targets and attaches ShareAdapter and ShareItemClickListener only once
 * the fragment is visible. It also records a display event on every resume.
 */
package com.sysanor.main.ui.tab.friend;

import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;

public final class ShareFragment extends BaseFragment {

	@ViewInject(R.id.share_listview)
	private ListView listView;

	/**
	 * The order defines the rows: positions 0, 1 and 2 must match ShareAdapter's titles and
	 * ShareItemClickListener's cases.
	 */
	final static int[] shareIcons = new int[] { R.drawable.share_btn_weibo_normal,
			R.drawable.share_btn_wechat_normal, R.drawable.share_btn_moments_normal };

	public ShareFragment() {

	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Covers a fragment that is already visible when its activity is created.
		if (getUserVisibleHint())
			initShareList();

	}

	@Override
	protected final int getLayoutId() {
		return R.layout.fragment_share;
	}

	@Override
	public final void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Covers becoming visible later; isResumed keeps this from running before the list view
		// exists. A repeat call just sets a new adapter.
		if (isVisibleToUser && isResumed()) {
			initShareList();
		}
	}

	private void initShareList() {
		ShareAdapter adapter = new ShareAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ShareItemClickListener(this));
	}

	@Override
	public final void onResume() {
		TCAgent.onEvent(getActivity(), "display_share_app_to_platforms");
		super.onResume();
	}

}
