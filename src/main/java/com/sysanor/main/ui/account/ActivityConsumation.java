/*
 * Runs the second registration step: a form for avatar, gender, name, company, position, work
 * years and industry, prefilled from the launching intent's extras. Text fields are edited in
 * AlertDialogs that each wrap a new EditText. Pickers return through onActivityResult with request
 * codes 0 (work years), 1 (picture pick, which leads to a crop with code 2) and 3 (industry).
 * Submit validates the form, shows a progress dialog and queues a Volley request for a user key.
 * The static helpers take the activity as an argument and read or write its package-private fields
 * to build the profile params, post them, start the avatar upload and report failures. Pressing
 * back twice within two seconds clears AccountPrefs and ends the process.
 */
package com.sysanor.main.ui.account;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.CircleImageView;
import com.lidroid.xutils.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.plugin.industriesl.Industriesl;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as the TextWatcher for industryView only, yet each watcher callback checks name and
 * company, so the submit button's selected state is refreshed only when the industry text changes.
 */
public class ActivityConsumation extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	@ViewInject(R.id.iv_avater)
	private CircleImageView avatarView;
	@ViewInject(R.id.female)
	private ImageView femaleIcon;
	@ViewInject(R.id.male)
	private ImageView maleIcon;
	@ViewInject(R.id.edt_name)
	TextView nameView;
	@ViewInject(R.id.edt_company)
	TextView companyView;
	@ViewInject(R.id.year_container)
	private LinearLayout workYearsRow;
	@ViewInject(R.id.edt_year)
	TextView workYearsView;
	@ViewInject(R.id.edt_job)
	TextView positionView;
	@ViewInject(R.id.indusl_container)
	private LinearLayout industryRow;
	@ViewInject(R.id.industry)
	private TextView industryView;
	/**
	 * Must be checked before submit goes ahead; ConsumationCheckListener also observes it.
	 */
	@ViewInject(R.id.agree_box)
	CheckBox agreeBox;
	@ViewInject(R.id.link_btn)
	private Button submitButton;
	@ViewInject(R.id.tv_agreement)
	private TextView agreementLink;

	@Override
	public int getLayoutId() {
		return R.layout.activity_account_consumation;
	}

	/**
	 * At most one of isFemale and isMale is true, because the prefill code and the click handlers
	 * both keep them exclusive; when both are false, the form has no gender and submit fails.
	 */
	boolean isFemale = false;
	boolean isMale = false;
	/**
	 * Set to "f", "m" or "", when the form is read.
	 */
	String gender = "";
	/**
	 * Time in ms of the last back press that showed the toast; starting at 0 means the first press
	 * always shows the toast, since now - 0 > 2000.
	 */
	private long lastBackPressTime = 0;

	/**
	 * Null params, as returned by buildProfileParams for an incomplete form, send nothing;
	 * otherwise the form is posted and ConsumationSubmitCallback receives the result.
	 */
	static void saveProfile(ActivityConsumation consumation, RequestParams params) {
		if (params != null) {
			HttpSender<String> sender = new HttpSender<String>();
			sender.post("https://api.service.example/v1.95/zy/user/basic.json", params,
					new ConsumationSubmitCallback(consumation));
		}
	}

	// Cancels a running upload before starting a new one
	static void startAvatarUpload(ActivityConsumation consumation, String key) {
		// A null or empty key does nothing at all, so a running task is not cancelled in that
		// case.
		if (!TextUtils.isEmpty(key)) {
			if (consumation.uploadTask != null) {
				consumation.uploadTask.cancel(true);
				consumation.uploadTask = null;
			}
			consumation.uploadTask = new ConsumationKeyTask(consumation);
			TaskExecutor.execute(consumation.uploadTask, new String[] { key });
		}
	}

	/**
	 * Dismisses the progress dialog opened on submit, if one exists; a null or empty message falls
	 * back to the generic unstable-network toast.
	 */
	static void onSaveFailed(ActivityConsumation consumation, String message) {
		if (consumation.saveDialog != null) {
			consumation.saveDialog.dismiss();
		}
		if (TextUtils.isEmpty(message)) {
			ToastUtil.show("网络不稳定,请重试");
		} else {
			ToastUtil.show(message);
		}
	}

	// Returns null when the form is incomplete
	static RequestParams buildProfileParams(ActivityConsumation consumation) {
		// params stays null when the avatar is missing or any required field is empty, and a toast
		// tells the user which case applies.
		RequestParams params = null;
		String name = consumation.nameView.getText().toString().trim();
		// These analytics events fire on every call, even when validation then fails.
		TCAgent.onEvent(consumation, "complete_name_registration_step2");
		String company = consumation.companyView.getText().toString().trim();
		TCAgent.onEvent(consumation, "add_corp_registration_step2");
		String job = consumation.positionView.getText().toString().trim();
		// When neither flag is set, gender keeps whatever value it had before, while the submit
		// click resets it to "".
		if (consumation.isFemale) {
			consumation.gender = "f";
		} else if (consumation.isMale) {
			consumation.gender = "m";
		}
		String year = consumation.workYearsView.getText().toString().trim();
		// The avatar check runs first, so a missing avatar hides any other missing field.
		if (!consumation.hasAvatar) {
			ToastUtil.show("头像不能为空,请选择");
		} else if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(company)
				&& !TextUtils.isEmpty(job) && !TextUtils.isEmpty(year)
				&& !TextUtils.isEmpty(consumation.gender)
				&& !TextUtils.isEmpty(consumation.functionCode)) {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			list.add(new BasicNameValuePair("name", name));
			list.add(new BasicNameValuePair("gender", consumation.gender));
			list.add(new BasicNameValuePair("signature", consumation.signature));
			list.add(new BasicNameValuePair("company[name]", company));
			list.add(new BasicNameValuePair("company[position]", job));
			list.add(new BasicNameValuePair("company[function_code]", consumation.functionCode));
			// Keeps the leading number of the text, e.g. "10年" gives "10".
			list.add(new BasicNameValuePair("company[work_years]", year.replaceAll("\\D.*", "")));
			// Only functionCode is required; industryCode and signature are added as they are,
			// even if null.
			list.add(new BasicNameValuePair("company[industry]", consumation.industryCode));
			params = new RequestParams();
			params.addBodyParameter(list);
			// When hasAvatar came from a prefilled logo URL and no picture was picked, avatarFile
			// is null and no pic part is sent.
			if (consumation.avatarFile != null) {
				params.addBodyParameter("pic", consumation.avatarFile);
			}
		} else {
			ToastUtil.show("资料不完整,请完善");
		}
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The page-start event is paired with onPageEnd in onDestroy.
		TCAgent.onPageStart(this, "reg_step2");
		super.onCreate(savedInstanceState);
		// hasAvatar becomes true only for a non-default logo URL below or after a successful crop
		// (case 2).
		hasAvatar = false;
		// Posts a request carrying the Registration-Id header to the background log endpoint; this
		// runs apart from the form, and ConsumationRequestCallback handles the reply.
		RequestParams params = new RequestParams();
		params.addHeader("Registration-Id", AccountPrefs.getInstance()
				.getRegistrationId());
		HttpSender<String> sender = new HttpSender<String>();
		sender.post("http://api.service.example/v1/zy/logs/background.json", params,
				new ConsumationRequestCallback(this));

		this.launchIntent = this.getIntent();
		if (this.launchIntent != null) {
			String name = this.launchIntent.getStringExtra("name");
			String sex = this.launchIntent.getStringExtra("sex");
			String logoUrl = this.launchIntent.getStringExtra("logoUrl");
			String companyName = this.launchIntent
					.getStringExtra("companyName");
			String position = this.launchIntent.getStringExtra("position");
			String workYears = this.launchIntent.getStringExtra("work_years");

			if (!TextUtils.isEmpty(name)) {
				nameView.setText(name);
			}
			if (!TextUtils.isEmpty(sex)) {

				// Only "f" or "m" sets a flag and the matching selected drawable; any other value
				// leaves both flags false.
				if ("f".equals(sex)) {
					femaleIcon.setBackgroundResource(R.drawable.new_girl_2);
					isMale = false;
					isFemale = true;
				}

				if ("m".equals(sex)) {
					maleIcon.setBackgroundResource(R.drawable.new_boy_2);
					isMale = true;
					isFemale = false;
				}

			}
			if (!TextUtils.isEmpty(logoUrl)) {
				// Logo URLs ending in the default f-200 or m-200 image count as no avatar, so the
				// user must still pick one.
				if (logoUrl.endsWith("/images/logos/user/f-200.jpg")
						|| logoUrl.endsWith("/images/logos/user/m-200.jpg")) {
					hasAvatar = false;
				} else {
					ImageLoader.getInstance().displayImage(logoUrl, avatarView);
					hasAvatar = true;
				}
			}
			if (!TextUtils.isEmpty(companyName)) {
				companyView.setText(companyName);
			}

			if (!TextUtils.isEmpty(position)) {
				positionView.setText(position);
			}

			if (!TextUtils.isEmpty(workYears)) {
				// The suffix matches what buildProfileParams strips after the number.
				workYearsView.setText(workYears + "年");
			}

		}

		// Every click goes to onClick, which switches on the view id.
		avatarView.setOnClickListener(this);
		femaleIcon.setOnClickListener(this);
		maleIcon.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		agreementLink.setOnClickListener(this);
		workYearsRow.setOnClickListener(this);
		industryRow.setOnClickListener(this);
		industryView.setOnClickListener(this);
		nameView.setOnClickListener(this);
		companyView.setOnClickListener(this);
		positionView.setOnClickListener(this);
		agreeBox.setOnCheckedChangeListener(new ConsumationCheckListener(this));
		// Only industryView gets the watcher; name and company change through dialogs, which do
		// not fire it.
		industryView.addTextChangedListener(this);

	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * The display event fires on every resume, not only the first.
	 */
	@Override
	protected void onResume() {
		TCAgent.onEvent(this, "display_registration_step2");
		super.onResume();
	}

	@Override
	public void onDestroy() {
		TCAgent.onPageEnd(this, "reg_step2");
		super.onDestroy();
	}

	/**
	 * Marks submit as selected when both name and company are non-empty; onClick never reads this
	 * state, so it does not gate submission.
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		if (TextUtils.isEmpty(nameView.getText())
				|| TextUtils.isEmpty(companyView.getText())) {

			submitButton.setSelected(false);
		} else {
			submitButton.setSelected(true);
		}

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (TextUtils.isEmpty(nameView.getText())
				|| TextUtils.isEmpty(companyView.getText())) {

			submitButton.setSelected(false);
		} else {
			submitButton.setSelected(true);
		}

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (TextUtils.isEmpty(nameView.getText())
				|| TextUtils.isEmpty(companyView.getText())) {

			submitButton.setSelected(false);
		} else {
			submitButton.setSelected(true);
		}
	}

	/**
	 * Each case is handled by view id; results from started activities come back through
	 * onActivityResult with the request code passed here.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request code 1 is the picture pick; its result starts the crop.
		case R.id.iv_avater:
			this.startActivityForResult(new Intent(
					ActivityConsumation.this, SelectPicActivity.class), 1);
			this.overridePendingTransition(R.anim.push_down_in,R.anim.push_down_out);
			break;
			case R.id.female:
			TCAgent.onEvent(this, "select_gender_registration_step2");
			// Tapping the selected female icon clears it. Otherwise male is cleared first, so both
			// flags are never true together.
			if (isFemale) {
				femaleIcon.setBackgroundResource(R.drawable.new_girl_2_1);
				isFemale = false;
			} else {
				if (isMale) {
					maleIcon.setBackgroundResource(R.drawable.new_boy_1);
					isMale = false;
				}
				femaleIcon.setBackgroundResource(R.drawable.new_girl_2);
				isFemale = true;
			}
			break;
		case R.id.male:
			TCAgent.onEvent(this, "select_gender_registration_step2");
			// Mirrors the female case: tapping male again deselects it, and selecting it clears
			// female.
			if (isMale) {
				maleIcon.setBackgroundResource(R.drawable.new_boy_1);
				isMale = false;
			} else {
				if (isFemale) {
					femaleIcon.setBackgroundResource(R.drawable.new_girl_2_1);
					isFemale = false;
				}
				maleIcon.setBackgroundResource(R.drawable.new_boy_2);
				isMale = true;
			}
			break;
		case R.id.edt_name:
			// setMaxEms limits the width in ems, not the number of characters; the name rules are
			// checked at submit by RelationUtil.isValidName.
			final EditText nameTextView = new EditText(this);
			nameTextView.setMaxEms(5);
			nameTextView.setMaxLines(1);
			nameTextView.setSingleLine();
			if (!TextUtils.isEmpty(nameView.getText().toString())) {
				nameTextView.setText(nameView.getText().toString());
			} else {
				nameTextView.setHint("真实姓名(2-5个字)");
			}
			nameTextView.setFocusable(true);
			nameTextView.requestFocus();
			new AlertDialog.Builder(this).setTitle("请输入姓名：")
					.setView(nameTextView)
					.setPositiveButton(R.string.done, new ConsumationEditDialogListener(this, nameTextView))
					.create().show();
			// The focus state is read after the dialog is shown and passed to a runnable that runs
			// 100 ms later on this thread's Handler.
			boolean isNameFocused = nameTextView.isFocused();
			Handler nameHandler = new Handler();
			Runnable nameRunnable = new KeyboardToggleRunnable(this, nameTextView, isNameFocused);
			nameHandler.postDelayed(nameRunnable, 100);

			break;
		case R.id.edt_company:
			final EditText companyTextView = new EditText(this);
			// Submit requires 2 to 40 characters, so a one-character company such as "A" is
			// refused there.
			companyTextView.setMaxEms(40);
			companyTextView.setSingleLine();
			companyTextView.setEllipsize(TextUtils.TruncateAt.END);
			if (!TextUtils.isEmpty(companyView.getText().toString())) {
				companyTextView.setText(companyView.getText().toString());
			} else {
				companyTextView.setHint("所在公司(1-40个字)");
			}
			companyTextView.setFocusable(true);
			companyTextView.requestFocus();
			new AlertDialog.Builder(this).setTitle("请输入公司：")
					.setView(companyTextView)
					.setPositiveButton(R.string.done, new ConsumationNameSaver(this, companyTextView))
					.create().show();
			boolean isCompanyFocused = companyTextView.isFocused();
			Handler companyHandler = new Handler();
			Runnable companyRunnable = new SoftInputToggler(this, companyTextView, isCompanyFocused);
			companyHandler.postDelayed(companyRunnable, 100);
			break;
		// Request code 0 returns the chosen work years as the "year" extra.
		case R.id.year_container:
			this.startActivityForResult(new Intent(
					ActivityConsumation.this, ActivityJobTime.class), 0);
			this.overridePendingTransition(R.anim.push_enter_left,
					R.anim.push_exit_left);
			break;
		case R.id.edt_job:
			final EditText positionEditTextView = new EditText(this);
			positionEditTextView.setEllipsize(TextUtils.TruncateAt.END);
			positionEditTextView.setSingleLine();
			// Submit requires 2 to 30 characters for the position.
			positionEditTextView.setMaxEms(30);
			if (!TextUtils.isEmpty(positionView.getText().toString())) {
				positionEditTextView.setText(positionView.getText().toString());
			} else {
				positionEditTextView.setHint("职业名称(1-30个字)");
			}
			positionEditTextView.setFocusable(true);
			positionEditTextView.requestFocus();
			new AlertDialog.Builder(this).setTitle("请输入职业：")
					.setView(positionEditTextView)
					.setPositiveButton(R.string.done, new ConsumationHintSaver(this, positionEditTextView))
					.create().show();
			boolean isPositionFocused = positionEditTextView.isFocused();
			Handler positionHandler = new Handler();
			Runnable positionRunnable = new SoftInputHider(this, positionEditTextView, isPositionFocused);
			positionHandler.postDelayed(positionRunnable, 100);
			break;

		// Request code 3 returns an Industriesl in the "obj" extra.
		case R.id.industry:
			TCAgent.onEvent(this, "add_position_registration_step2");
			this.startActivityForResult(
					Industriesl1Activity.createIntent(this), 3);
			this.overridePendingTransition(R.anim.push_enter_left,
					R.anim.push_exit_left);
			break;

		// Validation order: avatar, then all required fields, then the name rule, company length
		// 2-40, position length 2-30 and finally the agreement box; the first failure shows a
		// toast and stops.
		case R.id.link_btn:
			TCAgent.onEvent(this, "done_registration_step2");
			String name = nameView.getText().toString().trim();

			TCAgent.onEvent(this, "complete_name_registration_step2");
			String company = companyView.getText().toString().trim();
			TCAgent.onEvent(this, "add_corp_registration_step2");
			String job = positionView.getText().toString().trim();

			// Unlike buildProfileParams, this resets gender to "" when neither icon is selected.
			if (isFemale) {
				gender = "f";
			} else if (isMale) {
				gender = "m";
			} else {
				gender = "";
			}

			String year = workYearsView.getText().toString().trim();

			if (!hasAvatar) {
				ToastUtil.show("头像不能为空,请选择");
				// break and return both end onClick here, because nothing follows the switch.
				break;
			}
			if (TextUtils.isEmpty(name) || TextUtils.isEmpty(company)
					|| TextUtils.isEmpty(job) || TextUtils.isEmpty(year)
					|| TextUtils.isEmpty(gender)
					|| TextUtils.isEmpty(functionCode)) {
				ToastUtil.show("资料不完整,请完善");

				return;
			}

			if (!RelationUtil.isValidName(name)) {
				ToastUtil.show(getString(R.string.validation_name));
				return;
			}

			if (company.length() < 2 || company.length() > 40) {

				ToastUtil.show("公司名称请填2-40字");
				return;
			}
			if (job.length() < 2 || job.length() > 30) {

				ToastUtil.show("职业名称请填2-30字");
				return;
			}

			if (!agreeBox.isChecked()) {
				ToastUtil.show("请勾选用户协议");
				return;
			}

			// The dialog cannot be cancelled by the user; onSaveFailed dismisses it.
			saveDialog = ProgressDialog.show(this, "提示", "资料保存中,请稍后...",
					false, false);

			// Caching is off so every submit fetches a fresh key.
			GsonRequest userKeyRequest = new GsonRequest<>(
					Request.Method.GET, "https://api.service.example/v1.6/zy/user/key.json", null,
					new UserKeyResponseType(this).getType(), new ConsumationResultListener(this),
					new ConsumationErrorListener(this));

			userKeyRequest.setShouldCache(false);
			VolleyQueue.add(userKeyRequest, this);

			break;
		case R.id.tv_agreement:
			this.startActivity(new Intent(this, ActivityAgreement.class));
			break;
		// Views with no case of their own, such as industryRow (indusl_container) and
		// agreementLink's neighbours without ids listed, do nothing here.
		default:
			break;
		}

	}

	/**
	 * Both codes are set only by an industry pick (request code 3); functionCode is required at
	 * submit.
	 */
	String functionCode;
	String industryCode;

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent result) {

		// Results that are not RESULT_OK, such as backing out of a picker, change nothing.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {
			case 0:
				// The text is shown as returned; buildProfileParams later keeps only its leading
				// digits.
				workYearsView.setText(result.getStringExtra("year"));
				break;
			case 1:
				
				// Only the first selected path is used.
				List<String> paths  = (List<String>) result.getSerializableExtra("obj");
				
				String imgpath = paths.get(0);
				

				// The crop always writes to the same faceImage.jpg in external storage,
				// overwriting it each time. avatarFile is set before the crop runs, so it is
				// non-null even if the crop is cancelled, while hasAvatar changes only in case 2.
				avatarFile = new File(Environment.getExternalStorageDirectory(),
						"faceImage.jpg");
				this.startActivityForResult(
						ImageCropper.createIntent(Uri.fromFile(new File(imgpath)),
								Uri.fromFile(avatarFile)), 2);
				TCAgent.onEvent(this, "upload_avatar_registration_step2");
				break;
			case 2:
				// hasAvatar becomes true only if the crop actually wrote the file.
				if (avatarFile.exists()) {
					Bitmap bmp = BitmapFactory.decodeFile(avatarFile
							.getAbsolutePath());
					avatarView.setImageBitmap(bmp);
					hasAvatar = true;
				}

				TCAgent.onEvent(this, "upload_pic", "registration_step2");

				break;
			case 3:
				// Shows "industriesl2·functions" and keeps both codes for the submit.
				Industriesl selectedIndustry = (Industriesl) result
						.getSerializableExtra("obj");

				industryView.setText(selectedIndustry.getIndustriesl2() + "·"
						+ selectedIndustry.getFunctions());

				functionCode = selectedIndustry.getFunctionsCode();
				industryCode = selectedIndustry.getIndustriesl2Code();
				break;
			}
		}

	}

	File avatarFile;
	private Intent launchIntent;
	boolean hasAvatar;
	String signature;
	/**
	 * Holds at most one upload; startAvatarUpload cancels and replaces it.
	 */
	AsyncTask uploadTask;
	/**
	 * Stays null until the first submit that passes validation.
	 */
	ProgressDialog saveDialog = null;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// Example: a press at t=10000 shows the toast and records the time. A second press at
			// t=11500 is 1500 ms later, not over 2000, so the app exits. A press at t=13000
			// instead would be 3000 ms later and would show the toast again.
			if (currentTime - lastBackPressTime > 2000) {
				Toast.makeText(ActivityConsumation.this, "请完善资料", Toast.LENGTH_SHORT)
						.show();
				lastBackPressTime = currentTime;
				return true;
			} else {

				// Clears all account prefs, opens the home screen, then ends the whole process
				// with System.exit.
				AccountPrefs.getInstance().clearAll();

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				System.exit(0);
			}
		}
		// Keys other than back keep the default handling.
		return super.onKeyUp(keyCode, event);
	}

}
