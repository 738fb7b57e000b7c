/*
 * Shows a job post and its comment thread in a pull-to-refresh list. onCreate reads the job id and
 * channel, starts LoadJobIdTask and calls loadDetail. onDetailLoaded then builds the header view
 * once, binds status and job data, decides which actions to show and calls loadComments, whose
 * results showComments merges into the reply adapter page by page. Fields such as fromId, status
 * and headerView are filled from the detail response and read later by comments, events and
 * sendComment, so those paths depend on a detail load having succeeded first.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.ReplyAdapter;
import com.seldeno.lib.util.AsyncTaskRunner;
import com.seldeno.lib.util.CollectionUtil;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.lidroid.xutils.http.RequestParams;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiRequest;
import com.sysanor.main.api.GsonProvider;
import com.sysanor.main.api.JsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.RequestQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ActivityJobDetail extends BaseActivity {

	public static String EXTRA_ID = "id";
	private String channel;
	ReplyAdapter<Reply> replyAdapter;
	@ViewInject(R.id.comment_editor)
	EditText commentInput;
	@ViewInject(R.id.comment_bar)
	private View commentBar;
	Statuses status;
	View headerView;
	@ViewInject(R.id.action_layout)
	LinearLayout actionLayout;
	private String jobId;

	String fromId;
	/**
	 * page and pageSize drive paging: a full page of 20 replies enables load-more and a shorter
	 * one disables it.
	 */
	int page = 1;
	int pageSize = 20;
	String authorId;

	/**
	 * Sends the job name, poster user id and status id as form fields, so the detail must already
	 * hold a job and a user. InterestCallback is given the activity and the status id.
	 */
	static void markInterested(ActivityJobDetail detail, ModelJobDetail jobDetail, String statusId) {
		ApiRequest<BaseResponse> request = new ApiRequest<BaseResponse>();
		RequestParams params = new RequestParams();
		params.addBodyParameter("job_name", "" + jobDetail.getJob().getName());
		params.addBodyParameter("user_id", "" + jobDetail.getUser().getId());
		params.addBodyParameter("status_id", statusId);
		request.post("http://api.jobnet.example/v1/zy/job/interested_in_the_job.json", params,
				new InterestCallback(detail, statusId));
	}

	static void showComments(ActivityJobDetail detail, List list) {
		// Page 1 replaces the adapter contents, while later pages append to them.
		if (detail.page == 1) {
			detail.replyAdapter.clear();
		}
		detail.replyAdapter.addAll(list);
		// Load-more stays on only when this page was full. For example, 20 of 20 enables it, while
		// 7 replies or an empty or null list turns it off.
		if (!CollectionUtil.isEmpty(list) && list.size() >= detail.pageSize) {
			detail.listView.setLoadMoreEnabled(true);
		} else {
			detail.listView.setLoadMoreEnabled(false);
			if (detail.page == 1) {
				detail.page--;
			}
		}
		detail.replyAdapter.notifyDataSetChanged();
	}

	static void onRequestFailed(ActivityJobDetail detail) {
		detail.finishRefresh();
		ToastUtil.showRes(R.string.network_error);
	}

	/**
	 * Puts paging back on the first page and returns that page number, 1.
	 */
	static int resetPage(ActivityJobDetail detail) {
		detail.page = 1;
		return 1;
	}

	public static Intent createIntent(Context context, long id, String channel) {
		return createIntent(context, id, channel, null);
	}

	/**
	 * The long id goes under EXTRA_ID. push_uuid is added only when non-empty, so a missing uuid
	 * leaves no extra at all.
	 */
	public static Intent createIntent(Context context, long id, String channel, String uuid) {
		Intent intent = new Intent(context, ActivityJobDetail.class);
		intent.putExtra(EXTRA_ID, id);
		intent.putExtra("channel", channel);
		if (!TextUtils.isEmpty(uuid))
			intent.putExtra("push_uuid", uuid);
		return intent;
	}

	@ViewInject(R.id.listView)
	PullRefreshListView listView;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_rss_circle_detail;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing id extra falls back to 0 and becomes the string "0".
		jobId = getIntent().getLongExtra(EXTRA_ID, 0) + "";
		channel = getIntent().getStringExtra("channel");
		AsyncTaskRunner.execute(new LoadJobIdTask(this), new String[] { jobId });
		initViews();
		setTitleText("职位详情");
		// Typing in the comment box is capped at 200 characters by the length filter.
		commentInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(200) });
		// The adapter must exist before loadDetail runs, because onDetailLoaded attaches it to the
		// list.
		replyAdapter = new CommentAdapter(this, this);
		commentInput.setOnEditorActionListener(new CommentEditorActionListener(this));
		commentBar.setOnClickListener(new CommentBarClickListener(this));
		loadDetail();
	}

	final void showError(String message) {
		finishRefresh();
		ToastUtil.show(message);
	}

	@Override
	protected final void finishRefresh() {
		hideLoading();
		if (page == 1)
			listView.setRefreshTime(new Date(System.currentTimeMillis()));
		listView.stopRefresh();
	}

	public final void loadDetail() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("job_id", jobId);
		// An empty channel is sent as an empty source value rather than being left out of the map.
		map.put("source", StringUtils.isEmpty(channel) ? "" : channel);
				RequestQueue.add(new JsonRequest(0,
						"http://api.jobnet.example/v1/zy/job/single_detail.json", map, GsonProvider.get(),
						new JobDetailTypeToken(this).getType(), new JobDetailSuccessListener(this),
						new JobDetailErrorListener(this)), this);

	}

	/**
	 * Depends on fromId from onDetailLoaded; before a successful detail load, string concatenation
	 * sends it as the text "null".
	 */
	public final void loadComments() {
		ApiRequest<BaseResponse<List<Reply>>> request = new ApiRequest<BaseResponse<List<Reply>>>();
		com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
		params.addBodyParameter("page", page + "");
		params.addBodyParameter("page_size", pageSize + "");
		params.addBodyParameter("from_id", fromId + "");
		request.postPaged("http://api.jobnet.example/v1/zy/comment/comments.json", params, new CommentsCallback(this));

	}

	@Override
	public void onEventMainThread(EventAction event) {
		switch (event.getType()) {
		case SUCCESS_FOLLOW:
			String followId = (String) event.getData();
			if (status != null && followId.equals(status.getReplie_user().getId() + "")) {
				status.getReplie_user().setFollow_count(status.getReplie_user().getFollow_count() + 1);
				status.getReplie_user().setRelation(RelationUtil.afterFollow(status.getReplie_user().getRelation()));
				StatusViewBinder.bindUser(status.getReplie_user(), headerView, "app_post_detail");
				StatusViewBinder.bindStatus(status, headerView, "app_post_detail");
			}
			break;
		case SUCCESS_LIKE:
			String id = (String) event.getData();
			if (status != null && id.equals(status.getId() + "")) {
				status.getLike().setCount(status.getLike().getCount() + 1);
				status.getLike().setIs_liked(true);
				StatusViewBinder.bindStatus(status, headerView, "app_post_detail");
			}
			break;
		case SUCCESS_COMMENT:
			String commentId = (String) event.getData();
			// A comment counts when its id equals either the status id or the job id.
			if (status != null && (commentId.equals(status.getId() + "") || commentId.equals(jobId))) {
				status.setReplies_count(status.getReplies_count() + 1);
				StatusViewBinder.bindStatus(status, headerView, "app_post_detail");
			}
			break;
		default:
			break;
		}
	}

	static void sendComment(ActivityJobDetail detail, String text) {
		// Empty text only shows a toast. Otherwise the comment is sent with authorId and fromId,
		// and the keyboard is hidden.
		if (TextUtils.isEmpty(text)) {
			ToastUtil.showRes(R.string.comment_empty);
		} else {
			NetworkHelp.sendComment(text, detail.authorId, detail.fromId, new CommentSentCallback(detail));
			KeyboardUtil.hideKeyboard(detail);
		}
	}

	static void onDetailLoaded(ActivityJobDetail detail, BaseResponse response) {
		LogUtil.debug(response.toString());
		detail.finishRefresh();
		// Only a code of 1 is treated as success; any other code shows the response message.
		if (response.getCode() == 1) {
			// fromId must be set before loadComments is called further down, because the comment
			// request sends it.
			detail.fromId = "" + ((ModelJobDetail) response.getData()).getStatus().getId();
			ModelJobDetail data = (ModelJobDetail) response.getData();
			// The header is inflated and the list set up only on the first successful load. Later
			// refreshes reuse the same header view and bind it again.
			if (detail.headerView == null) {
				detail.headerView = View.inflate(detail, R.layout.header_job_detail, null);
				detail.listView.addHeaderView(detail.headerView);
				detail.listView.setListAdapter(detail.replyAdapter);
				detail.listView.setup();
				detail.listView.setOnRefreshListener(new DetailRefreshListener(detail));
				detail.headerView.setOnClickListener(new HeaderClickListener(detail));
			}
			// Before binding, the status gets the detail's user as its reply user, and takes the
			// job's pictures when it has none of its own.
			data.getStatus().setReplie_user(data.getUser());
			if (CollectionUtil.isEmpty(data.getStatus().getPics())) {
				data.getStatus().setPics(data.getJob().getPics());
			}
			detail.headerView.setTag(R.id.tag_type, "job_detail");
			detail.status = data.getStatus();
			StatusViewBinder.bindStatusHeader(data.getStatus(), detail.headerView, "", "app_post_detail");
			StatusViewBinder.bindJob(data.getJob(), detail.headerView);
			LinearLayout jobActions = (LinearLayout) detail.headerView.findViewById(R.id.job_action_layout);
			TextView handleLabel = (TextView) detail.headerView.findViewById(R.id.job_handle_label);
			TextView requirementText = (TextView) detail.headerView.findViewById(R.id.job_requirement_text);
			TextView descriptionText = (TextView) detail.headerView.findViewById(R.id.job_description_text);
			TextView handleCount = (TextView) detail.headerView.findViewById(R.id.job_handle_count);
			TextView positionCount = (TextView) detail.headerView.findViewById(R.id.job_position_count);
			TextView complainButton = (TextView) detail.headerView.findViewById(R.id.complain_btn);
			complainButton.setText("\u6295\u8bc9");
			complainButton.setOnClickListener(new ComplainClickListener(detail, data));
			Job job = data.getJob();
			descriptionText.setText(job.getDescription());
			requirementText.setText(job.getFieldString() + job.getWorkYearString() + job.getDiplomaString());
			// The handle label and count appear only for a positive count.
			if (data.getHandle() > 0) {
				handleLabel.setVisibility(View.VISIBLE);
				handleCount.setVisibility(View.VISIBLE);
				handleCount.setText("" + data.getHandle());
			} else {
				handleLabel.setVisibility(View.GONE);
				handleCount.setVisibility(View.GONE);
			}
			positionCount.setText("" + data.getPositionCount());
			TextView interestButton = (TextView) detail.headerView.findViewById(R.id.interest_btn);
			// Jobs collected from other sites only link to their source page
			if ("spider".equals(job.getType())) {
				jobActions.setVisibility(View.GONE);
				detail.actionLayout.setVisibility(View.GONE);
				detail.headerView.findViewById(R.id.job_divider).setVisibility(View.GONE);
				// Without a source URL the button is hidden; otherwise its click goes to
				// SourceClickListener with the job.
				if (TextUtils.isEmpty(job.getSourceUrl())) {
					interestButton.setVisibility(View.GONE);
				} else {
					interestButton.setText("\u8be5\u804c\u4f4d\u6765\u81ea" + job.getSourceWeb() + ",\u70b9\u51fb\u67e5\u770b");
					interestButton.setOnClickListener(new SourceClickListener(detail, job));
				}
			} else {
				jobActions.setVisibility(View.VISIBLE);
				detail.actionLayout.setVisibility(View.VISIBLE);
				detail.headerView.findViewById(R.id.interest_btn).setSelected(data.getStatus().getLike().getIs_liked());
				detail.headerView.findViewById(R.id.job_divider).setVisibility(View.VISIBLE);
				// A liked job shows the button in its liked state, loads comments and returns
				// early. It therefore gets no interest listener and no recommendation request.
				if (data.getStatus().getLike().getIs_liked()) {
					((TextView) detail.headerView.findViewById(R.id.interest_btn)).setText("\u5df2\u611f\u5174\u8da3");
					detail.loadComments();
					return;
				}
				interestButton.setOnClickListener(new InterestClickListener(detail, data));
				detail.loadComments();
			}
			// Reached by collected jobs, which skip loadComments, and by jobs not yet liked. The
			// recommendation title starts hidden and is handed to RecommendSuccessListener.
			TextView recommendTitle = (TextView) detail.headerView.findViewById(R.id.recommend_title);
			recommendTitle.setText("\u4ed6\u4eec\u53ef\u4ee5\u4e3a\u60a8\u5f15\u8350");
			recommendTitle.setVisibility(View.GONE);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("job_id", "" + job.getId());
			RequestQueue.add(new JsonRequest(0, "http://api.jobnet.example/v1/zy/job/position_recommend.json", map,
					new RecommendTypeToken(detail).getType(), new RecommendSuccessListener(detail, recommendTitle),
					new RecommendErrorListener(detail)), detail);
		} else {
			detail.showError(response.getMessage());
		}
	}
}
