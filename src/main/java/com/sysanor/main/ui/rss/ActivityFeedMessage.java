/*
 * Lists the user's feed notices. onCreate first resets the locally stored unread state (the feed
 * comment map, the like count and the new-user photo). It then builds the list with a loading
 * footer and requests unread notices through HttpSender, and NoticeLoadCallback receives the
 * result. clearUnread sends a separate request to the clean endpoint and reports through
 * ClearNoticeCallback.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.Notice;
import com.sysanor.main.ui.account.AccountPrefs;

import java.util.HashMap;

public class ActivityFeedMessage extends BaseActivity {

	@ViewInject(R.id.listview)
	PullRefreshListView listView;
	
	BaseListAdapter<Notice> noticeAdapter;

	@ViewInject(R.id.send2)
	private View markReadButton;

	/**
	 * Takes the activity explicitly and hands it to ClearNoticeCallback, which handles the reply.
	 */
	static void clearUnread(ActivityFeedMessage message) {
		HttpSender<String> sender = new HttpSender<String>();
		sender.get("http://api.social.example/v1/zy/status/clean_unread_notice.json", new RequestParams(), new ClearNoticeCallback(message));
	}

	public static Intent newIntent(final Context ctx) {
		return newIntentWithUuid(ctx, null);
	}
	
	/**
	 * push_uuid is added only for a non-empty uuid, so newIntent, which passes null, yields an
	 * Intent with no extras.
	 */
	public static Intent newIntentWithUuid(final Context ctx, final String uuid) {
		final Intent intent = new Intent(ctx, ActivityFeedMessage.class);
		if(!TextUtils.isEmpty(uuid)){
			intent.putExtra("push_uuid", uuid);
		}
		return intent;
	}
	@Override
	public final int getLayoutId() {
		return R.layout.activity_feed_message;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle("\u52a8\u6001\u6d88\u606f");
		// The local unread state is reset as soon as the screen opens, whether or not the notice
		// request below succeeds.
		AccountPrefs.getInstance().setFeedComments((HashMap) null);
		AccountPrefs.getInstance().setLikeStatus(0);
		AccountPrefs.getInstance().setNewFeedUserPhoto(null);
		showProgress();
		noticeAdapter = new NoticeAdapter(this, this);
		// Before API 19, ListView accepts footer views only before setAdapter, so the footer is
		// added first.
		View footer = View.inflate(this, R.layout.item_loading, null);
		listView.addFooterView(footer);
		listView.setAdapterAndClearRefreshTime(noticeAdapter);
		markReadButton.setOnClickListener(new MarkReadClickListener(this));
		listView.setOnItemClickListener(new NoticeItemClickListener(this));
		
		HttpSender<String> sender = new HttpSender<String>();
		sender.get("http://api.social.example/v1/zy/status/unread_notice.json", new RequestParams(), new NoticeLoadCallback(this));
		
	}
	
	@Override
	protected void onResume() {
		// Reports the page as "my_sta_dlt" to TCAgent between resume and pause.
		TCAgent.onPageStart(this, "my_sta_dlt");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		TCAgent.onPageEnd(this, "my_sta_dlt");
		super.onPause();
	}
}
