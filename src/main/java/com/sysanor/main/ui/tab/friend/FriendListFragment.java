/*
 * Lists the user's friends in a pull-to-refresh list, loading them page by page through Volley and
 * Gson. onActivityCreated wires the footer, adapter and listeners, and loads page 1 itself only on
 * the first app launch. loadFriends sends the request. FriendsSuccessListener or
 * FriendsErrorListener, each given the page number, updates the adapter and currentPage and calls
 * onLoadComplete to stop the refresh, load-more and progress indicators. A SELECT_FRIEND event
 * restarts the pull refresh.
 */
package com.sysanor.main.ui.tab.friend;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

public final class FriendListFragment extends BaseFragment {
    private boolean loading;

    Context context;

    @ViewInject(R.id.listView)
    PullRefreshListView listView;
    @ViewInject(R.id.friends_count)
    TextView friendsCountView;
    @ViewInject(R.id.headerLayout)
    LinearLayout headerLayout;

    @ViewInject(R.id.action)
    TextView actionView;

    ContactsAdapter adapter;

    /**
     * Page size sent to the server, and the threshold FriendsSuccessListener uses to decide
     * whether more pages may exist.
     */
    int pageSize = 20;
    /**
     * Last page loaded successfully; written only by FriendsSuccessListener.
     */
    int currentPage = 1;


    public FriendListFragment() {
        loading = false;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_friendlist;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.context = getActivity();

        // 设置footerView
        View footerView = LayoutInflater.from(getActivity()).inflate(R.layout.contacts_list_footer, null);
        this.listView.setFooterDividersEnabled(false);
        // Added as a non-selectable footer with no divider above it.
        this.listView.addFooterView(footerView, null, false);
        this.adapter = new ContactsAdapter(getActivity());
        this.listView.setAdapterAndClearRefreshTime(adapter);

        listView.enableRefresh();
        listView.setRefreshListener(new PagingListener(FriendListFragment.this));
        this.headerLayout.setOnClickListener(new RelationSearchClickListener(this));
        this.actionView.setOnClickListener(new RelationSearchActionClickListener(this));

        //进入即刷新
        if(1 == AppEnvironment.launchCount){
            showProgress();
            this.loadFriends(1, pageSize);
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onResume() {
        // Paired with onPageEnd in onPause under the same page name, so each visit is timed.
        TCAgent.onPageStart(getActivity(), "my_contact");
        super.onResume();
    }

    @Override
    public final void onPause() {
        TCAgent.onPageEnd(getActivity(), "my_contact");
        super.onPause();
    }


    final void loadFriends(int page, int pageSize){
        HashMap<String, String> params = new HashMap<>();
        params.put("page_size", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));


        // The subclass keeps the generic type BaseResponse<ModelFrineds>, which Gson needs to
        // parse the data field.
        Type type = new FriendListTypeToken(this).getType();

        GsonRequest request = new GsonRequest(Request.Method.GET,
                "http://api.service.example/v1/zy/user_info/show_user_friends.json",
                params,
                ApiHeaders.defaultHeaders(),
                type,
                new FriendsSuccessListener(this, page),
                new FriendsErrorListener(this, page));

        VolleyQueue.add(request, this);
    }

    void onLoadComplete(int page){
        // Only page 1 comes from a pull refresh, so only it stamps the refresh time; later pages
        // only end load-more.
        if (page == 1) {
            this.listView.completeRefresh(new Date(System.currentTimeMillis()));
        }

        this.listView.finishLoadMore();
        dismissProgress();
    }

    @Override
    public final void onEventMainThread(final EventAction event) {
        switch (event.getType()) {
            case SELECT_FRIEND:
                listView.startRefresh();
                break;
            default:
                break;
        }
    }

}
