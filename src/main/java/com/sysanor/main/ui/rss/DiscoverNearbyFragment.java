/*
 * Shows a paged, pull-to-refresh list of nearby feed items, with an optional ad header and a login
 * or complete-profile banner. onActivityCreated wires in NearbyRefreshListener and
 * NearbyScrollListener, which issue page requests, and NearbySuccessListener and
 * NearbyErrorListener apply the results back here. All of these share currentPage, loadingMore,
 * canLoadMore and nearbyRequest, so every request path must keep them consistent.
 */
package com.sysanor.main.ui.rss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppConfig;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelAD;
import com.sysanor.main.model.ModelNearby;
import com.sysanor.main.model.ModelUserMini;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.util.ToastUtil;

import java.util.Date;

import de.greenrobot.event.EventBus;

public class DiscoverNearbyFragment extends BaseFragment
{
    @ViewInject(R.id.gj)
    PullRefreshListView nearbyListView;
    NearbyFeedAdapter nearbyAdapter;
    @ViewInject(R.id.fd)
    private FrameLayout completeProfileLayout;
    @ViewInject(R.id.fe)
    private RelativeLayout nearbyLayout;
    @ViewInject(R.id.ff)
    private RelativeLayout loginHintLayout;

    /**
     * Next page to request. Pull-to-refresh resets it to 1 and each successful page increments it,
     * so it is 2 after the first page loads.
     */
    int currentPage = 1;
    int pageSize = 10;
    /**
     * When false, the next successful response replaces the list instead of appending to it.
     */
    boolean loadingMore;

    /**
     * Guards against overlapping load-more requests: it is cleared when a scroll or load-more
     * request starts and set again on success or error.
     */
    boolean canLoadMore = true;

    /**
     * Set by AdSuccessListener; AdClickListener reads it and rewrites it with the tagged link.
     */
    ModelAD adModel;

    GsonRequest<BaseResponse<ModelNearby>> nearbyRequest;


    @Override
    protected final int getLayoutId()
    {
        return R.layout.mh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        View footerView = View.inflate(getActivity(), R.layout.nw, null);
        nearbyListView.addFooterView(footerView, null, false);
        nearbyAdapter = new NearbyFeedAdapter(getActivity());
        nearbyListView.setAdapterAndClearRefreshTime(nearbyAdapter);
        nearbyListView.enableRefresh();
        nearbyListView.setExternalScrollListener(new NearbyScrollListener(this));
        nearbyListView.setRefreshListener(new NearbyRefreshListener(this));
        completeProfileLayout.setOnClickListener(new BannerClickListener(this));
        // With a nonzero pendingCount, neither the ad nor the first page is requested here;
        // loading then waits for a SELECT_NEARBY or ACCOUNT_CHANGE event.
        if (AppEnvironment.pendingCount == 0)
        {
            GsonRequest<BaseResponse<ModelAD>> adRequest = new GsonRequest<>(
                    Request.Method.GET,
                    "http://api.app.example/v1/zy/ad/statuses_top_list.json",
                    null,
                    new AdResponseType(this).getType(),
                    new AdSuccessListener(this),
                    new AdErrorListener(this)
            );
            VolleyQueue.add(adRequest, this);
            trackPageAndRefresh(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter registered itself on the bus when it was made with this view.
        EventBus.getDefault().unregister(nearbyAdapter);
    }

    @Override
    protected final void onLeave()
    {
        dismissProgress();
        // Only a first-page result ends the pull-to-refresh header. NearbySuccessListener calls
        // this before incrementing currentPage, so for a first-page result the value is still 1.
        if (currentPage == 1)
        {
            nearbyListView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        nearbyListView.finishLoadMore();
    }

    /**
     * 结束加载并提示错误
     *
     * @param errorMsg 错误信息，为空时显示默认提示
     */
    final void showError(String errorMsg)
    {
        onLeave();
        // A null or empty message, which NearbyErrorListener always passes, falls back to the
        // default string resource; canLoadMore is then reopened so a failed load can be retried.
        if (TextUtils.isEmpty(errorMsg))
        {
            ToastUtil.show(R.string.ee);
        } else
        {
            ToastUtil.show(errorMsg);
        }
        canLoadMore = true;
    }

    @Override
    public void onResume()
    {
        // Logged in with the first-click flag false: the banner is hidden and the other layouts
        // are left alone. Logged in with the flag set: the banner and list are shown. Logged out:
        // the banner and login hint are shown and the list is hidden.
        if (AccountPrefs.getInstance().isLogin())
        {
            AppConfig.getInstance(getActivity());
            if (!AppConfig.isFirstClick())
            {
                completeProfileLayout.setVisibility(View.GONE);
            } else
            {
                completeProfileLayout.setVisibility(View.VISIBLE);
                loginHintLayout.setVisibility(View.INVISIBLE);
                nearbyLayout.setVisibility(View.VISIBLE);
            }
        } else
        {
            completeProfileLayout.setVisibility(View.VISIBLE);
            loginHintLayout.setVisibility(View.VISIBLE);
            nearbyLayout.setVisibility(View.INVISIBLE);
        }

        if (AccountPrefs.getInstance().isLogin())
        {
            // The profile is fetched silently on every resume until UserProfileSuccessListener
            // stores profileCompleted as 1.
            if (AccountPrefs.getInstance().getIntPref("profileCompleted") == 0)
            {
                GsonRequest<BaseResponse<ModelUserMini>>
                        request = new GsonRequest<>(
                        Request.Method.GET,
                        "http://api.app.example/v1/zy/user_info/basic.json",
                        null,
                        new UserMiniResponseType(this).getType(),
                        new UserProfileSuccessListener(this),
                        new UserProfileErrorListener(this)
                );
                request.setShowLoading(false);
                VolleyQueue.add(request, this);
            }
            if (-1 == AccountPrefs.getInstance().getIntPref("isfollow")){
                AccountPrefs.getInstance().setIntPref("isfollow", 0);
            }
        }

        super.onResume();
    }

    /**
     * TCAgent页面统计和数据刷新
     */
    private void trackPageAndRefresh(boolean avoidReloads)
    {
        TCAgent.onPageStart(getActivity(), "discover");

        boolean isEmptyView = nearbyAdapter != null && nearbyAdapter.getCount() > 0 ? false : true;
        // A forced call always refreshes, while an unforced call reloads only an empty list, and
        // the progress dialog appears only when the list is empty. For example, switching back to
        // a list holding ten items with avoidReloads false only records the page start.
        if (avoidReloads || isEmptyView)
        {
            if (isEmptyView)
            {
                showProgress();
            }
            nearbyListView.startRefresh();
        }
    }

    @Override
    public void onEventMainThread(EventAction eventAction)
    {
        switch (eventAction.getType())
        {
            // Ends the page tracking started in trackPageAndRefresh.
            case UN_SELECT_NEARBY:
                TCAgent.onPageEnd(getActivity(), "discover");
                break;

            case SELECT_NEARBY:
                // Null data does nothing, not even page tracking. fromFirstPage, in any letter
                // case, forces a reload; any other value reloads only an empty list.
                if (eventAction.getData() != null)
                {
                    if (!"fromFirstPage".equalsIgnoreCase(String.valueOf(eventAction.getData())))
                        trackPageAndRefresh(false);
                    else
                        trackPageAndRefresh(true);
                }
                break;

            case ACCOUNT_CHANGE:
                trackPageAndRefresh(true);
                break;
        }
    }

}
