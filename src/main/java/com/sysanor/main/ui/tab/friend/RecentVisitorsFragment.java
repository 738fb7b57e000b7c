/*
 * Shows recent visitors in a grid, fetched with one GET request that has no parameters.
 * RecentSuccessListener and RecentErrorListener report back through onVisitorsLoaded and
 * onVisitorsLoadFailed. A reply with users fills the grid, an empty reply swaps the grid for an
 * empty-state layout, and a later reply with users puts the grid back. A load starts on creation
 * only when AppEnvironment.launchCount is 0, and again on each SELECT_RECENT event.
 */
package com.sysanor.main.ui.tab.friend;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.seldeno.lib.view.CustomGridView;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelRecent;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

public final class RecentVisitorsFragment extends BaseFragment
{

    RecentContactsAdapter adapter;
    @ViewInject(R.id.bt_known_more)
    Button moreButton;
    @ViewInject(R.id.img2)
    ImageView emptyIcon;
    @ViewInject(R.id.ll_recent_content)
    LinearLayout emptyLayout;
    @ViewInject(R.id.gv_recent_browse)
    CustomGridView gridView;
    private boolean loaded;

    public RecentVisitorsFragment()
    {
        loaded = false;
    }

    @Override
    public final void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        adapter = new RecentContactsAdapter(getActivity());
        gridView.setAdapter(adapter);
        moreButton.setBackgroundResource(R.drawable.recent_visitors_more_bg);
        moreButton.setOnClickListener(new MoreClickListener(this));
        // The first load only runs here when launchCount is 0. In any other case, the grid stays
        // empty until a SELECT_RECENT event.
        if (AppEnvironment.launchCount == 0)
        {
            showProgress();
            loadRecentVisitors();
        }
    }

    @Override
    public final void onEventMainThread(EventAction event)
    {
        switch (event.getType())
        {
        default:
            return;

        case SELECT_RECENT:
            // Loads started by an event show no progress indicator, though the reply handling
            // still calls dismissProgress.
            loadRecentVisitors();
            break;
        }
    }

    private void loadRecentVisitors()
    {
        HashMap params = new HashMap();
        GsonRequest request = new GsonRequest(Request.Method.GET, "https://api.service.example/v1/zy/user_info/recent_visitors.json", params, ApiHeaders.defaultHeaders(), (new RecentTypeToken(this)).getType(), new RecentSuccessListener(this), new RecentErrorListener(this));
        VolleyQueue.add(request, this);
    }

    @Override
    protected final int getLayoutId()
    {
        return R.layout.fragment_recent_people;
    }

    void onVisitorsLoadFailed()
    {
        dismissProgress();
        // The grid keeps whatever it showed before.
        ToastUtil.show(R.string.load_server_failure);
    }

    // Shows the visitors, or replaces the grid with the empty layout when there are none.
    void onVisitorsLoaded(BaseResponse response)
    {
        // getUser_minis must not be null here, because its size decides between the two branches.
        if (((ModelRecent)response.getData()).getUser_minis().size() != 0)
        {
            // A GONE grid means the empty state is showing. In that case, emptyIcon and gridView
            // are put back into emptyLayout in that order and made visible before the new data
            // goes in.
            if (gridView.getVisibility() == View.GONE)
            {
                emptyLayout.removeAllViews();
                emptyLayout.addView(emptyIcon);
                emptyLayout.addView(gridView);
                emptyIcon.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.VISIBLE);
            }
            // Clearing before adding makes the grid show only this reply's users.
            adapter.clear();
            adapter.addAll(((ModelRecent)response.getData()).getUser_minis());
            adapter.notifyDataSetChanged();
            dismissProgress();
        } else
        {
            dismissProgress();
            // The grid and icon are hidden and detached, and the empty-state view is inflated
            // fresh each time. The adapter keeps its earlier items.
            gridView.setVisibility(View.GONE);
            emptyIcon.setVisibility(View.GONE);
            emptyLayout.removeAllViews();
            emptyLayout.addView(View.inflate(getActivity(), R.layout.recent_browser_null, null));
        }
    }
}
