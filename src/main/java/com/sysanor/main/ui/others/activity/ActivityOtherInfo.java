/*
 * Shows another user's profile. onCreate reads the user id and name from the intent, sets the
 * title, shows a progress indicator and requests the profile with a GET. ProfileSuccessListener
 * fills the package-visible view and data fields from the reply and dismisses the progress, and
 * ProfileErrorListener dismisses it on error. The title-bar text button opens ActivityComplaint
 * for the same id. The follow button unfollows the user through NetworkHelp, after which
 * UnfollowListener finishes this screen with RESULT_OK.
 */
package com.sysanor.main.ui.others.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ContactInfomation;
import com.sysanor.main.model.Education;
import com.sysanor.main.model.ModelMyProfile;
import com.sysanor.main.model.Skill;
import com.sysanor.main.model.User;
import com.sysanor.main.model.WorkExperience;
import com.sysanor.main.ui.my.profile.EducationListView;
import com.sysanor.main.ui.my.profile.SkillsLayoutBuilder;
import com.sysanor.main.ui.my.profile.WorkExperienceListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 他人资料 Activity
 *
 */
public class ActivityOtherInfo extends BaseActivity implements View.OnClickListener{

    /**
     * Shared host for both the work-experience views and the education views that
     * ProfileSuccessListener builds.
     */
    @ViewInject(R.id.experience_container)
    LinearLayout experienceContainer;

    @ViewInject(R.id.skills_container)
    LinearLayout skillsContainer;
    @ViewInject(R.id.follow_button)
    TextView followButton;
    @ViewInject(R.id.business_text)
    TextView businessText;
    /**
     * These fields are package-visible so that ProfileSuccessListener can assign them. They stay
     * null until a reply with code 1 arrives.
     */
    SkillsLayoutBuilder skillsAdapter;
    WorkExperienceListView experienceView;
    EducationListView educationView;
    User user;
    List<Skill> skills;
    List<Education> educations;
    List<WorkExperience> workExperiences;
    ContactInfomation contactInfo;

    @ViewInject(R.id.title_back)
    private ImageView backButton;

    @ViewInject(R.id.title_back_textview)
    private TextView complaintButton;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_other_info;
    }

    private String userId;

    /**
     * Both extras are read back in onCreate under the same keys. The name is used only to build
     * the title.
     */
    public static Intent createIntent(Context context,int id,String user_name) {
        Intent intent = new Intent(context, ActivityOtherInfo.class);
        intent.putExtra("id", id);
        intent.putExtra("user_name",user_name);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent != null) {
            this.userId = ("" + intent.getIntExtra("id", 0));
            this.userName= intent.getStringExtra("user_name");

            this.titleText.setText(this.userName+"的资料页");
        }
        this.complaintButton.setOnClickListener(this);
        this.followButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);

        showProgress();
        Map<String, String> params = new HashMap<String, String>();

        // The id is sent as the user_id parameter of the profile request, in the same text form it
        // was stored in.
        params.put("user_id", (""+this.userId));
        VolleyQueue.add(new GsonRequest<BaseResponse<ModelMyProfile>>(Request.Method.GET, "https://api.service.example/v1/zy/user_info/show_profile.json", params, new ProfileResponseType(this).getType(), new ProfileSuccessListener(this), new ProfileErrorListener(this)), this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;

            case R.id.title_back_textview:
                // Integer.valueOf parses the stored text back into the int extra that
                // ActivityComplaint expects. The default "0" parses without error.
                Intent complaintIntent = ActivityComplaint.createIntent(this,Integer.valueOf(this.userId));
                startActivity(complaintIntent);
                break;
            case R.id.follow_button:
                // Uses the user that ProfileSuccessListener set. That listener keeps this button
                // visible only when the relation is 2 or 4.
                NetworkHelp.unfollow(this, user.getId(), "user_profile", new UnfollowListener(this));
                break;
        }
    }

    /**
     * The view ids here differ from the field names: medicine_text holds the love text, and
     * my_info_sex holds the age. The field names match what ProfileSuccessListener writes into
     * each view.
     */
    @ViewInject(R.id.medicine_text)
    TextView loveText;
    @ViewInject(R.id.skills_section)
    RelativeLayout skillsSection;

    @ViewInject(R.id.title_textview)
    private TextView titleText;

    @ViewInject(R.id.my_info_contact_row)
    LinearLayout contactSection;

    @ViewInject(R.id.my_info_weibo_row)
    LinearLayout weiboRow;

    @ViewInject(R.id.my_info_weixin_row)
    LinearLayout weixinRow;

    @ViewInject(R.id.my_info_qq_row)
    LinearLayout qqRow;

    @ViewInject(R.id.my_info_mobile_row)
    LinearLayout mobileRow;

    @ViewInject(R.id.my_info_mail_row)
    LinearLayout emailRow;

    @ViewInject(R.id.my_info_sex)
    TextView ageText;

    @ViewInject(R.id.my_info_star)
    TextView constellationText;

    @ViewInject(R.id.my_info_home)
    TextView addressText;

    @ViewInject(R.id.my_info_marriage)
    TextView marriageText;

    @ViewInject(R.id.my_info_type)
    TextView bloodTypeText;

    @ViewInject(R.id.my_info_tendency)
    TextView orientationText;

    @ViewInject(R.id.my_info_weibo)
    TextView weiboText;
    @ViewInject(R.id.my_info_weixin)
    TextView weixinText;
    @ViewInject(R.id.my_info_qq)
    TextView qqText;
    @ViewInject(R.id.my_info_mobile)
    TextView mobileText;
    @ViewInject(R.id.my_info_mail)
    TextView emailText;
    @ViewInject(R.id.my_info_salary)
    TextView salaryText;
    @ViewInject(R.id.my_info_school)
    TextView schoolText;
    private String userName;
}
