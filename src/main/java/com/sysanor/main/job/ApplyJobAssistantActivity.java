/*
 * Shows the user's job applications in a pull-to-refresh list filled from a paged server endpoint.
 * onCreate wires up the list and loads the first page. loadJobs sends the page, page size, status
 * and an optional msg_killer marker, and handleJobsResponse fills the adapter from a response and
 * advances page. The page, loadingMore and status fields carry state between these steps, and
 * status also chooses the empty-list hint. Long-pressing a row offers delete, and the more button
 * opens a MorePopup menu.
 */
package com.sysanor.main.job;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.job.adapter.JobApplyAdapter;
import com.sysanor.main.job.view.MorePopup;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobApplyAssistant;
import com.sysanor.main.model.JobApplyAssistantList;
import com.sysanor.main.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;

public class ApplyJobAssistantActivity extends BaseActivity implements
		OnClickListener, OnItemLongClickListener {
	@ViewInject(R.id.more_button)
	private ImageView moreButton;
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	@ViewInject(R.id.title_text)
	private TextView titleView;

	@ViewInject(R.id.list_view)
	PullRefreshListView listView;

	JobApplyAdapter adapter;
	/**
	 * When false, the next successful response replaces the list instead of appending to it.
	 */
	boolean loadingMore;
	/**
	 * Next page to request, starting at 1; it is advanced by one after each successful response.
	 */
	int page = 1;
	int pageSize = 20;
	/**
	 * Filter sent to the server and used for the empty hint. loadJobs forwards only "all",
	 * "viewed" or "rejected" and sends no status for any other value.
	 */
	String status = "all";

	/**
	 * Sets the activity back to the first page and returns that page number.
	 */
	static int resetPage(ApplyJobAssistantActivity activity) {
		activity.page = 1;
		return 1;
	}

	static void showDefaultError(ApplyJobAssistantActivity activity) {
		activity.showError(activity.getString(R.string.load_server_failure));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_job_apply_assistant;
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "my_applied_jobs");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "my_applied_jobs");
	}

	/**
	 * The msg_killer extra is added only for message-centre launches, and loadJobs then forwards
	 * it to the server on every request.
	 */
	public static Intent newIntent(Context context, int source,
			boolean msgCenter) {
		Intent intent = new Intent(context, ApplyJobAssistantActivity.class);
		intent.putExtra("source", source);
		if (msgCenter) {
			intent.putExtra("msg_killer", "app_msg_center");
		}
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int source = getIntent().getIntExtra("source", 0);
		// Sources 1 and 2 pick the title. Any other value, including the default 0 when the extra
		// is missing, keeps the layout's title.
		if (source == 1) {
			titleView.setText(getResources().getString(R.string.job_station));
		} else if (source == 2) {
			titleView.setText(getResources().getString(
					R.string.job_apply_assistant));
		}

		listView.setFooterDividersEnabled(false);
		adapter = new JobApplyAdapter(this);
		listView.setAdapter(adapter);
		listView.enableRefresh();
		listView.setRefreshListener(new ApplyJobPullListener(this));
		listView.setOnItemClickListener(new ApplyJobItemClickListener(this));
		moreButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		listView.setOnItemLongClickListener(this);

		loadJobs();
	}

	final void showEmptyView() {
		// The empty view is inflated once, added to the list's parent at full size and registered
		// with the list. Later calls reuse it and only change the hint.
		View empty = listView.getEmptyView();
		if (empty == null) {
			empty = View.inflate(this, R.layout.view_job_empty, null);
			((ViewGroup) listView.getParent()).addView(empty,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.FILL_PARENT));
			listView.setEmptyView(empty);
		}
		TextView hintView = (TextView) empty.findViewById(R.id.empty_item_text);
		if (status.equals("all")) {
			hintView.setText(getString(R.string.job_assistant_label_empty));
		} else {
			hintView.setText(getString(R.string.job_apply_empty_hint));
		}
	}

	final void loadJobs() {
		this.showProgress();
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("page", page + "");
		param.put("page_size", pageSize + "");
		if (!TextUtils.isEmpty(getIntent().getStringExtra("msg_killer")))
			param.put("msg_killer", getIntent().getStringExtra("msg_killer"));
		if (status.equals("all")) {
			param.put("status", "all");
		} else if (status.equals("viewed")) {
			param.put("status", "viewed");
		} else if (status.equals("rejected")) {
			param.put("status", "rejected");
		}
		GsonRequest request = new GsonRequest<>(
				Request.Method.GET, "https://api.jobsite.example/v1.9/zy/scard/jobs.json", param,
				new ApplyJobResponseType(this).getType(), new ApplyJobResponseListener(this),
				new ApplyJobErrorListener(this));
		// For the first page the cache is bypassed and loadingMore is cleared, so
		// handleJobsResponse empties the adapter before adding the results.
		if (page == 1) {
			loadingMore = false;
			request.setUseCache(false);
		}

		VolleyQueue.add(request, this);
	}

	final void showError(String error) {
		// Progress and refresh indicators are stopped first, so a failed load does not leave them
		// running. An empty message shows no toast but still shows the empty view.
		this.onContentReady();
		if (!TextUtils.isEmpty(error)) {
			ToastUtil.show(error);
		}
		showEmptyView();
	}

	@Override
	protected final void onContentReady() {
		this.dismissProgress();
		// During a first-page response page is still 1 here, because handleJobsResponse advances
		// it only after calling this.
		if (page == 1) {
			listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		listView.finishLoadMore();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.more_button:
			MorePopup more = new MorePopup(this);
			more.toggle(v);
			more.setMenuListener(new ApplyJobTabListener(this));
			break;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The list position is one higher than the adapter index, so position 3 reads item 2. A
		// null item leaves the long press unhandled.
		JobApplyAssistant item = adapter.getItem(position - 1);
		if (item == null) {
			return false;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(item.getJob_info().getName());
		builder.setItems(new String[] { getString(R.string.label_delete) },
				new ApplyJobDeleteClickListener(this, item));
		builder.create().show();
		return true;
	}

	/**
	 * On success with loadingMore false, old rows are dropped and page is reset before the new ones
	 * are added. page then advances, so loading page 1 leads to page 2 being requested next. With
	 * pageSize 20, 13 new rows disable load-more and 20 keep it on.
	 */
	static void handleJobsResponse(ApplyJobAssistantActivity activity, BaseResponse response) {
		LogUtil.debug(response.toString());
		activity.onContentReady();
		if (response.getCode() == 1) {
			if (!activity.loadingMore) {
				activity.adapter.clearItems();
				activity.page = 1;
			}
			JobApplyAssistantList data = (JobApplyAssistantList) response.getData();
			activity.showEmptyView();
			// Taking the count before adding lets the check below measure only this response's
			// rows.
			int count = activity.adapter.getCount();
			activity.adapter.addItems(data.getJob_requests());
			// fewer new items than a full page means there is nothing more to load
			if (activity.adapter.getCount() - count < activity.pageSize) {
				activity.listView.setLoadMoreEnabled(false);
			} else {
				activity.listView.setLoadMoreEnabled(true);
			}
			activity.page++;
		} else {
			// A code other than 1 shows the server message through showError and leaves the
			// adapter and page untouched.
			activity.showError(response.getMessage());
		}
	}

}
