/*
 * Presents either a registration panel or a login panel, switched by setLoginMode, and logs
 * analytics events whose names depend on which one is showing (regMode). Account login posts the
 * trimmed account and password with login type "tj" and an uppercased digest of account, salt and
 * type. Third-party login goes through a ShareSDK platform, and onComplete builds the same kind of
 * login request from the platform's user id. ShareSDK callbacks report progress by sending
 * numbered messages through UIHandler to handleMessage, which shows toasts. The page code travels
 * to ActivityFindPsw and back, so the same panel is restored.
 */
package com.sysanor.main.ui.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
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
import com.seldeno.lib.view.annotation.ViewInject;
import com.lidroid.xutils.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.util.DeviceFingerprint;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivityLogin extends BaseActivity implements Handler.Callback,
		View.OnClickListener, PlatformActionListener {
	@ViewInject(R.id.backLayout)
	private RelativeLayout backLayout;
	@ViewInject(R.id.account)
	EditText accountInput;
	@ViewInject(R.id.password)
	private EditText passwordInput;
	@ViewInject(R.id.loginButton)
	Button loginButton;
	@ViewInject(R.id.registerText)
	private TextView registerTextView;
	@ViewInject(R.id.findPswText)
	private TextView findPswTextView;
	@ViewInject(R.id.tjLoginIcon)
	private ImageView tjLoginIcon;
	@ViewInject(R.id.weiboLoginIcon)
	private ImageView weiboLoginIcon;
	@ViewInject(R.id.wechatLoginIcon)
	private ImageView wechatLoginIcon;
	@ViewInject(R.id.qqLoginIcon)
	private ImageView qqLoginIcon;
	@ViewInject(R.id.mobileLoginIcon)
	private ImageView mobileLoginIcon;

	@ViewInject(R.id.closeLayout)
	private RelativeLayout closeLayout;
	@ViewInject(R.id.wechatRegIcon)
	private ImageView wechatRegIcon;
	@ViewInject(R.id.qqRegIcon)
	private ImageView qqRegIcon;
	@ViewInject(R.id.weiboRegIcon)
	private ImageView weiboRegIcon;
	@ViewInject(R.id.mobileRegIcon)
	private ImageView mobileRegIcon;
	@ViewInject(R.id.tjRegIcon)
	private ImageView tjRegIcon;
	@ViewInject(R.id.regPanel)
	private View regPanel;
	@ViewInject(R.id.loginPanel)
	private View loginPanel;
	@ViewInject(R.id.registerLink)
	private TextView registerLink;
	@ViewInject(R.id.wechatRegButton)
	private Button wechatRegButton;

	/**
	 * Set by every login click; for the account-login icons it is also sent to openLogin as the
	 * log type.
	 */
	String loginSource;
	private int entryId;
	/**
	 * From the "entry" extra set by createIntent; logLanding sends it, or "app_login" when it is
	 * empty.
	 */
	private String entry;

	/**
	 * Only index 0 is read, as the login type and as the digest suffix for account login.
	 */
	private String loginTypes[] = { "tj", "weibo", "weixin", "qq" };
	/**
	 * True while the registration panel shows; many click handlers pick their analytics event name
	 * from it.
	 */
	private boolean regMode = true;
	/**
	 * Current panel code: 1 for account login, 2 for mobile login, anything else for registration.
	 */
	private int page = 0;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_login;
	}

	public static Intent createIntent(Context context, int id, String entry) {
		Intent intent = new Intent(context, ActivityLogin.class);
		intent.putExtra("id", id);
		intent.putExtra("entry", entry);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 启动分享SDK
		ShareSDK.initSDK(this);

		Intent intent = getIntent();
		if (intent != null) {
			entry = intent.getStringExtra("entry");
			entryId = intent.getIntExtra("id", 0);
			// A missing "toPage" gives 0, so the registration panel shows; ActivityFindPsw returns
			// the page it was given here.
			page = intent.getIntExtra("toPage", 0);
		}

		setLoginMode(page);
		if (accountInput != null) {
			accountInput.addTextChangedListener(new LoginTextWatcher(this));
		}
		if (loginButton != null) {
			loginButton.setOnClickListener(this);
		}
		if (registerTextView != null) {
			registerTextView.setOnClickListener(this);
		}
		if (findPswTextView != null) {
			findPswTextView.setOnClickListener(this);
		}
		backLayout.setOnClickListener(this);
		tjLoginIcon.setOnClickListener(this);
		mobileLoginIcon.setOnClickListener(this);
		qqLoginIcon.setOnClickListener(this);
		tjRegIcon.setOnClickListener(this);
		mobileRegIcon.setOnClickListener(this);
		wechatRegIcon.setOnClickListener(this);
		qqRegIcon.setOnClickListener(this);
		weiboRegIcon.setOnClickListener(this);
		weiboLoginIcon.setOnClickListener(this);
		wechatLoginIcon.setOnClickListener(this);
		closeLayout.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		wechatRegButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		// The event reflects the panel shown at resume time, which clicks may have changed since
		// onCreate.
		if (regMode) {
			TCAgent.onEvent(this, "display_reg_index");
		} else {
			TCAgent.onEvent(this, "display_login_page");
		}
		super.onResume();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backLayout:
		case R.id.closeLayout:
			finish();
			break;
		case R.id.weiboLoginIcon:
		case R.id.weiboRegIcon:
			loginSource = "SyncWeibo";
			// The landing log request is issued before authorization starts.
			logLanding();
			if (regMode) {
				TCAgent.onEvent(this, "login_with_weibo_account_registration_index");
			} else {
				TCAgent.onEvent(this, "login_with_weibo_account_login_page");
			}
			loginWithPlatform(new SinaWeibo(this));
			break;
		case R.id.qqLoginIcon:
		case R.id.qqRegIcon:
			loginSource = "SyncQQ";
			logLanding();
			if (regMode) {
				TCAgent.onEvent(this, "login_with_qq_account_registration_index");
			} else {
				TCAgent.onEvent(this, "login_with_qq_account_login_page");
			}
			loginWithPlatform(new QQ(this));
			break;
		case R.id.wechatLoginIcon:
		case R.id.wechatRegIcon:
		case R.id.wechatRegButton:
			loginSource = "SyncWechat";
			logLanding();
			if (regMode) {
				TCAgent.onEvent(this, "login_with_wechat_registration_index");
			} else {
				TCAgent.onEvent(this, "login_with_wechat_accoun_login_page");
			}
			loginWithPlatform(new Wechat(this));
			break;
		case R.id.tjLoginIcon:
			// Switching to mode 1 first makes regMode false, so later events from this screen use
			// the login-page names.
			setLoginMode(1);
			loginSource = "TjLogin";
			openLogin(loginSource);
			TCAgent.onEvent(this, "login_with_sysanor_account_login_page");
			break;
		case R.id.mobileLoginIcon:
			setLoginMode(2);
			break;
		case R.id.tjRegIcon:
			setLoginMode(1);
			loginSource = "TjLogin";
			openLogin(loginSource);
			TCAgent.onEvent(this, "login_with_sysanor_account_registration_index");
			break;
		case R.id.mobileRegIcon:
			setLoginMode(2);
			TCAgent.onEvent(this, "login_with_mobile_registration_index");
			break;
		case R.id.registerLink:
		case R.id.registerText:
			// Both links open ActivityRegist and close this screen without a transition animation.
			if (regMode) {
				TCAgent.onEvent(this, "login_with_mobile_registration_index");
			} else {
				TCAgent.onEvent(this, "app_shift_to_reg_from_login");
			}
			startActivity(ActivityRegist.createIntent(this, "app_shift_to_reg_from_login"));
			finish();
			overridePendingTransition(R.anim.no_action, R.anim.no_action);
			break;
		case R.id.loginButton:
			if (regMode) {
				TCAgent.onEvent(this, "close_registration_index");
			} else {
				TCAgent.onEvent(this, "directly_login_login_page");
			}
			String account = accountInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			// Both fields are trimmed, so input of only spaces counts as empty and only the toast
			// appears.
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("uid", account);
				params.put("login_type", loginTypes[0]);
				params.put("password", password);
				// The digest input is the account, then the fixed salt, then the type; for account
				// "alice" it is "alice" followed by the salt and "tj", and the digest is
				// uppercased before sending.
				StringBuilder opaqueBuilder = new StringBuilder();
				opaqueBuilder.append(account);
				opaqueBuilder.append("YOUR_OPAQUE_SALT");
				opaqueBuilder.append(loginTypes[0]);
				String opaque = DeviceFingerprint.digest(opaqueBuilder
						.toString());
				params.put("opaque", opaque.toUpperCase());

				// The dialog cannot be cancelled by the user; both the result listener and the
				// error listener are given it.
				ProgressDialog dialog = ProgressDialog.show(ActivityLogin.this, "提示",
						"正在登录中...", false, false);

				GsonRequest request = new GsonRequest<>(
						Request.Method.POST, "https://api.example/v1.6/zy/user/login.json",
						params,
						ApiHeaders.defaultHeaders(),
						new LoginUserTypeToken(ActivityLogin.this).getType(),
						new LoginResultListener(
								ActivityLogin.this, dialog),
						new LoginErrorDialogListener(
								ActivityLogin.this, dialog));
				// Volley will not cache this response, so each login reaches the server.
				request.setShouldCache(false);
				VolleyQueue.add(request, ActivityLogin.this);
			} else {
				ToastUtil.show("账号或密码不能为空");
			}
			break;
		case R.id.findPswText:
			if (!regMode) {
				TCAgent.onEvent(this, "retrieve_password_login_page");
			}
			// page is passed as fromPage, so returning from password recovery restores this panel.
			Intent intent = new Intent(this, ActivityFindPsw.class);
			intent.putExtra("updatepsw", "findpsw");
			intent.putExtra("fromPage", page);
			startActivity(intent);
			overridePendingTransition(R.anim.no_action, R.anim.no_action);
			finish();
			overridePendingTransition(R.anim.no_action, R.anim.no_action);
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back handling with a plain finish.
		finish();
	}

	/**
	 * 记录登录来源
	 */
	private void logLanding() {
		RequestParams params = new RequestParams();
		// TextUtils.isEmpty treats null and "" alike, so an absent extra also logs "app_login".
		if (TextUtils.isEmpty(entry)) {
			params.addBodyParameter("entry", "app_login");
		} else {
			params.addBodyParameter("entry", entry);
		}
		new HttpSender<String>();
		HttpSender.post("http://api.example/v1/zy/logs/landing.json", params, new LoginRequestCallback(this));
	}

	/**
	 * 登录授权
	 * 
	 * @param plat
	 */
	private void loginWithPlatform(Platform plat) {
		// Registering this activity routes the platform's onComplete, onCancel and onError here.
		plat.setPlatformActionListener(this);
		// true不使用SSO授权，false使用SSO授权
		plat.SSOSetting(false);
		plat.removeAccount(true);
		ShareSDK.removeCookieOnAuthorize(true);
		// 判断指定平台是否已经完成授权
		if (plat.isValid() && !TextUtils.isEmpty(plat.getDb().getUserId())) {
			// A platform that is already authorized with a stored user id skips the user-info
			// fetch: message 1 shows the completed toast and message 2 carries the platform name.
			// Otherwise showUser starts authorization, whose result comes back through onComplete.
			UIHandler.sendEmptyMessage(1, this);
			sendPlatformMessage(plat.getName());
		} else {
			plat.showUser(null);
		}
	}

	private void sendPlatformMessage(String obj) {
		// Message 2 carries the platform name, but handleMessage has no case for it, so it shows
		// nothing.
		Message msg = new Message();
		msg.what = 2;
		msg.obj = obj;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onDestroy() {
		// The page-end name matches the start name that setLoginMode used for the current panel.
		if (regMode) {
			TCAgent.onPageEnd(this, "reg_index");
		} else {
			TCAgent.onPageEnd(this, "login");
		}
		ShareSDK.stopSDK(this);
		super.onDestroy();
	}

	@Override
	public void onCancel(Platform plat, int action) {
		// Only cancellation of the user-info action gives feedback, through message 3.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(3, this);
		}
	}

	@Override
	public void onComplete(Platform plat, int action, HashMap<String, Object> res) {
		// Message 5 and the platform-name message are sent only for the user-info action, while
		// the login request below is built for every completed action.
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(5, this);
			String platName = plat.getName();
			plat.getDb().getUserId();
			sendPlatformMessage(platName);
		}
		Map<String, String> params = new HashMap<String, String>();
		String platName = plat.getName();
		String userId = plat.getDb().getUserId();
		StringBuilder builder = new StringBuilder();
		// Each known platform sets login_type and builds the digest input as user id, salt and
		// type, for example a QQ user id followed by the salt and "qq". The three Wechat variants
		// all use "wechat", and any other name leaves login_type unset.
		if ("SinaWeibo".equals(platName)) {
			String weibo = "weibo";
			params.put("login_type", weibo);
			builder.append(userId);
			builder.append("YOUR_OPAQUE_SALT");
			builder.append(weibo);
		} else if ("Wechat".equals(platName)
				|| "WechatMoments".equals(platName)
				|| "WechatFavorite".equals(platName)) {
			String wechat = "wechat";
			params.put("login_type", wechat);		
			builder.append(userId);
			builder.append("YOUR_OPAQUE_SALT");
			builder.append(wechat);
			// unionid is put only for Wechat and only when a result map was given; it may still be
			// null if the map lacks that key.
			if (res != null) {
				String unionId = (String) res.get("unionid");
				params.put("unionid", unionId);
			}
		} else if ("QQ".equals(platName)) {
			String qq = "qq";
			params.put("login_type", qq);
			builder.append(userId);
			builder.append("YOUR_OPAQUE_SALT");
			builder.append(qq);
		}
		params.put("uid", userId);
		String opaque = DeviceFingerprint.digest(builder.toString());
		params.put("opaque", opaque.toUpperCase());

		// Unlike account login, this request uses listeners that take no progress dialog.
		GsonRequest request = new GsonRequest<>(
				Request.Method.POST, "https://api.example/v1.6/zy/user/login.json",
				params, ApiHeaders.defaultHeaders(), new LoginUserResponseType(
						this).getType(), new LoginNoDialogResultListener(
						this), new LoginToastErrorListener(ActivityLogin.this));
		request.setShouldCache(false);
		VolleyQueue.add(request, ActivityLogin.this);
	}

	@Override
	public void onError(Platform plat, int action, Throwable t) {
		if (action == Platform.ACTION_USER_INFOR) {
			UIHandler.sendEmptyMessage(4, this);
		}
		// The stack trace is printed for every action, while the failure toast (message 4) is
		// shown only for user info.
		t.printStackTrace();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 1: { // 成功
			Toast.makeText(this,
					R.string.share_completed,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 3: { // 取消
			Toast.makeText(this,
					R.string.share_canceled,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 4: { // 失败
			Toast.makeText(this, R.string.share_failed,
					Toast.LENGTH_SHORT).show();
		}
			break;
		case 5: { // 成功
			Toast.makeText(this,
					R.string.share_init_completed,
					Toast.LENGTH_SHORT).show();
		}
			break;
		}
		return false;
	}

	/**
	 * 记录打开登录页的来源type信息
	 */
	final void openLogin(String type) {
		// Reports which login type opened the login panel; the response goes to listeners built
		// with this activity.
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", type);
		GsonRequest request = new GsonRequest<>(
				Request.Method.POST, "http://api.example/v1/zy/logs/open_login.json",
				params, ApiHeaders.defaultHeaders(),
				new LoginBaseResponseType(this).getType(),
				new LoginEmptyResponseListener(this),
				new LoginErrorListener(this));
		request.setShouldCache(false);
		VolleyQueue.add(request, this);
	}

	/**
	 * 切换注册/登录面板，1为天际账号登录，2为手机登录，其余为注册首页
	 * 
	 * @param mode
	 */
	private void setLoginMode(int mode) {
		// page is updated first, so a later trip to ActivityFindPsw returns to this panel.
		page = mode;
		if (1 == mode || 2 == mode) {
			regMode = false;
			regPanel.setVisibility(View.GONE);
			loginPanel.setVisibility(View.VISIBLE);
			TCAgent.onPageStart(this, "login");
			if (1 == mode) {
				// Each login panel shows the icon for switching to the other one: mode 1 offers
				// mobile login and takes email-style text, and mode 2 offers account login and
				// takes a phone number.
				mobileLoginIcon.setVisibility(View.VISIBLE);
				tjLoginIcon.setVisibility(View.GONE);
				accountInput.setHint(getString(R.string.login_username_hint));
				accountInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
			} else {
				mobileLoginIcon.setVisibility(View.GONE);
				tjLoginIcon.setVisibility(View.VISIBLE);
				accountInput.setHint(getString(R.string.login_mobile_hint));
				accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			}
		} else {
			// Any other code, such as the default 0, shows the registration panel.
			regMode = true;
			regPanel.setVisibility(View.VISIBLE);
			loginPanel.setVisibility(View.GONE);
			TCAgent.onPageStart(this, "reg_index");
		}

	}
}
