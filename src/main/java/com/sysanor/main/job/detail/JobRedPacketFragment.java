/*
 * Shows a posted job with its red-packet order and drives paying for that order. onCreateView
 * takes the job detail from the arguments or loads it from the server, and bindJobDetail then
 * fills the job, recruiter and fee views and stores the order id. The pay button first requests
 * payment parameters, and WxPayRequestCallback hands them to the payment SDK. The SDK outcome
 * comes back as a JOB_WXPAY_SDK_CALLBACK event, and a status query then goes to PayResultCallback,
 * which either shows the result dialog or switches the button into re-query mode through its tag.
 * The helper classes share orderId, dialogAction and scrollView with this fragment.
 */
package com.sysanor.main.job.detail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelJobDetail;
import com.sysanor.main.model.ModelRedInfo;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.api.ApiCallback;

import java.io.Serializable;
import java.text.DecimalFormat;

public final class JobRedPacketFragment extends BaseFragment implements View.OnClickListener,
        ApiCallback {

    /**
     * Bundle key under which onCreateView reads the job id.
     */
    public static String jobIdKey = "jobId";

    /**
     * Package-private so ScrollToBottomTask can scroll it after binding.
     */
    @ViewInject(R.id.fragment_job_redpacket_jobdetail_scrollview) ScrollView scrollView;

    // titlebar
    @ViewInject(R.id.titlebar_txt_title) private TextView titleView;
    @ViewInject(R.id.titlebar_img_back) private ImageView backButton;

    // 职位信息
    @ViewInject(R.id.item_jobs_jobname) private TextView jobNameView;
    @ViewInject(R.id.item_jobs_location) private TextView cityView;
    @ViewInject(R.id.item_jobs_salary) private TextView salaryView;
    @ViewInject(R.id.item_jobs_company) private TextView companyNameView;
    @ViewInject(R.id.item_jobs_diploma) private TextView diplomaView;
    @ViewInject(R.id.item_jobs_workyear) private TextView workYearView;

    // 福利标签
    @ViewInject(R.id.item_jobs_welfare_cells) private JobLabelCells welfareCells;
    // 职位描述
    @ViewInject(R.id.item_jobstalents_jobdetail_description) private TextView descriptionView;
    // 时间
    @ViewInject(R.id.item_jobstalents_jobdetail_post_time) private TextView publishedView;

    // 招聘人信息
    @ViewInject(R.id.item_jobstalents_jobdetail_user_avatar) private CircleImageView avatarView;
    @ViewInject(R.id.item_jobstalents_jobdetail_user_name) private TextView userNameView;
    @ViewInject(R.id.item_jobstalents_jobdetail_position) private TextView companyView;
    @ViewInject(R.id.item_jobstalents_jobdetail_extra_info) private TextView extraInfoView;

    // 红包信息
    @ViewInject(R.id.fragment_job_redpacket_red_info_container) private View redInfoContainer;// 已支付红包详情
    @ViewInject(R.id.redpacket_invite_count) private TextView inviteCountView;
    @ViewInject(R.id.redpacket_friend_fee) private TextView packetFeeView;
    @ViewInject(R.id.redpacket_pay_fee) private TextView payBrokageView;
    @ViewInject(R.id.redpacket_sysanor_fee) private TextView tjBrokageView;
    @ViewInject(R.id.redpacket_total_fee) private TextView totalFeeView;

    /////////////////////////////////////////////////////////////////////////////
    
    @ViewInject(R.id.redpacket_unpaid_container) private View unpaidContainer;// 未支付订单提醒
    @ViewInject(R.id.redpacket_bottom_container) private TextView expiredLabel;// 未支付订单提醒--已过期

    // 支付
    @ViewInject(R.id.redpacket_cancel_order) private TextView actionButton;// 放弃按钮, 非未支付订单时只显示支付金额
    @ViewInject(R.id.redpacket_submit_order) private TextView payButton;// 支付按钮, 也可以是查询支付结果按钮

    /**
     * Comes from the arguments or from the load result; the avatar click reads it, so it is null
     * until data arrives.
     */
    private ModelJobDetail jobDetail;
    private String sourceType; // 来源类型, 如 unpaid_red_check: 未支付的红包订单

    private String jobId; // 职位id
    private String channel; // 职位来源渠道

    private Handler handler;

    /**
     * Copied from the red-packet info during binding. It stays 0 when the job has no red info, and
     * that 0 is what the pay, abort and query calls then send.
     */
    public int orderId;// 订单id

    /**
     * Values for dialogAction: the result dialog's buttons write them, and
     * PayDialogDismissListener reads them when the dialog closes.
     */
    static int ACTION_NONE = 0;
    static int ACTION_GO_TO_TAB = 1;
    static int ACTION_GIVE_UP = 2;

    int dialogAction = ACTION_NONE;

    /**
     * Factory for the network path. No jobDetail is stored, so onCreateView shows progress and
     * loads the job by id and channel.
     */
    public static Fragment newInstanceWithJobId(String sourceType, String jobId, String channel) {
        Fragment fragment = new JobRedPacketFragment();
        Bundle args = new Bundle();
        args.putString("sourceType", sourceType);
        args.putString(jobIdKey, jobId);
        args.putString("channel", channel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The caller's bundle is copied after sourceType, so a sourceType key inside that bundle
     * overrides the parameter. A ModelJobDetail under jobDetail lets the screen bind without a
     * request.
     */
    public static Fragment newInstanceWithBundle(String sourceType, Bundle bundle) {
        Fragment fragment = new JobRedPacketFragment();
        Bundle args = new Bundle();
        args.putString("sourceType", sourceType);
        args.putAll(bundle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_job_redpacket;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // getArguments is used without a null check, so the fragment must be created through one
        // of the two factories.
        Bundle args = getArguments();
        this.sourceType = args.getString("sourceType");
        this.channel = args.getString("channel");
        this.jobId = args.getString(jobIdKey);
        // A jobDetail entry of any other type is ignored, and the code falls back to loading by
        // jobId below.
        Serializable serializable = args.getSerializable("jobDetail");
        if (serializable != null) {
            if (serializable instanceof ModelJobDetail) {
                jobDetail = (ModelJobDetail) serializable;
            }
        }

        // The injected view fields are first touched after this call, and the root view it returns
        // is what this method returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // titlebar
        titleView.setText(getString(R.string.my_red_title));

        // Init view stuff
        backButton.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        payButton.setOnClickListener(this);

        // Only the unpaid-order source turns the action button into a clickable give-up button. In
        // other cases it stays a label, and bindJobDetail fills it with the amount to pay.
        if ("unpaid_red_check".equalsIgnoreCase(sourceType)) {
            actionButton.setText(getString(R.string.red_give_up));
            actionButton.setOnClickListener(this);
        } else {
            actionButton.setClickable(false);
        }
        // The tag is the pay button's mode. Any value other than checkResult requests payment
        // parameters, and showPayError switches it to checkResult.
        payButton.setTag("reqPay");

        // When loading, this fragment is the ApiCallback, so onSuccess binds the result and
        // onError closes the screen.
        if (jobDetail == null) {
            showProgress();
            // load from server
            JobApi.loadJobDetail(getActivity(), jobId, channel, this);
        } else {
            bindJobDetail(jobDetail);
        }

        return view;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
        case R.id.titlebar_img_back:
            getActivity().finish();
            break;

        case R.id.redpacket_submit_order:// 提交订单
            // The analytics event fires in both button modes, payment request and re-query alike.
            TCAgent.onEvent(getActivity(), "hongbao_jobs", "pay_from_wechat");
            Object tag = v.getTag();
            // String.valueOf turns a null tag into the text null, so an untagged button also takes
            // the request-payment path.
            if ("checkResult".equalsIgnoreCase(String.valueOf(tag))) {// 点击这个按钮
                                                                      // 是重新查询支付结果
                queryPayResult();
                return;
            }
            // step1. 去创建订单, 获取订单信息
            setProgressMessage(getString(R.string.send_pay_request));
            // Progress stays up until WxPayRequestCallback dismisses it; the SDK result arrives
            // later through onEventMainThread.
            JobApi.getWxPayParams(getActivity(), orderId, new WxPayRequestCallback(this));
            break;

        case R.id.redpacket_cancel_order:// 放弃支付
            TCAgent.onEvent(getActivity(), "hongbao_jobs", "give_up_post");
            // Give-up opens job posting, sends the abort request without a callback and closes
            // this screen at once, so the abort result is never observed here.
            JobPostLauncher.startPost(getActivity());// 继续发布--job post
            JobApi.abortOrder(getActivity(), orderId);
            getActivity().finish();
            break;

        case R.id.item_jobstalents_jobdetail_user_avatar:// 头像
            // Nothing happens before the detail is bound or when the detail has no user.
            User user = jobDetail == null ? null : jobDetail.getUser();
            if (user == null) {
                break;
            }
            // Logged-in users open the other user's profile unless the two ids match as strings.
            // Guests are sent to login with the recruiter's id and a source tag.
            if (AccountPrefs.getInstance().isLogin()) {
                // 自己的头像不跳转
                if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())) {
                    return;
                }
                Intent intent = ActivityOtherMain.createIntent(getActivity(), user.getId(), "");
                startActivity(intent);
            } else {
                Intent intent = ActivityLogin.createIntent(getActivity(), user.getId(),
                        "app_discover_banner");
                startActivity(intent);
            }

            break;

        default:
            break;
        }
    }

    @Override
    protected final void onLeave() {
        dismissProgress();
    }

    /**
     * Fills every section from detail. A null detail returns early and leaves orderId and the
     * views unchanged. It is called directly from onCreateView or from onSuccess after the load.
     */
    private void bindJobDetail(ModelJobDetail detail) {
        // 设置文字的显示
        jobDetail = detail;
        if (jobDetail == null) {
            return;
        }

        User user = jobDetail.getUser();
        if (user != null) {
            // ****** 头像 ******
            String logo = user.getLogo();
            ImageLoader.getInstance().displayImage(logo, avatarView, ImageOptions.roundedOptions180);

            // ****** 名字 ******
            userNameView.setText(user.getName());
            // The gender icon is drawn to the right of the name. An empty sex string gives
            // resource 0, which clears the icon; otherwise isMale picks the male or female
            // drawable.
            int resId = 0;
            String sex = user.getSex();
            if (TextUtils.isEmpty(sex)) {
                resId = 0;
            } else {
                if (user.isMale()) {
                    resId = R.drawable.ic_male;
                } else {
                    resId = R.drawable.ic_female;
                }
            }
            userNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);

            // ****** 公司, 职位 ******
            String companyStr = user.getCompany().getName() + user.getCompany().getPosition();
            // Company name and position are concatenated; only when the result is empty is the
            // headline shown instead.
            if (TextUtils.isEmpty(companyStr)) {
                companyStr = user.getHeadline();
            }
            companyView.setText(companyStr);

            String extraStr = "";
            String combStr = "";
            if (TextUtils.isEmpty(combStr)) {
                extraInfoView.setText(extraStr);
            } else {
                extraInfoView.setText(combStr);
            }
        }

        // 加载 job info
        Job job = jobDetail.getJob();
        if (job != null) {
            jobNameView.setText(job.getName());
            // A null city becomes empty text; the other job fields are set as they come.
            cityView.setText(job.getCity() == null ? "" : job.getCity());
            companyNameView.setText(job.getCompanyName());
            salaryView.setText(job.getSalary());
            descriptionView.setText(job.getDescription());

            // [要求: 年限, 学历]
            String works = job.getWorkYearString();
            // An empty work-year string hides its view instead of leaving a blank label.
            if (StringUtils.isEmpty(works)) {
                workYearView.setVisibility(View.GONE);
            } else {
                workYearView.setVisibility(View.VISIBLE);
                // The literal 不限 is replaced by a localized string resource; any other value is
                // shown as given.
                if ("不限".equals(works)) {
                    workYearView.setText(getString(R.string.job_education_str));
                } else {
                    workYearView.setText(works);
                }
            }

            // [学历]
            String diplomas = job.getDiplomaString();
            if (StringUtils.isEmpty(diplomas)) {
                diplomaView.setVisibility(View.GONE);
            } else {
                diplomaView.setVisibility(View.VISIBLE);
                if ("不限".equals(diplomas)) {
                    diplomaView.setText(getString(R.string.personal_education_str_buxian));
                } else {
                    diplomaView.setText(diplomas);
                }
            }
            // [发布时间]
            String publishTime = job.getPublished_at();
            // The prefix is added only when a publish time exists; otherwise the view is cleared,
            // so no bare prefix is shown.
            if (!StringUtils.isEmpty(publishTime)) {
                publishedView
                        .setText(getString(R.string.item_jobs_publish_time_prefix) + publishTime);
            } else {
                publishedView.setText("");
            }

            welfareCells.setLabelsFromString(job.getWelfare(), true);

            Job jobStatusWrap = job;
            if (jobStatusWrap != null) {
                ModelRedInfo modelRedInfo = jobStatusWrap.getRedInfo();
                // Without red info, all three fee and reminder areas are hidden, and orderId keeps
                // its previous value, which is 0 on the first bind.
                if (modelRedInfo == null) {
                    redInfoContainer.setVisibility(View.GONE);
                    unpaidContainer.setVisibility(View.GONE);
                    expiredLabel.setVisibility(View.GONE);
                } else {
                    redInfoContainer.setVisibility(View.VISIBLE);
                    orderId = modelRedInfo.getOrderId();
                    // Expiry takes priority: an expired job shows the expired label and never the
                    // unpaid reminder, whatever the order status. Otherwise the reminder shows for
                    // the status unpaid, compared ignoring case.
                    if (jobStatusWrap.isExpired()) {
                        unpaidContainer.setVisibility(View.GONE);
                        expiredLabel.setVisibility(View.VISIBLE);
                    } else {
                        // 未支付的状态提示
                        if ("unpaid".equalsIgnoreCase(modelRedInfo.getStatus())) {
                            unpaidContainer.setVisibility(View.VISIBLE);
                        } else {
                            unpaidContainer.setVisibility(View.GONE);
                        }
                        expiredLabel.setVisibility(View.GONE);
                    }

                    // 参与红包次数, 红包个数, 单个红包金额
                    strFormat = getString(R.string.redpacket_info_format);
                    // Placeholders are replaced as literal text, not through String.format, so the
                    // resource must contain exactly %1$d, %2$d and %3$cost. For example, 3
                    // invites, 10 packets and a unit fee of 1.5 give 3, 10 and 1.50.
                    strFormat = strFormat
                            .replace("%1$d", String.valueOf(modelRedInfo.getInviteUserCount()));
                    strFormat = strFormat.replace("%2$d",
                            String.valueOf(modelRedInfo.getPacketCount()));
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    String unitCost = decimalFormat.format(modelRedInfo.getPacketUnitFee());
                    strFormat = strFormat.replace("%3$cost", unitCost);
                    inviteCountView.setText(strFormat);

                    // 给朋友的红包
                    strFormat = getString(R.string.friend_get_fee);
                    String sendFee = new DecimalFormat("##0.00").format(modelRedInfo.getPacketFee());
                    // The token $cost is replaced with the fee to two decimals, for example 20
                    // becomes 20.00 and 0.5 becomes 0.50.
                    strFormat = strFormat.replace("$cost", sendFee);

                    // The red span covers the first occurrence of the amount text, exactly its
                    // length. If the amount is not found, the plain text is shown.
                    int startIndex = strFormat.indexOf(sendFee);
                    if (startIndex != -1) {
                        SpannableString spannableString = new SpannableString(strFormat);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.common_red)), startIndex, sendFee.length() + startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        packetFeeView.setText(spannableString);
                    } else {
                        packetFeeView.setText(strFormat);
                    }

                    // 支付手续费
                    strFormat = getString(R.string.redpacket_fee);
                    // The payment fee uses the same replace-and-highlight steps as the friend fee.
                    String payFee = new DecimalFormat("##0.00").format(modelRedInfo.getPayBrokage());
                    strFormat = strFormat.replace("$cost", payFee);

                    startIndex = strFormat.indexOf(payFee);
                    if (startIndex != -1) {
                        SpannableString spannableString = new SpannableString(strFormat);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.common_red)), startIndex, payFee.length() + startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        payBrokageView.setText(spannableString);
                    } else {
                        payBrokageView.setText(strFormat);
                    }

                    // 平台手续费
                    strFormat = getString(R.string.sysanor_fee);
                    String tjFee = new DecimalFormat("##0.00").format(modelRedInfo.getTjBrokage());
                    strFormat = strFormat.replace("$cost", tjFee);

                    startIndex = strFormat.indexOf(tjFee);
                    if (startIndex != -1) {
                        SpannableString spannableString = new SpannableString(strFormat);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.common_red)), startIndex, tjFee.length() + startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tjBrokageView.setText(spannableString);
                    } else {
                        tjBrokageView.setText(strFormat);
                    }

                    // 红包总金额
                    float totalFee = modelRedInfo.getTotal_fee();
                    // The formatted total_fee is reused for the action button below, so both views
                    // show the same two-decimal string.
                    strFormat = getString(R.string.total_fee);
                    String total_fee = new DecimalFormat("##0.00").format(totalFee);
                    strFormat = strFormat.replace("$cost", total_fee);

                    startIndex = strFormat.indexOf(total_fee);
                    if (startIndex != -1) {
                        SpannableString spannableString = new SpannableString(strFormat);
                        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(
                                R.color.common_red)), startIndex, total_fee.length() + startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        totalFeeView.setText(spannableString);
                    } else {
                        totalFeeView.setText(strFormat);
                    }

                    // Other sources show the total to pay in the unclickable action button; for
                    // example, a total of 12.3 puts 12.30 into submit_order_str.
                    if ("unpaid_red_check".equalsIgnoreCase(sourceType)) {// 直接“放弃订单”
                        actionButton.setText(getString(R.string.red_give_up));
                    } else { // 支付
                        strFormat = getString(R.string.submit_order_str);
                        String amount = total_fee;
                        strFormat = strFormat.replace("$cost", amount);
                        actionButton.setText(strFormat);
                    }
                }
            }
        }

        // 如果是未支付页面跳过来的
        if ("unpaid_red_check".equalsIgnoreCase(sourceType)) {
            // Posting to a Handler delays the scroll until after this binding pass returns. A new
            // Handler is made on every bind from an unpaid source.
            handler = new Handler();// 滚动到底部
            if (handler != null) {
                handler.post(new ScrollToBottomTask(this));
            }
        }
    }

    /**
     * Scratch string reused while each fee text is built in bindJobDetail.
     */
    private String strFormat;

    /**
     * Only the load started in onCreateView reports here. data must be a Bundle holding a
     * ModelJobDetail under jobDetail; otherwise nothing is bound and only the progress disappears.
     */
    @Override
    public final void onSuccess(Object data) {
        dismissProgress();
        if (data instanceof Bundle) {
            Bundle bundle = (Bundle) data;
            Serializable serializable = bundle.getSerializable("jobDetail");
            if (serializable != null) {
                if (serializable instanceof ModelJobDetail) {
                    bindJobDetail((ModelJobDetail) serializable);
                }
            }
        }
    }

    /**
     * A failed detail load shows the server message or a generic tip and finishes the host
     * activity.
     */
    @Override
    public final void onError(int errorCode, String msg) {
        dismissProgress();
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(R.string.error_tip);
        } else {
            ToastUtil.show(msg);
        }
        getActivity().finish();
    }

    /**
     * Handles only the payment SDK callback. A missing response counts as a failure. errCode 0
     * starts the visible status query, while any other code sends a query whose result is ignored
     * and shows a toast only for -1.
     */
    @Override
    public final void onEventMainThread(EventAction action) {
        switch (action.getType()) {
        case JOB_WXPAY_SDK_CALLBACK:
            BaseResp baseResp = null;// 正常的baseResp
            if (action.data != null && action.data instanceof BaseResp) {
                baseResp = (BaseResp) action.data;
            }

            // 如果没有回调结果，按照失败来提示
            dismissProgress();
            if (baseResp == null) {
                // 提示
                ToastUtil.show(getString(R.string.wxpay_failed));
            } else {
                if (baseResp.errCode == 0) {
                    // 去查询支付结果
                    queryPayResult();
                } else {
                    if (-1 == baseResp.errCode) {
                        ToastUtil.show(getString(R.string.wxpay_failed));
                    }
                    // 再确认一次支付结果, 不处理回调
                    JobApi.queryPayResult(getActivity(), orderId, new EmptyPayCallback(this));
                }
            }

            break;

        default:
            break;
        }
    }

    /**
     * Shared by the SDK-success path and the re-query button; PayResultCallback dismisses the
     * progress set here.
     */
    private void queryPayResult() {
        setProgressMessage(getString(R.string.pay_result_querying));
        JobApi.queryPayResult(getActivity(), orderId, new PayResultCallback(this));
    }

    // 支付过程中的错误处理
    void showPayError(String msg) {
        // After a failed query the pay button becomes a re-query button, so the next tap calls
        // queryPayResult instead of requesting a new payment.
        dismissProgress();
        if (StringUtils.isEmpty(msg)) {
            ToastUtil.show(R.string.error_tip);
        } else {
            ToastUtil.show(msg);
        }
        payButton.setTag("checkResult");
        payButton.setText(getString(R.string.submit_order_query));
    }
}
