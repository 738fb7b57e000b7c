/*
 * Shows statuses from the users the current account follows, in a pull-to-refresh list with a
 * message-notice header and a footer. loadStatuses builds a GET request from the shared direction
 * field and the adapter's contents. The response and error listeners capture that direction and,
 * when the request returns, restore it and call onLeave to stop the indicators. The refresh
 * listener, EventBus events and a local comment-status broadcast all act on the same adapter and
 * header. The receiver is registered in onResume and removed in onPause.
 */
package com.sysanor.main.ui.rss;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.widget.MessageNotifyView;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

public class FollowedStatusFragment extends BaseFragment {
    @ViewInject(R.id.list_view)
    PullRefreshListView listView;

    /**
     * adapter
     */
    StatusListAdapter adapter;

    /**
     * Sent as page_size, and also compared by the response listener: an older-page reply shorter
     * than this turns load-more off.
     */
    int pageSize = 10;

    /**
     * True while the current request pages older statuses; the response listener resets it from
     * the captured direction.
     */
    boolean loadingMore;

    /**
     * 分页刷新
     * p 向上分页获取更多
     * n 向下刷新 获取最新
     */
    String direction = "n";

    /**
     * Created in onActivityCreated; refreshMessageNotify needs it, which holds from onResume on
     * because onResume runs later in the lifecycle.
     */
    private MessageNotifyView notifyView;

    /**
     * 首次加载完成
     */
    boolean initialLoadDone;

    /**
     * One instance is reused for every register and unregister pair in onResume and onPause.
     */
    private BroadcastReceiver statusReceiver = new CommentStatusReceiver(this);

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_pull_list_view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        notifyView = new MessageNotifyView(getActivity());
        notifyView.setOnClickListener(new FeedMessageClickListener(this));
        // This header shifts every item position, which the item click listener offsets with
        // getHeaderViewsCount.
        listView.addHeaderView(notifyView);

        View footMoreView = View.inflate(getActivity(), R.layout.footer_list, null);
        listView.setFooterDividersEnabled(false);
        // Added as not selectable, so taps on the footer are not reported as item clicks.
        listView.addFooterView(footMoreView, null, false);

        adapter = new StatusListAdapter(getActivity());
        adapter.setListType("user_status_page");
        adapter.setSubModuleTag("app_profile_page");
        listView.setAdapterAndClearRefreshTime(adapter);
        listView.setOnItemClickListener(new FollowedStatusItemClickListener(this));
        listView.enableRefresh();
        listView.setRefreshListener(new FeedListRefreshListener(this));

        // 添加空
        TextView emptyView = (TextView) View.inflate(getActivity(), R.layout.empty_view, null);
        emptyView.setText("\u60a8\u5173\u6ce8\u7684\u4eba\u8fd8\u6ca1\u6709\u53d1\u52a8\u6001\u5662~");
        emptyView.setVisibility(View.GONE);
        // The empty view is added to the list's parent because a ListView cannot hold child views
        // directly; setEmptyView then shows it whenever the adapter is empty.
        ViewGroup parent = (ViewGroup) listView.getParent();
        parent.addView(emptyView);
        listView.setEmptyView(emptyView);

        // Loads on creation only when pendingCount equals 1. initialLoadDone lives on the fragment
        // instance, so a recreated view does not load a second time.
        if (1 == AppEnvironment.pendingCount && !initialLoadDone) {
            initialLoadDone = true;
            // 加载数据
            showProgress();
            loadStatuses();
        }
    }

    /**
     * Needs adapter, so it may run only after onActivityCreated. status_id is the paging cursor:
     * "0" for an empty list or a newest refresh, otherwise the id of the last item. Example:
     * direction "p" with 10 items sends the id of the item at index 9.
     */
    public final void loadStatuses() {
        HashMap<String, String> params = new HashMap<>();

        params.put("id", AccountPrefs.getInstance().getCurrentUserId());
        params.put("page_size", String.valueOf(pageSize));
        params.put("direction", direction);

        if (adapter.getCount() == 0) {
            params.put("status_id", "0");
        } else {
            if ("n".equals(direction)) {
                params.put("status_id", "0");
            } else {
                params.put("status_id", String.valueOf(adapter.getItem(adapter.getCount() - 1).getId()));
            }
        }

        GsonRequest request = new GsonRequest<>(Request.Method.GET,
                "http://api.feedhost.example/v1/zy/status/followed_user_status.json", params,
                new FeedResponseType(this).getType(),
                new FeedResponseListener(this), new FeedErrorListener(this));

        // Only a newest refresh on an empty list is marked with setForceNetwork.
        if ("n".equals(direction) && adapter.getCount() == 0) {
            request.setForceNetwork(true);
        }

        VolleyQueue.add(request, this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter registered itself on the bus when it was made with this view.
        EventBus.getDefault().unregister(adapter);
    }

    @Override
    protected final void onLeave() {
        dismissProgress();
        if ("n".equals(direction)) {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        listView.finishLoadMore();
    }

    @Override
    public void onResume() {
        // Must use the same page name as onPageEnd in onPause, so that the start and end calls
        // pair up.
        TCAgent.onPageStart(getActivity(), "user_statu");
        super.onResume();
        // Run on every resume, because counts that change while paused are missed while the
        // receiver is unregistered.
        refreshMessageNotify();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.sysanor.main.comment_status");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(statusReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getActivity(), "user_statu");
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(statusReceiver);
    }

    /**
     * 刷新消息提醒
     */
    final void refreshMessageNotify() {
        // The badge count is comments plus likes; for example, 2 comments and 3 likes give 5 in
        // the header text, and a total of 0 hides the header.
        int size = AccountPrefs.getInstance().getFeedCommentCount() + AccountPrefs.getInstance().getLikeStatus();
        if (size > 0) {
            notifyView.setVisibility(View.VISIBLE);
            String content = getString(R.string.mine_message_notice, size);
            String portrait = AccountPrefs.getInstance().getNewFeedUserPhoto();
            notifyView.setContent(portrait, content);
        } else {
            notifyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {

            case POST_JOB:
            case POST_JOB_SHOW_DETAIL:
            case CREATE_FEED:
                Statuses original = (Statuses) event.getData();
                // A copy of the event's status is placed first, and the adapter's list is rebuilt
                // rather than inserted into in place.
                Statuses newStatus = new Statuses(original);
                List<Statuses> items = new ArrayList<>();
                items.add(newStatus);
                items.addAll(adapter.getItems());
                adapter.clearItems();
                adapter.setItems(items);
                break;

            case SELECT_FEED:
                listView.startRefresh();
                break;

            case ACCOUNT_CHANGE:
                // Drops the previous account's statuses at once, with no new request.
                adapter.clearItems();
                adapter.notifyDataSetChanged();
                break;

            case DELETE_MY_FEED:
                // The event data may be any object whose string form parses as an int; a value
                // that does not parse is logged and the event is ignored.
                if (adapter != null && event.getData() != null) {
                    int innerID;
                    try {
                        innerID = Integer.parseInt(String.valueOf(event.getData()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }

                    List<Statuses> data = adapter.getItems();
                    // Stops at the first matching id, so only one status is removed and the index
                    // never runs past the shortened list.
                    for (int i = 0; i < data.size(); i++) {
                        if ((data.get(i).getId() == innerID)) {
                            data.remove(i);
                            break;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
