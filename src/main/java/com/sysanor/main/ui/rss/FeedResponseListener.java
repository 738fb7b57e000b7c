/*
 * Volley success callback for the followed-users feed request. It resets the stored new-status
 * count to 0 and broadcasts that change. It then restores the direction and load-more flag from
 * the direction captured when the request was built, and ends the loading indicators. On code 1 it
 * merges the returned page into the adapter and decides whether paging stays enabled; on any other
 * code it shows the server's message.
 */
package com.sysanor.main.ui.rss;

import com.android.volley.Response;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelFeed;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.ToastUtil;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

final class FeedResponseListener implements Response.Listener<BaseResponse<ModelFeed>> {
    final FollowedStatusFragment fragment;
    final String direction;

    FeedResponseListener(FollowedStatusFragment fragment) {
        this.fragment = fragment;
        this.direction = fragment.direction;
    }

    @Override
    public final void onResponse(BaseResponse<ModelFeed> result) {
        LogUtil.log(result.toString());
        LogUtil.log(result.toString());

        //更新状态
        AccountPrefs.getInstance().setNewStatus(0);
        // A local broadcast only; receivers registered for the new_status action learn that the
        // count was reset.
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(new Intent("com.sysanor.main.new_status"));

        // Loading state ends before the code check, so it also ends when the server reports
        // failure. The direction is the one this request was sent with.
        fragment.direction = direction;
        // Derived from the captured direction: "n" gives false and "p" gives true.
        fragment.loadingMore = !"n".equals(direction);
        fragment.onLeave();
        if (result.getCode() == 1) {
            ModelFeed feed = result.getData();
            // Newest page: loadingMore is always false here, so the adapter is cleared first. The
            // returned statuses are then placed ahead of whatever the adapter still holds, and
            // load-more is turned back on.
            if ("n".equals(fragment.direction)) {
                if (!fragment.loadingMore) {
                    fragment.adapter.clearItems();
                }
                List<Statuses> items = new ArrayList<>();
                items.addAll(feed.getZy_feeds());
                items.addAll(fragment.adapter.getItems());
                fragment.adapter.clearItems();
                fragment.adapter.addItems(items);
                fragment.listView.setLoadMoreEnabled(true);
            } else {

                // Older page: appended at the end. With pageSize 10, a reply of 10 items keeps
                // load-more on, while 7 items or none turn it off.
                fragment.adapter.addItems(feed.getZy_feeds());
                if (CollectionUtils.isEmpty(feed.getZy_feeds()) || feed.getZy_feeds().size() < fragment.pageSize) {
                    fragment.listView.setLoadMoreEnabled(false);
                } else {
                    fragment.listView.setLoadMoreEnabled(true);
                }
            }
            fragment.adapter.notifyDataSetChanged();
        } else {
            // Server-side failure: the message comes from the response body, not from Volley.
            String errorMsg = result.getMessage();
            fragment.onLeave();
            ToastUtil.showToast(errorMsg);
        }
    }
}
