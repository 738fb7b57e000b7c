/*
 * Runs a paged job search: the typed keyword and optional city, work-year and salary filters go
 * out as GET parameters, and the results fill a pull-to-refresh list. startSearch resets to page 1
 * and calls requestJobs. RefreshLoadListener either reloads page 1 or fetches the next page.
 * handleJobResponse, showError and showLoadError then update the list, the empty view and page.
 * Filter tabs open popups whose listeners set a field and its label, refresh the filter bar and
 * search again. loadingMore, set before each request, decides whether a response replaces or
 * extends the list.
 */
package com.sysanor.main.ui.job;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelJob;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.ui.rss.JobAdapter;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Search results of job opportunities.
 *
 */
public class JobFilterSearchActivity extends BaseActivity {
    @ViewInject(R.id.keyword_filter_bar_view) View filterBar;

    @ViewInject(R.id.city_filter_text) TextView cityText;
    @ViewInject(R.id.work_year_filter_text) TextView workYearText;
    @ViewInject(R.id.salary_filter_text) TextView salaryText;

    @ViewInject(R.id.input) EditText searchInput;
    @ViewInject(R.id.overlay) View overlay;
    @ViewInject(R.id.tabbar) JobFilterTabbar tabbar;

    @ViewInject(R.id.list) PullRefreshListView listView;
    @ViewInject(R.id.empty) TextView emptyView;

    @ViewInject(R.id.keyword_filter_back_btn) private TextView searchButton;

    JobAdapter adapter;
    /**
     * True while the next page is being fetched; then new jobs are appended and an error keeps the
     * rows already shown.
     */
    boolean loadingMore;

    int page = 1;
    int pageSize = 20;
    /**
     * Replaced with the input text by every startSearch.
     */
    String keyword = " ";
    /**
     * onCreate sets this to an empty string, and CityFilterListener sets the same for 不限; empty is
     * sent as an empty city parameter.
     */
    String city = null;

    /**
     * 0 means no work-year filter; requestJobs then sends an empty workYear.
     */
    int workYear = 0;
    /**
     * Both bounds 0 means no salary filter; SalaryFilterListener fills them from its position
     * table.
     */
    int salaryFrom = 0;
    int salaryTo = 0;

    /**
     * Sets page to 1 and returns the new value, which RefreshLoadListener ignores.
     */
    static int resetPage(JobFilterSearchActivity activity) {
        activity.page = 1;
        return 1;
    }

    /**
     * Builds a fresh CityFilterPopup anchored at the tab bar and attaches CityFilterListener
     * before showing it.
     */
    static void showCityFilter(JobFilterSearchActivity activity) {
        CityFilterPopup popup = new CityFilterPopup(activity, activity.tabbar);
        popup.initPopup();
        popup.setOnSelectedListener(new CityFilterListener(activity));
        popup.show();
    }

    /**
     * Builds a new dropdown from work_year_filter_item. setItems must run before show, because it
     * creates the popup that show displays.
     */
    static void showWorkYearFilter(JobFilterSearchActivity activity) {
        FilterDropdown dropdown = new FilterDropdown(activity, activity.tabbar);
        dropdown.setItems(activity.getResources().getStringArray(R.array.work_year_filter_item));
        dropdown.setOnSelectedListener(new WorkYearFilterListener(activity));
        dropdown.show();
    }

    /**
     * Same as the work-year dropdown, using salary_filter_item and SalaryFilterListener.
     */
    static void showSalaryFilter(JobFilterSearchActivity activity) {
        FilterDropdown dropdown = new FilterDropdown(activity, activity.tabbar);
        dropdown.setItems(activity.getResources().getStringArray(R.array.salary_filter_item));
        dropdown.setOnSelectedListener(new SalaryFilterListener(activity));
        dropdown.show();
    }

