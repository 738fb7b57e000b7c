/*
 * Collects a new job post from text inputs, picker screens and dialogs, checks it on next step,
 * and hands it on as a Bundle. Pickers started for a result come back through onActivityResult by
 * request code: 2 industry, 3 experience, 4 education, 5 company, and 6 or 7 images. The helper
 * listeners CitySelectCallback, SalaryClickListener, JobLabelEventListener and
 * ImagePickClickListener write straight into this fragment's fields and views. Labels come back
 * through accept. buildJobArguments reads all of that shared state, both for the preview dialog
 * and for JobPostActivity.showForwardHome once validation passes.
 */
package com.sysanor.main.job.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.seldeno.lib.util.KeyboardUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.NoScrollGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.job.JobPostActivity;
import com.sysanor.main.job.entity.JobDetails;
import com.sysanor.main.job.request.StringListCallback;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.model.DicExperiences;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.model.SearchCompany;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.createFeed.ImageGridAdapter;
import com.sysanor.main.ui.individual.CityPickerDialog;
import com.sysanor.main.ui.plugin.company.SelectCompanyActivity;
import com.sysanor.main.ui.plugin.educationals.EducationalsActivity;
import com.sysanor.main.ui.plugin.experiences.ExperiencesActivity;
import com.sysanor.main.ui.plugin.industriesl.Industriesl;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PostJobFragment extends BaseFragment implements View.OnClickListener, StringListCallback {
    // top buttons
    @ViewInject(R.id.cancel_button)
    TextView cancelView;
    @ViewInject(R.id.next_step_button)
    TextView nextStepView;

    // input rows
    @ViewInject(R.id.job_city_entry)
    TextView cityView;
    @ViewInject(R.id.company_name_input)
    EditText companyInput;
    @ViewInject(R.id.job_name_input)
    EditText jobNameInput;
    @ViewInject(R.id.job_salary_entry)
    TextView salaryView;
    @ViewInject(R.id.job_industry_entry)
    TextView industryView;
    @ViewInject(R.id.job_experience_entry)
    TextView experienceView;
    @ViewInject(R.id.job_education_entry)
    TextView educationView;

    @ViewInject(R.id.job_image_grid)
    NoScrollGridView imageGrid;
    /**
     * Holds the chosen images and, while there are fewer than 3, a trailing ImageAdd cell that
     * opens the picker.
     */
    ImageGridAdapter imageAdapter;

    @ViewInject(R.id.job_label_cells)
    JobLabelCells labelCells;
    /**
     * The last label dialog shown, which is dismissed before a new one replaces it.
     */
    JobLabelDialogFragment labelDialog;

    @ViewInject(R.id.job_description_input)
    EditText descriptionInput;
    /**
     * The last preview dialog shown, replaced in the same way as labelDialog.
     */
    JobPostDialogFragment previewDialog;


    @ViewInject(R.id.job_receive_email_entry)
    EditText emailInput;

    /**
     * SalaryClickListener sets this as a decimal string. It is null until a salary band is picked,
     * which the next-step check rejects.
     */
    String salaryFrom;
    /**
     * Holds either a decimal string or "-2", which marks an open-ended top band.
     */
    String salaryTo;
    /**
     * Holds what the city, industry, experience, education and company pickers returned.
     */
    JobDetails jobInfo;

    @ViewInject(R.id.title)
    TextView titleView;

    // row container views
    @ViewInject(R.id.city_container)
    View cityRow;
    @ViewInject(R.id.company_container)
    View companyRow;
    @ViewInject(R.id.salary_container)
    View salaryRow;
    @ViewInject(R.id.industry_container)
    View industryRow;
    @ViewInject(R.id.experience_container)
    View experienceRow;
    @ViewInject(R.id.education_container)
    View educationRow;
    @ViewInject(R.id.label_container)
    View labelRow;
    @ViewInject(R.id.preview_container)
    View previewRow;

    @Override
    protected final int getLayoutId() {
        return R.layout.new_job_create;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // jobInfo is created anew with every view, so choices made in an earlier view are not
        // kept.
        jobInfo = new JobDetails();

        titleView.setText(getString(R.string.jobpost_title));

        cancelView.setText(R.string.jobpost_cancel_btn);
        nextStepView.setText(R.string.jobpost_next_btn);

        companyInput.setText(AccountPrefs.getInstance().getCompanyName());
        String provinceId=AccountPrefs.getInstance().getProvinceId();
        // The saved city is prefilled only when a saved province id exists, because that id is
        // what the next-step check tests.
        if(!TextUtils.isEmpty(provinceId))
        {
            String provinceName=AccountPrefs.getInstance().getProvinceName();

            String cityName=AccountPrefs.getInstance().getCityName();

            jobInfo.setProvinceName(provinceName);

            jobInfo.setProvinceId(provinceId);

            jobInfo.setCityName(cityName);

            cityView.setText(provinceName+" "+cityName);

        }

        // job images grid
        imageAdapter = new ImageGridAdapter(getActivity());
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        imageGrid.setOnItemClickListener(new ImagePickClickListener(this));

        // The grid starts with no images and a single add cell.
        imageAdapter.clear();
        imageAdapter.addAll(null);
        imageAdapter.getItems().add(new ImageAdd());
        imageAdapter.notifyDataSetChanged();

        // job labels
        labelCells.setLabels(jobLabels, 8);
        // jobLabels stays null until accept receives the dialog's list, and the same 8 is passed
        // again there.
        labelCells.setOnLabelClickListener(new JobLabelEventListener(this));

        cancelView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);

        cityRow.setOnClickListener(this);
        companyRow.setOnClickListener(this);
        salaryRow.setOnClickListener(this);
        industryRow.setOnClickListener(this);
        experienceRow.setOnClickListener(this);
        educationRow.setOnClickListener(this);
        labelRow.setOnClickListener(this);
        previewRow.setOnClickListener(this);

        // Paired with the page-end event in onDestroyView.
        TCAgent.onPageStart(getActivity(), "compete_hongbao_jobs");

        return view;
    }

    @Override
    public void onClick(View v) {
        // This is set only when every next-step check passes. The hand-off to the activity happens
        // after the switch.
        boolean enablePreview = false;
        switch (v.getId()) {
            case R.id.cancel_button:
                KeyboardUtil.hideSoftInput(getActivity());
                TCAgent.onEvent(getActivity(), "cancel_post_jobs");
                finish();
                break;
            case R.id.next_step_button:
                TCAgent.onEvent(getActivity(), "hongbao_jobs", "next_step");
                // The checks run in form order, and each failure shows one toast and breaks out,
                // so only the first missing field is reported.
                KeyboardUtil.hideSoftInput(getActivity());
                // The province id is set by the prefill or the city picker.
                if (TextUtils.isEmpty(jobInfo.getProvinceId())) {
                    ToastUtil.show(R.string.jobpost_city_validate);
                    break;
                }
                // The company check reads the input field, which both the account prefill and the
                // company picker write to.
                String company = companyInput.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    ToastUtil.show(R.string.jobpost_corpname_validate);
                    break;
                }
                String jobName = jobNameInput.getText().toString().trim();
                if (TextUtils.isEmpty(jobName)) {
                    ToastUtil.show(R.string.jobpost_positionname_validate);
                    break;
                }
                // Any band from SalaryClickListener, the fallback band included, stores a
                // non-empty salaryFrom.
                if (TextUtils.isEmpty(salaryFrom)) {
                    ToastUtil.show(R.string.jobpost_salaryrange_validate);
                    break;
                }
                // subIndustryCode is filled only by the industry picker (request 2).
                if (TextUtils.isEmpty(jobInfo.getSubIndustryCode())) {
                    ToastUtil.show(R.string.jobpost_from_validate);
                    break;
                }
                // experienceId comes from request 3.
                if (TextUtils.isEmpty(jobInfo.getExperienceId())) {
                    ToastUtil.show(R.string.jobpost_workyear_validate);
                    break;
                }
                // educationId comes from request 4. An id of "0" is never stored.
                if (TextUtils.isEmpty(jobInfo.getEducationId())) {
                    ToastUtil.show(R.string.jobpost_education_validate);
                    break;
                }

                String email = emailInput.getText().toString().trim();
                // An empty email and an email that StringUtils.isEmail rejects get different
                // toasts.
                if (TextUtils.isEmpty(email) ){
                    ToastUtil.show(R.string.input_email_address);
                    break;
                }else if(!StringUtils.isEmail(email)){
                    ToastUtil.show(R.string.input_right_email_address);
                    break;
                }

                // A null and an empty label list are both rejected.
                if (jobLabels == null || jobLabels.isEmpty()) {
                    ToastUtil.show(R.string.jobpost_label_validate);
                    break;
                }
                String description = descriptionInput.getText().toString().trim();
                if (TextUtils.isEmpty(description)) {
                    ToastUtil.show(R.string.jobpost_description_validate);
                    break;
                }
                enablePreview = true;
                break;
            case R.id.city_container:
                // CitySelectCallback writes the chosen city into jobInfo and cityView.
                CityPickerDialog cityDialog = new CityPickerDialog(18);
                cityDialog.setSelectListener(new CitySelectCallback(this));
                cityDialog.show(getActivity().getSupportFragmentManager(), "jobPostCityDialog");
                break;
            case R.id.company_container:
                // The selected company returns in onActivityResult under request 5.
                startActivityForResult(new Intent(getActivity(), SelectCompanyActivity.class), 5);
                break;
            case R.id.salary_container:
                FragmentActivity activity = getActivity();
                String title = getString(R.string.jobpost_salary_dialog_title);
                final String[] salaryArray = getResources().getStringArray(R.array.new_ideas_salary);
                // The listener maps the chosen index to salaryFrom, salaryTo and the text of
                // salaryView.
                SalaryClickListener itemClickListener = new SalaryClickListener(this);
                new AlertDialog.Builder(activity).setTitle(title).setItems(salaryArray, itemClickListener).show();
                break;
            case R.id.industry_container:
                startActivityForResult(Industriesl1Activity.createIntent(getActivity()), 2);
                break;
            case R.id.experience_container:
                startActivityForResult(ExperiencesActivity.createIntent(getActivity()), 3);
                break;
            case R.id.education_container:
                startActivityForResult(EducationalsActivity.newIntent(getActivity()), 4);
                break;
            case R.id.label_container:
                showLabelDialog();
                break;
            case R.id.preview_container:

                // The preview runs none of the next-step checks, so fields that are still missing
                // show up as empty or default values.
                TCAgent.onEvent(getActivity(), "hongbao_jobs", "preview");
                if (previewDialog != null) {
                    previewDialog.dismiss();
                }
                previewDialog = new JobPostDialogFragment(getActivity());
                Bundle args = buildJobArguments();
                // Example: "5001" and "8000" give "5K-8K", because integer division drops the
                // remainder. "20001" with "-2" gives "20K" followed by a fixed suffix. "0" with
                // "2000" gives "2K" followed by a different fixed suffix.
                int salaryFromValue=0;
                int salaryToValue=0;
                if(!TextUtils.isEmpty(salaryFrom)) {
                    salaryFromValue = Integer.parseInt(salaryFrom);
                }
                if(!TextUtils.isEmpty(salaryTo)) {
                    // "-2" is compared before parsing so that the open-ended marker is recognised
                    // as its own case.
                    if(salaryTo.equalsIgnoreCase("-2"))
                    {
                        salaryToValue=-2;
                    }else{
                        salaryToValue = Integer.parseInt(salaryTo);
                    }
                }
                String salaryRange="";
                if(salaryToValue==-2)
                {
                    salaryRange=salaryFromValue/1000+"K\u4ee5\u4e0a";
                }else if(salaryFromValue==0)
                {
                    salaryRange=salaryToValue/1000+"K\u4ee5\u4e0b";
                }else{
                    salaryRange=salaryFromValue/1000+"K-"+salaryToValue/1000+"K";
                }
                args.putString("job_salary", salaryRange);
                // Experience and education are sent as their shown text, because jobInfo holds
                // only their ids.
                args.putString("job_workyear_display", experienceView.getText().toString());
                args.putString("job_education_display", educationView.getText().toString());
                previewDialog.setArguments(args);
                previewDialog.show(getChildFragmentManager(), "JobPreviewFragment");
                break;
            default:
        }

        if (enablePreview) {
            FragmentActivity activity = getActivity();
            // The validated Bundle is handed on only when the host activity is a JobPostActivity;
            // under any other host, next step does nothing further.
            if (activity instanceof JobPostActivity) {
                ((JobPostActivity) activity).showForwardHome(buildJobArguments());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves the form as it was. Each case below reads its result
        // from the "obj" extra.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            case 2:
                // This stores the industry and function names and codes. subIndustryCode is the
                // value the next-step check requires.
                Industriesl industry = (Industriesl) data.getSerializableExtra("obj");
                jobInfo.setIndustryName(industry.getIndustriesl1());
                jobInfo.setSubIndustryName(industry.getIndustriesl2());
                jobInfo.setSubIndustryCode(industry.getIndustriesl2Code());
                jobInfo.setFunctionName(industry.getFunctions());
                jobInfo.setFunctionCode(industry.getFunctionsCode());
                industryView.setText(industry.getIndustriesl2() + " " + industry.getFunctions());
                break;
            case 3:
                DicExperiences dicExperiences = (DicExperiences) data.getSerializableExtra("obj");
                jobInfo.setExperienceId(dicExperiences.getId());
                experienceView.setText(dicExperiences.getName());
                break;
            case 4:
                DicEducationals dicEducationals = (DicEducationals) data
                        .getSerializableExtra("obj");
                // When the picked id is "0", both jobInfo and the row keep their previous
                // education choice.
                if (!"0".equals(dicEducationals.getId())) {
                    jobInfo.setEducationId(dicEducationals.getId());
                    educationView.setText(dicEducationals.getName());
                }
                break;
            case 5:
                SearchCompany searchCompany = (SearchCompany) data.getSerializableExtra("obj");
                jobInfo.setCompanyName(searchCompany.getName());
                // The input is written as well, because buildJobArguments and the next-step check
                // read the input rather than jobInfo's company name.
                companyInput.setText(searchCompany.getName());
                break;
            case 6:
            case 7:
                // Both the picker and the previewer return the whole list of URLs, so the grid is
                // rebuilt rather than appended to.
                List<String> addFileUrlList = (List<String>) data.getSerializableExtra("obj");
                imageAdapter.clear();
                for (String url : addFileUrlList) {
                    imageAdapter.getItems().add(new com.sysanor.main.model.Image(url));
                }
                // Example: 2 returned URLs show 2 images plus the add cell, while 3 URLs show 3
                // images and no add cell.
                if (imageAdapter.getItems().size() < 3) {
                    imageAdapter.getItems().add(new ImageAdd());
                }
                imageAdapter.notifyDataSetChanged();
                break;
            default:
        }
    }

    /**
     * This stays null until the label dialog returns a list.
     */
    private ArrayList<String> jobLabels = null;

    @Override
    public final void accept(ArrayList<String> result) {
        jobLabels = result;
        labelCells.setLabels(jobLabels, 8);
    }

    /**
     * Called from the label row and from JobLabelEventListener. The current labels are passed
     * under "jobLabels".
     */
    final void showLabelDialog() {
        if (labelDialog != null) {
            labelDialog.dismiss();
        }
        labelDialog = new JobLabelDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("jobLabels", jobLabels);
        labelDialog.setArguments(args);
        labelDialog.setSelectCallback(this);
        labelDialog.show(getChildFragmentManager(), "JobLabelEditFragment");
    }

    /**
     * Builds the same key set for the preview and the next-step hand-off. Text comes straight from
     * the inputs, while codes and ids come from jobInfo and the salary fields.
     */
    private Bundle buildJobArguments() {
        Bundle args = new Bundle();
        // basic info
        args.putString("job_name", jobNameInput.getText().toString().trim());
        args.putString("company_name", companyInput.getText().toString().trim());
        args.putString("job_city", jobInfo.getCityName());
        args.putString("job_description", descriptionInput.getText().toString().trim());
        // images
        List<com.sysanor.main.model.Image> images = imageAdapter.getItems();
        // Items without a file URL are left out, the same way ImagePickClickListener builds its
        // list.
        ArrayList<String> jobImgList = new ArrayList<>();
        for (com.sysanor.main.model.Image img : images) {
            if (!TextUtils.isEmpty(img.getFileUrl())) {
                jobImgList.add(img.getFileUrl());
            }
        }
        args.putStringArrayList("job_imgs", jobImgList);
        // job labels
        args.putStringArrayList("jobLabels", jobLabels);
        // industry & function
        args.putString("job_field", jobInfo.getSubIndustryCode());
        // Both the sub-industry code and the function code come from the request 2 picker result.
        args.putString("functionsId", jobInfo.getFunctionCode());
        // city
        args.putString("job_country", "CN");
        // The province id is taken from jobInfo.
        args.putString("job_province_id", jobInfo.getProvinceId());
        // salary
        args.putString("salaryFrom", salaryFrom);
        // salaryTo may carry the "-2" open-ended marker unchanged.
        args.putString("salaryTo", salaryTo);
        // experience & education
        args.putString("job_workyear_int", jobInfo.getExperienceId());
        // These are the ids only; the preview adds the display text separately.
        args.putString("job_education_int", jobInfo.getEducationId());
        //email
        args.putString("job_hr_email", emailInput.getText().toString().trim());
        return args;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the analytics page that onCreateView started.
        TCAgent.onPageEnd(getActivity(), "compete_hongbao_jobs");
    }
}
