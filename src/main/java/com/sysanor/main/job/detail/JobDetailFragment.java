/*
 * Shows one job posting with its poster, comments and recommended users in a pull-to-refresh list
 * whose header holds the job summary. onCreateView reads the arguments written by newInstance,
 * wires the header views and starts loadDetail. The loaded ModelJobDetail is rendered by
 * showJobDetail, which also starts the comment load and a recommended-users GET. Comment pages
 * arrive in showReplies and share the page counter with onLeave and resetPage. Like, follow and
 * comment events update the cached jobDetail in place and rebind the header actions. Sending
 * comments, applying and opening the poster's profile each require a logged-in account, otherwise
 * the login screen opens.
 */
package com.sysanor.main.job.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.util.CollectionUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.CircleImageView;
import com.seldeno.lib.widget.PullRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.App;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.model.Reply;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.widget.ExpandGridView;
import com.sysanor.main.widget.FeedImage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 职位详情Fragment
 *
 */
public final class JobDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * @Fields sourceType : 来源
     */
    String sourceType;
    /**
     * Bundle key shared by newInstance and onCreateView, so both sides must use this field rather
     * than a literal.
     */
    public static String jobIdKey = "jobId";
    /**
     * @Fields replyToId : 回复对象
     */
    String replyToId;
    /**
     * Read from the arguments and passed to the detail request together with jobId.
     */
    private String channel;
    
    private String jobId;

    @ViewInject(R.id.text_title)
    private TextView titleText;

    @ViewInject(R.id.left_back)
    private ImageView backButton;

    /**
     * The header views below are looked up from headerView in onCreateView rather than injected,
     * since they live in the separately inflated list header.
     */
    TextView jobNameText;
    TextView cityText;
    TextView salaryText;
    TextView salaryOtherText;
    TextView companyNameText;
    TextView diplomaText;
    TextView workYearText;
    TextView descriptionText;

    View welfareLayout;
    JobLabelCells welfareCells;

    TextView recommendHint;
    ExpandGridView recommendGrid;

    TextView publishedText;
    View actionsView;
    CircleImageView avatarView;
    TextView userNameText;
    TextView headlineText;

    @ViewInject(R.id.list_view)
    PullRefreshListView listView;

    @ViewInject(R.id.edit_text_comment)
    EditText commentInput;

    @ViewInject(R.id.button_send)
    private View sendButton;

    @ViewInject(R.id.comment_bar)
    LinearLayout commentBar;

    BaseListAdapter<Reply> replyAdapter;
    View headerView;
    private TextView footerText;
    TextView applyButton;
    View applyDivider;

    /**
     * Sent as from_id when loading comments and passed along when posting one.
     */
    String fromId;
    /**
     * 1-based comment page; pageSize 20 is both the request size and the threshold showReplies
     * uses to decide whether more pages exist.
     */
    int page = 1;
    int pageSize = 20;

    /**
     * Null until showJobDetail runs; the click and event handlers check it before use.
     */
    ModelJobDetail jobDetail;

    /**
     * @Title: showJobDetail
     * @Description: 显示职位详情并加载评论和推荐用户
     * @param detail
     * @return void
     */
    void showJobDetail(ModelJobDetail detail) {

        // Cached first so applyForJob, the avatar click and the event handlers can reach the
        // detail later.
        jobDetail = detail;
        // Attaches the poster to the status before the status pictures and actions are bound.
        detail.getStatus().setReplie_user(detail.getUser());

        // A status without pictures borrows the job's pictures; a status with its own keeps them.
        if (CollectionUtils.isEmpty(detail.getStatus().getPics()) && detail.getJob() != null) {
            detail.getStatus().setPics(detail.getJob().getPics());
        }
        headerView.setTag(R.id.action_event_source, "job_detail");
        if (detail != null) {
            User user = detail.getUser();
            
            // The apply button stays hidden unless the detail carries a poster.
            applyButton.setVisibility(View.GONE);
            if (user != null) {
                applyButton.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(user.getLogo(), avatarView, ImageOptions.roundedOptions180);
                userNameText.setText(user.getName());

                // 0 means no end drawable, so an empty sex value removes any icon left from an
                // earlier bind.
                int resourceId = 0;
                if (!TextUtils.isEmpty(user.getSex())) {
                    resourceId = user.isMale() ? R.drawable.a_024_male : R.drawable.a_025_female;
                }

                userNameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
                // Company name followed by position; only when this joined text is empty does the
                // poster's headline replace it.
                String userCompany = user.getCompany().getName() + user.getCompany().getPosition();
                userCompany = TextUtils.isEmpty(userCompany) ? user.getHeadline() : userCompany;
                headlineText.setText(userCompany);

                updateFollowText();
            }

            Job job = detail.getJob();
            if (job != null) {

                jobNameText.setText(job.getName());
                String city = job.getCity() == null ? "" : job.getCity();
                cityText.setText(city);
                
                // Jobs from OTHER_SITES show the salary in the alternate view; both views get the
                // same text, so only visibility differs.
                if ("OTHER_SITES".equals(job.getSource_type())) {
                    salaryText.setVisibility(View.GONE);
                    salaryOtherText.setVisibility(View.VISIBLE);
                } else  {
                    salaryText.setVisibility(View.VISIBLE);
                    salaryOtherText.setVisibility(View.GONE);
                }
                companyNameText.setText(job.getCompanyName());

                salaryText.setText(job.getSalary());
                salaryOtherText.setText(job.getSalary());

                descriptionText.setText(job.getDescription());

                // Hidden when empty; when it equals the fixed marker literal, the
                // text_no_working_years_limit resource is shown instead of the raw value.
                String workYear = job.getWorkYearString();
                if (StringUtils.isEmpty(workYear)) {
                    workYearText.setVisibility(View.GONE);
                } else {
                    workYearText.setVisibility(View.VISIBLE);
                    if ("不限".equals(workYear)) {
                        workYearText.setText(getString(R.string.text_no_working_years_limit));
                    } else {
                        workYearText.setText(workYear);
                    }
                }

                // diploma
                String diploma = job.getDiplomaString();
                // Same rule as work years, with the diploma marker literal mapped to
                // text_diploma_not_limit.
                if (StringUtils.isEmpty(diploma)) {
                    diplomaText.setVisibility(View.GONE);
                } else {
                    diplomaText.setVisibility(View.VISIBLE);
                    if ("不限".equals(diploma)) {
                        diplomaText.setText(getString(R.string.text_diploma_not_limit));
                    } else {
                        diplomaText.setText(diploma);
                    }
                }

                // A non-empty welfare string is handed to JobLabelCells as labels; an empty one
                // hides the whole section.
                String welfare = job.getWelfare();
                if (StringUtils.isEmpty(welfare)) {
                    welfareLayout.setVisibility(View.GONE);
                } else {
                    welfareLayout.setVisibility(View.VISIBLE);
                    welfareCells.setLabelsFromString(welfare, true);
                }

                // The publish time is prefixed with the hint resource; an empty value clears any
                // earlier text.
                String publishTime = job.getPublished_at();
                if (StringUtils.isEmpty(publishTime)) {
                    publishedText.setText("");
                } else {
                    publishedText.setText(App.getAppContext().getString(
                            R.string.text_job_detail_publish_hint)
                            + publishTime);
                }

            }

            // Pictures and action buttons are bound from the status even when the job is null.
            Statuses status = detail.getStatus();
            FeedImage feedImage = (FeedImage) headerView.findViewById(R.id.image_feed_image);
            FeedCardBinder.bindPics(status.getPics(), feedImage);
            FeedCardBinder.bindJobDetailActions(detail, headerView, "app_post_detail");
            
            // Jobs of type spider hide actions, the comment bar and the apply divider; the same
            // type check later skips loading comments.
            if (job != null && "spider".equals(job.getType())) {
                actionsView.setVisibility(View.GONE);
                commentBar.setVisibility(View.GONE);
                applyDivider.setVisibility(View.GONE);
            } else {
                actionsView.setVisibility(View.VISIBLE);
                commentBar.setVisibility(View.VISIBLE);
                applyDivider.setVisibility(View.VISIBLE);
            }

            // Looked up again on every call; the hint text is set and then kept hidden, and the
            // grid reference is stored in its field.
            recommendHint = (TextView) headerView.findViewById(R.id.text_recommend_hint);
            recommendHint.setText("他们可以为您引荐");
            recommendHint.setVisibility(View.GONE);
            recommendGrid = (ExpandGridView) headerView.findViewById(R.id.gridview_users);

        }

        // A detail opened with source deliver_resume by a logged-in user triggers one automatic
        // apply; resetting sourceType keeps a later call from applying again.
        if ("deliver_resume".equalsIgnoreCase(sourceType) && "deliver_resume".equalsIgnoreCase(sourceType) && AccountPrefs.getInstance().isLogin()) {
            if (jobDetail != null && jobDetail.getUser() != null) {
                applyForJob();
                sourceType = "normal_position";
            }
        }

        Job job = detail.getJob();
        // Comments load for every job except spider ones, including when the detail has no job at
        // all.
        if (job == null || !"spider".equals(job.getType())) {
            loadReplies();
        }
        
        // Without a job there is no id for the recommendation request, so the method stops here.
        if (job == null) {
            return;
        }
        // 推荐用户
        Map<String, String> params = new HashMap<String, String>();
        // GET with the job id as the only parameter; the result is parsed as a list of User and
        // handled by the listener objects built with this fragment.
        params.put("job_id", job.getId() + "");
        VolleyQueue.add(new GsonRequest<List<User>>(Request.Method.GET,
                "http://api.jobsite.example/v1/zy/job/position_recommend.json", params,
                new UserListTypeToken(this).getType(),
                new UsersLoadListener(this), new IgnoreErrorListener(this)), this);
    }

    /**
     * @Title: showReplies
     * @Description: 显示评论列表数据
     * @param replies
     * @return void
     */
    void showReplies(List<Reply> replies) {
        // Page 1 replaces the list, later pages append. A full page of 20 enables load-more; a
        // shorter or empty one disables it and, on page 1, drops page to 0, e.g. 7 replies on the
        // first load leave page at 0.
        if (page == 1) {
            replyAdapter.clear();
        }
        replyAdapter.addAll(replies);
        if (!CollectionUtils.isEmpty(replies) && replies.size() >= pageSize) {
            listView.setLoadMoreEnabled(true);
        } else {
            listView.setLoadMoreEnabled(false);
            if (page == 1) {
                page--;
            }
        }
        replyAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the new page number so a caller can use it directly.
     */
    int resetPage() {
        page = 1;
        return 1;
    }

    /**
     * Stops progress and list refresh first; an empty message falls back to the generic network
     * error text.
     */
    void showError(String message) {
        onLeave();
        if (StringUtils.isEmpty(message)) {
            ToastUtil.show(R.string.tips_network_error);
        } else {
            ToastUtil.show(message);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fragment_job_detail;
    }

    /**
     * Packs source, job id and channel into the fragment arguments so they survive recreation;
     * onCreateView reads the same keys.
     */
    public static Fragment newInstance(String fromWhere ,String jobId, String channel) {
        
        JobDetailFragment detailFragment = new JobDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sourceType", fromWhere);
        bundle.putString(jobIdKey, jobId);
        bundle.putString("channel", channel);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Arguments are read first; jobId and channel feed loadDetail at the end of this method.
        sourceType = getArguments().getString("sourceType");
        channel = getArguments().getString("channel");
        jobId = getArguments().getString(jobIdKey);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        titleText.setText(getString(R.string.title_job_detail));
        // 最多200个字符
        commentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(200)});
        replyAdapter = new ReplyAdapter(this, getActivity());
        // 输入
        commentInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // 评论发送
        sendButton.setOnClickListener(this);

        backButton.setOnClickListener(this);
        
        // The header is added before setAdapter, because older ListView versions reject headers
        // added after an adapter is set.
        headerView = View.inflate(getActivity(), R.layout.layout_detail_summary, null);
        listView.addHeaderView(headerView);

        listView.setAdapter(replyAdapter);
        listView.enableRefresh();
        listView.setRefreshListener(new PullRefreshListener(this));
        headerView.setOnClickListener(new ResetHintClickListener(this));

        publishedText = (TextView) headerView.findViewById(R.id.text_job_published);
        footerText = (TextView) headerView.findViewById(R.id.text_apply_state);
        applyDivider = headerView.findViewById(R.id.view_divider3);
        applyButton = (TextView) headerView.findViewById(R.id.text_job_apply);
        headerView.setTag(R.id.action_event_source, "job_detail");
        applyButton.setOnClickListener(this);

        jobNameText = (TextView) headerView.findViewById(R.id.text_job_name);
        cityText = (TextView) headerView.findViewById(R.id.text_city);
        salaryText = (TextView) headerView.findViewById(R.id.text_salary);
        salaryOtherText = (TextView) headerView.findViewById(R.id.text_salary_other);
        companyNameText = (TextView) headerView.findViewById(R.id.text_company_name);
        diplomaText = (TextView) headerView.findViewById(R.id.text_diploma);
        workYearText = (TextView) headerView.findViewById(R.id.text_work_year);
        descriptionText = (TextView) headerView.findViewById(R.id.text_job_descritpion);

        welfareLayout = headerView.findViewById(R.id.layout_job_welfare);
        welfareCells = (JobLabelCells) headerView.findViewById(R.id.job_labels);

        actionsView = headerView.findViewById(R.id.layout_status_action);
        avatarView = (CircleImageView) headerView.findViewById(R.id.image_avatar);
        userNameText = (TextView) headerView.findViewById(R.id.text_user_name);
        headlineText = (TextView) headerView.findViewById(R.id.text_headline);

        avatarView.setOnClickListener(this);

        // Started only after every header view is found, since showJobDetail writes to them
        // without null checks.
        loadDetail();
        return view;
    }

    @Override
    public void onClick(View v) {

        Intent intent;
        int id = v.getId();
        switch (id) {
        case R.id.text_job_apply:
            applyForJob();
            break;
        case R.id.image_avatar:
            // Ignored until a detail with a poster has loaded.
            User user = jobDetail == null ? null : jobDetail.getUser();
            if (user == null) {
                break;
            }
            // Logged-in users open the poster's profile unless it is their own, compared as id
            // strings; guests go to login carrying the poster's id.
            if (AccountPrefs.getInstance().isLogin()) {
                if (!String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                    intent = ActivityOtherMain.createIntent(getActivity(), user.getId(), "");
                    startActivity(intent);
                }
            } else {
                intent = ActivityLogin.createIntent(getActivity(), user.getId(), "app_discover_banner");
                startActivity(intent);
            }
            break;

        case R.id.left_back:
            getActivity().finish();
            break;

        case R.id.button_send:
            // 发送评论
            sendReply(commentInput.getText().toString());
            break;

        default:
            break;
        }
    }

    public void loadDetail() {

        showProgress();
        JobApi
                .loadJobDetail(getActivity(), jobId, channel, new JobDetailCallback(this));
    }

    final void sendReply(String comment) {

        // The keyboard is hidden before any check, so it also closes when login or input is
        // missing.
        KeyboardUtil.hideKeyboard(getActivity());
        if (!AccountPrefs.getInstance().isLogin()) {
            Intent intent;
            intent = ActivityLogin.createIntent(getActivity(), 0, "app_post_detail");
            startActivity(intent);
            return;
        }

        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show(R.string.tips_no_input);
            return;
        }
        // Posts with replyToId and fromId as they stand; the outcome goes to the callback built
        // with this fragment.
        NetworkHelp.comment(comment, replyToId, fromId, new ClearReplyCallback(this));
    }

    @Override
    protected void onLeave() {
        // Only a first-page load ends the pull-to-refresh, stamped with the current time;
        // load-more is finished in every case.
        dismissProgress();
        if (page == 1) {
            listView.completeRefresh(new Date(System.currentTimeMillis()));
        }
        listView.finishLoadMore();
    }

    /**
     * @Title: loadReplies
     * @Description: 加载评论列表数据
     * @return void
     */
    public void loadReplies() {

        // Uses the current page counter, so callers set page, e.g. through resetPage, before
        // calling.
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("page_size", pageSize + "");
        params.put("from_id", fromId + "");
        JobApi
                .loadComments(getActivity(), params, new CommentLoadCallback(this));
    }

    @Override
    public void onEventMainThread(EventAction event) {

        // Both stay null before the detail loads, so every event is ignored until then.
        User user = null;
        Statuses status = null;
        if (null != jobDetail) {
            status = jobDetail.getStatus();
            user = jobDetail.getUser();
        }

        switch (event.getType()) {
        case SUCCESS_LIKE:
            // Event data is an id string compared with the status id as text, e.g. status 42
            // matches data "42"; a match adds one like and marks it liked.
            String statusId = (String) event.getData();
            if (status != null && statusId.equals(status.getId() + "")) {
                status.getLike().setCount(status.getLike().getCount() + 1);
                status.getLike().setIs_liked(true);
                FeedCardBinder.bindJobDetailActions(jobDetail, headerView, "app_post_detail");
            }
            break;

        case SUCCESS_FOLLOW:
            // A follow of the poster adds one follower, advances the relation through RelationUtil
            // and refreshes the footer.
            String uid = (String) event.getData();
            if (status != null && user != null && uid.equals(user.getId() + "")) {
                user.setFollow_count(user.getFollow_count() + 1);
                user.setRelation(RelationUtil.afterFollow(user.getRelation()));
                FeedCardBinder.bindJobDetailActions(jobDetail, headerView, "app_post_detail");
                updateFollowText();
            }
            break;

        case SUCCESS_COMMENT:
            // Comment events match either the status id or the job id and add one to the reply
            // count.
            statusId = (String) event.getData();
            if (status != null && (statusId.equals(status.getId() + "") || statusId.equals(jobId))) {
                status.setReplies_count(status.getReplies_count() + 1);
                FeedCardBinder.bindJobDetailActions(jobDetail, headerView, "app_post_detail");
            }
            break;
        }
    }

    /**
     * @Title: applyForJob
     * @Description: apply for job
     * @return void
     */
    final void applyForJob() {

        // Guests are sent to login instead; the job passed on may be null if the detail has none.
        if (!AccountPrefs.getInstance().isLogin()) {
            Intent intent;
            intent = ActivityLogin.createIntent(getActivity(), 0, "app_job_right_upercorner_post_jobs");
            startActivity(intent);
            return;
        }

        if (jobDetail != null) {
            Job job = jobDetail.getJob();
            JobPostLauncher
                    .showJobContact(getActivity(), job);
        }
    }

    /**
     * @Title: updateFollowText
     * @Description: 更新关注文本，改变操作后刷新
     * @return void
     */
    final void updateFollowText() {

        // Called after the poster is bound and after a follow event; both branches leave the
        // apply-state footer with empty text.
        getActivity();
        if (TextUtils.isEmpty("")) {
            footerText.setText("");
        } else {
            footerText.setText("");
        }
    }
}
