/*
 * Form for adding or editing one work experience inside ActivityAddItem. When an exp_id extra is
 * present, it fetches that record with a GET, and showExperience writes the saved values into the
 * field hints; typed text then overrides those hints. Text edits and the status toggle run
 * fillFormParams, which rebuilds formParams, and the save button is enabled only when that reports
 * a complete form. save posts formParams through ProfileApi with a SubmitCallback. Delete goes
 * through a confirmation dialog and deleteExperience. Both paths end in reload, which finishes the
 * screen.
 */
package com.sysanor.main.ui.my.info;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.dao.DicQueries;
import com.sysanor.main.model.CompanyMini;
import com.sysanor.main.model.WorkExperience;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.my.activity.ActivityAddItem;
import com.sysanor.main.ui.my.profile.ProfileApi;
import com.sysanor.main.ui.my.profile.ProfileDialogs;
import com.sysanor.main.ui.plugin.industriesl.Industriesl;
import com.sysanor.main.ui.plugin.industriesl.Industriesl1Activity;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

/**
 * Acts as its own TextWatcher for six views and as the click listener for five views, all
 * registered in onActivityCreated.
 */
public final class WorkExperienceFragment extends BaseFragment implements TextWatcher, View.OnClickListener {
   @ViewInject(R.id.et_exp_end_time)
   private TextView endDateView;
   private Context context;
   @ViewInject(R.id.tv_delete)
   private TextView deleteView;
   /**
    * Record filled in by WorkExperienceResponseListener. It stays null for a new entry, and
    * showExperience then leaves every hint as laid out.
    */
   WorkExperience experience;
   private CompanyMini company;
   /**
    * Current form values. showExperience seeds them from the record, and fillFormParams overwrites
    * the text ones on each run from view text or, when empty, the hint.
    */
   private String companyName;
   private String position;
   private String startDate;
   private String endDate;
   private String logo;
   private String detail;
   /**
    * Status as toggled in the form, either "1" or null after a toggle. status keeps the loaded
    * value, so the toggle can tell whether anything changed, and delete can check the saved state.
    */
   private String statusValue;
   private String status;
   /**
    * Taken from the exp_id extra and null for a new entry. When set, it is sent as
    * work_experience[id] on save and as the value to delete in deleteExperience.
    */
   String expId;
   /**
    * Numeric code kept as a string. cacheToAccount and showExperience parse it as an int.
    */
   private String functionCode;
   private String industryCode;
   @ViewInject(R.id.et_exp_industry)
   private TextView industryView;
   /**
    * Row whose click toggles statusValue and its icon in onClick.
    */
   @ViewInject(R.id.layout_confirm)
   private LinearLayout currentRow;
   @ViewInject(R.id.item_exp_industry)
   private LinearLayout industryRow;
   @ViewInject(R.id.et_exp_industry_description)
   private EditText detailView;
   @ViewInject(R.id.iv_checkbox_confirm)
   private ImageView statusIcon;
   @ViewInject(R.id.et_exp_company)
   private EditText nameView;
   @ViewInject(R.id.et_exp_position)
   private EditText positionView;
   @ViewInject(R.id.item_exp_start_time)
   private LinearLayout startDateRow;
   @ViewInject(R.id.item_exp_end_time)
   private LinearLayout endDateRow;
   @ViewInject(R.id.et_exp_start_time)
   private TextView startDateView;
   /**
    * True for an ongoing job. It is set from the loaded record and by CurrentFlagCallback after
    * the end-date dialog, and fillFormParams clears it whenever an explicit end date is sent.
    */
   boolean current = false;
   /**
    * Reused by every fillFormParams call, which empties it first, so a field cleared since an
    * earlier read is not sent.
    */
   private HashMap<String, String> formParams = new HashMap<>();
   /**
    * Created with the fragment and bound to that thread's looper. SaveTaskRunnable posts
    * DismissRunnable through it to leave its worker thread.
    */
   Handler handler = new Handler();