    /**
     * Network-failure path. It ends the loading indicators and empties the list unless a next page
     * was being fetched. If the list is then empty, it shows the generic error text; unlike
     * showError it raises no toast.
     */
    static void showLoadError(JobFilterSearchActivity activity) {
        activity.onContentReady();

        if (!activity.loadingMore) {
            activity.adapter.clearItems();
        }

        if (activity.adapter.isEmpty()) {
            activity.emptyView.setText(activity.getString(R.string.error_common_message));
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show the filter bar when any filter holds a value other than "不限".
     */
    static void updateFilterBar(JobFilterSearchActivity activity) {
        // && binds before ||, so each filter counts only when its label is non-empty and not 不限.
        if (!TextUtils.isEmpty(activity.cityText.getText()) && !"不限".equals(activity.cityText.getText())
                || !TextUtils.isEmpty(activity.workYearText.getText()) && !"不限".equals(activity.workYearText.getText())
                || !TextUtils.isEmpty(activity.salaryText.getText()) && !"不限".equals(activity.salaryText.getText())) {
            activity.filterBar.setVisibility(View.VISIBLE);
        } else {
            activity.filterBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_search_job;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reposition empty view.
        final int width = getResources().getDisplayMetrics().widthPixels;
        final int height = getResources().getDisplayMetrics().heightPixels;
        // Pads the empty view by 10% of screen width on the sides and 20% of screen height above
        // and below; on a 1080x1920 screen that is 108 and 384 px.
        emptyView.setPadding((int) (width * 0.1), (int) (height * 0.2), (int) (width * 0.1), (int) (height * 0.2));

        // Footer.
        View footerView = View.inflate(this, R.layout.view_footer_list, null);
        // isSelectable false keeps the footer from producing item clicks.
        listView.addFooterView(footerView, null, false);

        // Adapter.
        adapter = new JobAdapter(this);
        listView.setAdapterAndClearRefreshTime(adapter);
        listView.setOnItemClickListener(new JobItemClickListener(this));

        // Load more.
        listView.enableRefresh();
        listView.setRefreshListener(new RefreshLoadListener(this));

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        // Overlay.
        overlay.setOnClickListener(new ClearClickListener(this));

        // Tabs.
        searchButton.setOnClickListener(new FilterClickListener(this));
        tabbar.setOnTabSelectedListener(new OptionSelectListener(this));

        // Default
        clearTitle();
        // Empty labels count as unset in updateFilterBar, and city is set to "" here in place of
        // its null initializer, so no filter applies until one is chosen.
        filterBar.setVisibility(View.GONE);
        cityText.setText("");
        workYearText.setText("");
        salaryText.setText("");
        city = "";
        workYear = 0;
        salaryFrom = 0;
        salaryTo = 0;

        // Load results when starts.
        String inputWords = getIntent().getStringExtra("inputWords");
        if (!TextUtils.isEmpty(inputWords)) {
            searchInput.setText(inputWords);
            startSearch();
        }
    }

    /**
     * Called at the end of every load, success or failure. It hides progress and always ends the
     * load-more state, but stamps a refresh time only when page is 1.
     */
    @Override
    protected final void onContentReady() {
        dismissProgress();

        if (page == 1) {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }

        listView.finishLoadMore();
    }

    /**
     * Builds the query from the current fields and queues a GET. Success is handled by
     * JobResponseListener and Volley failures by JobsErrorListener. Unset filters are sent as
     * empty strings rather than left out.
     */
    final void requestJobs() {
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("city", city);
        if (workYear > 0) {
            params.put("workYear", String.valueOf(workYear));
        } else {
            params.put("workYear", "");
        }

        // A range counts as set when either bound is nonzero; e.g. salary position 7 sends
        // salaryFrom 20001 and salaryTo -2.
        if (salaryFrom != 0 || salaryTo != 0) {
            params.put("salaryFrom", String.valueOf(salaryFrom));
            params.put("salaryTo", String.valueOf(salaryTo));
        } else {
            params.put("salaryFrom", "");
            params.put("salaryTo", "");
        }

        // page is 1-based; handleJobResponse advances it after each non-empty response.
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);

        Type responseType = new JobResponseType(this).getType();
        JobResponseListener listener = new JobResponseListener(this);
        JobsErrorListener errorListener = new JobsErrorListener(this);
        GsonRequest request = new GsonRequest<>(Request.Method.GET,
            "http://api.sysanor.com/v1.5/zy/search/opportunity/search.json", params, responseType, listener, errorListener);

        // Caching is turned on only for a first-page request with an empty keyword.
        if (TextUtils.isEmpty(keyword) && page == 1) {
            loadingMore = false;
            request.setShouldCache(true);
        }

        // Start request.
        VolleyQueue.add(request, this);
    }

    /**
     * Used for empty results and server-reported failures. It ends the loading indicators and
     * shows message as a toast. When the list is empty, it also shows message in the empty view.
     */
    final void showError(String message) {

        onContentReady();

        if (!loadingMore) {
            // Clear list when error occurs only in first page.
            adapter.clearItems();
        }

        // Error prompt.
        ToastUtil.show(message);

        if (adapter.isEmpty()) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Start to search through input.
     */
    final void startSearch() {
        // The keyword is re-read from the input box on every search, filter changes included; an
        // empty box only shows a prompt and sends nothing.
        keyword = searchInput.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show("请输入搜索内容");
        } else {
            // Show a progress
            showProgress();

            // Both are reset before requestJobs so that handleJobResponse replaces the list
            // instead of appending.
            page = 1;
            loadingMore = false;
            requestJobs();

            KeyboardUtil.hideSoftInput(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Code 1 is handled as success: a fresh load clears the list and resets page, and a load-more
     * appends. count, taken before adding, lets the size change measure this page. Example: 20
     * rows and a load-more returning 12 give 32 - 20 = 12 < 20, so load-more is switched off.
     */
    static void handleJobResponse(JobFilterSearchActivity activity, BaseResponse response) {
        LogUtil.d(response.toString());
        activity.onContentReady();
        if (response.getCode() == 1) {
            if (!activity.loadingMore) {
                activity.adapter.clearItems();
                activity.page = 1;
            }
            List<Job> jobs = ((ModelJob) response.getData()).getJobs();
            int count = activity.adapter.getCount();
            if (jobs != null && !jobs.isEmpty()) {
                activity.adapter.addItems(jobs);
            } else {
                activity.adapter.notifyDataSetChanged();
            }
            // A page shorter than the page size means there is nothing more to load.
            if (activity.adapter.getCount() - count < activity.pageSize) {
                activity.listView.setLoadMoreEnabled(false);
            } else {
                activity.listView.setLoadMoreEnabled(true);
            }
            if (activity.adapter.isEmpty()) {
                // A successful but empty result shows search_data_empty with its placeholder
                // replaced by the keyword.
                activity.showError(activity.getString(R.string.search_data_empty).replace("\u00a5s", activity.keyword));
            } else {
                activity.page++;
                activity.emptyView.setVisibility(View.GONE);
            }
        } else {
            activity.showError(response.getMessage());
        }
    }
}
