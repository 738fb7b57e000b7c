/*
 * Shows a paged, pull-to-refresh list of RecruitAssistant entries filtered by status, and deletes
 * one after a long press and a confirm dialog. loadRequests sends a GET with page, page size,
 * status and an optional msg_killer value. displayRequests handles the parsed reply, and
 * RecruitErrorListener handles network failures. The fields page, status, loadingMore and adapter
 * are shared with the helper classes in this package: the filter menu sets status and resets page
 * to 1, and loadingMore decides whether a reply replaces the adapter's items or is appended.
 */
package com.sysanor.main.job;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.job.adapter.RecruitAssistantAdapter;
import com.sysanor.main.job.view.MorePopup;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.RecruitAssistant;
import com.sysanor.main.model.RecruitAssistantList;
import com.sysanor.main.util.ToastUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RecruitAssistantActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemLongClickListener {
	/**获取简历助手接口*/
	private static final String REQUESTS_URL = "http://api.recruit.example/v1.9/zy/scard/requests.json";
	@ViewInject(R.id.filter_button)
	private ImageView filterButton;
	@ViewInject(R.id.back_button)
	private ImageView backButton;
	@ViewInject(R.id.title_name)
	private TextView titleView;
	@ViewInject(R.id.listView)
	PullRefreshListView listView;
	RecruitAssistantAdapter adapter;
	/**
	 * Page to request next. A fresh load sets it to 1, and each successful reply adds one.
	 */
	int page = 1;
	int pageSize = 20;
	String status = "all";
	/**
	 * When true, the next successful reply is appended. loadRequests clears it whenever page is 1.
	 */
	boolean loadingMore;

	/**
	 * With fromMsg set, msg_killer is stored in the intent, and loadRequests sends it with every
	 * request from this screen.
	 */
	public static Intent newIntent(Context context, boolean fromMsg) {
		Intent intent = new Intent(context, RecruitAssistantActivity.class);
		if (fromMsg)
			intent.putExtra("msg_killer",
					"app_msg_center");
		return intent;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.recruit_assistant;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.titleView.setText(getResources()
				.getString(R.string.job_recruit_assistant_title));
		this.listView.setFooterDividersEnabled(false);
		this.adapter = new RecruitAssistantAdapter(this);
		this.listView.setAdapterAndClearRefreshTime(this.adapter);
		this.listView.enableRefresh();
		this.listView
				.setRefreshListener(new RecruitAssistantRefreshListener(this));
		// 设置空数据时的View
		TextView empty = (TextView) View.inflate(this,
				R.layout.include_error_tip, null);
		empty.setText("\u60a8\u53d1\u5e03\u7684\u804c\u4f4d\u8fd8\u6ca1\u6709\u4eba\u6295\u9012\u5662~");
		empty.setVisibility(View.GONE);
		((ViewGroup) listView.getParent()).addView(empty);
		// The error tip is added hidden beside the list, and the list shows it only while the
		// adapter is empty.
		listView.setEmptyView(empty);

		this.filterButton.setOnClickListener(this);
		this.backButton.setOnClickListener(this);
		listView.setOnItemLongClickListener(this);
		loadRequests();
	}

	final void loadRequests() {
		showProgress();
		Map<String, String> params = new HashMap<String, String>();
		params.put("page", this.page + "");
		params.put("page_size", this.pageSize + "");
		if (!TextUtils.isEmpty(getIntent().getStringExtra(
				"msg_killer")))
			params.put("msg_killer", getIntent()
					.getStringExtra("msg_killer"));
		// Only the three known status values are sent; any other value leaves the status parameter
		// out.
		if (this.status.equals("all"))
			params.put("status", "all");
		else if (this.status.equals("viewed"))
			params.put("status", "viewed");
		else if (this.status.equals("rejected"))
			params.put("status", "rejected");
		GsonRequest<BaseResponse<RecruitAssistantList>> gsonRequest = new GsonRequest<BaseResponse<RecruitAssistantList>>(
				Request.Method.GET, REQUESTS_URL, params,
				new RecruitAssistantResponseType(this).getType(),
				new RecruitAssistantResponseListener(this),
				new RecruitErrorListener(this));
		// A first-page request is never appended and bypasses the cache, so refresh and filter
		// changes always fetch fresh data.
		if (this.page == 1) {
			this.loadingMore = false;
			gsonRequest.setCacheEnabled(false);
		}
		VolleyQueue.add(gsonRequest, this);
	}

	@Override
	protected final void onContentReady() {
		dismissProgress();
		// displayRequests calls this before it increments page, so page is still 1 when the reply
		// to a first-page request arrives, and the refresh time is stamped.
		if (this.page == 1) {
			this.listView.completeRefresh(new Date(System.currentTimeMillis()));
		}
		this.listView.finishLoadMore();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.filter_button:
			MorePopup morePopup = new MorePopup(this);
			morePopup.toggle(view);
			morePopup.setMenuListener(new RecruitTabListener(this));
			return;
		case R.id.back_button:
			finish();
			return;
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
		boolean consumed = false;
		RecruitAssistant assistant = adapter
				.getItem(position - 1);
		if (null != assistant) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(assistant.getCard().getName());
			builder.setItems(new String[] { getString(R.string.delete) }, new RecruitDeleteClickListener(this, assistant));
			builder.create().show();
			// The long click counts as handled only when an entry was found and the dialog was
			// shown.
			consumed = true;
		}
		return consumed;
	}

	final void displayRequests(BaseResponse response) {
		LogUtil.log(response.toString());
		onContentReady();
		if (response.getCode() == 1) {
			// 非加载更多时清空旧数据并从第一页开始
			if (!this.loadingMore) {
				this.adapter.clearItems();
				this.page = 1;
			}
			RecruitAssistantList data = (RecruitAssistantList) response.getData();
			// Load-more stays on only if a full page arrived. With pageSize 20, 20 new items keep
			// it on, while 7 turn it off.
			int count = this.adapter.getCount();
			this.adapter.addItems(data.getJob_requests());
			if (this.adapter.getCount() - count < this.pageSize) {
				this.listView.setLoadMoreEnabled(false);
			} else {
				this.listView.setLoadMoreEnabled(true);
			}
			// Incremented only on success, so after the first page the next load-more asks for
			// page 2; a failed reply leaves page unchanged.
			this.page++;
		} else {
			// On failure the list keeps its items, and a toast appears only when the server sent a
			// message.
			String message = response.getMessage();
			onContentReady();
			if (!TextUtils.isEmpty(message)) {
				ToastUtil.show(message);
			}
		}
	}
}