   /**
    * Called by DeleteConfirmCallback after a confirmed delete. It sends expId as the
    * delete_workexperience_id field, and WorkExperienceRefreshCallback closes the form on success.
    */
   static void deleteExperience(WorkExperienceFragment fragment) {
      ProfileApi.updateProfileField(fragment.getActivity(), "delete_workexperience_id", fragment.expId, new WorkExperienceRefreshCallback(fragment));
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      // Save is re-enabled only for non-empty text that completes a valid form. Clearing a field
      // keeps it disabled from beforeTextChanged.
      if(!StringUtils.isEmpty(editable.toString()) && editable.toString().length() > 0 && this.fillFormParams()) {
         ((ActivityAddItem)this.getActivity()).setSaveEnabled(true);
      }

   }

   /**
    * Disables save before every change, so the button stays off until afterTextChanged or
    * onTextChanged confirms a valid form.
    */
   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      ((ActivityAddItem)this.getActivity()).setSaveEnabled(false);
   }

   /**
    * Runs on SaveTaskRunnable's worker thread after a successful submit, using the values from the
    * last fillFormParams. Only a record with status "1" is copied into account preferences, and
    * functionCode must then parse as an int.
    */
   public final void cacheToAccount() {
      if("1".equals(this.statusValue)) {
         AccountPrefs.getInstance().setCompanyPosition(this.position);
         AccountPrefs.getInstance().setCompanyName(this.companyName);
         AccountPrefs.getInstance().setIntPref("function_code", Integer.parseInt(this.functionCode));
      }

   }

   // Empty fields fall back to their hint, which holds the saved value unless it is the placeholder text.
   private boolean fillFormParams() {
      boolean valid = false;
      this.formParams.clear();
      this.companyName = this.nameView.getText().toString();
      String hint = this.nameView.getHint().toString();
      if(StringUtils.isEmpty(this.companyName) && !"必填".equals(hint)) {
         this.companyName = hint;
      }

      this.position = this.positionView.getText().toString();
      hint = this.positionView.getHint().toString();
      if(StringUtils.isEmpty(this.position) && !"必填".equals(hint)) {
         this.position = hint;
      }

      this.startDate = this.startDateView.getText().toString();
      hint = this.startDateView.getHint().toString();
      if(StringUtils.isEmpty(this.startDate) && !"必选".equals(hint)) {
         this.startDate = hint;
      }

      this.endDate = this.endDateView.getText().toString();
      hint = this.endDateView.getHint().toString();
      // The end date has no placeholder check, so an empty end date always takes the hint, which
      // may be the ongoing marker set by showExperience.
      if(StringUtils.isEmpty(this.endDate)) {
         this.endDate = hint;
      }

      // Without a function code nothing is added and the form is invalid until an industry
      // selection or a loaded record supplies one.
      if(!StringUtils.isEmpty(this.functionCode)) {
         this.detail = this.detailView.getText().toString();
         if(!StringUtils.isEmpty(this.detail)) {
            this.formParams.put("work_experience[detail]", this.detail);
         }

         // Company, position, function, industry and start date are required; detail and end date
         // are optional. Example: editing only the detail of a loaded record still passes, since
         // the other texts come from hints and the codes from the record.
         if(!StringUtils.isEmpty(this.companyName) && !StringUtils.isEmpty(this.position) && !StringUtils.isEmpty(this.functionCode) && !StringUtils.isEmpty(this.industryCode) && !StringUtils.isEmpty(this.startDate)) {
            this.formParams.put("work_experience[name]", this.companyName);
            this.formParams.put("work_experience[position]", this.position);
            this.formParams.put("work_experience[function_code]", this.functionCode);
            this.formParams.put("work_experience[industry]", this.industryCode);
            this.formParams.put("work_experience[start_date]", this.startDate);
            // A new entry is sent without an id key.
            if(!StringUtils.isEmpty(this.expId)) {
               this.formParams.put("work_experience[id]", this.expId);
            }

            // The ongoing marker as end date means no end date is sent and current keeps its
            // value. Any other end date is sent and clears current.
            if(!"至今".equals(this.endDate)) {
               this.formParams.put("work_experience[end_date]", this.endDate);
               this.current = false;
            } else {
               this.formParams.remove("work_experience[end_date]");
            }

            // Status goes out as "1" only when toggled on or loaded as "1", otherwise as "0".
            // Current is "1" only while the end date is the ongoing marker and the flag is set.
            this.formParams.put("work_experience[status]", "1".equals(this.statusValue) ? "1" : "0");
            this.formParams.put("work_experience[current]", this.current ? "1" : "0");
            valid = true;
         }
      }

      return valid;
   }

   /**
    * Sets hints only, never text, so fillFormParams falls back to the saved values for untouched
    * fields. A null experience, as for a new entry, leaves the form as laid out.
    */
   final void showExperience() {
      if(this.experience != null) {
         this.company = this.experience.getCompany();
         this.companyName = this.company.getName();
         this.position = this.company.getPosition();
         this.logo = this.company.getLogo();
         this.startDate = this.experience.getStart_date();
         this.endDate = this.experience.getEnd_date();
         this.current = this.experience.isCurrent();
         this.functionCode = this.company.getFunction_code();
         this.industryCode = this.company.getIndustry();
         this.detail = this.experience.getDetail();
         this.status = this.experience.getStatus();
         // Starting statusValue equal to status lets the toggle in onClick detect a return to the
         // loaded state.
         this.statusValue = this.status;
         this.statusIcon.setBackgroundResource("1".equals(this.statusValue) ? R.drawable.work_status_on : R.drawable.work_status_off);
         this.nameView.setHint(this.companyName);
         this.positionView.setHint(this.position);
         this.startDateView.setHint(StringUtils.formatDate(this.startDate));
         String industryName = "";
         if(!TextUtils.isEmpty(this.industryCode)) {
            industryName = DicQueries.getIndustryl2ByCode(this.industryCode).getName();
         }

         String industryHint;
         if(!TextUtils.isEmpty(this.functionCode)) {
            // The function code counts from 1, so code 3 reads index 2 of the functions list.
            industryHint = industryName + " " + DicQueries.getFunctions().get(Integer.parseInt(this.functionCode) - 1).getName();
         } else {
            industryHint = industryName;
         }

         this.industryView.setHint(industryHint);
         if(!StringUtils.isEmpty(this.detail)) {
            this.detailView.setHint(this.detail);
         }

         // A current job shows the ongoing marker, which fillFormParams treats as no end date.
         // Otherwise a saved end date is shown formatted, and a missing one keeps the layout hint.
         if(this.current) {
            this.endDateView.setHint("至今");
         } else if(!StringUtils.isEmpty(this.endDate)) {
            this.endDateView.setHint(StringUtils.formatDate(this.endDate));
         }
      }

   }

   /**
    * The record is saved or deleted: the form closes, and the profile screen reloads its lists
    * when it resumes.
    */
   final void reload() {
      this.finish();
   }

   /**
    * Rebuilds formParams first, so the request carries the current view values. On an incomplete
    * form nothing is sent and a prompt toast appears. The cancelable dialog is later dismissed by
    * SubmitCallback or DismissRunnable.
    */
   public final void save() {
      if(this.fillFormParams()) {
         ProgressDialog dialog = ProgressDialog.show(this.getActivity(), "提示", "正在提交...", false, true);
         ProfileApi.addOrUpdateWorkExperience(this.getActivity(), this.formParams, new SubmitCallback(this, dialog));
      } else {
         ToastUtil.show("请完善资料");
      }

   }

   @Override
   public final void onActivityCreated(Bundle savedInstanceState) {
      // Listeners are wired before any hint is set.
      super.onActivityCreated(savedInstanceState);
      this.context = this.getActivity();
      this.startDateRow.setOnClickListener(this);
      this.endDateRow.setOnClickListener(this);
      this.deleteView.setOnClickListener(this);
      this.currentRow.setOnClickListener(this);
      this.industryRow.setOnClickListener(this);
      this.nameView.addTextChangedListener(this);
      this.positionView.addTextChangedListener(this);
      this.startDateView.addTextChangedListener(this);
      this.industryView.addTextChangedListener(this);
      this.endDateView.addTextChangedListener(this);
      this.detailView.addTextChangedListener(this);
      // The intent must carry extras. A non-empty exp_id loads that record and keeps the delete
      // control visible. Without one, the form is for a new entry and delete is hidden.
      if(!StringUtils.isEmpty(this.getActivity().getIntent().getExtras().getString("exp_id"))) {
         this.expId = this.getActivity().getIntent().getExtras().getString("exp_id");
         // This progress is dismissed by WorkExperienceResponseListener or
         // WorkExperienceErrorListener, whichever fires.
         this.showProgress();
         HashMap params = new HashMap<>();
         params.put("id", this.expId);
         // A GET with the id parameter. The type token lets GsonRequest parse the body as
         // BaseResponse of ModelWorkExperience.
         VolleyQueue.add(new GsonRequest(Request.Method.GET, "https://api.sysanor.com/v1/zy/user_info/add_or_update_work_experience.json", params, (new WorkExperienceTypeToken(this)).getType(), new WorkExperienceResponseListener(this), new WorkExperienceErrorListener(this)), this);
      } else {
         this.deleteView.setVisibility(View.GONE);
         this.showExperience();
      }

   }

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      if(resultCode == RESULT_OK) {
         switch(requestCode) {
         // Request code 1 is the industry picker started from onClick, which returns an
         // Industriesl under the obj extra.
         case 1:
            Industriesl selection = (Industriesl)data.getSerializableExtra("obj");
            String text = selection.getIndustriesl2() + " " + selection.getFunctions();
            this.industryCode = selection.getIndustriesl2Code();
            this.functionCode = selection.getFunctionsCode();
            // Setting the text fires the watchers, which re-run fillFormParams with the codes
            // already stored above, so this order matters.
            this.industryView.setText(text);
            break;
         default:
            break;
         }
      }
   }

   @Override
   public final void onClick(View view) {
      switch(view.getId()) {
      case R.id.item_exp_start_time:
         ProfileDialogs.showWorkPeriodDialog(this.getActivity(), "工作开始时间", this.startDateView);
         break;
      case R.id.item_exp_end_time:
         // The dialog's boolean result becomes current through CurrentFlagCallback.
         ProfileDialogs.showWorkPeriodDialogWithCallback(this.getActivity(), "工作结束时间", this.endDateView, new CurrentFlagCallback(this));
         break;
      case R.id.item_exp_industry:
         this.startActivityForResult(Industriesl1Activity.createIntent(this.getActivity()), 1);
         break;
      case R.id.tv_delete:
         // Deletion is refused for a record loaded with status "1". The check uses the loaded
         // status, not the toggled value.
         if("1".equals(this.status)) {
            ToastUtil.show("不能删除当前经历");
         } else {
            ProfileDialogs.showConfirmDialog(this.getActivity(), "确定删除该工作经历么？", new DeleteConfirmCallback(this));
         }
         break;
      case R.id.layout_confirm:
         // Toggle the status flag and update the save button accordingly.
         if("1".equals(this.statusValue)) {
            this.statusIcon.setBackground(this.getResources().getDrawable(R.drawable.work_status_off));
            this.statusValue = null;
         } else {
            this.statusIcon.setBackground(this.getResources().getDrawable(R.drawable.work_status_on));
            this.statusValue = "1";
         }

         // When the toggle returns to the loaded status and the form is incomplete, save is
         // disabled. Otherwise save is enabled only for a valid form. Either branch leaves
         // formParams rebuilt with the new status.
         if(TextUtils.equals(this.status, this.statusValue) && !this.fillFormParams()) {
            ((ActivityAddItem)this.getActivity()).setSaveEnabled(false);
         } else if(this.fillFormParams()) {
            ((ActivityAddItem)this.getActivity()).setSaveEnabled(true);
         }
         break;
      default:
         break;
      }
   }

   @Override
   protected final int getLayoutId() {
      return R.layout.fragment_updateinfo_exp_add;
   }

   @Override
   public final void onStart() {
      super.onStart();
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // Same check as afterTextChanged, so a valid edit enables save as soon as the text changes.
      if(!StringUtils.isEmpty(text.toString()) && text.toString().length() > 0 && this.fillFormParams()) {
         ((ActivityAddItem)this.getActivity()).setSaveEnabled(true);
      }

   }
}
