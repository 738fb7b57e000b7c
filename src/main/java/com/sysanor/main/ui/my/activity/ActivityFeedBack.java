/*
 * Collects free-text feedback and sends it with Volley. On submit the input is trimmed; if it is
 * empty only a toast is shown. Otherwise a form with a fixed title and the content is POSTed
 * through GsonRequest. Parsing and both outcomes are handled by the FeedBack* helper classes,
 * which each receive this activity. The back button only finishes the screen.
 */
package com.sysanor.main.ui.my.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 反馈
 */

public class ActivityFeedBack extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.feedback_back_button)
	private TextView backButton;
	@ViewInject(R.id.submitButton)
	private TextView submitButton;
	@ViewInject(R.id.feedback_input)
	private EditText feedbackInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_feed_back;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.feedback_back_button:
				finish();
				break;

			case R.id.submitButton :
				// Trimming makes whitespace-only input such as "   " count as empty, so it never
				// reaches the server.
				String content = feedbackInput.getText().toString().trim();
				if (TextUtils.isEmpty(content)) {
					ToastUtil.show("反馈内容不能为空,请填写");
				} else {
					// The form always has exactly two fields: the fixed "title" and the user's
					// "content".
					Map<String, String> params = new HashMap<String, String>();
					params.put("title", "APP用户反馈");
					params.put("content", content);

					// The response type, the success handler and the error handler all come from
					// helper classes built with this activity, so they can act on the screen when
					// the reply arrives.
					GsonRequest request = new GsonRequest(Request.Method.POST, "http://api.service.example/v1/zy/system_setting/feedback.json", params, ApiHeaders.defaultHeaders(), new FeedBackResponseType(ActivityFeedBack.this).getType(), new FeedBackResponseListener(ActivityFeedBack.this), new FeedBackErrorListener(ActivityFeedBack.this));

					VolleyQueue.add(request, this);
				}
				break;

			default:
				break;
		}
	}
}
