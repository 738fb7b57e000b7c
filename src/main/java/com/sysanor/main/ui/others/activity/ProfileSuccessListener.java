/*
 * Fills ActivityOtherInfo from a profile reply. On code 1 it copies the user, skills, education,
 * work experience and contact data into the activity's fields. It then sets each section's
 * visibility and text from those fields: the unfollow button from the relation, then skills and
 * business text, the experience and education lists, the love text, the basic facts and the
 * contact rows. Any other code leaves every view untouched, and the progress indicator is
 * dismissed in both cases.
 */
package com.sysanor.main.ui.others.activity;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelMyProfile;
import com.sysanor.main.ui.my.profile.SkillsLayoutBuilder;
import com.sysanor.main.ui.my.profile.EducationListView;
import com.sysanor.main.ui.my.profile.WorkExperienceListView;
import com.sysanor.main.util.RelationUtil;
import com.sysanor.main.util.StringUtils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

final class ProfileSuccessListener implements Response.Listener {

    final ActivityOtherInfo info;

    ProfileSuccessListener(ActivityOtherInfo info) {
        this.info = info;
    }

    @Override
    public void onResponse(Object o) {
        BaseResponse<ModelMyProfile> baseResponse = (BaseResponse) o;
        if (baseResponse.getCode() == 1) {

            // getData() is called once for each field and is not checked for null, so a reply with
            // code 1 must carry data.
            this.info.user = baseResponse.getData().getUser();
            this.info.skills = baseResponse.getData().getSkills();
            this.info.educations = baseResponse.getData().getEducation_backgrounds();
            this.info.workExperiences = baseResponse.getData().getWork_experiences();
            // Contact info comes from the user, so it is null whenever the user is null. In that
            // case the whole contact section is hidden further down.
            this.info.contactInfo = this.info.user != null ? this.info.user.getContact_information() : null;

            // 按关系显示取消关注按钮
            if (this.info.user != null) {
                // Only relations 2 and 4 show the unfollow button. Every other value, and a
                // missing user, hides it.
                if (2 != Integer.valueOf(this.info.user.getRelation()) && 4 != Integer.valueOf(this.info.user.getRelation())) {
                    this.info.followButton.setVisibility(View.GONE);
                } else {
                    this.info.followButton.setVisibility(View.VISIBLE);
                }
            } else {
                this.info.followButton.setVisibility(View.GONE);
            }

            if (this.info.skills != null && this.info.skills.size() > 0) {
                this.info.skillsContainer.setVisibility(View.VISIBLE);
                this.info.skillsSection.setVisibility(View.VISIBLE);
                // build the skill views
                if ((this.info.skills != null) && (!this.info.skills.isEmpty()) && this.info.user != null) {
                    // The builder lays the skills into skillsContainer and also receives the
                    // relation. It is built only when a user is present, so skills without a user
                    // leave the shown container unfilled by this code.
                    this.info.skillsAdapter = new SkillsLayoutBuilder(this.info, this.info.skills, this.info.skillsContainer, this.info.user.getRelation());
                }
                if (this.info.user != null) {
                    // The business declaration is set only inside the skills branch, so a profile
                    // without skills leaves businessText as the layout has it. An empty
                    // declaration falls back to the me_declare_update string.
                    String declaration_of_business = this.info.user.getDeclaration_of_business();
                    if (!StringUtils.isEmpty(declaration_of_business)) {
                        this.info.businessText.setText(declaration_of_business);
                    } else {
                        Resources res = this.info.getResources();
                        this.info.businessText.setText(res.getString(R.string.me_declare_update));
                    }
                }
            } else {
                this.info.skillsSection.setVisibility(View.GONE);
                this.info.skillsContainer.setVisibility(View.GONE);
            }

            if ((this.info.workExperiences != null) && (!this.info.workExperiences.isEmpty())) {
                // Work experience and education both render into experienceContainer, with the
                // experience view constructed first. A null or empty list adds nothing.
                this.info.experienceView = new WorkExperienceListView(this.info.experienceContainer, this.info.workExperiences, this.info, true);
            }

            if ((this.info.educations != null) && (!this.info.educations.isEmpty())) {
                this.info.educationView = new EducationListView(this.info, this.info.educations, this.info.experienceContainer, true);
            }

            // love stays null when there is no user, so the me_love_describe fallback is shown
            // instead.
            String love = null;
            if (this.info.user != null) {
                love = this.info.user.getDeclaration_of_love();
            }
            if (StringUtils.isEmpty(love)) {
                Resources resources = this.info.getResources();
                this.info.loveText.setText(resources.getString(R.string.me_love_describe));
            } else {
                this.info.loveText.setText(love);
            }

            // 基本资料
            if (this.info.user != null) {
                // The age gets a suffix only when present: "25" becomes "25岁", while an empty or
                // null age gives "".
                String age = TextUtils.isEmpty(this.info.user.getAge()) ? "" : this.info.user.getAge() + "岁";
                StringUtils.setText(age, this.info.ageText);
                StringUtils.setText(this.info.user.getConstellation(), this.info.constellationText);
                StringUtils.setText(this.info.user.getAddress(), this.info.addressText);
                // RelationUtil maps the stored codes for marriage, blood type, orientation and
                // salary to display names, and StringUtils.setText writes each result into its
                // view.
                StringUtils.setText(RelationUtil.getMarriageName(this.info.user.getMarriage()), this.info.marriageText);
                StringUtils.setText(RelationUtil.getBloodTypeName(this.info.user.getBlood_type()), this.info.bloodTypeText);
                StringUtils.setText(RelationUtil.getOrientationName(this.info.user.getSexual_orientation()), this.info.orientationText);
                StringUtils.setText(RelationUtil.getSalaryName(this.info.user.getSalary()), this.info.salaryText);
                StringUtils.setText(this.info.user.getSchool(), this.info.schoolText);
            }

            // 设置联系方式
            if (this.info.contactInfo != null) {
                String mail = this.info.contactInfo.getEmail();
                String weibo = this.info.contactInfo.getWeibo();
                String qq = this.info.contactInfo.getQq();
                String weixin = this.info.contactInfo.getWeixin();
                String mobile = this.info.contactInfo.getMobile();
                // Each empty contact field hides its row. A non-empty field only sets the text and
                // does not change the row's visibility.
                if (StringUtils.isEmpty(weibo)) {
                    this.info.weiboRow.setVisibility(View.GONE);
                } else {
                    this.info.weiboText.setText(weibo);
                }

                if (StringUtils.isEmpty(qq)) {
                    this.info.qqRow.setVisibility(View.GONE);
                } else {
                    this.info.qqText.setText(qq);
                }

                if (StringUtils.isEmpty(weixin)) {
                    this.info.weixinRow.setVisibility(View.GONE);
                } else {
                    this.info.weixinText.setText(weixin);
                }

                if (StringUtils.isEmpty(mobile)) {
                    this.info.mobileRow.setVisibility(View.GONE);
                } else {
                    this.info.mobileText.setText(mobile);
                }

                if (StringUtils.isEmpty(mail)) {
                    this.info.emailRow.setVisibility(View.GONE);
                } else {
                    this.info.emailText.setText(mail);
                }
            } else {
                this.info.contactSection.setVisibility(View.GONE);
            }
        }
        // Runs for every reply code, pairing with the showProgress call in
        // ActivityOtherInfo.onCreate.
        this.info.dismissProgress();
    }
}
