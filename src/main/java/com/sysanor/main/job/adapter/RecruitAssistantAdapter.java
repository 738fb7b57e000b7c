/*
 * Binds a list of RecruitAssistant rows, each showing a candidate card, to a recycled item layout.
 * getView inflates the layout once per view, caches child views in a holder stored as the view's
 * tag, and rebinds every field. Each field is cleared or reset to a default when absent, so a
 * recycled row never shows another row's data. The adapter itself listens to the three buttons in
 * every row. Each button's tag holds that row's RecruitAssistant, so onClick knows which row was
 * pressed. Reject calls JobApi.rejectScard with a RejectCallback, which marks the row rejected and
 * refreshes the list; that path requires the activity to be a RecruitAssistantActivity.
 */
package com.sysanor.main.job.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.RecruitAssistantActivity;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.model.RecruitAssistant;
import com.sysanor.main.ui.chat.IMChatActivity;
import com.sysanor.main.ui.others.activity.ActivityOtherInfo;
import com.sysanor.main.util.StringUtils;
import com.sysanor.main.widget.CollapsibleTextView;

/**
 * 推荐人才适配器
 */
public final class RecruitAssistantAdapter extends BaseListAdapter<RecruitAssistant> implements View.OnClickListener {

    /**
     * Package-private so RejectCallback can reach resources, dismiss progress and cast to
     * RecruitAssistantActivity.
     */
    Activity activity;

    public RecruitAssistantAdapter(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        RecruitAssistantViewHolder holder;
        // A new row view is inflated and its children looked up once. A recycled view reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_recruit_assistant, null);
            holder = new RecruitAssistantViewHolder(this);
            holder.recommendText = (TextView) convertView.findViewById(R.id.txtTip);
            holder.requestedMark = (ImageView) convertView.findViewById(R.id.iv_recruit_lebel_new);
            holder.avatar = (ImageView) convertView.findViewById(R.id.civ_user_portrait);
            holder.name = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.genderIcon = (ImageView) convertView.findViewById(R.id.iv_user_sex);
            holder.followCount = (TextView) convertView.findViewById(R.id.tv_follow_count);
            holder.statusCount = (TextView) convertView.findViewById(R.id.tv_status_count);
            holder.picCount = (TextView) convertView.findViewById(R.id.tv_pic_count);
            holder.location = (TextView) convertView.findViewById(R.id.tv_address_value);
            holder.age = (TextView) convertView.findViewById(R.id.tv_age_value);
            holder.degree = (TextView) convertView.findViewById(R.id.tv_degree_value);
            holder.workYears = (TextView) convertView.findViewById(R.id.tv_work_experience_value);
            holder.phone = (TextView) convertView.findViewById(R.id.tv_tel_value);
            holder.email = (TextView) convertView.findViewById(R.id.tv_email_value);
            holder.declaration = (TextView) convertView.findViewById(R.id.tv_declaration_value);
            holder.corpName = (TextView) convertView.findViewById(R.id.tv_company_value);
            holder.positionName = (TextView) convertView.findViewById(R.id.tv_position_value);
            holder.bgContent = (CollapsibleTextView) convertView.findViewById(R.id.tv_work_content_value);
            holder.rejectButton = (TextView) convertView.findViewById(R.id.pass);
            holder.profileButton = (TextView) convertView.findViewById(R.id.portrait);
            holder.chatButton = (TextView) convertView.findViewById(R.id.talk);
            // Listeners are attached only on inflation. Row identity comes from the button tags
            // set at the end of binding, not from the listener.
            holder.rejectButton.setOnClickListener(this);
            holder.profileButton.setOnClickListener(this);
            holder.chatButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (RecruitAssistantViewHolder) convertView.getTag();
        }

