/*
 * Edits one education record of the user's profile and saves or deletes it through ProfileApi.
 * When a record is loaded, showEducation puts its values into the field hints. collectFormData
 * later reads each field's typed text and falls back to the hint unless it is the placeholder, so
 * untouched fields keep their stored values. One TextWatcher on all six fields turns off the host
 * ActivityAddItem's save action before each edit and turns it back on once the form is complete.
 * The degree comes from the loaded record or from EducationalsActivity via onActivityResult.
 */
package com.sysanor.main.ui.my.info;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.model.Education;
import com.sysanor.main.model.School;
import com.sysanor.main.ui.my.activity.ActivityAddItem;
import com.sysanor.main.ui.my.profile.ProfileApi;
import com.sysanor.main.ui.my.profile.ProfileDialogs;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;
import java.util.List;

public final class EducationEditFragment extends BaseFragment implements TextWatcher, View.OnClickListener
{
	
	@ViewInject (R.id.et_education_et_school)
	EditText schoolInput;
	
	@ViewInject (R.id.et_education_et_job_position)
	EditText positionInput;
	
	@ViewInject (R.id.et_education_ll_start_date)
	private LinearLayout startDateLayout;
	
	@ViewInject (R.id.et_education_ll_end_date)
	private LinearLayout endDateLayout;
	
	@ViewInject (R.id.et_education_ll_degree)
	private LinearLayout degreeLayout;
	
	@ViewInject (R.id.et_education_tv_start_date)
	TextView startDateView;
	
	@ViewInject (R.id.et_education_tv_end_date)
	TextView endDateView;
	
	@ViewInject (R.id.et_education_tv_degree)
	TextView degreeView;
	
	@ViewInject (R.id.et_education_tv_delete)
	TextView deleteButton;
	
	@ViewInject (R.id.et_education_et_job_detail)
	EditText detailInput;
	
	/**
	 * The degree dictionary that showEducation uses to turn degreeId into a name. Until it is set,
	 * degree names can't be resolved.
	 */
	List<DicEducationals> degrees;
	
	/**
	 * Started in onActivityCreated and cancelled in onDestroy.
	 */
	private AsyncTask<Void, Void, List<DicEducationals>> degreeLoadTask;
	
	Education education;
	
	School school;
	
	/**
	 * Empty for a new record. When set, it is used to load and delete the record and is sent as
	 * education_background[id].
	 */
	String educationId;
	
	/**
	 * The degree id that is submitted. It comes only from the loaded school or from the picker
	 * result, never from the degree text view.
	 */
	String degreeId;
	
	String degreeName;
	
	String schoolName;
	
	String schoolPosition;
	
	String startDate;
	
	String endDate;
	
	/**
	 * True for an ongoing record. Such a record gets the "至今" end-date hint and is submitted with
	 * current set to 1.
	 */
	boolean isCurrent = false;
	
	String detail;
	
	/**
	 * The request body for a save. Each collectFormData call clears and rebuilds it.
	 */
	private HashMap<String, String> formParams = new HashMap<>();
	
	/** Requests the education record for educationId. */
	void loadEducation()
	{
		// The record id is sent as the id parameter. EducationResponseListener and
		// EducationErrorListener handle the reply.
		showProgress();
		HashMap<String, String> params = new HashMap<>();
		params.put("id", educationId);
		VolleyQueue.add(new GsonRequest(Request.Method.GET, "http://api.jobsite.example/v1/zy/user_info/add_or_update_education.json", params, new EducationTypeToken(this).getType(), new EducationResponseListener(this), new EducationErrorListener(this)), this);
	}
	
