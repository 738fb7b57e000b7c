/*
 * Collects a job posting form and submits it. onCreate builds a JobParams holder, prefills company
 * and location from AccountManager, seeds the image grid with an add tile and routes each
 * clickable row to onClick. Picker rows start child activities with request codes 1 to 4, and
 * onActivityResult copies each returned Serializable "obj" into jobParams and the matching label.
 * Submitting checks the fields in a fixed order, then runs SubmitJobTask in the background while a
 * loading state is shown. finish is overridden so that leaving with entered data first asks for
 * confirmation.
 */
package com.sysanor.main.ui.postJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.lib.http.HttpCanceller;
import com.seldeno.lib.http.RequestBody;
import com.seldeno.lib.http.RequestHandle;
import com.seldeno.lib.util.AsyncTaskRunner;
import com.seldeno.lib.util.DialogUtil;
import com.seldeno.lib.util.KeyboardUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.NoScrollGridView;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiClient;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.model.DicExperiences;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.model.SearchCompany;
import com.sysanor.main.ui.account.AccountManager;
import com.sysanor.main.ui.createFeed.ImageGridAdapter;
import com.sysanor.main.ui.plugin.cities.Cities;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.ui.plugin.experiences.ExperiencesActivity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.util.ToastUtil;

import java.util.List;

