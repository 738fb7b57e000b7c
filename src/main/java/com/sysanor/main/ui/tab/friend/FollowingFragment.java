/*
 * Shows the users the current user follows, paged from the server into a FriendsAdapter inside a
 * PullRefreshListView. Pull-to-refresh and load-more go through FollowingRefreshListener to
 * loadData with direction "n" or "p". A "p" request also sends lastUserId, the id of the last user
 * received. FollowingSuccessListener fills the adapter and updates lastUserId and the follow
 * count; it and FollowingErrorListener both end with onLoadFinished. Taps on the search bar or the
 * search text open RelationshipSearchActivity.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;

import java.util.Date;
import java.util.HashMap;

public final class FollowingFragment extends BaseFragment
{

    /**
     * FollowingSuccessListener compares the number of users in a reply against this value to
     * decide whether load-more stays enabled.
     */
    int pageSize = 20;
    private boolean initialized;
    /**
     * Holds the activity context that the search click listeners use to build their intents.
     */
    Context context;
    FriendsAdapter adapter;
    /**
     * Holds the id of the last user in the latest non-empty reply. It is null until such a reply
     * arrives, and it is sent as user_id on "p" requests.
     */
    String lastUserId;
    @ViewInject(R.id.tv_friend_count)
    TextView followCountView;
    @ViewInject(R.id.lv_has_cared)
    PullRefreshListView listView;
    @ViewInject(R.id.layout_search_bar)
    LinearLayout searchLayout;
    @ViewInject(R.id.search_bar_et)
    TextView searchView;

    public FollowingFragment()
    {
        lastUserId = null;
        initialized = false;
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_hascared;
    }

    @Override
    public final void onResume()
    {
        TCAgent.onPageStart(getActivity(), "my_folower");
        super.onResume();
    }

    @Override
    public final void onPause()
    {
        TCAgent.onPageEnd(getActivity(), "my_folower");
        super.onPause();
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        context = getActivity();
        adapter = new FriendsAdapter(getActivity());
        listView.setFooterDividersEnabled(false);
        // Adds a blank footer that cannot be selected. It is added before setAdapter, which older
        // Android ListView versions require for footers.
        listView.addFooterView(LayoutInflater.from(getActivity()).inflate(R.layout.view_blank, null), null, false);
        listView.setAdapter(adapter);
        listView.enableRefresh();
        listView.setRefreshListener(new FollowingRefreshListener(this));
        searchLayout.setOnClickListener(new FollowingSearchClickListener(this));
        searchView.setOnClickListener(new FollowingSearchTextClickListener(this));
        // The first load only runs here when AppEnvironment.launchCount equals 2. In any other
        // case, the list stays empty until a SELECT_HAS_CARED event or a pull starts a load.
        if (2 == AppEnvironment.launchCount)
        {
            showProgress();
            loadData("n");
        }
    }

    @Override
    public final void onEventMainThread(EventAction event)
    {
        // Only SELECT_HAS_CARED acts here; every other event type returns without doing anything.
        switch (event.getType())
        {
        default:
            return;

        case SELECT_HAS_CARED:
            listView.startRefresh();
            break;
        }
    }

    final void loadData(String direction)
    {
        HashMap params = new HashMap();
        params.put("page_size", "20");
        params.put("direction", direction);
        // Only "p" requests carry user_id. If no reply with users has arrived yet, the value put
        // is null.
        if ("p".equals(direction))
        {
            params.put("user_id", lastUserId);
        }
        GsonRequest request = new GsonRequest(Request.Method.GET, "https://api.service.example/v1/zy/follow/stared.json", params, ApiHeaders.defaultHeaders(), (new FollowingResponseType(this)).getType(), new FollowingSuccessListener(this, direction), new FollowingErrorListener(this, direction));
        VolleyQueue.add(request, this);
    }

    final void onLoadFinished(String direction)
    {
        // Only an "n" load completes the pull-refresh and stamps it with the current time. The
        // load-more state and the progress indicator end for both directions.
        if ("n".equals(direction))
        {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        listView.finishLoadMore();
        dismissProgress();
    }
}
