/*
 * Registration screen that creates an account from a phone number, SMS captcha and password, or
 * signs in through a Wechat, QQ or Weibo account via ShareSDK. Asking for a captcha validates the
 * number, starts a countdown thread that shares countdown, active and handler with this activity,
 * and queues the SMS request; submitting posts the three fields to the user endpoint behind a
 * blocking progress dialog. A third-party tap first reports the chosen type, then authorizes;
 * onComplete turns the platform user id into a signed login request, while auth outcomes reach
 * handleMessage through UIHandler. A captcha arriving as a CAPTURE_SMS_CAPTCHA event clears
 * active.
 */
package com.sysanor.main.ui.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.seldeno.lib.util.ValidateUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.lidroid.xutils.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.model.Poi;
import com.sysanor.main.util.DeviceFingerprint;
import com.sysanor.main.util.DialogUtil;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Registration screen: phone number with SMS captcha, or login via a third-party account.
 */
public class ActivityRegist extends BaseActivity implements Handler.Callback, View.OnClickListener,
		PlatformActionListener {
	/**
	 * Always puts id 0, so the sourceId -1 branch in onCreate is reached only by other intents.
	 */
	public static Intent createIntent(Context context, String entry) {
		Intent intent = new Intent(context, ActivityRegist.class);
		intent.putExtra("id", 0);
		intent.putExtra("entry", entry);

		return intent;
	}

	private int sourceId;

	@ViewInject(R.id.title_back)
	private RelativeLayout backLayout;
	@ViewInject(R.id.title_text)
	private TextView titleText;
	@ViewInject(R.id.regist_phone)
	private EditText phoneInput;
	@ViewInject(R.id.regist_captcha)
	EditText captchaInput;
	@ViewInject(R.id.regist_get_captcha)
	TextView sendCodeText;
	@ViewInject(R.id.regist_password)
	EditText passwordInput;
	@ViewInject(R.id.regist_create)
	Button submitButton;
	@ViewInject(R.id.regist_already_account)
	private TextView loginText;
	@ViewInject(R.id.quick_login_wechat)
	private ImageView wechatIcon;
	@ViewInject(R.id.quick_login_qq)
	private ImageView qqIcon;
	@ViewInject(R.id.quick_login_weibo)
	private ImageView weiboIcon;
	@ViewInject(R.id.quick_login_sysanor)
	private ImageView sysanorIcon;

	/**
	 * Seconds left on the captcha resend countdown; resetCountdown sets it back to 60.
	 */
	int countdown = 60;
	/**
	 * Created along with the activity, so posted work runs on that thread's looper; background
	 * threads use it to reach views.
	 */
	Handler handler = new Handler();
	/**
	 * Shared run flag: set in onCreate, cleared in onDestroy and when a captcha arrives by event.
	 */
	boolean active = true;

	private Poi location;
	private String entry;
	String phone;
	private String loginType;

	// Restores the captcha countdown once the countdown thread ends.
	static int resetCountdown(ActivityRegist regist) {
		regist.countdown = 60;
		return 60;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.actv_regist;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// entry is read and ShareSDK started before super.onCreate, while the injected view fields
		// are used only after it.
		Intent intent = getIntent();
		if (intent != null) {
			entry = intent.getStringExtra("entry");
		}
		ShareSDK.initSDK(this);
		TCAgent.onPageStart(this, "reg_step1");
		super.onCreate(savedInstanceState);
		active = true;
		// An id of -1 stores isfollow as -1 in AccountPrefs; every other id does nothing.
		sourceId = getIntent().getIntExtra("id", 0);
		switch (sourceId) {
			case -1:
				AccountPrefs.getInstance().setIntPref("isfollow", -1);
				break;

			default:
				break;
		}
		titleText.setText(getString(R.string.regist));
		submitButton.setOnClickListener(this);
		sendCodeText.setOnClickListener(this);
		loginText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		qqIcon.setOnClickListener(this);
		weiboIcon.setOnClickListener(this);
		sysanorIcon.setOnClickListener(this);
		passwordInput.addTextChangedListener(new RegistInputWatcher(this));

		// Reports the entry value to the landing log endpoint, with the result going to
		// RegistRequestCallback.
		RequestParams params = new RequestParams();
		params.addBodyParameter("entry", entry);
		new HttpSender<String>();
		HttpSender.post("http://api.careers.example/v1/zy/logs/landing.json", params, new RegistRequestCallback(this));
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onResume() {
		TCAgent.onEvent(this, "display_registration_step1");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears active first, then closes the dialogs and ends the ShareSDK and analytics
		// sessions begun in onCreate.
		active = false;
		sendCodeText.setText("发送验证码");
		DialogUtil.dismissDialogs(this);
		ShareSDK.stopSDK(this);
		TCAgent.onPageEnd(this, "reg_step1");
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.regist_get_captcha:
				TCAgent.onEvent(this, "get_verify_code_registration_step1");
				// An empty number or a bad format each shows a toast and returns before any
				// dialog, thread or request starts.
				phone = phoneInput.getText().toString().trim();

				if (TextUtils.isEmpty(phone)) {
					ToastUtil.showToast("手机号码不能为空");
					return;
				}

				if (!ValidateUtil.isMobileNumber(phone)) {
					ToastUtil.showToast("您输入的手机号格式不正确");
					return;
				}

				// The countdown thread starts before the request is queued, so it runs whatever
				// the request's outcome.
				DialogUtil.showDialog(this, 0);
				new Thread(new RegistCountdownRunnable(this)).start();
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", phone);
				params.put("category", "1");
				sendCodeText.setSelected(false);
				// Sends the number with category 1; the reply goes to RegistCodeSentListener and
				// failures to RegistRequestFailedListener.
				GsonRequest request = new GsonRequest(
						"http://api.careers.example/v1/zy/system_setting/send_captcha.json", params,
						new RegistRawBaseType(this).getType(), new RegistCodeSentListener(this),
						new RegistRequestFailedListener(this));
				VolleyQueue.add(request, this);
				break;
			case R.id.regist_create:
				// Refuses when a login is stored, checked before any field is read.
				if (AccountPrefs.getInstance().isLogin()) {
					ToastUtil.showToast("您已经登录,无需重复注册");
					return;
				}
				TCAgent.onEvent(this, "done_registration_step1");
				phone = phoneInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();
				String code = captchaInput.getText().toString().trim();
				// Password, captcha and phone must all be non-empty after trimming.
				if (TextUtils.isEmpty(password) || TextUtils.isEmpty(code) || TextUtils.isEmpty(phone)) {
					ToastUtil.showToast("注册信息不全");
					return;
				}
				Map<String, String> pmap = new HashMap<String, String>();
				pmap.put("mobile", phone);
				pmap.put("password", password);
				pmap.put("captcha", code);
				// Coordinates are sent only when location is non-null.
				if (location != null) {
					pmap.put("longitude", String.valueOf(location.getLongitude()));
					pmap.put("latitude", String.valueOf(location.getLatitude()));
				}
				// Non-cancelable progress dialog, handed to both the result and the error
				// listener.
				ProgressDialog dialog = ProgressDialog.show(this, "提示", "正在注册中...", false, false);
				GsonRequest gsonRequest = new GsonRequest<>(Request.Method.POST, "https://api.careers.example/v1/zy/user.json", pmap,
						ApiHeaders.defaultHeaders(), new RegistUserResponseType(this).getType(),
						new RegistResultListener(this, dialog), new RegistErrorDialogListener(this, dialog));
				// Volley response caching is turned off for this request.
				gsonRequest.setShouldCache(false);
				VolleyQueue.add(gsonRequest, this);
				break;
			case R.id.regist_already_account:
				TCAgent.onEvent(this, "login_with_exsit_account_registration_step1");
				startActivity(new Intent(this, ActivityLogin.class));
				overridePendingTransition(R.anim.anim_activity_show, R.anim.anim_activity_show);
				finish();
				overridePendingTransition(R.anim.anim_activity_show, R.anim.anim_activity_show);
				break;
			case R.id.title_back:
				finish();
				overridePendingTransition(R.anim.anim_activity_show, R.anim.anim_activity_show);
				break;
			case R.id.quick_login_wechat:
				TCAgent.onEvent(this, "login_with_wechat_account_registration_step1");
				// Each third-party button sets loginType, reports it through reportLoginType, then
				// authorizes; the report and the authorization run independently.
				loginType = "SyncWechat";
				reportLoginType(loginType);
				authorize(new Wechat(this));
				break;
			case R.id.quick_login_qq:
				TCAgent.onEvent(this, "login_with_qq_account_registration_step1");
				loginType = "SyncQQ";
				reportLoginType(loginType);
				authorize(new QQ(this));
				break;
			case R.id.quick_login_weibo:
				TCAgent.onEvent(this, "login_with_weibo_account_registration_step1");
				loginType = "SyncWeibo";
				reportLoginType(loginType);
				authorize(new SinaWeibo(this));
				break;
			case R.id.quick_login_sysanor:
				TCAgent.onEvent(this, "login_with_sysanor_account_registration_step1");
				loginType = "TjLogin";
				reportLoginType(loginType);

				// This button reports TjLogin and hands off to ActivityLogin with toPage 1 instead
				// of authorizing a platform.
				Intent loginIntent = new Intent(this, ActivityLogin.class);
				loginIntent.putExtra("toPage", 1);
				startActivity(loginIntent);
				overridePendingTransition(R.anim.anim_activity_show, R.anim.anim_activity_show);
				finish();
				overridePendingTransition(R.anim.anim_activity_show, R.anim.anim_activity_show);
				break;
			default:
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// Back asks for confirmation; the dialog cannot be cancelled by touch, and its key events
		// go to RegistKeyListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("您确定取消注册吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new RegistDialogExitListener(this));
		builder.setNegativeButton("取消", new DialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new RegistKeyListener(this));
		dialog.show();
	}

	/**
	 * Message codes sent through UIHandler; handleMessage acts only on cancel, error and complete,
	 * so MSG_USERID_FOUND and MSG_LOGIN show nothing.
	 */
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	/**
	 * Drops any saved account, then either posts the found and login messages when the platform
	 * still reports a valid session with a user id, or calls showUser(null), whose result comes
	 * back through onComplete, onCancel or onError with ACTION_USER_INFOR.
	 */
	private void authorize(Platform plat) {
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		plat.removeAccount(true);
		ShareSDK.removeCookieOnAuthorize(true);
		if (plat.isValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
			UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
			sendLoginMessage(plat.getName());
		} else {
			plat.showUser(null);
		}
	}

	private void sendLoginMessage(String plat) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		msg.obj = plat;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
			String name = platform.getName();
			platform.getDb().getUserId();
			sendLoginMessage(name);
		}
		Map<String, String> params = new HashMap<String, String>();
		String platName = platform.getName();
		String uid = platform.getDb().getUserId();
		// The opaque value joins the platform user id, a fixed text and the short platform name,
		// then passes the result through DeviceFingerprint.sign and uppercases it. Example: a
		// Weibo uid of 42 joins 42, the fixed text and weibo.
		StringBuilder sb = new StringBuilder();
		if ("SinaWeibo".equals(platName)) {
			platName = "weibo";
			params.put("login_type", platName);
			sb.append(uid).append("YOUR_OPAQUE_SALT").append(platName);
		} else if ("Wechat".equals(platName) || "WechatMoments".equals(platName)
				|| "WechatFavorite".equals(platName)) {
			platName = "wechat";
			params.put("login_type", platName);
			sb.append(uid).append("YOUR_OPAQUE_SALT").append(platName);
			// Only the Wechat branch sends unionid, taken from the user-info map when that map is
			// present.
			if (hashMap != null) {
				String unionid = (String) hashMap.get("unionid");
				params.put("unionid", unionid);
			}
		} else if ("QQ".equals(platName)) {
			platName = "qq";
			params.put("login_type", platName);
			sb.append(uid).append("YOUR_OPAQUE_SALT").append(platName);
		}
		params.put("uid", uid);
		String opaque = DeviceFingerprint.sign(sb.toString());
		opaque = opaque.toUpperCase();
		params.put("opaque", opaque);
		GsonRequest request = new GsonRequest<>(Request.Method.POST, "https://api.careers.example/v1.6/zy/user/login.json", params,
				ApiHeaders.defaultHeaders(), new RegistUserTypeToken(this).getType(), new RegistLoginResultListener(
						this), new RegistErrorToastListener(this));
		request.setShouldCache(false);
		VolleyQueue.add(request, this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		// Only the user-info action shows a toast; every error's stack trace is printed.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
		}
		throwable.printStackTrace();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Returns false, reporting the message as not consumed.
		switch (msg.what) {
			case MSG_AUTH_CANCEL:
				Toast.makeText(this, R.string.auth_cancel, Toast.LENGTH_SHORT).show();
				break;
			case MSG_AUTH_ERROR:
				Toast.makeText(this, R.string.auth_error, Toast.LENGTH_SHORT).show();
				break;
			case MSG_AUTH_COMPLETE:
				Toast.makeText(this, R.string.auth_complete, Toast.LENGTH_SHORT).show();
				break;
		}
		return false;
	}

	/**
	 * Posts the chosen login option to the open-login log endpoint, with Volley caching off.
	 */
	private void reportLoginType(String type) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		GsonRequest request = new GsonRequest<>(Request.Method.POST,
				"http://api.careers.example/v1/zy/logs/open_login.json", map, ApiHeaders.defaultHeaders(),
				new RegistBaseResponseType(this).getType(),
				new RegistEmptyResponseListener(this), new RegistEmptyErrorListener(this));
		request.setShouldCache(false);
		VolleyQueue.add(request, this);
	}

	@Override
	public void onEventMainThread(EventAction action) {
		super.onEventMainThread(action);
		switch (action.getType()) {
			// A captured SMS code clears active and posts SetTextRunnable with the code through
			// handler; null data or an empty string does nothing.
			case CAPTURE_SMS_CAPTCHA:
				if (action.getData() != null) {
					final String code = String.valueOf(action.getData());
					if (!TextUtils.isEmpty(code)) {
						active = false;
						handler.post(new SetTextRunnable(this, code));
					}
				}
				break;
			default:
				break;
		}
	}
}