	/** Fills the form hints from the loaded education record. */
	void showEducation()
	{
		if (education != null)
		{
			startDate = education.getStart_date();
			endDate = education.getEnd_date();
			isCurrent = education.isCurrent();
			detail = education.getDetail();
			// An ongoing record shows "至今" instead of an end date, and collectFormData later reads
			// that back as the marker for an ongoing record.
			if (isCurrent)
				endDateView.setHint("至今");
			else
				endDateView.setHint(StringUtils.formatDate(endDate));
			if (!StringUtils.isEmpty(startDate))
				startDateView.setHint(StringUtils.formatDate(startDate));
			if (!StringUtils.isEmpty(detail))
				detailInput.setHint(detail);
			school = education.getSchool();
			if (school != null)
			{
				schoolName = school.getName();
				schoolPosition = school.getPosition();
				degreeId = school.getDegree();
				// The name can be resolved only once degrees has loaded; while it is null,
				// degreeName keeps its earlier value. If several entries match, the loop keeps the
				// last one.
				if (degrees != null && degreeId != null)
				{
					for (DicEducationals educational : degrees)
					{
						if (degreeId.equals(educational.getId()))
							degreeName = educational.getName();
					}
				}
				// Values go into hints, not text, so the fields look empty but collectFormData
				// still falls back to them.
				schoolInput.setHint(schoolName);
				if (!StringUtils.isEmpty(schoolPosition))
					positionInput.setHint(schoolPosition);
				degreeView.setHint(degreeName);
			}
		}
	}
	
	@Override
	protected final int getLayoutId()
	{
		return R.layout.layout_my_info_education_edit;
	}
	
	@Override
	public final void onActivityCreated(final Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		deleteButton.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		degreeLayout.setOnClickListener(this);
		// Degrees load in the background so that showEducation can resolve the degree name.
		degreeLoadTask = new DegreeLoadTask(this);
		TaskExecutor.execute(degreeLoadTask);
	}
	
	@Override
	public final void onStart()
	{
		super.onStart();
		// Each listener is removed before it is added because onStart can run more than once.
		// Without this, each restart would register the watcher again and every edit would run
		// collectFormData several times.
		schoolInput.removeTextChangedListener(this);
		positionInput.removeTextChangedListener(this);
		startDateView.removeTextChangedListener(this);
		degreeView.removeTextChangedListener(this);
		endDateView.removeTextChangedListener(this);
		detailInput.removeTextChangedListener(this);
		schoolInput.addTextChangedListener(this);
		positionInput.addTextChangedListener(this);
		startDateView.addTextChangedListener(this);
		degreeView.addTextChangedListener(this);
		endDateView.addTextChangedListener(this);
		detailInput.addTextChangedListener(this);
	}
	
	@Override
	public final void afterTextChanged(final Editable s)
	{
		// An edit that empties a field leaves save turned off by beforeTextChanged, because only
		// non-empty text reaches collectFormData. For example, deleting the last character of the
		// school name keeps save off until more text is typed.
		if (!StringUtils.isEmpty(s.toString()) && s.toString().length() > 0)
			if (collectFormData())
				((ActivityAddItem) getActivity()).setSaveEnabled(true);
	}
	
