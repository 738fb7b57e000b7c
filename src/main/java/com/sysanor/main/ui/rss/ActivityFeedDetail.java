/*
 * Shows one feed status with its paged replies and a comment box. onCreate reads the status id and
 * optional distance from the Intent, clears the status's stored unread entry in the background,
 * then calls loadStatus; onStatusLoaded binds the status into a list header and only then calls
 * loadReplies, so replies are requested only after a successful status load. The static helpers
 * take the activity as an argument and work on its package-visible fields: page, status,
 * headerView and replyTargetId. Bus events for follow, like and comment adjust the cached status
 * and rebind the header without fetching it again.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Request;
import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelOneFeed;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityFeedDetail extends BaseActivity {

	@ViewInject(R.id.listview)
	PullRefreshListView listView;
	
	/**
	 * Intent extra keys: buildIntent writes them, and onCreate reads the id and distance back.
	 */
	public static String EXTRA_ID = "id";
	public static String EXTRA_DATA = "data";
	public static String EXTRA_DISTANCE = "distance";
	
	BaseListAdapter<Reply> replyAdapter;
	
	@ViewInject(R.id.comment)
	EditText commentInput;
	
	@ViewInject(R.id.send)
	private View sendButton;
	
	String statusId;
	String distance;
	/**
	 * Sent with each comment as the reply target; nothing in this class assigns it.
	 */
	String replyTargetId;
	
	/**
	 * Current reply page, starting at 1. pageSize 20 is both the requested page_size and the
	 * threshold for keeping load more on.
	 */
	int page = 1;
	int pageSize = 20;
	
	View headerView;
	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_feed_detail;
	}
	
	public static Intent newIntent(final Context ctx, final String id) {
		return buildIntent(ctx, id, null);
	}
	
	public static Intent newIntentWithDistance(final Context ctx, final String id, final String distance) {
		return buildIntent(ctx, id, distance);
	}
	
	private static Intent buildIntent(final Context ctx, final String id, final String distance) {
		final Intent intent = new Intent(ctx, ActivityFeedDetail.class);
		intent.putExtra(EXTRA_ID, id);
		if(!TextUtils.isEmpty(null)){
			intent.putExtra("push_uuid", (String) null);
		}
		// The distance extra is written only when it is non-empty, so onCreate reads null for a
		// missing distance and every distance check below skips it.
		if (!TextUtils.isEmpty(distance)) {
			intent.putExtra(EXTRA_DISTANCE, distance);
		}
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		statusId = getIntent().getStringExtra(EXTRA_ID);
		
		distance = getIntent().getStringExtra(EXTRA_DISTANCE);
		
		//移除小点
		AsyncTask<String, Void, Void> removeBubble = new RemoveUnreadTask(this);
		// Runs RemoveUnreadTask with the status id as its single parameter, so the stored unread
		// entry is dropped off the main thread.
		TaskExecutor.execute(removeBubble, new String[] {statusId});
		
		showProgress();
		showTitle("\u52a8\u6001\u8be6\u60c5");
		
		// Caps a typed comment at 200 characters.
		commentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200) });
		
		replyAdapter = new ReplyAdapter(this, this);
		commentInput.setOnEditorActionListener(new SendEditorActionListener(this));
		sendButton.setOnClickListener(new SendClickListener(this));
		// loadStatus comes last because its success path installs replyAdapter into the list, so
		// the adapter must already exist.
		loadStatus();
	}
	
	@Override
	protected void onResume() {
		// Reports the page as "status_dtl" to TCAgent between resume and pause.
		TCAgent.onPageStart(this, "status_dtl");
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		TCAgent.onPageEnd(this, "status_dtl");
		super.onPause();
	}
	
	Statuses status;
	
	// Appends a page of replies; a short page turns off loading more
	static void showReplies(ActivityFeedDetail detail, List list) {
		// On page 1 the existing replies are cleared, so a first-page load replaces the list;
		// later pages append.
		if (detail.page == 1) {
			detail.replyAdapter.clear();
		}
		detail.replyAdapter.addAll(list);
		// Load more stays on only for a full page. With pageSize 20, a page of 20 replies enables
		// it, and a page of 7 or an empty page disables it.
		if (!CollectionUtils.isEmpty(list) && list.size() >= detail.pageSize) {
			detail.listView.setLoadMoreEnabled(true);
		} else {
			detail.listView.setLoadMoreEnabled(false);
			if (detail.page == 1) {
				detail.page--;
			}
		}
		detail.replyAdapter.notifyDataSetChanged();
	}
	
	// A reply page that is not a ModelComment: stop loading more
	final void handleCommentFailure() {
		listView.setLoadMoreEnabled(false);
	}
	
	static void showLoadFailed(ActivityFeedDetail detail) {
		detail.onContentReady();
		ToastUtil.show(R.string.load_server_failure);
	}
	
	/**
	 * Puts paging back on the first page, so the next showReplies clears the list and
	 * onContentReady completes the refresh.
	 */
	static int resetPage(ActivityFeedDetail detail) {
		detail.page = 1;
		return 1;
	}
	
	public final void loadStatus(){
		// The status id goes both into the URL path and into the id parameter.
		String url = "http://api.social.example/v1/zy/status/get/" + statusId + ".json";
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", statusId);
		final GsonRequest request = new GsonRequest(
				Request.Method.GET, url, params, new FeedDetailTypeToken(this).getType(), 
				new FeedDetailResponseListener(this), 
				new FeedDetailErrorListener(this));
		VolleyQueue.add(request, this);
	}
	
	/**
	 * Used when the server answers with a non-success code: the spinners stop first, then the
	 * server's message is shown.
	 */
	final void showError(final String message) {
        this.onContentReady();
        ToastUtil.show(message);
    }
	
	@Override
	protected final void onContentReady() {
		dismissProgress();
		// Only a first-page load finishes pull-to-refresh and stamps it with the current time;
		// load-more is finished in every case, so its footer stops its busy state.
		if(page == 1){
			listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		listView.finishLoadMore();
	}
	
	public final void loadReplies(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", page + "");
		params.put("page_size", pageSize + "");
		// from_id ties the reply page to this status.
		params.put("from_id", statusId + "");
		JobApi.loadComments(this, params, new FeedCommentCallback(this));
	}
	
	@Override
	public void onEventMainThread(final EventAction e) {
		switch (e.getType()) {
		case SUCCESS_FOLLOW:
			// The event data is the followed user's id as a String. The user's id is turned into a
			// String with + "" so the two compare by value.
			final String followedUserId = (String)e.getData();
			if(status != null && followedUserId.equals(status.getReplie_user().getId() + "")){
				// Raises the follow count by one and moves the relation to its followed state
				// locally, then rebinds the header so the change shows without a refetch.
				status.getReplie_user().setFollow_count(status.getReplie_user().getFollow_count() + 1);
				status.getReplie_user().setRelation(RelationUtil.followedRelation(status.getReplie_user().getRelation()));
				// In all three cases the Intent's distance is put back on the user before
				// rebinding, so the header keeps showing it.
				if (!TextUtils.isEmpty(distance)) {
					status.getReplie_user().setDistance(distance);
				}
				FeedCardBinder.bindStatusView(status, headerView, "", "app_post_detail");
			}
			break;
		case SUCCESS_LIKE:
			final String likedStatusId = (String)e.getData();
			// Only a like on this status counts: the count goes up by one and is_liked is set, so
			// 4 likes become 5.
			if(status != null && likedStatusId.equals(status.getId() + "")){
				status.getLike().setCount(status.getLike().getCount() + 1);
				status.getLike().setIs_liked(true);
				if (!TextUtils.isEmpty(distance)) {
					status.getReplie_user().setDistance(distance);
				}
				FeedCardBinder.bindStatusView(status, headerView, "", "app_post_detail");
			}
			break;
		case SUCCESS_COMMENT:
			final String commentedStatusId = (String)e.getData();
			if(status != null && commentedStatusId.equals(status.getId() + "")){
				// A new comment on this status raises replies_count by one before the header is
				// rebound.
				status.setReplies_count(status.getReplies_count() + 1);
				if (!TextUtils.isEmpty(distance)) {
					status.getReplie_user().setDistance(distance);
				}
				FeedCardBinder.bindStatusView(status, headerView, "", "app_post_detail");
			}
			break;
		default:
			break;
		}
	}
	
	static void submitComment(ActivityFeedDetail detail, String content) {
		// Empty input only shows a prompt, and nothing is sent.
		if (TextUtils.isEmpty(content)) {
			ToastUtil.show(R.string.please_input_the_content);
		} else {
			// Sends the comment to replyTargetId within this status. The keyboard is hidden right
			// away, before CommentSendCallback gets a reply.
			NetworkHelp.comment(content, detail.replyTargetId, detail.statusId, new CommentSendCallback(detail));
			KeyboardUtil.hideSoftInput(detail);
		}
	}
	
	// Binds the loaded status into the list header, creating the header on first load
	static void onStatusLoaded(ActivityFeedDetail detail, BaseResponse response) {
		LogUtil.debug(response.toString());
		// onContentReady runs before the code check, so the progress and refresh states end on
		// both success and error.
		detail.onContentReady();
		// Code 1 is the success case; any other code shows the server's message through showError.
		if (response.getCode() == 1) {
			Statuses status = ((ModelOneFeed) response.getData()).getStatus();
			detail.status = status;
			// The header and the list wiring are set up only once. Later loads reuse the same
			// header, so a reload never adds a second header or listener.
			if (detail.headerView == null) {
				detail.headerView = View.inflate(detail, R.layout.layout_feed_detail, null);
				detail.listView.addHeaderView(detail.headerView);
				// The adapter is attached here, after the header view is added, so the list is
				// empty until the first status loads.
				detail.listView.setAdapterAndClearRefreshTime(detail.replyAdapter);
				detail.listView.enableRefresh();
				// Load more starts enabled; showReplies turns it off when a short page arrives.
				detail.listView.setLoadMoreEnabled(true);
				detail.listView.setRefreshListener(new FeedDetailRefreshListener(detail));
				detail.headerView.setTag(R.id.page, "my_status_detail");
				detail.headerView.setOnClickListener(new FeedDetailReplyClickListener(detail));
			}
			if (!TextUtils.isEmpty(detail.distance)) {
				status.getReplie_user().setDistance(detail.distance);
			}
			FeedCardBinder.bindStatusView(status, detail.headerView, "app_postdetail_logo", "app_post_detail");
			// Replies are requested only after the status is bound.
			detail.loadReplies();
		} else {
			detail.showError(response.getMessage());
		}
	}
}
