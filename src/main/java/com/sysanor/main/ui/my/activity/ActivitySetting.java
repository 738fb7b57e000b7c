/*
 * Settings screen that edits three privacy options and the push switch, handles login and logout,
 * and opens the feedback, change-password and about screens. AccountPrefs is the shared store.
 * Each privacy value is an index into the right or receiveright string array; it picks the shown
 * label and the checked item in the dialogs opened by showDialog(1..3). On the first visit the
 * privacy values are fetched from the server instead, and a "firstSetting" value of -1 makes later
 * visits read the local prefs. Back, pause and destroy all set a RESULT_OK intent carrying
 * "refresh" for the caller.
 */
package com.sysanor.main.ui.my.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.push.PushAliasManager;
import com.sysanor.main.ui.account.ActivityFindPsw;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.util.ToastUtil;
import com.sysanor.main.widget.BottomBarType;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的设置页
 */
public class ActivitySetting extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.back_button)
	private TextView backButton;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.contact_privacy_item)
	private RelativeLayout contactPrivacyItem;
	@ViewInject(R.id.friend_list_privacy_item)
	private RelativeLayout friendListPrivacyItem;
	@ViewInject(R.id.message_privacy_item)
	private RelativeLayout messagePrivacyItem;
	@ViewInject(R.id.who_can_see_countent_item)
	private RelativeLayout whoCanSeeItem;
	@ViewInject(R.id.push_switch_item)
	private RelativeLayout pushSwitchItem;
	@ViewInject(R.id.feedback_item)
	private RelativeLayout feedbackItem;
	@ViewInject(R.id.change_password_item)
	private RelativeLayout changePasswordItem;
	@ViewInject(R.id.about_item)
	private RelativeLayout aboutItem;
	@ViewInject(R.id.logout_button)
	private TextView logoutText;

	@ViewInject(R.id.contact_privacy_item_value)
	TextView contactPrivacyValue;
	@ViewInject(R.id.friend_list_privacy_item_value)
	TextView friendListPrivacyValue;
	@ViewInject(R.id.message_privacy_item_value)
	TextView messagePrivacyValue;

	@ViewInject(R.id.push_switch_item_value)
	private TextView pushSwitchValue;

	
	/**
	 * Mirrors accountPrefs.isNewMsgReceived(); each toggle flips it and writes it straight back,
	 * so the two never drift apart.
	 */
	private boolean pushEnabled;
	/**
	 * Fetched lazily in onCreate. onResume, onClick and onCreateDialog all read it and rely on
	 * onCreate having run first.
	 */
	com.sysanor.main.ui.account.AccountPrefs accountPrefs = null;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_setting;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (null == accountPrefs) {
			accountPrefs = com.sysanor.main.ui.account.AccountPrefs.getInstance();
		}

		pushEnabled = accountPrefs.isNewMsgReceived();

		title.setText("设置");
		if (accountPrefs.isLogin()) {
			logoutText.setText("退出登录");
		} else {
			logoutText.setText("登录悦享");
		}
		// The label is set from the stored flag, so it reflects the last saved choice.
		pushSwitchValue.setText((pushEnabled ? "已开启" : "已关闭"));

		// A value of -1 means the server values were already fetched. Each stored privacy value
		// must be a valid index into its array, e.g. 0 shows the first label. Any other
		// firstSetting value takes the GET branch below.
		if (-1 == accountPrefs.getIntPref("firstSetting")) {
			contactPrivacyValue
					.setText(getResources()
							.getStringArray(R.array.right)[accountPrefs
							.getIntPref("privacy[zy_see_contact_information]")]);
			friendListPrivacyValue
					.setText(getResources()
							.getStringArray(R.array.right)[accountPrefs
							.getIntPref("privacy[zy_see_friend_list]")]);
			messagePrivacyValue
					.setText(getResources()
							.getStringArray(
									R.array.receiveright)[accountPrefs
							.getIntPref("privacy[zy_send_message]")]);
		} else {

			// Empty parameter map: the GET needs no query fields.
			Map<String, String> params = new HashMap<String, String>();

			// The reply is parsed with PrivacyResponseType and handled by PrivacyResponseListener;
			// errors go to SettingNoopErrorListener.
			GsonRequest request = new GsonRequest(
					Request.Method.GET, "http://api.service.example/v1/zy/system_setting/privacy_setting.json", params,
					ApiHeaders.defaultHeaders(),
					new PrivacyResponseType(this).getType(),
					new PrivacyResponseListener(this),
					new SettingNoopErrorListener(this));

			VolleyQueue.add(request, this);
			// Set as soon as the request is queued, before any reply, so later visits read local
			// prefs whatever the request's outcome.
			accountPrefs.setIntPref("firstSetting", -1);
		}

		backButton.setOnClickListener(this);
		contactPrivacyItem.setOnClickListener(this);
		friendListPrivacyItem.setOnClickListener(this);
		messagePrivacyItem.setOnClickListener(this);
		whoCanSeeItem.setOnClickListener(this);
		aboutItem.setOnClickListener(this);
		changePasswordItem.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		feedbackItem.setOnClickListener(this);
		pushSwitchItem.setOnClickListener(this);
	}

	/**
	 * Refreshes the login label because the user may come back from ActivityLogin, started below,
	 * with a changed login state.
	 */
	@Override
	protected void onResume() {
		if (accountPrefs.isLogin()) {
			logoutText.setText("退出登录");
		} else {
			logoutText.setText("登录悦享");
		}
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_button:
				// Sets the refresh result before finish so the caller receives it.
				saveResult();
				finish();
				break;

			case R.id.contact_privacy_item:
				TCAgent.onEvent(this, "update_my_profile_pag", "set_privacy"); //"更新我的资料页"-->"权限"
				// The ids 1 to 3 match the cases in onCreateDialog. Managed dialogs are created
				// once per id and then reused, so the checked item reflects the prefs at the first
				// open.
				showDialog(1);
				break;

			case R.id.friend_list_privacy_item:
				TCAgent.onEvent(this, "update_my_profile_pag", "set_privacy"); //"更新我的资料页"-->"权限"
				showDialog(2);
				break;

			case R.id.message_privacy_item:
				TCAgent.onEvent(this, "update_my_profile_pag", "set_privacy"); //"更新我的资料页"-->"权限"
				showDialog(3);
				break;

			case R.id.who_can_see_countent_item:
				// Only shows a toast; this item opens no screen.
				ToastUtil.show("judge_who_cansee");
				break;

			case R.id.push_switch_item:
				pushEnabled = !pushEnabled;
				pushSwitchValue.setText(pushEnabled ? "已开启" : "已关闭");
				// Saved locally at once; no server call is made for the push switch.
				accountPrefs.setNewMsgReceived(pushEnabled);
				break;

			case R.id.feedback_item:
				Intent feedbackIntent = new Intent(this, ActivityFeedBack.class);
				startActivity(feedbackIntent);
				break;

			case R.id.change_password_item:
				Intent changePsw = new Intent(this, ActivityFindPsw.class);
				// Reuses the password-recovery screen, marked with the "updatepsw" extra set to
				// "changepsw".
				changePsw.putExtra("updatepsw", "changepsw");
				startActivity(changePsw);
				break;

			case R.id.about_item:
				Intent aboutIntent = new Intent(this, ActivityAboutApp.class);
				startActivity(aboutIntent);
				break;

			case R.id.logout_button:
				if (accountPrefs.isLogin()) {
					// Built before the account is cleared, so it still carries the token.
					GsonRequest request = new GsonRequest(
							"http://api.service.example/v1/zy/user/logout.json", null,
							new SettingTypeToken(this).getType(),
							new SettingResponseListener(this),
							new SettingErrorLogListener(this));
					// Logout runs in this order: clear the stored account, rebind the push alias,
					// show a toast, reset the bottom bar to SEARCH, post ACCOUNT_CHANGE on
					// EventBus, clear the disk and memory image caches, then finish. The logout
					// request built above is queued only after finish.
					accountPrefs.clearAll();
					PushAliasManager.bindAlias(this);
					ToastUtil.show("已退出登录...");
					AppEnvironment.bottomBarType = BottomBarType.SEARCH;

					EventBus.getDefault().post(
							new EventAction(EventType.ACCOUNT_CHANGE));
					
					ImageLoader.getInstance().clearDiskCache();
					ImageLoader.getInstance().clearMemoryCache();
					finish();
					
					VolleyQueue.add(request, this);
					
				} else {
					// Request code 1; this class has no onActivityResult, so the label is
					// refreshed in onResume instead.
					startActivityForResult(new Intent(this, ActivityLogin.class), 1);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Builds a dialog for ids 1 to 3 and returns null for any other id. Each dialog opens with the
	 * stored index checked. The choice is handled by its listener class and the cancel button by
	 * its own cancel listener.
	 */
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog myDialog = null;
		switch (id) {
			case 1:
				// 联系人合联系方式
				AlertDialog.Builder contactBuilder = new AlertDialog.Builder(
						this);
				contactBuilder.setTitle("显示权限设置");
				contactBuilder
						.setSingleChoiceItems(
								R.array.right,
								accountPrefs
										.getIntPref("privacy[zy_see_contact_information]"),
								new PrivacyOptionClickListener(this));
				contactBuilder.setNegativeButton("取 消",
						new DialogCancelListener(this));
				myDialog = contactBuilder.create();
				break;
			case 2:
				// 朋友列表
				AlertDialog.Builder friendBuilder = new AlertDialog.Builder(this);
				friendBuilder.setTitle("显示权限设置");
				friendBuilder
						.setSingleChoiceItems(
								R.array.right,
								accountPrefs
										.getIntPref("privacy[zy_see_friend_list]"),
								new FriendListPrivacyListener(this));
				friendBuilder.setNegativeButton("取 消",
						new FriendListCancelListener(this));
				myDialog = friendBuilder.create();
				break;
			case 3:
				// 发送消息
				AlertDialog.Builder messageBuilder = new AlertDialog.Builder(this);
				messageBuilder.setTitle("显示权限设置");
				messageBuilder.setSingleChoiceItems(R.array.receiveright,
								accountPrefs.getIntPref("privacy[zy_send_message]"),
								new MessagePrivacyListener(this));
				messageBuilder.setNegativeButton("取 消",
						new MessageCancelListener(this));

				myDialog = messageBuilder.create();
				break;
			default:
				break;
		}
		return myDialog;
	}

	/**
	 * Sends a single privacy key with its value as text, e.g. ("privacy[zy_see_friend_list]", 2)
	 * posts the field with "2". SettingSaveResponseListener receives the same key and value so it
	 * can apply them once the server answers.
	 */
	protected final void savePrivacySetting(String key, int value) {

		Map<String, String> params = new HashMap<String, String>();
		params.put(key, String.valueOf(value));

		GsonRequest request = new GsonRequest(
				Request.Method.POST, "http://api.service.example/v1/zy/system_setting/privacy_setting.json", params,
				ApiHeaders.defaultHeaders(),
				new SettingResponseType(this).getType(),
				new SettingSaveResponseListener(this, key, value),
				new SettingErrorListener(this));

		VolleyQueue.add(request, this);
	}

	@Override
	public void onDestroy() {
		saveResult();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The result is also set here, not only in onDestroy, because a result set after the
		// activity has finished is not delivered to the caller.
		saveResult();
		super.onPause();
	}

	private void saveResult() {
		Intent intent = new Intent();
		intent.putExtra("refresh", "refresh");
		setResult(RESULT_OK, intent);
	}
}
