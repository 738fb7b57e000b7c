/*
 * Builds the red-envelope payment screen for a job being posted, in one of two modes picked by
 * type: 1 pays a fixed list of friend ids passed in from the invite step, and 2 uses a packet
 * count typed by the user. Each change to the amount or count input runs updateSummary, which
 * validates the amount against the configured min and max and redraws totals, fees and the payable
 * sum. Submitting first publishes the job through JobApi.publishJob with this fragment as
 * callback. Its onSuccess then places the order through JobApi.loadOrders, and RedEnvelopeCallback
 * turns that result into opening the job detail or finishing the activity.
 */
package com.sysanor.main.job.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.util.KeyboardUtil;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.RedConfigHolder;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.util.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class RedEnvelopeFragment extends Fragment implements TextWatcher, View.OnClickListener, ApiCallback {
    private static final String TAG_FRAGMENT_FRIENDS = "red_envelop_set_friends";
    private static final String TAG_FRAGMENT_OFFICE = "red_envelop_set_office";
    private Bundle jobDatas;
    /**
     * 1 or 2; selects the layout, the tag checked on back, the cost formula and the order
     * parameters. Any other value gets no layout of its own.
     */
    private int type;
    private TextView backButton;
    private TextView shareLabel;
    private TextView summaryText;
    private ImageView feeIcon;
    private TextView totalCostText;
    private TextView feeCostText;
    private TextView grandTotalText;
    private EditText amountInput;
    private Button submitButton;
    private TextView progressMessage;
    private View progressView;
    /**
     * Invitees for type 1; null when built with newInstance, which counts as zero friends in the
     * totals.
     */
    private ArrayList<Integer> friendUids;

    /**
     * Bound only for the type 2 layout; type 1 never touches these views.
     */
    private EditText countInput;
    private TextView countErrorText;
    private TextView countCostText;
    /**
     * Last result handed to onSuccess by publishJob.
     */
    private Object pendingResult;

    public static RedEnvelopeFragment newInstance(int type, Bundle jobDatas) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBundle("jobDatas", jobDatas);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Variant used after friend selection; the id list is stored under friendUids and read back in
     * onCreateView.
     */
    public static RedEnvelopeFragment newInstanceWithFriends(int type, Bundle jobDatas, ArrayList<Integer> friendUids) {
        RedEnvelopeFragment fragment = new RedEnvelopeFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putBundle("jobDatas", jobDatas);
        args.putIntegerArrayList("friendUids", friendUids);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads all arguments first, then inflates the layout matching type. updateSummary runs only
     * after bindViews because it writes into the bound views. Types other than 1 and 2 fall back
     * to the base Fragment view and bind nothing.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        type = args.getInt("type");
        jobDatas = args.getBundle("jobDatas");
        friendUids = args.getIntegerArrayList("friendUids");
        View view;
        switch (type) {
            case 1:
                view = inflater.inflate(R.layout.fragment_red_broadcast, null);
                bindViews(view);
                updateSummary();
                break;
            case 2:
                view = inflater.inflate(R.layout.fragment_red_offices, null);
                bindViews(view);
                countInput = (EditText) view.findViewById(R.id.red_count_input);
                countErrorText = (TextView) view.findViewById(R.id.error_text);
                countCostText = (TextView) view.findViewById(R.id.count_cost);
                // The count field gets its own watcher, which only re-runs updateSummary; the
                // sanitizing in onTextChanged applies to the amount field alone.
                this.countInput.addTextChangedListener(new RedEnvelopeAmountWatcher(this));
                updateSummary();
                break;
            default:
                return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Makes the root clickable, so taps on empty areas do not pass through to views
        // underneath.
        view.setOnClickListener(null);
        return view;
    }

    /**
     * Looks up the views both layouts share. Registering this fragment as the amount watcher means
     * every edit runs onTextChanged to sanitize the text and then afterTextChanged to refresh the
     * summary.
     */
    private void bindViews(View view) {
        backButton = (TextView) view.findViewById(R.id.back);
        shareLabel = (TextView) view.findViewById(R.id.share_label);
        backButton.setOnClickListener(this);
        shareLabel.setOnClickListener(this);

        summaryText = (TextView) view.findViewById(R.id.summary_text);
        feeIcon = (ImageView) view.findViewById(R.id.chk_activate_fee);
        totalCostText = (TextView) view.findViewById(R.id.total_cost);
        feeCostText = (TextView) view.findViewById(R.id.fees_cost);
        grandTotalText = (TextView) view.findViewById(R.id.grand_total);
        amountInput = (EditText) view.findViewById(R.id.red_amount_input);
        submitButton = (Button) view.findViewById(R.id.share);
        progressView = view.findViewById(R.id.progress_view);
        progressMessage = (TextView) view.findViewById(R.id.progress_message);

        this.amountInput.addTextChangedListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                KeyboardUtil.hideSoftInput(getActivity());
                Fragment f = null;
                // The tag depends on the mode. When this fragment was pushed under that tag,
                // popping the back stack returns to the previous screen; otherwise the activity
                // finishes.
                if (1 == type) {
                    f = getActivity().getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_FRIENDS);
                } else if (2 == type) {
                    f = getActivity().getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT_OFFICE);
                }
                if (f != null) {
                    getActivity().getSupportFragmentManager().popBackStack();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.share_label:
            case R.id.share:
                TCAgent.onEvent(getActivity(), "hongbao_jobs", "share_by_sysanor_and_charge");
                // In type 2 an empty count blocks submission and turns the count hint light red.
                if (2 == type && TextUtils.isEmpty(countInput.getText().toString())) {
                    countErrorText.setTextColor(getResources().getColor(R.color.holo_red_light));
                    return;
                }
                // A valid amount turns off both submit controls and shows the progress overlay
                // before publishing, and onError turns them back on. An invalid amount only turns
                // the summary light red.
                if (isValidAmount(amountInput.getText().toString())) {
                    KeyboardUtil.hideSoftInput(RedEnvelopeFragment.this.getActivity());
                    setSubmitEnabled(false);
                    showProgress(getString(R.string.wait_for_job_creating));
                    JobApi.publishJob(getActivity(), jobDatas, this);
                } else {
                    summaryText.setTextColor(getResources().getColor(R.color.holo_red_light));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Applies new arguments to an existing instance and redraws at once; it writes into the views
     * bound in onCreateView, so it must run after that.
     */
    public final void updateArguments(int type, Bundle jobDatas, ArrayList<Integer> friendUids) {
        this.type = type;
        this.jobDatas = jobDatas;
        this.friendUids = friendUids;
        updateSummary();
    }

    /**
     * Recomputes the whole summary from the current input text on each call, so it can run after
     * any change. Dark red marks a normal state and light red an input error; an empty amount is
     * shown dark red, not as an error.
     */
    final void updateSummary() {
        if (1 == type) {
            if (1 == type) {
                String hint = getString(R.string.red_envelop_amount_summary_gt_my_friends);
                float min = RedConfigHolder.getInstance().getRedPackageMin();
                float max = RedConfigHolder.getInstance().getRedPackageMax();
                // The placeholders are replaced as plain text with the float values, so a minimum
                // of 1 appears as "1.0".
                hint = hint.replace("%1$d", String.valueOf(min)).replace("%2$d", String.valueOf(max));

                int startPos = hint.indexOf("$count");
                if (startPos != -1) {
                    // The friend count goes where $count stood, and the span colors just those
                    // digits.
                    String replace = String.valueOf(friendUids == null ? 0 : friendUids.size());
                    hint = hint.replace("$count", replace);
                    SpannableString span = new SpannableString(hint);
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.holo_red_light)), startPos, startPos + replace.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    summaryText.setText(span);
                } else {
                    summaryText.setText(hint);
                }

                if (isValidAmount(amountInput.getText().toString())) {
                    setSubmitEnabled(true);
                    feeIcon.setEnabled(false);
                    summaryText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                    float amount = TextUtils.isEmpty(amountInput.getText().toString()) ? 0f : Float.valueOf(amountInput.getText().toString());
                    int count = friendUids != null ? friendUids.size() : 0;
                    // Example: 2.50 per packet for 4 friends gives a total of 10.00; with a tax
                    // rate of 0.1 the fee is 1.00 and the payable sum is 11.00.
                    amount = amount * count;
                    String str = getString(R.string.grand_total).replace("$cost", new DecimalFormat("##0.00").format(amount));
                    totalCostText.setText(str);

                    float taxRate = RedConfigHolder.getInstance().getTaxFeeRate();
                    BigDecimal feesValue;
                    try {
                        // The float product goes through its string form and is rounded half-up to
                        // two decimals. If BigDecimal rejects that string, as it does for NaN or
                        // Infinity, the unrounded float is used.
                        feesValue = new BigDecimal(String.valueOf(amount * taxRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    } catch (Exception e) {
                        e.printStackTrace();
                        feesValue = null;
                    }

                    float fees;
                    if (feesValue == null) {
                        fees = amount * taxRate;
                    } else {
                        fees = feesValue.floatValue();
                    }
                    str = getString(R.string.fees_cost).replace("$cost", new DecimalFormat("##0.00").format(fees));
                    feeCostText.setText(str);

                    str = getString(R.string.pay_cost).replace("$cost", new DecimalFormat("##0.00").format(fees + amount));
                    grandTotalText.setText(str);
                } else {
                    setSubmitEnabled(false);
                    feeIcon.setEnabled(true);
                    if (TextUtils.isEmpty(amountInput.getText().toString())) {
                        summaryText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                    } else {
                        summaryText.setTextColor(getResources().getColor(R.color.holo_red_light));
                    }
                    String str = getString(R.string.grand_total).replace("$cost", "0.00");
                    totalCostText.setText(str);
                    str = getString(R.string.fees_cost).replace("$cost", "0.00");
                    feeCostText.setText(str);

                    str = getString(R.string.pay_cost).replace("$cost", "0.00");
                    grandTotalText.setText(str);
                }
            }
        } else if (2 == type) {
            if (2 == type) {
                int count = 0;
                try {
                    // Empty text counts as 0, and text that does not parse as an int leaves count
                    // at 0, which keeps submission disabled.
                    count = TextUtils.isEmpty(countInput.getText().toString()) ? 0 : Integer.valueOf(countInput.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (count > 0) {
                    countErrorText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                } else {
                    countErrorText.setTextColor(getResources().getColor(R.color.holo_red_light));
                }

                float min = RedConfigHolder.getInstance().getRedPackageMin();
                float max = RedConfigHolder.getInstance().getRedPackageMax();

                String summary = getString(R.string.red_envelop_amount_summary_lt_my_friends);
                summary = summary.replace("%1$d", String.valueOf(min)).replace("%2$d", String.valueOf(max));
                summaryText.setText(summary);

                float amount = 0f;

                // amount stays 0 unless the text passes isValidAmount, so an out-of-range amount
                // also keeps submission disabled.
                if (isValidAmount(amountInput.getText().toString())) {
                    amount = TextUtils.isEmpty(amountInput.getText().toString()) ? 0f : Float.valueOf(amountInput.getText().toString());
                    summaryText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                } else {
                    if (TextUtils.isEmpty(amountInput.getText().toString())) {
                        summaryText.setTextColor(getResources().getColor(R.color.holo_red_dark));
                    } else {
                        summaryText.setTextColor(getResources().getColor(R.color.holo_red_light));
                    }
                }

                // Example: 2.00 per packet times 5 packets gives 10.00. A tax rate of 0.1 on that
                // total adds 1.00, and a brokerage fee of 0.5 per packet adds 2.50, so the payable
                // sum is 13.50.
                if (count > 0 && Float.compare(amount, 0f) > 0) {
                    setSubmitEnabled(true);
                    feeIcon.setEnabled(false);
                    amount = amount * count;
                    String str = getString(R.string.total_cost).replace("$cost", new DecimalFormat("##0.00").format(amount));
                    totalCostText.setText(str);

                    float taxRate = RedConfigHolder.getInstance().getTaxFeeRate();
                    BigDecimal feesValue;
                    try {
                        feesValue = new BigDecimal(String.valueOf(amount * taxRate)).setScale(2, BigDecimal.ROUND_HALF_UP);
                    } catch (Exception e) {
                        e.printStackTrace();
                        feesValue = null;
                    }

                    float fees;
                    if (feesValue == null) {
                        fees = amount * taxRate;
                    } else {
                        fees = feesValue.floatValue();
                    }
                    str = getString(R.string.fees_cost).replace("$cost", new DecimalFormat("##0.00").format(fees));
                    feeCostText.setText(str);

                    float reward = RedConfigHolder.getInstance().getBrokageFee();
                    float brokage = reward * count;
                    str = getString(R.string.count_cost).replace("$cost", new DecimalFormat("##0.00").format(brokage));
                    countCostText.setText(str);

                    str = getString(R.string.pay_cost).replace("$cost", new DecimalFormat("##0.00").format(fees + amount + brokage));
                    grandTotalText.setText(str);
                } else {
                    // Any missing or invalid input resets every cost line to 0.00 and re-enables
                    // the fee icon.
                    setSubmitEnabled(false);
                    feeIcon.setEnabled(true);
                    String str = getString(R.string.total_cost).replace("$cost", "0.00");
                    totalCostText.setText(str);
                    str = getString(R.string.fees_cost).replace("$cost", "0.00");
                    feeCostText.setText(str);
                    str = getString(R.string.count_cost).replace("$cost", "0.00");
                    countCostText.setText(str);
                    str = getString(R.string.pay_cost).replace("$cost", "0.00");
                    grandTotalText.setText(str);
                }
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Rewrites the amount text into a money shape. More than two digits after the dot are cut
     * ("1.234" becomes "1.23"), a lone dot becomes "0.", and a leading zero not followed by a dot
     * drops everything after it ("05" becomes "0"). setText re-enters this watcher, but the
     * rewrites only shorten the text or prefix a lone dot, so the nested calls reach a text that
     * needs no change.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (charSequence.toString().contains(".")) {
            if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > 2) {
                charSequence = charSequence.toString().subSequence(0, charSequence.toString().indexOf(".") + 3);
                this.amountInput.setText(charSequence);
                this.amountInput.setSelection(charSequence.length());
            }
        }
        if (charSequence.toString().trim().substring(0).equals(".")) {
            charSequence = "0" + charSequence;
            this.amountInput.setText(charSequence);
            this.amountInput.setSelection(2);
        }

        if (charSequence.toString().startsWith("0")
                && charSequence.toString().trim().length() > 1) {
            if (!charSequence.toString().substring(1, 2).equals(".")) {
                this.amountInput.setText(charSequence.subSequence(0, 1));
                this.amountInput.setSelection(1);
                return;
            }
        }
    }

    /**
     * Runs after onTextChanged, so the summary is computed from the sanitized text.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
        updateSummary();
    }

    /**
     * Empty text is invalid. Example: "7" parses to 7.0, and the text "7.0" fits the pattern, so
     * it is valid when 7 lies within the configured range. The pattern is applied to the float's
     * own text, so a value printed in exponent form, such as 1.0E7, fails.
     */
    private static boolean isValidAmount(String amountStr) {
        boolean result = false;
        if (!TextUtils.isEmpty(amountStr)) {
            float amount = Float.valueOf(amountStr);
            float min = RedConfigHolder.getInstance().getRedPackageMin();
            float max = RedConfigHolder.getInstance().getRedPackageMax();
            // amount >= min && amount <= max && currency format
            result = Float.compare(amount, min) >= 0 && Float.compare(amount, max) <= 0 && Pattern.compile("^(([1-9]+)|([0-9]+\\.[0-9]{1,2}))").matcher(String.valueOf(amount)).matches();
        }
        return result;
    }

// ------------------------------------- progress support---------------------------------- //

    protected final void hideProgress() {
        // The overlay covers the form while a request runs; it is hidden on error or when the
        // order call returns.
        progressView.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay with the given message, or with an empty message when given null.
     */
    private void showProgress(String message) {
        progressView.setVisibility(View.VISIBLE);
        progressMessage.setText(message == null ? "" : message);
    }

// ------------------------------------- api callback---------------------------------- //

    ApiCallback callback = new RedEnvelopeCallback(this);

    /**
     * Receives the publishJob result. The job id from the Statuses stored under "obj" becomes
     * position_id. Type 1 sends the comma-joined friend ids and the friend count as packet_count,
     * while type 2 sends the typed count. Both send the raw amount text as packet_unit_fee. The
     * order result goes to the callback field, a RedEnvelopeCallback, not to this fragment.
     */
    @Override
    public final void onSuccess(Object data) {
        pendingResult = data;
        showProgress(getString(R.string.red_package_publishing));
        try {
            if (data instanceof Bundle) {
                Statuses br = (Statuses) ((Bundle) data).getSerializable("obj");
                long jobId = br.getJob().getId();
                final Map<String, String> params = new HashMap<>();
                params.put("position_id", String.valueOf(jobId));
                if (1 == type) {
                    final String uids = getInviteUserIds();
                    if (!TextUtils.isEmpty(uids)) {
                        params.put("invite_user_ids", uids);
                    }
                    params.put("packet_count", String.valueOf(friendUids.size()));
                } else if (2 == type) {
                    params.put("packet_count", countInput.getText().toString());
                }
                params.put("packet_unit_fee", amountInput.getText().toString());
                JobApi.loadOrders(getActivity(), params, callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(R.string.data_parse_failed);
            showErrorAndExit(getString(R.string.server_internel_error));
        }
    }

    /**
     * Only publishJob reports here. The overlay hides and the submit controls are re-enabled so
     * the user can retry, with the server message or the network error fallback.
     */
    @Override
    public final void onError(int errorCode, String error) {
        hideProgress();
        setSubmitEnabled(true);
        if (TextUtils.isEmpty(error)) {
            ToastUtil.show(R.string.network_error);
        } else {
            ToastUtil.show(error);
        }
    }

    /**
     * Joins the ids with commas and drops the trailing one, so [12, 34, 56] gives "12,34,56". A
     * null or empty list gives null, which leaves invite_user_ids out of the request.
     */
    private String getInviteUserIds() {
        String uids = null;
        if (friendUids != null && !friendUids.isEmpty()) {
            StringBuffer buffer = new StringBuffer();
            for (Integer id : friendUids) {
                buffer.append(id).append(",");
            }
            uids = buffer.substring(0, buffer.length() - 1);
        }
        return uids;
    }

    /**
     * Used for failures after the job was published; unlike onError it ends the host activity
     * instead of allowing a retry.
     */
    final void showErrorAndExit(String errMsg) {
        hideProgress();
        if (TextUtils.isEmpty(errMsg)) {
            ToastUtil.show(R.string.network_error);
        } else {
            ToastUtil.show(errMsg);
        }
        getActivity().finish();
    }

    /**
     * Both controls submit, so they are toggled together.
     */
    private void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
        shareLabel.setEnabled(enabled);
    }
}
