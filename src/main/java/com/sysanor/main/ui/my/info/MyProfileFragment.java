/*
 * Drives the current user's editable profile screen. onActivityCreated wires the click listeners
 * and starts loadProfile, whose Volley response goes through ProfileResponseCallback into the
 * static showProfile, which copies the profile into fields and views. Each click opens a dialog or
 * an activity. Dialog results return through the small callback classes, which update a view and
 * sometimes a code field here, while activity results arrive in onActivityResult keyed by request
 * code. The firstLoad flag ties these calls together: the avatar is drawn only once, and onResume
 * reloads the profile quietly after the first load.
 */
package com.sysanor.main.ui.my.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.util.ClickUtils;
import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.model.ContactInfomation;
import com.sysanor.main.model.Education;
import com.sysanor.main.model.ModelMyProfile;
import com.sysanor.main.model.Skill;
import com.sysanor.main.model.User;
import com.sysanor.main.model.WorkExperience;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityFindPsw;
import com.sysanor.main.ui.my.activity.ActivityAddItem;
import com.sysanor.main.ui.my.profile.EducationListView;
import com.sysanor.main.ui.my.profile.ImageCropper;
import com.sysanor.main.ui.my.profile.PhotoUploader;
import com.sysanor.main.ui.my.profile.ProfileApi;
import com.sysanor.main.ui.my.profile.ProfileDialogs;
import com.sysanor.main.ui.my.profile.SkillListView;
import com.sysanor.main.ui.my.profile.WorkExperienceListView;
import com.sysanor.main.ui.plugin.cities.Cities;
import com.sysanor.main.ui.plugin.cities.ProvincesActivity;
import com.sysanor.main.ui.selectPics.SelectPicActivity;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own click listener, so the single onClick switch on view ids serves every
 * row registered in onActivityCreated.
 */