	/**
	 * Every edit first turns save off, so the save state reflects only the text after the edit.
	 * The host activity must be an ActivityAddItem.
	 */
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
		((ActivityAddItem) getActivity()).setSaveEnabled(false);
	}
	
	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		if (!StringUtils.isEmpty(s.toString()) && s.toString().length() > 0)
			if (collectFormData())
				((ActivityAddItem) getActivity()).setSaveEnabled(true);
	}
	
	private boolean collectFormData()
	{
		boolean isComplete = false;//表单数据是否完整
		formParams.clear();
		schoolName = schoolInput.getText().toString();
		// Typed text wins. Otherwise the hint, which holds the loaded value, is used unless it is
		// the "必填" placeholder. Each hint must be set, because getHint() is converted with
		// toString().
		String schoolHint = schoolInput.getHint().toString();
		if (StringUtils.isEmpty(schoolName) && !"必填".equals(schoolHint))
			schoolName = schoolHint;
		schoolPosition = positionInput.getText().toString();
		String positionHint = positionInput.getHint().toString();
		if (StringUtils.isEmpty(schoolPosition) && !"必填".equals(positionHint))
			schoolPosition = positionHint;
		startDate = startDateView.getText().toString();
		String startDateHint = startDateView.getHint().toString();
		if (StringUtils.isEmpty(startDate) && !"必选".equals(startDateHint))
			startDate = startDateHint;
		endDate = endDateView.getText().toString();
		String endDateHint = endDateView.getHint().toString();
		// The end date falls back to its hint without a placeholder check, so an ongoing record's
		// "至今" hint becomes the end date.
		if (StringUtils.isEmpty(endDate))
			endDate = endDateHint;
		detail = detailInput.getText().toString();
		// detail is stored before the completeness check, so after a false return formParams can
		// hold this one key.
		if (!StringUtils.isEmpty(detail))
			formParams.put("education_background[detail]", detail);
		// School name, degree id and start date are required; position, end date and detail are
		// optional.
		if (StringUtils.isEmpty(schoolName) || StringUtils.isEmpty(degreeId) || StringUtils.isEmpty(startDate))
			return isComplete;
		formParams.put("education_background[name]", schoolName);
		formParams.put("education_background[degree]", degreeId);
		formParams.put("education_background[start_date]", startDate);
		if (!StringUtils.isEmpty(educationId))
			formParams.put("education_background[id]", educationId);
		// "至今" marks an ongoing record: end_date is left out and current keeps isCurrent. Any
		// other end date is sent and forces current to 0.
		if (!"至今".equals(endDate))
		{
			formParams.put("education_background[end_date]", endDate);
			isCurrent = false;
		}
		formParams.put("education_background[current]", isCurrent ? "1" : "0");
		if (!StringUtils.isEmpty(schoolPosition))
			formParams.put("education_background[position]", schoolPosition);
		isComplete = true;
		return isComplete;
	}
	
	/**
	 * The record is saved or deleted: the form closes, and the profile screen reloads its lists
	 * when it resumes.
	 */
	final void reload()
	{
		finish();
	}
	
	protected final void deleteEducation()
	{
		// Sends educationId under the delete_education_id field. EducationRefreshCallback handles
		// the outcome.
		ProfileApi.updateProfileField(getActivity(), "delete_education_id", educationId, new EducationRefreshCallback(this));
	}
	
	public final void submit()
	{
		collectFormData();
		// formParams is rebuilt from the current fields and must be complete before the save
		// request goes out. The user can cancel the progress dialog, and the dialog is handed to
		// SaveCallback.
		if (collectFormData())
		{
			final ProgressDialog dialog = ProgressDialog.show(getActivity(), "提示", "正在提交...", false, true);
			ProfileApi.addOrUpdateEducation(getActivity(), formParams, new SaveCallback(this, dialog));
		}
		else
			ToastUtil.show("请完善资料");
	}
	
	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request code 2, the degree picker started in onClick, is
		// handled. data must carry a DicEducationals under "obj".
		if (resultCode == RESULT_OK)
			switch (requestCode)
			{
				case 2:
				{
					DicEducationals obj = (DicEducationals) data.getSerializableExtra("obj");
					degreeId = obj.getId();
					degreeName = obj.getName();
					// Setting the text fires the watcher, so picking a degree can turn save back
					// on.
					degreeView.setText(degreeName);
				}
					break;
				default:
					break;
			}
	}
	
	@Override
	public final void onDestroy()
	{
		// The task is cancelled before super so that a late degree load can't deliver its result
		// to a destroyed fragment.
		if (degreeLoadTask != null)
		{
			degreeLoadTask.cancel(true);
			degreeLoadTask = null;
		}
		super.onDestroy();
	}
	
	@Override
	public final void onClick(final View view)
	{

		switch (view.getId())
		{
			case R.id.et_education_tv_delete:
				// The record is deleted only after the user confirms, through ToggleCallback.
				ProfileDialogs.showConfirmDialog(getActivity(), "确定删除教育经历么？", new ToggleCallback(this));
				break;
			case R.id.et_education_ll_degree:
				// Request code 2 must match the case in onActivityResult.
				startActivityForResult(EducationalsActivity.newIntent(getActivity()), 2);
				break;
			case R.id.et_education_ll_start_date:
				ProfileDialogs.showWorkPeriodDialog(getActivity(), "开始日期", startDateView);
				break;
			case R.id.et_education_ll_end_date:
				// Unlike the start-date dialog, the end-date dialog also takes ShowFlagCallback.
				ProfileDialogs.showWorkPeriodDialogWithCallback(getActivity(), "结束日期", endDateView, new ShowFlagCallback(this));
				break;
			default:
				break;
		}
	}
	
}