        RecruitAssistant data = getItem(index);
        // Each branch below sets both the shown and the cleared state, because a recycled view may
        // still carry values from an earlier row.
        if (data != null) {
            // 状态为 requested 时显示标记
            if (!StringUtils.isEmpty(data.getStatus()) && data.getStatus().equals("requested")) {
                holder.requestedMark.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the mark's layout space, so rows line up whether or not the mark
                // shows.
                holder.requestedMark.setVisibility(View.INVISIBLE);
            }

            // 拒绝按钮不可点击
            if (!StringUtils.isEmpty(data.getStatus()) && data.getStatus().equals("rejected")) {
                // A rejected row gets a gray, non-clickable reject button. RejectCallback sets
                // this status and calls notifyDataSetChanged.
                holder.rejectButton.setBackgroundColor(Color.GRAY);
                holder.rejectButton.setClickable(false);
            } else {
                // Colour and clickability are restored here because the recycled view may have
                // come from a rejected row.
                holder.rejectButton.setBackgroundColor(activity.getResources().getColor(R.color.purple));
                holder.rejectButton.setClickable(true);
            }

            // The text is set only when both names are present, e.g. corp "A" and position "B"
            // give the recommend prefix + "A B". Otherwise it is cleared.
            if (!StringUtils.isEmpty(data.getJob_corp_name()) &&
                    !StringUtils.isEmpty(data.getJob_position_name())) {
                holder.recommendText.setText(activity.getResources().getString(R.string.recruit_assistant_recommand)
                                 + data.getJob_corp_name() + " " + data.getJob_position_name());
            } else {
                holder.recommendText.setText("");
            }

            // Every bound item must carry a card, because getCard() is dereferenced throughout
            // without a null check.
            if (!StringUtils.isEmpty(data.getCard().getAvatar_url())) {
                ImageLoader.getInstance().displayImage(
                        data.getCard().getAvatar_url(), holder.avatar, ImageOptions.roundedOptions180);
            } else {
                // Cancelling first stops an earlier load started for this recycled view from
                // replacing the default avatar later.
                ImageLoader.getInstance().cancelDisplayTask(holder.avatar);
                holder.avatar.setImageResource(R.drawable.job_avatar_default);
            }
            // Text fields follow one rule: show the value when non-empty, otherwise set "" so
            // stale text is wiped.
            if (!StringUtils.isEmpty(data.getCard().getName())) {
                holder.name.setText(data.getCard().getName());
            } else {
                holder.name.setText("");
            }
            // Only "m" and "f" pick an icon. Any other value shows none.
            holder.genderIcon.setImageDrawable(null);
            if (!StringUtils.isEmpty(data.getCard().getGender())) {
                if (data.getCard().getGender().equals("m")) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_male);
                    holder.genderIcon.setImageDrawable(drawable);
                } else if (data.getCard().getGender().equals("f")) {
                    Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_female);
                    holder.genderIcon.setImageDrawable(drawable);
                }
            }
            if (!StringUtils.isEmpty(data.getCard().getLocation())) {
                holder.location.setText(data.getCard().getLocation());
            } else {
                holder.location.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getDegree())) {
                holder.degree.setText(data.getCard().getDegree());
            } else {
                holder.degree.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getPhone())) {
                holder.phone.setText(data.getCard().getPhone());
            } else {
                holder.phone.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getEmail())) {
                holder.email.setText(data.getCard().getEmail());
            } else {
                holder.email.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getDeclaration())) {
                holder.declaration.setText(data.getCard().getDeclaration());
            } else {
                holder.declaration.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getBg_corp_name())) {
                holder.corpName.setText(data.getCard().getBg_corp_name());
            } else {
                holder.corpName.setText("");
            }
            if (!StringUtils.isEmpty(data.getCard().getBg_position_name())) {
                holder.positionName.setText(data.getCard().getBg_position_name());
            } else {
                holder.positionName.setText("");
            }
            // show collapsibleTextView
            if (!StringUtils.isEmpty(data.getCard().getBg_content())) {
                holder.bgContent.setContent(data.getCard().getBg_content(), TextView.BufferType.NORMAL);
            } else {
                holder.bgContent.setContent("", TextView.BufferType.NORMAL);
            }
            // String.valueOf is required, because TextView.setText(int) would treat the number as
            // a string resource id.
            holder.followCount.setText(String.valueOf(data.getCard().getFollow_count()));
            holder.statusCount.setText(String.valueOf(data.getCard().getStatus_count()));
            holder.picCount.setText(String.valueOf(data.getCard().getPic_count()));
            holder.age.setText(String.valueOf(data.getCard().getAge()));
            // The number is followed by a fixed suffix, e.g. 3 becomes "3" plus that character.
            holder.workYears.setText(String.valueOf(data.getCard().getWork_years()) + "年");

            // All three buttons carry the row's data object; onClick reads it back from the
            // clicked view.
            holder.rejectButton.setTag(data);
            holder.profileButton.setTag(data);
            holder.chatButton.setTag(data);
        }

        return convertView;
    }

    @Override
    public final void onClick(View v) {
        // The tag is read once before dispatching on the button id; each case checks that it is a
        // RecruitAssistant.
        Object tag = v.getTag();
        switch (v.getId()) {
            case R.id.pass:
                // The progress message is shown first and is only dismissed inside RejectCallback,
                // on a failed result, on a matched success, or on an error with code -1.
                if (tag != null && tag instanceof RecruitAssistant) {
                    ((RecruitAssistantActivity) activity).setProgressMessage("请稍等...");
                    RecruitAssistant info = (RecruitAssistant) tag;
                    // The callback holds this adapter and the row data so it can find and update
                    // the matching row after the reply.
                    JobApi.rejectScard(activity, info.getId(), new RejectCallback(this, info));
                }
                break;
            case R.id.portrait:
                if (tag != null && tag instanceof RecruitAssistant) {
                    RecruitAssistant info = (RecruitAssistant) tag;
                    // Opens the profile screen with the card's jobee id and name.
                    activity.startActivity(ActivityOtherInfo.createIntent(activity, info.getCard().getJobee_id(), info.getCard().getName()));
                }
                break;
            case R.id.talk:
                if (tag != null && tag instanceof RecruitAssistant) {
                    RecruitAssistant info = (RecruitAssistant) tag;
                    // The chat screen takes the jobee id as a string, along with the card's name,
                    // avatar URL and gender.
                    activity.startActivity(
                            IMChatActivity.createIntent(activity, info.getCard().getName(),
                                                        String.valueOf(info.getCard().getJobee_id()),
                                                        info.getCard().getAvatar_url(),
                                                        info.getCard().getGender())
                    );
                }
                break;
        }
    }

}
