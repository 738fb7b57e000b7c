/*
 * Base for the app's activities. onCreate binds a push alias, builds a loading dialog, registers
 * with EventBus and reports a push click when the intent carries one; onDestroy undoes the dialog,
 * request queue and bus steps. It also adds transitions around starts and finishes, sends back to
 * the tab screen when it isn't open, and hides the keyboard on touch.
 */
package com.sysanor.main.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.SimpleBaseActivity;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.push.PushAliasManager;
import com.seldeno.lib.util.KeyboardUtil;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.ui.tab.ActivityTab;

import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

public abstract class BaseActivity extends SimpleBaseActivity {

	private boolean loadingShown = false;
	private ProgressDialog progressDialog;

	/**
	 * Set by disableExitAnimation and never reset; once true, finish() skips its exit transition.
	 */
	private boolean exitAnimationDisabled = false;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// One try covers all three steps: if an earlier one throws, the later ones are skipped and
		// only a stack trace is printed.
		try {
			dismissProgress();
			VolleyQueue.cancel(this);
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void showProgress() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Needs the dialog that onCreate builds; the message replaces the default loading text, then
	 * the dialog is shown if hidden.
	 */
	public final void setProgressMessage(String message) {
		progressDialog.setMessage(message);
		showProgress();
	}

	public final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	public final boolean isProgressShowing() {
		return progressDialog != null && progressDialog.isShowing();
	}

	protected void onContentReady() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PushAliasManager.bindAlias(this);
		// Built here but not shown; showProgress or setProgressMessage display it, and touches
		// outside it do not close it.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCanceledOnTouchOutside(false);
		try {
			// Lets EventBus deliver EventAction posts to onEventMainThread on the main thread,
			// which subclasses override.
			EventBus.getDefault().register(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//push 点击上报
		String pushUuid = getIntent().getStringExtra("push_uuid");
		// Only a non-empty "push_uuid" extra triggers the report; it is sent as the "uuid"
		// parameter and both outcomes are only logged.
		if(!TextUtils.isEmpty(pushUuid)){
			Map<String,String> params = new HashMap<>();
			params.put("uuid",pushUuid);
			GsonRequest request = new GsonRequest("http://api.app.example/v1/zy/push_messages/client/notification/click.json",params,new ClickTypeToken().getType()
					,new PushClickSuccessListener(),new PushClickErrorListener());
			VolleyQueue.add(request,null);
		}
	}

	protected final void clearTitle() {
		showTitle(null);
	}

	protected final void showTitleRes(int resId) {
		showTitle(getString(resId));
	}

	protected final void showTitle(String title) {

		// Each view is touched only if the layout has it, so layouts without a title bar are
		// unaffected; a null title clears the text.
		View backBt = findViewById(R.id.title_back);
		if (backBt != null) {
			backBt.setOnClickListener(new TitleBackListener(this));
		}
		TextView titleTv = (TextView) findViewById(R.id.title_title);
		if (titleTv != null) {
			titleTv.setText(title);
		}
	}

	@Override
	public void onBackPressed() {
		// When isTabScreenOpen() is false, back starts the tab screen with NEW_TASK and
		// CLEAR_TOP instead of the default back handling.
		if(!App.getInstance().isTabScreenOpen()){
			Intent intent = ActivityTab.createIntent(this);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		overridePendingTransition(R.anim.enter, R.anim.hold);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode,
			Bundle options) {
		super.startActivityForResult(intent, requestCode, options);
		overridePendingTransition(R.anim.enter, R.anim.hold);
	}

	@Override
	public void finish() {
		super.finish();
		if (!exitAnimationDisabled) {
			overridePendingTransition(R.anim.exit, R.anim.present);
		}
	}

	public void onEventMainThread(EventAction event) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// On touch-down while a view in an attached window holds focus, the keyboard is hidden;
		// the event still goes to the default handler.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null && v.getWindowToken() != null) {
				KeyboardUtil.hideKeyboard(this);
			}
		}
		return super.onTouchEvent(event);
	}

	public final void disableExitAnimation() {
		this.exitAnimationDisabled = true;
	}

}
