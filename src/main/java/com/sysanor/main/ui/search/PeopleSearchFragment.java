/*
 * Runs a people search by keyword, shows the found users page by page in a pull-to-refresh list,
 * and keeps their follow state current. search reads the field, resets page to 1 and calls
 * requestSearch, which sends keyword, page and pageSize as GET parameters. handleSearchResponse
 * clears the list for the first page, appends the users, switches load-more on or off and advances
 * page. onActivityCreated must run before any search, because it creates the adapter, the URL and
 * the response type.
 */
package com.sysanor.main.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.DensityUtil;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelUser;
import com.sysanor.main.model.User;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;

public class PeopleSearchFragment extends BaseFragment {

    @ViewInject(R.id.search_bar_content_et)
    EditText searchInput;
    @ViewInject(R.id.search_result_clear_iv)
    ImageView clearButton;
    @ViewInject(R.id.search_result_lv)
    PullRefreshListView resultList;
    @ViewInject(R.id.search_result_empty_tv)
    TextView emptyView;
    @ViewInject(R.id.search_bar_btn_tv)
    private View searchButton;

    private Type resultType;
    private String apiUrl;
    private String searchType;
    String keyword;
    /**
     * Next page to request, counted from 1. A new search sets it back to 1, and it rises only
     * after a response that leaves rows in the list.
     */
    int page;
    /**
     * Rows asked for per request; a response that adds fewer rows than this turns load-more off.
     */
    int pageSize;
    private String pageName;
    UserListAdapter adapter;


    public PeopleSearchFragment() {
        page = 1;
        pageSize = 20;
    }

    /**
     * An empty field only shows a toast: no request is sent and the keyboard stays open. Otherwise
     * page goes back to 1, so the answer replaces the current rows.
     */
    static void search(PeopleSearchFragment fragment) {
        fragment.keyword = fragment.searchInput.getText().toString();
        if (TextUtils.isEmpty(fragment.keyword)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u8981\u641c\u7d22\u5185\u5bb9");
        } else {
            fragment.showProgress();
            fragment.page = 1;
            fragment.requestSearch();
            KeyboardUtil.hideSoftInput(fragment.getActivity());
        }
    }

    /**
     * Ends the loading state. The failure text is shown only when the list is empty, so an error
     * while loading more keeps the rows already shown.
     */
    static void handleSearchError(PeopleSearchFragment fragment) {
        fragment.onLeave();
        if (fragment.adapter.isEmpty()) {
            fragment.emptyView.setText(fragment.getString(R.string.load_server_failure));
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_search_relations;
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        pageName = "search_usr";
        adapter = new UserListAdapter(getActivity());
        apiUrl = "http://api.social.example/v1/zy/search/people.json";
        // resultType tells GsonRequest which type to parse each response body into.
        resultType = new ModelUserResponseType(this).getType();

        resultList.setDividerHeight(DensityUtil.dip2px(getActivity(), 1f));
        searchType = "user";
        // Pads the empty-state text by a tenth of the screen width on each side and a fifth of the
        // height above and below. On a 1080 by 1920 screen that gives 108 and 384.
        emptyView.setPadding((int) (0.1 * getScreenWidth()), (int) (0.2 * getScreenHeight()), (int) (0.1 * getScreenWidth()), (int) (0.2 * getScreenHeight()));
        resultList.setAdapterAndClearRefreshTime(adapter);
        resultList.setRefreshListener(new RefreshLoadListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new ClearButtonTextWatcher(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        searchButton.setOnClickListener(new SearchClickListener(this));
        adapter.source = PeopleSearchFragment.class.getName();
    }

    @Override
    public void onResume() {
        TCAgent.onPageStart(getActivity(), pageName);
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getActivity(), pageName);
        super.onPause();
    }

    /** The page was already advanced by the last non-empty response. */
    final void loadMore() {
        requestSearch();
    }

    /**
     * Sends the stored keyword, not the field's current text, so refresh and load-more keep paging
     * the last search even after the user edits the field.
     */
    final void requestSearch() {
        HashMap map = new HashMap();
        map.put("keyword", keyword);
        map.put("page", "" + page);
        map.put("page_size", "" + pageSize);
        map.put("search_source", "App");
        map.put("search_type", searchType);
        // The numeric paging values are sent as strings.
        VolleyQueue.add(new GsonRequest(Request.Method.GET, apiUrl, map, ApiHeaders.defaultHeaders(), resultType, new SearchSuccessListener(this), new SearchErrorListener(this)), this);
    }

    /**
     * The message is always shown as a toast, and it is also placed in the empty view when no rows
     * are shown.
     */
    final void showError(String message) {
        onLeave();
        ToastUtil.show(message);
        if (adapter.isEmpty()) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only a first-page request ends the pull-to-refresh with a new refresh time; load-more is
     * finished in every case.
     */
    @Override
    protected final void onLeave() {
        dismissProgress();
        if (page == 1) {
            resultList.completeRefresh(new Date(System.currentTimeMillis()));
        }
        resultList.finishLoadMore();
    }

    @Override
    public void onEventMainThread(EventAction eventAction) {
        switch (eventAction.getType()) {
            case SUCCESS_FOLLOW: {
                // The event data is the followed user's id as a string; Integer.parseInt throws on
                // text that isn't a number.
                String userId = (String) eventAction.getData();
                if (!StringUtils.isEmpty(userId)) {
                    int id = Integer.parseInt(userId);
                    // Every row with that id is updated, and the list is redrawn once after the
                    // loop.
                    for (User user : adapter.getDataList()) {
                        if (user.getId() == id)
                            user.setRelation(RelationUtil.followedRelation(user.getRelation()));
                    }

                    adapter.notifyDataSetChanged();
                }
                break;
            }
            default:
                break;
        }
    }

    static void handleSearchResponse(PeopleSearchFragment fragment, BaseResponse response) {
        LogUtil.debug(response.toString());
        // onLeave runs before page is raised, so it still sees the page of the request just
        // answered.
        fragment.onLeave();
        // Code 1 is the only success code; any other code shows the server's message.
        if (response.getCode() == 1) {
            if (fragment.page == 1) {
                fragment.adapter.clearData();
            }
            Object data = response.getData();
            // Row count before appending, used to work out how many rows this page added.
            int count = fragment.adapter.getCount();
            TCAgent.onEvent(fragment.getActivity(), "search", "search_contacts");
            fragment.adapter.addAll(((ModelUser) data).getUsers());
            // a page shorter than pageSize means there is nothing more to load
            if (fragment.adapter.getCount() - count < fragment.pageSize) {
                // With pageSize 20, a page of 12 rows gives 12 < 20 and disables load-more, while
                // a page of 20 rows keeps it on.
                fragment.resultList.setLoadMoreEnabled(false);
            } else {
                fragment.resultList.setLoadMoreEnabled(true);
            }
            if (fragment.adapter.isEmpty()) {
                // the empty-result message holds a "\u00a5s" placeholder for the keyword
                fragment.showError(fragment.getString(R.string.search_data_empty).replace("\u00a5s", fragment.keyword));
            } else {
                fragment.page++;
                fragment.emptyView.setVisibility(View.GONE);
            }
        } else {
            fragment.showError(response.getMessage());
        }
    }

}