public class PostJobActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.company_name_edit)
	EditText companyNameEdit;

	@ViewInject(R.id.job_title_edit)
	EditText jobTitleEdit;

	@ViewInject(R.id.image_grid)
	NoScrollGridView imageGrid;

	@ViewInject(R.id.description_edit)
	EditText descriptionEdit;

	@ViewInject(R.id.salary_text)
	TextView salaryText;

	@ViewInject(R.id.contact_edit)
	EditText contactEdit;

	/**
	 * Holds the picked location, industry, function, experience and education values. Several
	 * checks in onClick and finish read this holder rather than the on-screen text.
	 */
	JobParams jobParams;

	@ViewInject(R.id.title_text)
	TextView titleText;

	@ViewInject(R.id.cancle_btn)
	TextView cancelButton;

	@ViewInject(R.id.done_btn)
	TextView submitButton;

	ImageGridAdapter imageAdapter;

	RequestHandle requestHandle;
	String pendingText;
	/**
	 * Submission is refused while this is empty, and finish also looks at it before letting the
	 * screen close.
	 */
	String logoPath;

	@ViewInject(R.id.work_address_text)
	TextView provinceText;

	@ViewInject(R.id.work_field_text)
	TextView industryText;

	@ViewInject(R.id.work_experience_text)
	TextView experienceText;

	@ViewInject(R.id.work_education_text)
	TextView educationText;

	@ViewInject(R.id.work_address_layout)
	View provinceLayout;

	@ViewInject(R.id.work_field_layout)
	View industryLayout;

	@ViewInject(R.id.work_type_layout)
	View typeLayout;

	@ViewInject(R.id.work_field_layout2)
	View industryLayout2;

	@ViewInject(R.id.work_experience_layout)
	View experienceLayout;

	@ViewInject(R.id.work_education_layout)
	View educationLayout;

	/**
	 * Posts the prepared request body to the job creation endpoint and hands the response to a
	 * PostJobCallback built around the given activity.
	 */
	static void submitJob(PostJobActivity activity, RequestBody body) {
		ApiClient.post("http://api.jobnet.example/v1/zy/status/new_job.json", body, new PostJobCallback(activity));
	}

	/**
	 * The boolean is stored under "isShowDetail"; onCreate here does not read it back.
	 */
	public static Intent createIntent(Context context, boolean isShowDetail) {
		Intent intent = new Intent(context, PostJobActivity.class);
		intent.putExtra("isShowDetail", isShowDetail);
		return intent;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_post_job;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TCAgent.onEvent(this, "display_post_jobs");
		jobParams = new JobParams();
		setTitleRes(R.string.job_detail);
		((TextView) findViewById(R.id.cancle_btn)).setText(R.string.cancel);
		((TextView) findViewById(R.id.done_btn)).setText(R.string.submit);

		companyNameEdit.setText(AccountManager.getInstance().getCompanyName());
		// Location is prefilled only when the account has a province code. Otherwise the location
		// row stays blank, and validation later requires a picked city.
		if (!TextUtils.isEmpty(AccountManager.getInstance().getProvinceCode())) {
			String provincesCn = AccountManager.getInstance().getProvinceName();
			String provincesCode = AccountManager.getInstance().getProvinceCode();
			String citiesCn = AccountManager.getInstance().getCityName();
			jobParams.setProvince(provincesCn);
			jobParams.setProvinceCode(provincesCode);
			jobParams.setCity(citiesCn);
			provinceText.setText(provincesCn + " " + citiesCn);
		}

		descriptionEdit.addTextChangedListener(new DescriptionTextWatcher(this));

		// The grid starts with just an ImageAdd placeholder tile, which is why finish treats a
		// size of at most 1 as having no images.
		imageAdapter = new ImageGridAdapter(this);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
		imageAdapter.clear();
		imageAdapter.addAll(null);
		imageAdapter.getItems().add(new ImageAdd());
		imageAdapter.notifyDataSetChanged();

		cancelButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		industryLayout.setOnClickListener(this);
		typeLayout.setOnClickListener(this);
		industryLayout2.setOnClickListener(this);
		experienceLayout.setOnClickListener(this);
		educationLayout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onPageStart(this, "post_jobs");
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(this, "post_jobs");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.cancle_btn:
				TCAgent.onEvent(this, "cancel_post_jobs");
				finish();
				break;
			case R.id.done_btn:
				TCAgent.onEvent(this, "submit_from_top_post_jobs");
				// Checks run in a fixed order and stop at the first failure, so each tap shows one
				// toast. For example, an empty title with an empty contact only reports the title.
				boolean valid = true;
				if (TextUtils.isEmpty(jobParams.getSubIndustryCode())) {
					ToastUtil.showRes(R.string.name_verify);
					valid = false;
				} else if (TextUtils.isEmpty(companyNameEdit.getText().toString().trim())) {
					ToastUtil.showRes(R.string.job_ad_company_name);
					valid = false;
				} else if (TextUtils.isEmpty(jobTitleEdit.getText().toString().trim())) {
					ToastUtil.showRes(R.string.job_ad_job_title);
					valid = false;
				} else if (TextUtils.isEmpty(logoPath)) {
					ToastUtil.showRes(R.string.job_ad_job_logo);
					valid = false;
				} else if (TextUtils.isEmpty(jobParams.getCity())) {
					ToastUtil.showRes(R.string.job_ad_work_address);
					valid = false;
				} else if (TextUtils.isEmpty(jobParams.getCompanyName())) {
					ToastUtil.showRes(R.string.job_ad_work_field);
					valid = false;
				} else if (TextUtils.isEmpty(jobParams.getIndustry())) {
					ToastUtil.showRes(R.string.job_ad_work_experience);
					valid = false;
				} else if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
					ToastUtil.showRes(R.string.job_ad_contact);
					valid = false;
				}
				// The keyboard is hidden and the loading state shown before the task starts. While
				// loading, the overridden finish does nothing, so the user cannot leave
				// mid-submit.
				if(valid) {
					KeyboardUtil.hideKeyboard(this);
					showLoading();
					AsyncTaskRunner.execute(new SubmitJobTask(this), new Void[0]);
				}
				break;
			// Request codes 1 to 4 sent from these cases choose the branch in onActivityResult
			// that reads the picker's result.
			case R.id.work_address_layout:
				Intent provinceIntent = ProvincesActivity.createIntent(this);
				startActivityForResult(provinceIntent, 1);
				break;
			case R.id.work_type_layout:
				String title0 = getString(R.string.job_ad_need_type);
				String[] items = getResources().getStringArray(R.array.array_needs_type);
				TypeItemListener BtnItemListener = new TypeItemListener(this);
				new AlertDialog.Builder(this).setTitle(title0).setItems(items, BtnItemListener).show();
				break;
			case R.id.work_field_layout2:
				Intent industryIntent2 = Industriesl1Activity.createIntent(this);
				startActivityForResult(industryIntent2, 2);
				break;
			case R.id.work_experience_layout:
				Intent experienceIntent = ExperiencesActivity.createIntent(this);
				startActivityForResult(experienceIntent, 3);
				break;
			case R.id.work_education_layout:
				Intent educationIntent = EducationalsActivity.createIntent(this);
				startActivityForResult(educationIntent, 4);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A picker that returns a non-OK result code leaves jobParams and all labels untouched.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 1:
					Cities cities = (Cities) data.getSerializableExtra("obj");
					jobParams.setProvince(cities.getProvinces());
					jobParams.setProvinceCode(cities.getProvincesId());
					jobParams.setCity(cities.getCities());
					provinceText.setText(cities.getProvinces() + " " + cities.getCities());
					break;
				case 2:
					Industriesl industriesl = (Industriesl) data.getSerializableExtra("obj");
					jobParams.setIndustry(industriesl.getIndustriesl1());
					jobParams.setSubIndustry(industriesl.getIndustriesl2());
					jobParams.setSubIndustryCode(industriesl.getIndustriesl2Code());
					jobParams.setFunction(industriesl.getFunctions());
					jobParams.setFunctionCode(industriesl.getFunctionsCode());
					industryText.setText(industriesl.getIndustriesl2() + " " + industriesl.getFunctions());
					break;
				case 3:
					DicExperiences experiences = (DicExperiences) data.getSerializableExtra("obj");
					jobParams.setExperienceId(experiences.getId());
					experienceText.setText(experiences.getName());
					break;
				case 4:
					DicEducationals educationals = (DicEducationals) data.getSerializableExtra("obj");
					// An education id of "0" is ignored, so picking it keeps any earlier selection
					// and its label.
					if (!"0".equals(educationals.getId())) {
						jobParams.setEducationId(educationals.getId());
						educationText.setText(educationals.getName());
					}
					break;
				case 5:
					SearchCompany company = (SearchCompany) data.getSerializableExtra("obj");
					// Sets both the company name in jobParams, which validation checks, and the
					// visible edit text.
					jobParams.setCompanyName(company.getName());
					companyNameEdit.setText(company.getName());
					break;
				case 6:
				case 7:
					// Cases 6 and 7 both replace the whole grid with the returned paths. The add
					// tile is appended only below 6 items: 4 paths give 5 tiles, while 6 paths
					// give 6 tiles and no add tile.
					List<String> images = (List<String>) data.getSerializableExtra("obj");
					imageAdapter.clear();
					for (String imagePath : images) {
						imageAdapter.getItems().add(new Image(imagePath));
					}
					if (imageAdapter.getItems().size() < 6)
						imageAdapter.getItems().add(new ImageAdd());
					imageAdapter.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Passes requestHandle to the canceller when the screen is destroyed.
		HttpCanceller.cancel(requestHandle);
	}

	@Override
	public void finish() {
		// While a submit is loading, the call is ignored entirely.
		if (!isLoading()) {
			boolean exit = true;
			// Direct exit happens only when every input is empty: sub-industry code, company and
			// title, no logo path, no city, company name or industry in jobParams, no contact, no
			// description and only the add tile in the grid. Any entered value leads to the
			// confirm dialog instead, and a set logo path also shows the logo toast.
			if (TextUtils.isEmpty(jobParams.getSubIndustryCode()) && TextUtils.isEmpty(companyNameEdit.getText().toString().trim())
					&& TextUtils.isEmpty(jobTitleEdit.getText().toString().trim())) {
				if (!TextUtils.isEmpty(logoPath)) {
					ToastUtil.showRes(R.string.job_ad_job_logo);
					exit = false;
				} else if (TextUtils.isEmpty(jobParams.getCity()) && TextUtils.isEmpty(jobParams.getCompanyName())
						&& TextUtils.isEmpty(jobParams.getIndustry()) && TextUtils.isEmpty(contactEdit.getText().toString().trim())
						&& imageAdapter.getItems().size() <= 1
						&& TextUtils.isEmpty(descriptionEdit.getText().toString().trim()))
					exit = true;
				else
					exit = false;
			} else
				exit = false;
			if (exit) {
				closeActivity();
			} else {
				DialogUtil.showConfirm(this, "提示", "退出此次编辑?", "退出", new ExitConfirmListener(this));
			}
		}
	}

	/**
	 * Calls the base finish directly so the checks in the overridden finish are skipped, then
	 * plays the close animation.
	 */
	final void closeActivity() {
		super.finish();
		overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
	}

}