public final class MyProfileFragment
  extends BaseFragment
  implements View.OnClickListener
{

    /**
     * Views bound by ViewInject; the package-private ones are also written by the callback classes
     * in this package.
     */
    @ViewInject(R.id.tv_name)
    TextView nameView;
    @ViewInject(R.id.tv_salary)
    TextView salaryView;
    @ViewInject(R.id.tv_email)
    TextView emailView;
    @ViewInject(R.id.careerDesTextView)
    TextView careerView;
    @ViewInject(R.id.careerLabelContainer)
    LinearLayout skillsContainer;
    @ViewInject(R.id.loveDesTextView)
    TextView loveView;
    @ViewInject(R.id.tv_gender)
    TextView genderView;
    @ViewInject(R.id.tv_weibo)
    TextView weiboView;
    @ViewInject(R.id.tv_wechat)
    TextView wechatView;
    @ViewInject(R.id.tv_qq)
    TextView qqView;
    @ViewInject(R.id.tv_mobile)
    TextView mobileView;
    @ViewInject(R.id.tv_birthday)
    TextView birthdayView;
    @ViewInject(R.id.tv_address)
    TextView addressView;
    @ViewInject(R.id.tv_marriage)
    TextView marriageView;
    @ViewInject(R.id.tv_blood_type)
    TextView bloodTypeView;
    @ViewInject(R.id.tv_sexOrientation)
    TextView orientationView;
    @ViewInject(R.id.iv_logo)
    CircleImageView avatarView;
    @ViewInject(R.id.linkInfo_email)
    RelativeLayout emailRow;
    @ViewInject(R.id.lifeInfo_salary)
    private RelativeLayout salaryRow;
    @ViewInject(R.id.nav_title)
    private TextView titleView;
    @ViewInject(R.id.rl_addEdu)
    private RelativeLayout educationRow;
    @ViewInject(R.id.linkInfo_weibo)
    private RelativeLayout weiboRow;
    @ViewInject(R.id.linkInfo_weChat)
    private RelativeLayout wechatRow;
    @ViewInject(R.id.linkInfo_QQ)
    private RelativeLayout qqRow;
    @ViewInject(R.id.linkInfo_mobile)
    private RelativeLayout mobileRow;
    @ViewInject(R.id.expContainer)
    private LinearLayout experienceContainer;
    @ViewInject(R.id.eduContainer)
    private LinearLayout educationContainer;
    @ViewInject(R.id.rl_addExp)
    private RelativeLayout addExperienceRow;
    @ViewInject(R.id.tv_left)
    private TextView backButton;
    @ViewInject(R.id.baseInfo_head)
    private RelativeLayout photoRow;
    @ViewInject(R.id.baseInfo_name)
    private RelativeLayout nameRow;
    @ViewInject(R.id.baseInfo_gender)
    private RelativeLayout genderRow;
    @ViewInject(R.id.lifeInfo_birthday)
    private RelativeLayout birthdayRow;
    @ViewInject(R.id.lifeInfo_address)
    private RelativeLayout cityRow;
    @ViewInject(R.id.lifeInfo_marriage)
    private RelativeLayout marriageRow;
    @ViewInject(R.id.lifeInfo_bloodType)
    private RelativeLayout bloodTypeRow;
    @ViewInject(R.id.lifeInfo_sexOrientation)
    private RelativeLayout orientationRow;
    /**
     * Current user id, read from account preferences in onActivityCreated; loadProfile sends it as
     * user_id, so it must be set before the first load.
     */
    private String userId;
    User user;
    ContactInfomation contactInfo;
    List<Skill> skills;
    List<WorkExperience> experiences;
    List<Education> educations;
    ModelMyProfile profile;
    ImageLoader imageLoader;
    /**
     * Raw codes from the server for marriage, blood type, orientation and salary. RelationUtil
     * turns them into display text, and onClick parses them into dialog preselection indexes, so
     * each must be an integer string or empty.
     */
    String marriage;
    String bloodType;
    String orientation;
    String salary;
    /**
     * Target file of the crop step: it is set on request code 5, then read by the upload on code 6
     * and by PhotoCallback.
     */
    File photoFile;
    private Intent intent;
    /**
     * True when the contact info has no mobile number; only then does a tap on the mobile row open
     * ActivityFindPsw.
     */
    boolean mobileEmpty = false;
    /**
     * Stays true until the first profile is shown or the fragment first pauses; it decides avatar
     * drawing in showProfile and reloading in onResume.
     */
    boolean firstLoad = true;

    // Fills the views from the loaded profile.
    static void showProfile(MyProfileFragment fragment) {
        // A null profile leaves every field and view as it was.
        if (fragment.profile != null) {
            fragment.user = fragment.profile.getUser();
            fragment.contactInfo = fragment.user.getContact_information();
            fragment.skills = fragment.profile.getSkills();
            fragment.experiences = fragment.profile.getWork_experiences();
            fragment.educations = fragment.profile.getEducation_backgrounds();
            // The avatar is drawn only on the first load, so later reloads leave the avatar view
            // as it is, including a local photo shown by PhotoCallback.
            if (fragment.firstLoad) {
                fragment.imageLoader.displayImage(fragment.user.getLogo(), fragment.avatarView, ImageOptions.roundedOptions180);
            }
            fragment.nameView.setText(fragment.user.getName());
            fragment.genderView.setText(RelationUtil.getGenderText(fragment.user.getSex()));
            if (fragment.user != null) {
                String loveDeclaration = fragment.user.getDeclaration_of_love();
                String businessDeclaration = fragment.user.getDeclaration_of_business();
                String birthday = fragment.user.getBirthday();
                String address = fragment.user.getAddress();
                // The raw codes are kept on the fragment because onClick later parses them to
                // preselect dialog items.
                fragment.marriage = fragment.user.getMarriage();
                fragment.bloodType = fragment.user.getBlood_type();
                fragment.orientation = fragment.user.getSexual_orientation();
                fragment.salary = fragment.user.getSalary();
                StringUtils.bindText(loveDeclaration, fragment.loveView);
                StringUtils.bindText(businessDeclaration, fragment.careerView);
                StringUtils.bindText(birthday, fragment.birthdayView);
                StringUtils.bindText(address, fragment.addressView);
                StringUtils.bindText(RelationUtil.getMarriageText(fragment.marriage), fragment.marriageView);
                StringUtils.bindText(RelationUtil.getSalaryText(fragment.salary), fragment.salaryView);
                StringUtils.bindText(RelationUtil.getBloodTypeText(fragment.bloodType), fragment.bloodTypeView);
                StringUtils.bindText(RelationUtil.getOrientationText(fragment.orientation), fragment.orientationView);
            }
            // The containers are emptied before refilling; otherwise each reload would append a
            // second copy of every row.
            fragment.skillsContainer.removeAllViews();
            fragment.experienceContainer.removeAllViews();
            fragment.educationContainer.removeAllViews();
            new SkillListView(fragment.getActivity(), fragment.skills, fragment.skillsContainer, false);
            fragment.populateExperiences();
            fragment.populateEducations();
            if (fragment.contactInfo != null) {
                StringUtils.bindText(fragment.contactInfo.getWeibo(), fragment.weiboView);
                StringUtils.bindText(fragment.contactInfo.getQq(), fragment.qqView);
                StringUtils.bindText(fragment.contactInfo.getWeixin(), fragment.wechatView);
                String mobile = fragment.contactInfo.getMobile();
                // mobileEmpty records whether a number exists; when there is none, the mobile view
                // keeps its current text.
                if (!StringUtils.isEmpty(mobile)) {
                    fragment.mobileView.setText(mobile);
                    fragment.mobileEmpty = false;
                } else {
                    fragment.mobileEmpty = true;
                }
                String email = fragment.contactInfo.getEmail();
                // Without an email, the whole email row is hidden.
                if (!StringUtils.isEmpty(email)) {
                    fragment.emailView.setText(email);
                } else {
                    fragment.emailRow.setVisibility(View.GONE);
                }
            }
            // Cleared after the first display; onPause clears it as well.
            fragment.firstLoad = false;
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_myinfo_update;
    }

    @Override
    public final void onPause() {
        TCAgent.onPageEnd(getActivity(), "update_pro");
        super.onPause();
        // Clearing firstLoad here makes the next onResume reload, even if the first response never
        // arrived.
        this.firstLoad = false;
    }

    @Override
    public final void onResume() {
        TCAgent.onPageStart(getActivity(), "update_pro");
        // On the first resume, the load started in onActivityCreated is the only one. Later
        // resumes, such as returning from ActivityAddItem or a picker, clear the lists and reload
        // without a progress dialog.
        if (!this.firstLoad) {
            this.experienceContainer.removeAllViews();
            this.educationContainer.removeAllViews();
            this.skillsContainer.removeAllViews();
            loadProfile(false);
        }
        super.onResume();
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        this.backButton.setOnClickListener(this);
        this.photoRow.setOnClickListener(this);
        this.nameRow.setOnClickListener(this);
        this.genderRow.setOnClickListener(this);
        this.birthdayRow.setOnClickListener(this);
        this.cityRow.setOnClickListener(this);
        this.marriageRow.setOnClickListener(this);
        this.bloodTypeRow.setOnClickListener(this);
        this.orientationRow.setOnClickListener(this);
        this.salaryRow.setOnClickListener(this);
        this.educationRow.setOnClickListener(this);
        this.weiboRow.setOnClickListener(this);
        this.wechatRow.setOnClickListener(this);
        this.qqRow.setOnClickListener(this);
        this.mobileRow.setOnClickListener(this);
        this.addExperienceRow.setOnClickListener(this);
        this.loveView.setOnClickListener(this);
        this.careerView.setOnClickListener(this);
        initHelper();
        super.onActivityCreated(savedInstanceState);
        this.titleView.setText("更新我的资料");
        this.backButton.setText("返回");
        // userId and imageLoader must be set before loadProfile, because the request sends userId
        // and the response path through showProfile uses imageLoader.
        this.userId = AccountPrefs.getInstance().getCurrentUserId();
        this.imageLoader = ImageLoader.getInstance();
        loadProfile(true);
    }

    /**
     * Sends a GET carrying user_id and parses the reply through ProfileTypeToken into BaseResponse
     * of ModelMyProfile. showLoading decides both whether a progress dialog opens and whether
     * ProfileErrorListener closes it.
     */
    private void loadProfile(boolean showLoading) {
        if (showLoading) {
            showProgress();
        }
        Map<String, String> params = new HashMap();
        params.put("user_id", this.userId);
        VolleyQueue.add(new GsonRequest(Request.Method.GET, "http://api.service.example/v1/zy/user_info/show_profile.json", params, new ProfileTypeToken(this).getType(), new ProfileResponseCallback(this), new ProfileErrorListener(this, showLoading)), this);
    }

    /**
     * Adds the education rows to educationContainer, and does nothing for a null or empty list. It
     * never clears the container, so callers empty it first.
     */
    final void populateEducations() {
        if ((this.educations == null) || (this.educations.isEmpty())) {
            return;
        }
        new EducationListView(getActivity(), this.educations, this.educationContainer, false);
    }

    /**
     * Same pattern as populateEducations for work experiences: a null or empty list adds nothing,
     * and callers clear experienceContainer beforehand.
     */
    final void populateExperiences() {
        if ((this.experiences == null) || (this.experiences.isEmpty())) {
            return;
        }
        new WorkExperienceListView(experienceContainer, experiences, getActivity(), false);
    }

    /**
     * Routes results by request code: 3 is the city picker, 5 the picture picker, 6 the crop, 7 a
     * new work experience and 9 a new education. Any other code, including 1 from the mobile row,
     * is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code, so the crop and upload
        // steps run only after a confirmed pick.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 3:
                Cities city = (Cities) data.getSerializableExtra("obj");
                if (city != null) {
                    // The address sent is the province and city joined by a space; for example,
                    // provinces Hubei and cities Wuhan give Hubei Wuhan. The view and AccountPrefs
                    // are updated only in CityCallback, after the server accepts the value.
                    String address = city.getProvinces() + " " + city.getCities();
                    ProfileApi.updateProfileField(getActivity(), "zy_info[address]", address, new CityCallback(this, city));
                }
                return;
            case 5:
                // Crop the picked picture into faceImage.jpg on external storage
                String picturePath = (String) ((List) data.getSerializableExtra("obj")).get(0);
                // The fixed file name means each crop overwrites the previous one; request code 6
                // brings control back here once cropping finishes.
                this.photoFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
                startActivityForResult(ImageCropper.createCropIntent(Uri.fromFile(new File(picturePath)), Uri.fromFile(this.photoFile)), 6);
                return;
            case 6:
                // Uploads the file written by the crop, which depends on photoFile having been set
                // while handling code 5.
                PhotoUploader.uploadLogo(getActivity(), this.photoFile, new PhotoCallback(this));
                return;
            case 7:
                // The new entry is appended to the local list and redrawn at once; the onResume
                // that follows returning from ActivityAddItem then reloads the whole profile.
                WorkExperience e = (WorkExperience) data.getSerializableExtra("obj");
                if (this.experiences == null) {
                    this.experiences = new ArrayList<WorkExperience>();
                }
                this.experiences.add(e);
                this.experienceContainer.removeAllViews();
                populateExperiences();
                return;
            case 9:
                // The education comes back under the extra key edu, unlike the obj key used for
                // experiences and cities.
                Education edu = (Education) data.getSerializableExtra("edu");
                if (this.educations == null) {
                    this.educations = new ArrayList<Education>();
                }
                this.educations.add(edu);
                this.educationContainer.removeAllViews();
                populateEducations();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onClick(View view) {
        // Rapid repeated taps are dropped, so each dialog or activity opens only once.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        // Each branch logs an analytics event through TCAgent before it acts.
        switch (view.getId()) {
            case R.id.tv_left:
                goBack();
                return;
            case R.id.baseInfo_head:
                TCAgent.onEvent(getActivity(), "upload_pic", "update_my_profile_pag");
                // The picked picture returns with request code 5, which starts the crop.
                startActivityForResult(SelectPicActivity.createDefaultIntent(getActivity()), 5);
                getActivity().overridePendingTransition(R.anim.actionsheet_in, R.anim.no_action);
                return;
            case R.id.baseInfo_name:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_xxxx");
                String name = this.nameView.getText().toString();
                ProfileDialogs.showTextInputDialog(getActivity(), "更改姓名", StringUtils.isEmpty(name) ? "" : name, "user[name]", 0, "name", new NameCallback(this));
                return;
            case R.id.baseInfo_gender:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_gender");
                String[] genders = this.getResources().getStringArray(R.array.gender);
                // Index 0 is preselected when the gender view shows the literal compared here; any
                // other text, including empty, preselects index 1.
                ProfileDialogs.showSingleChoiceDialog(getActivity(), "选择性别", genders, "男".equals(this.genderView.getText().toString()) ? 0 : 1, "account[gender]", new GenderCallback(this));
                return;
            case R.id.lifeInfo_birthday:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_birthday");
                ProfileDialogs.showDatePickerDialog(getActivity(), "更改生日", "account[birthday]", new BirthdayCallback(this));
                return;
            case R.id.lifeInfo_address:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_current_city");
                // The chosen city returns with request code 3.
                startActivityForResult(ProvincesActivity.newIntent(getActivity()), 3);
                return;
            case R.id.lifeInfo_bloodType:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_blood_type");
                String[] bloodTypes = this.getResources().getStringArray(R.array.blood_type);
                // The stored code doubles as the index of the preselected item: blood type 2
                // preselects item 2, and an empty code preselects item 0.
                ProfileDialogs.showMultiChoiceDialog(getActivity(), "血型", bloodTypes, StringUtils.isEmpty(this.bloodType) ? 0 : Integer.parseInt(this.bloodType), "zy_info[blood_type]", new BloodTypeCallback(this), true);
                return;
            case R.id.lifeInfo_sexOrientation:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_sexual_orientation");
                String[] orientations = getResources().getStringArray(R.array.sex_orientation);
                // Orientation uses the same code-as-index rule as blood type.
                ProfileDialogs.showMultiChoiceDialog(getActivity(), "取向", orientations, StringUtils.isEmpty(this.orientation) ? 0 : Integer.parseInt(this.orientation), "zy_info[sexual_orientation]", new OrientationCallback(this), true);
                return;
            case R.id.lifeInfo_marriage:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_marridge");
                String[] marriages = getResources().getStringArray(R.array.marriage);
                // Marriage also uses the code-as-index rule; an empty code preselects item 0.
                ProfileDialogs.showMultiChoiceDialog(getActivity(), "婚姻状况", marriages, StringUtils.isEmpty(this.marriage) ? 0 : Integer.parseInt(this.marriage), "zy_info[marriage]", new MarriageCallback(this), true);
                return;
            case R.id.rl_addEdu:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_gruaduation");
                // The intent field is reused. The addTitle extra tells ActivityAddItem which kind
                // of item to add, and the result returns with code 9.
                this.intent = new Intent(getActivity(), ActivityAddItem.class);
                this.intent.putExtra("addTitle", "edu");
                startActivityForResult(this.intent, 9);
                return;
            case R.id.rl_addExp:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "add_new_company");
                this.intent = new Intent(getActivity(), ActivityAddItem.class);
                this.intent.putExtra("addTitle", "exp");
                startActivityForResult(this.intent, 7);
                return;
            case R.id.linkInfo_weibo:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "add_weibo");
                String weibo = this.weiboView.getText().toString();
                // An empty view text gives an empty prefill; otherwise the dialog starts from the
                // current value.
                ProfileDialogs.showTextInputDialog(getActivity(), "微博", (TextUtils.isEmpty(weibo)) || ("".equals(weibo)) ? "" : weibo, "zy_info[weibo]", 0, "sina", new WeiboCallback(this));
                return;
            case R.id.linkInfo_weChat:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "add_wechat");
                String wechat = this.wechatView.getText().toString();
                ProfileDialogs.showTextInputDialog(getActivity(), "微信", (TextUtils.isEmpty(wechat)) || ("".equals(wechat)) ? "" : wechat, "zy_info[weixin]", 0, "wechat", new WechatCallback(this));
                return;
            case R.id.linkInfo_QQ:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "add_qq");
                String qq = this.qqView.getText().toString();
                ProfileDialogs.showTextInputDialog(getActivity(), "QQ", (TextUtils.isEmpty(qq)) || ("".equals(qq)) ? "" : qq, "account[qq]", 0, "qq", new QqCallback(this));
                return;
            case R.id.linkInfo_mobile:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "add_mobile");
                // Only an account without a mobile number opens ActivityFindPsw; when a number
                // exists, the tap only logs the event.
                if (this.mobileEmpty) {
                    this.intent = new Intent(getActivity(), ActivityFindPsw.class);
                    this.intent.putExtra("updatepsw", "myUpdate");
                    startActivityForResult(this.intent, 1);
                }
                return;
            case R.id.lifeInfo_salary:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_salary");
                String[] salaries = this.getResources().getStringArray(R.array.salary);
                // Salary codes start at 1, so the index is the code minus one: code 3 preselects
                // item 2, and an empty code preselects item 0. The final argument is false here,
                // while blood type, orientation and marriage pass true.
                ProfileDialogs.showMultiChoiceDialog(getActivity(), this.getString(R.string.salary), salaries, StringUtils.isEmpty(this.salary) ? 0 : Integer.parseInt(this.salary) - 1, "account[salary_level]", new SalaryCallback(this), false);
                return;
            case R.id.loveDesTextView:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_love_glow");
                String love = this.loveView.getText().toString();
                ProfileDialogs.showTextInputDialog(getActivity(), this.getResources().getString(R.string.myInfo_love_title), (TextUtils.isEmpty(love)) || ("".equals(love)) ? "" : love, "zy_info[declaration_of_love]", 80, "love", new LoveGlowCallback(this));
                return;
            case R.id.careerDesTextView:
                TCAgent.onEvent(getActivity(), "update_my_profile_pag", "set_career_declaration");
                String career = this.careerView.getText().toString();
                ProfileDialogs.showTextInputDialog(getActivity(), this.getResources().getString(R.string.myInfo_job_title), StringUtils.isEmpty(career) ? "" : career, "zy_info[declaration_of_business]", 60, "career", new CareerCallback(this));
                return;
            default:
                return;
        }
    }
}
