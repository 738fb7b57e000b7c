package com.sysanor.main.util;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.sysanor.main.R;

/**
 * Shares a link to WeChat (a chat), WeChat Moments or Weibo through ShareSDK's OnekeyShare.
 * Title, text and link travel in the share text; the logo is the shared image. WeChat and
 * Moments shares go out at once, a Weibo share opens its edit page first.
 */
public final class ShareHelper {

	/** ShareSDK's name of the WeChat Moments platform. */
	private static final String WECHAT_MOMENTS = "WechatMoments";

	private ShareHelper() {
	}

	/** To a WeChat chat. The job id is the shared job's, -1 for none. */
	public static void share(Context context, String url, String title, String content, String logo, long jobId) {
		send(context, Wechat.NAME, join(title, content), url, logo, true);
	}

	/** To WeChat Moments. */
	public static void share(Context context, String url, String text, String logo, long jobId) {
		send(context, WECHAT_MOMENTS, text, url, logo, true);
	}

	/** To Weibo; the page tag names the page that shares. */
	public static void share(Context context, String url, String content, String logo, String title, String pageTag) {
		shareToWeibo(context, url, content, logo, title, pageTag);
	}

	public static void shareToWeibo(Context context, String url, String content, String logo, String title, String pageTag) {
		send(context, SinaWeibo.NAME, join(title, content), url, logo, false);
	}

	public static void shareToWechat(Context context, String url, String title, String content, String logo) {
		send(context, Wechat.NAME, join(title, content), url, logo, true);
	}

	public static void shareIndividualToWechat(Context context, String url, String title, String content, String logo) {
		shareToWechat(context, url, title, content, logo);
	}

	public static void shareProfileToWechat(Context context, String url, String title, String content, String logo) {
		shareToWechat(context, url, title, content, logo);
	}

	public static void shareToMoments(Context context, String url, String content, String logo) {
		send(context, WECHAT_MOMENTS, content, url, logo, true);
	}

	/** To WeChat Moments (a profile's "friends circle" text). */
	public static void shareToWechatFriends(Context context, String url, String content, String logo) {
		shareToMoments(context, url, content, logo);
	}

	/** The app itself to a WeChat chat. */
	public static void shareToWechatFriends(Context context, String logo, String title, String text, String url) {
		send(context, Wechat.NAME, join(title, text), url, logo, true);
	}

	/** The app itself to WeChat Moments. */
	public static void shareToWechatMoments(Context context, String logo, String title, String text, String url) {
		send(context, WECHAT_MOMENTS, join(title, text), url, logo, true);
	}

	private static String join(String title, String content) {
		if (StringUtils.isEmpty(title)) {
			return content == null ? "" : content;
		}
		return StringUtils.isEmpty(content) ? title : title + "\n" + content;
	}

	private static void send(Context context, String platform, String text, String url, String logo, boolean silent) {
		ShareSDK.initSDK(context);
		OnekeyShare share = new OnekeyShare();
		share.setNotification(R.drawable.notification_icon, context.getString(R.string.app_name));
		share.setPlatform(platform);
		share.setText((text == null ? "" : text) + (url == null ? "" : " " + url));
		if (!StringUtils.isEmpty(logo)) {
			share.setImageUrl(logo);
		}
		share.setSilent(silent);
		share.show(context);
	}
}
