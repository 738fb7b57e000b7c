/*
 * Lets the user report another user. Five tappable rows toggle their checkboxes, and the send
 * button posts the typed text plus the checked reasons, together with the target user id, as a
 * POST request. The id arrives as an int extra set by createIntent and is kept as text for the
 * request parameters. The reply goes to ComplaintSuccessListener, which closes the screen on code
 * 1, or to ComplaintErrorListener, which only shows a toast. Page start and page end are reported
 * to the analytics agent in onCreate and onDestroy, so each screen visit produces one matched
 * pair.
 */
package com.sysanor.main.ui.others.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityComplaint extends BaseActivity implements View.OnClickListener{
    /**
     * Reused buffer for the reason labels. It is cleared at the start of every submit, so toggling
     * boxes and sending again never carries labels over from an earlier attempt.
     */
    private StringBuilder reasons = new StringBuilder();
    /**
     * Target user id as text. It is "0" when the extra is absent and stays null only if
     * getIntent() returned null.
     */
    private String userId;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_complaint;
    }

    /**
     * Stores the target id under the "id" key, which is the same key onCreate reads.
     * ActivityOtherInfo calls this from its complaint button.
     */
    public static Intent createIntent(Context context, int id) {
        Intent intent = new Intent(context, ActivityComplaint.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The page start is recorded before super.onCreate, and the matching page end is recorded
        // in onDestroy under the same "report" name.
        TCAgent.onPageStart(this, "report");
        super.onCreate(savedInstanceState);
        this.titleText.setText("投诉");
        this.cancelButton.setText("取消");
        this.submitButton.setText("发送");

        Intent intent = getIntent();
        if (intent != null) {
            this.userId = ("" + intent.getIntExtra("id", 0));
        }
        // One listener serves all seven clickable views, and onClick dispatches on the view id.
        this.submitButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.rowSexual.setOnClickListener(this);
        this.rowFraud.setOnClickListener(this);
        this.rowObscene.setOnClickListener(this);
        this.rowAds.setOnClickListener(this);
        this.rowPolitics.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        TCAgent.onPageEnd(this,"report");
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_cancel:
                finish();
                break;
            // Tapping a row flips its checkbox, so the whole row, not just the box, acts as the
            // toggle.
            case R.id.row_sexual:
                this.checkSexual.setChecked(!this.checkSexual.isChecked());
                break;
            case R.id.row_fraud:
                this.checkFraud.setChecked(!this.checkFraud.isChecked());
                break;
            case R.id.row_obscene:
                this.checkObscene.setChecked(!this.checkObscene.isChecked());
                break;
            case R.id.row_ads:
                this.checkAds.setChecked(!this.checkAds.isChecked());
                break;
            case R.id.row_politics:
                this.checkPolitics.setChecked(!this.checkPolitics.isChecked());
                break;
            case R.id.button_submit:
                TCAgent.onEvent(this,"report","user_profile");
                // The text is trimmed here, so input made only of whitespace counts as empty in
                // the check below.
                String content = this.contentInput.getText().toString().trim();
                Map<String, String> params = new HashMap<String, String>();
                params.put("user_id", this.userId);
                // 每次提交重新收集所选原因
                reasons.setLength(0);
                // Each checked box appends a label prefixed with a pipe, in a fixed order. For
                // example, text "abc" with the first and fourth rows checked gives "abc|色情|广告骚扰".
                if (this.checkSexual.isChecked()) {
                    reasons.append("|色情");
                }
                if (this.checkFraud.isChecked()) {
                    reasons.append("|欺诈骗钱");
                }
                if (this.checkObscene.isChecked()) {
                    reasons.append("|侮辱诋毁");
                }
                if (this.checkAds.isChecked()) {
                    reasons.append("|广告骚扰");
                }
                if (this.checkPolitics.isChecked()) {
                    reasons.append("|政治");
                }
                String contentWithReasons = content+reasons.toString();
                // The send is rejected only when both the text and the reasons are empty. A
                // checked reason with no text passes, because its label is never blank.
                if (TextUtils.isEmpty(contentWithReasons.trim())) {
                    ToastUtil.show("请选择投诉原因");
                    return;
                }
                // The sent content is the trimmed text followed by the reasons, the same string as
                // contentWithReasons. Both listeners hold this activity, and the success listener
                // finishes it only on code 1.
                params.put("content",content+reasons.toString());
                // ComplaintResponseType supplies BaseResponse as the Gson target type, and the
                // params map carries user_id and content.
                VolleyQueue.add(new GsonRequest<BaseResponse>(Request.Method.POST, "https://api.service.example/v1/zy/complaints.json", params, new ComplaintResponseType(this).getType(), new ComplaintSuccessListener(this), new ComplaintErrorListener(this)), this);
                break;
        }

    }

    @ViewInject(R.id.title_textview)
    private TextView titleText;
    @ViewInject(R.id.button_cancel)
    private TextView cancelButton;
    @ViewInject(R.id.button_submit)
    private TextView submitButton;
    @ViewInject(R.id.row_sexual)
    private LinearLayout rowSexual;
    @ViewInject(R.id.row_fraud)
    private LinearLayout rowFraud;
    @ViewInject(R.id.row_obscene)
    private LinearLayout rowObscene;
    @ViewInject(R.id.row_ads)
    private LinearLayout rowAds;
    @ViewInject(R.id.row_politics)
    private LinearLayout rowPolitics;
    @ViewInject(R.id.content_input)
    private EditText contentInput;
    @ViewInject(R.id.check_sexual)
    private CheckBox checkSexual;
    @ViewInject(R.id.check_fraud)
    private CheckBox checkFraud;
    @ViewInject(R.id.check_obscene)
    private CheckBox checkObscene;
    @ViewInject(R.id.check_ads)
    private CheckBox checkAds;
    @ViewInject(R.id.check_politics)
    private CheckBox checkPolitics;
}
