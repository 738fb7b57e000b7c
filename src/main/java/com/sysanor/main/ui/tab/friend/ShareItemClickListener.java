/*
 * Maps a tap on the share list to a platform, and each tap first records its own analytics event.
 * Position 0 shares through a ShareSDK OnekeyShare dialog for SinaWeibo. Positions 1 and 2 go
 * through ShareHelper.
 */
package com.sysanor.main.ui.tab.friend;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.ShareHelper;

final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	final ShareFragment fragment;

	ShareItemClickListener(ShareFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			TCAgent.onEvent(fragment.getActivity(), "share_to_weibo_share_app_to_platforms");
			shareToWeibo();
			break;
		case 1:
			TCAgent.onEvent(fragment.getActivity(), "share_to_wechat_followers_share_app_to_platforms");
			shareToWechatFriends();
			break;
		case 2:
			TCAgent.onEvent(fragment.getActivity(), "share_to_wechat_moments_share_app_to_platforms");
			shareToWechatMoments();
			break;
		}
	}

	 private void shareToWechatMoments() {
		String logoUrl = AccountPrefs.getInstance().getLogoUrl();
		// Sends the share title with an empty body text, the user's logo as image and the app
		// link.
		ShareHelper.shareToWechatMoments(fragment.getActivity(), logoUrl, fragment.getActivity().getResources().getString(R.string.share_title), "", "http://www.sample-host.example/app");
	}

	private void shareToWechatFriends() {
		String logoUrl = AccountPrefs.getInstance().getLogoUrl();
		// Unlike the moments share, this one sends share_app_text as the body.
		ShareHelper.shareToWechatFriends(fragment.getActivity(), logoUrl, fragment.getActivity().getResources().getString(R.string.share_title),
				fragment.getActivity().getResources().getString(R.string.share_app_text), "http://www.sample-host.example/app");
	}

	private void shareToWeibo() {
		FragmentActivity activity = fragment.getActivity();
		String logoUrl = AccountPrefs.getInstance().getLogoUrl();
		String siteContent = fragment.getActivity().getResources().getString(R.string.share_text);
		// A second event is logged here, so a tap on position 0 records two analytics events.
		TCAgent.onEvent(activity, "share_namecard_to_platforms", "share_to_weibo");
		// ShareSDK is initialised on every call, before the OnekeyShare object is built.
		ShareSDK.initSDK(activity);
		OnekeyShare share = new OnekeyShare();
		share.setNotification(R.drawable.notification_icon, "ShareApp");
		share.setPlatform(SinaWeibo.NAME);
		// The link is appended directly to share_text, with no separator in between.
		share.setText(siteContent + "http://www.sample-host.example/app");
		share.setImageUrl(logoUrl);
		// Non-silent mode shows the share editor instead of posting directly.
		share.setSilent(false);
		share.show(activity);
	}

}
