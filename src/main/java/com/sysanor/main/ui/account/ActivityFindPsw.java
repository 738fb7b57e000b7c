/*
 * Drives a screen for recovering a password, changing it or binding a phone, chosen by the
 * "updatepsw" extra. Sending a captcha validates the phone, shows a dialog, starts a
 * CountdownRunnable on a new thread and queues the captcha request. Submitting validates mobile,
 * captcha and password and posts them to the reset endpoint. A captured SMS captcha arrives as an
 * event and is handed to a FindPswTextRunnable through the handler. The package-visible fields are
 * state shared with these helpers, each of which is built with this activity.
 */
package com.sysanor.main.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.ValidateUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.util.DialogUtil;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityFindPsw extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.tv_findpsw_title)
	private TextView titleText;
	@ViewInject(R.id.tip)
	private TextView tipText;
	@ViewInject(R.id.account)
	EditText phoneInput;
	@ViewInject(R.id.sendCaptchaText)
	TextView sendCaptchaText;
	@ViewInject(R.id.captcha)
	EditText captchaInput;
	@ViewInject(R.id.et_newpassword)
	EditText passwordInput;
	@ViewInject(R.id.submitButton)
	Button submitButton;
	@ViewInject(R.id.rl_back)
	private RelativeLayout backLayout;

	/**
	 * Read from the "updatepsw" extra; it chooses the title and decides whether the back action
	 * reopens the login screen. It may be null, so every comparison calls equals on the literal.
	 */
	private String mode;
	String phone;
	int countdown = 60;
	Handler handler = new Handler();
	/**
	 * Set true in onCreate, and cleared in onDestroy or once a captcha has been captured from SMS.
	 */
	boolean active = true;
	/**
	 * The login panel code handed over by ActivityLogin as "fromPage"; it is sent back as "toPage"
	 * so the login screen reopens on the same panel.
	 */
	private int fromPage;

	// Restores the captcha countdown once the countdown thread ends.
	static int resetCountdown(ActivityFindPsw findPsw) {
		// Static and taking the activity as a parameter, so callers holding only a reference can
		// reset the field; it returns the new value, 60.
		findPsw.countdown = 60;
		return 60;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_find_psw;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getIntent().getStringExtra("updatepsw");
		active = true;
		fromPage = getIntent().getIntExtra("fromPage",0);

		// With no matching mode, for example a missing extra, the texts from the layout are left
		// unchanged.
		if ("findpsw".equals(mode)) {
			titleText.setText("找回密码");
		} else if ("changepsw".equals(mode)) {
			titleText.setText("设置");
		} else if ("myUpdate".equals(mode)) {
			titleText.setText("手机绑定");
			tipText.setText("获取验证码,以绑定手机");
		}

		sendCaptchaText.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);

		phoneInput.addTextChangedListener(new PhoneTextWatcher(ActivityFindPsw.this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(ActivityFindPsw.this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		active = false;
		DialogUtil.dismiss(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// Only the recovery flow reopens ActivityLogin; CLEAR_TOP closes activities above an
			// existing login instance in the task, and this screen finishes in every mode.
			if ("findpsw".equals(mode)) {
				Intent intent = new Intent(ActivityFindPsw.this,
						ActivityLogin.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("toPage", fromPage);				
				startActivity(intent);
			}
			finish();
			overridePendingTransition(R.anim.no_action, R.anim.no_action);
			break;
		case R.id.sendCaptchaText:
			phone = phoneInput.getText().toString().trim();
			if (TextUtils.isEmpty(phone)) {
				ToastUtil.show("手机号码不能为空");
				return;
			} else if (!ValidateUtil.isMobileNumber(phone)) {
				ToastUtil.show("您输入的手机号码不正确");
				return;
			}			
			// The dialog and the countdown thread start before the captcha request is queued, so
			// the countdown runs whatever the request's outcome.
			DialogUtil.show(this, 1);
			new Thread(new CountdownRunnable(this)).start();
			Map<String, String> smsParams = new HashMap<String, String>();
			smsParams.put("mobile", phone);
			smsParams.put("category", "0");
			VolleyQueue.add(new GsonRequest(
					"http://api.example/v1/zy/system_setting/send_captcha.json",
					smsParams, new FindPswBaseResponseType(this).getType(),
					new SmsCodeResponseListener(this), new SmsCodeErrorListener(this)), this);
			break;
		case R.id.submitButton:
			String mobile=phoneInput.getText().toString().trim();
			String captcha=captchaInput.getText().toString().trim();
			String password=passwordInput.getText().toString().trim();
			// All three inputs are checked for emptiness before the phone format, so an empty
			// captcha with a malformed phone reports the empty captcha.
			if(TextUtils.isEmpty(mobile)){
				ToastUtil.show("手机号不能为空");
				return;
			}else if(TextUtils.isEmpty(captcha)){
				ToastUtil.show("验证码不能为空");
				return;
			}else if(TextUtils.isEmpty(password)){
				ToastUtil.show("密码不能为空");
				return;
			}else if(!ValidateUtil.isMobileNumber(mobile)){
				ToastUtil.show("您输入的手机号格式不正确");
				return;
			}			
			Map<String, String> resetParams = new HashMap<String, String>();
			resetParams.put("mobile", mobile);
			resetParams.put("captcha", captcha);
			resetParams.put("password", password);
			VolleyQueue.add(new GsonRequest(Request.Method.POST,
					"https://api.example/v1/zy/system_setting/reset_password.json", resetParams,
					ApiHeaders.defaultHeaders(), new FindPswResponseType(this).getType(),
					new ResetPasswordResponseListener(this), new FindPswErrorListener(this)), this);
			break;
		default:
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onEventMainThread(EventAction event) {
		super.onEventMainThread(event);
		switch (event.getType()) {
		case CAPTURE_SMS_CAPTCHA:
			if (event.getData() != null) {
				String code = String.valueOf(event.getData());
				if (!TextUtils.isEmpty(code)) {
					// Clearing active before posting marks that the captcha has arrived; the
					// runnable, given the code, runs later on the handler's thread.
					active = false;
					handler.post(new FindPswTextRunnable(this, code));
				}
			}
			break;
		default:
			break;
		}
	}
}
