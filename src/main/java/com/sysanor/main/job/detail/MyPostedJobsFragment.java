/*
 * Shows the jobs the current user has posted, with a header holding the poster's logo and job
 * count, pull-to-refresh and page-by-page loading. loadPostedJobs sends a GET carrying
 * position_type, page and page_size. onPositionsResponse then either replaces or extends the
 * adapter's list, depending on refreshingMore, and advances page. PostedJobsRefreshListener sets
 * page and refreshingMore before each load, so those two fields decide whether a response starts
 * the list over or appends to it. An empty result swaps the list for an empty view whose action
 * opens the job post flow.
 */
package com.sysanor.main.job.detail;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.PullRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.adapter.PositionsAdapter;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.job.view.JobActionPopup;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.JobPositionsInfo;
import com.sysanor.main.model.JobPostedUserInfo;
import com.sysanor.main.model.ModelJobPosted;
import com.sysanor.main.model.Positions;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class MyPostedJobsFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.title)
    private TextView titleView;
    @ViewInject(R.id.back_button)
    private ImageView backButton;
    @ViewInject(R.id.close_button)
    private TextView closeButton;

    @ViewInject(R.id.menu_button)
    private ImageView moreButton;

    /**
     * Created on the first menu tap and reused on later taps.
     */
    JobActionPopup actionPopup;

    @ViewInject(R.id.posted_job_list)
    PullRefreshListView positionList;

    PositionsAdapter positionAdapter;

    /**
     * A fresh copy of the positions from the latest response, which is what gets added to the
     * adapter.
     */
    List<Positions> positions;
    JobPositionsInfo positionsInfo;

    // header views
    @ViewInject(R.id.header_layout)
    RelativeLayout headerLayout;
    @ViewInject(R.id.company_logo)
    ImageView logoView;
    @ViewInject(R.id.company_info_text)
    TextView companyInfoView;

    @ViewInject(R.id.empty)
    LinearLayout emptyLayout;
    @ViewInject(R.id.empty_text)
    TextView emptyTextView;
    @ViewInject(R.id.choose_company)
    TextView emptyActionView;

    JobPostedUserInfo postedUserInfo;
    /**
     * Sent as position_type with every request.
     */
    String positionType = "all";
    /**
     * The 1-based page to request next. It is advanced after each response that has jobs and reset
     * to 1 by onRefresh and applyPositionType.
     */
    int page = 1;
    /**
     * A response holding at least this many positions turns load-more on.
     */
    int pageSize = 10;
    /**
     * True while a load-more request is pending; when false, a response clears the adapter before
     * adding to it.
     */
    boolean refreshingMore;

    final void onPositionsResponse(BaseResponse response) {
        // This runs while page still has the value that was requested, so a first-page response
        // closes the refresh header before page is advanced further down.
        onLeave();
        if (response.getCode() == 1) {
            // postedUserInfo is read in both branches below for the logo, so it is taken from the
            // response before total_count is checked.
            postedUserInfo = ((ModelJobPosted) response.getData()).getJobPostedUserInfo();
            positionsInfo = ((ModelJobPosted) response.getData()).getJobPositionsInfo();
            if (positionsInfo != null) {
                positions = new ArrayList<>(positionsInfo.getPositions());
                if (positionsInfo.getTotal_count() > 0) {
                    headerLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(postedUserInfo.getLogo(), logoView, ImageOptions.defaultOptions);
                    // the job count is shown bold and colored between the two caption parts
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // The caption is the poster's name, a prefix string, the count and a suffix
                    // string.
                    builder.append(postedUserInfo.getName() + getResources().getString(R.string.jobposted_count_prefix));
                    // With a count of 12, start and end enclose exactly the two digits appended
                    // next.
                    int start = builder.length();
                    builder.append("" + positionsInfo.getTotal_count());
                    int end = builder.length();
                    builder.append(getResources().getString(R.string.jobposted_count_suffix));
                    // Only the count from start to end is styled.
                    builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.jobposted_count)), start, end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    companyInfoView.setText(builder);
                    // A first-page or refresh response replaces the list, while a load-more
                    // response appends to it.
                    if (!refreshingMore) {
                        page = 1;
                        positionAdapter.clearPositions();
                    }
                    positionAdapter.addPositions(positions);
                    // With pageSize 10, a page of 10 positions turns load-more on, while 7
                    // positions or an empty page turn it off.
                    if (!CollectionUtils.isEmpty(positions) && positions.size() >= pageSize) {
                        positionList.setLoadMoreEnabled(true);
                    } else {
                        positionList.setLoadMoreEnabled(false);
                    }
                    // For example, a first page leaves page at 2, so the next load-more requests
                    // page 2.
                    page++;
                    positionList.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    // When there are no jobs, the header stays visible and the list is replaced by
                    // the empty view. page is not advanced in this case.
                    headerLayout.setVisibility(View.VISIBLE);
                    positionList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(postedUserInfo.getLogo(), logoView, ImageOptions.defaultOptions);
                    String emptyText = RedConfigHolder.getInstance().getRedHint();
                    emptyTextView.setText(emptyText);
                    companyInfoView.setText(R.string.jobposted_empty_title);
                    // The empty view's action is routed to onClick, where it starts the job post
                    // flow.
                    emptyActionView.setOnClickListener(this);
                }
            }
        } else {
            // A code other than 1 shows the server's message. A successful response whose
            // positionsInfo is null changes nothing after onLeave.
            String message = response.getMessage();
            onLeave();
            ToastUtil.show(message);
        }
    }

    /**
     * A new filter starts again from the first page.
     */
    final void applyPositionType() {
        page = 1;
    }

    final void onPositionsError() {
        onLeave();
        ToastUtil.show(R.string.request_failed);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.job_my_posted;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first request goes out at creation, with page 1 and the "all" filter.
        loadPostedJobs();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        titleView.setText(R.string.my_jobs_title);

        positionAdapter = new PositionsAdapter(getActivity());
        positionList.setAdapterAndClearRefreshTime(positionAdapter);
        // Each row opens its job's detail screen.
        positionList.setOnItemClickListener(new PositionItemClickListener(this));
        positionList.enableRefresh();
        // The refresh listener controls page and refreshingMore before every reload.
        positionList.setRefreshListener(new PostedJobsRefreshListener(this));

        TCAgent.onPageStart(getActivity(), "my_posted_jobs");
        return view;
    }

    final void loadPostedJobs() {

        showProgress();

        HashMap<String, String> params = new HashMap<>();
        params.put("position_type", positionType);
        params.put("page", "" + page);
        params.put("page_size", "" + pageSize);
        // Supplies the Gson type that the response body is parsed into.
        JobPostedTypeToken typeToken = new JobPostedTypeToken(this);
        GsonRequest request = new GsonRequest<>(Request.Method.GET, "http://api.jobs.example/v1.9/zy/rp/positions.json", params, typeToken.getType(), new JobDetailResponseListener(this), new JobDetailErrorListener(this));
        // Only a first-page request clears refreshingMore and turns caching off for the request. A
        // load-more request keeps refreshingMore as PostedJobsRefreshListener set it.
        if (page == 1) {
            refreshingMore = false;
            request.setCacheEnabled(false);
        }
        VolleyQueue.add(request, this);
    }

    @Override
    protected final void onLeave() {
        dismissProgress();
        // page 1 means the first page was being loaded, so the refresh header is completed with
        // the current time. The load-more footer is finished in every case.
        if (page == 1) {
            positionList.completeRefresh(new Date(System.currentTimeMillis()));
        }
        positionList.finishLoadMore();
    }

    @Override
    public final void onEventMainThread(EventAction action) {
        super.onEventMainThread(action);
        switch (action.getType()) {
            case JOB_WXPAY_SUCCESS:
                // A JOB_WXPAY_SUCCESS event starts a refresh of the list.
                positionList.startRefresh();
                break;
            default:
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                getActivity().finish();
                break;
            case R.id.close_button:
                getActivity().finish();
                break;
            case R.id.menu_button:
                if (actionPopup == null) {
                    actionPopup = new JobActionPopup(getActivity());
                }
                JobActionPopup popup = actionPopup;
                // The menu button toggles the popup, showing it 15 pixels higher than a plain
                // drop-down, or dismissing it.
                if (!popup.isShowing()) {
                    popup.showAsDropDown(view, 0, -15);
                } else {
                    popup.dismiss();
                }
                // A new filter listener is attached on every tap, whether the popup was just shown
                // or dismissed.
                popup.setListener(new JobFilterHandler(this));
                break;
            // This id is the empty view's action, which onPositionsResponse registers.
            case R.id.choose_company:
                JobPostLauncher.startPost(getActivity());
                break;
            default:
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Ends the analytics page that onCreateView started.
        TCAgent.onPageEnd(getActivity(), "my_posted_jobs");
    }
}
