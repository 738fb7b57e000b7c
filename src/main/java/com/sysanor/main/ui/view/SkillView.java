/*
 * Shows one skill with its endorsement count and handles taps to endorse it. When type is 4, a
 * click on the endorse background either reports that the skill is already endorsed, or updates
 * the count and styles at once, sets the skill's endorsed flag and sends the endorse request.
 * SkillEndorseCallback clears the flag if that request fails. Any other type shows the
 * can_not_endorse_yourself message.
 */
package com.sysanor.main.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seldeno.lib.util.ClickUtils;
import com.sysanor.main.R;
import com.sysanor.main.model.Skill;
import com.sysanor.main.ui.my.profile.ProfileApi;
import com.sysanor.main.util.ToastUtil;

import java.util.HashMap;

public final class SkillView extends LinearLayout implements View.OnClickListener {
    Skill skill;
	private int type;
    Context context;
	private boolean clickable;
	private TextView nameView;
	private TextView countView;
	private LinearLayout endorseView;

	public SkillView(Context context, Skill skill, int type) {
		super(context);
		this.skill = skill;
		this.context = context;
        // Set to true just before the check below, so a non-null skill gets the click listener.
        clickable = true;
		this.type = type;
		inflate(this.context, R.layout.endorse_skill_tag_item, this);

		if (this.skill != null) {
			nameView = ((TextView) findViewById(R.id.name));
			countView = ((TextView) findViewById(R.id.count));
			endorseView = ((LinearLayout) findViewById(R.id.endorseBg));

			if (this.skill.getName() != null) {
				nameView.setText(this.skill.getName());
				countView.setText(String.valueOf(this.skill.getCount()));
			}

			if (clickable) {
				findViewById(R.id.endorseBg).setOnClickListener(this);
			}
		}
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
		case R.id.endorseBg:
			if (4 == type) {
                if (this.skill.isEndorsed_skill()) {

                    // The repeat message is skipped while ClickUtils.isFastClick(10000) reports a
                    // fast click.
                    if(!ClickUtils.isFastClick(10000)){
                        // 此技能您已经赞过
                        ToastUtil.show(context.getResources().getString(R.string.skill_has_endorsed));
                    }
                }
                else {
                    // Counts up from the displayed text, which must be a whole number: "3" becomes
                    // "4" before the server answers.
                    countView.setText(""+(Integer.valueOf(countView.getText().toString())+1));
                    nameView.setTextAppearance(context,R.style.SkillNameEndorsedTextStyle);
                    countView.setTextAppearance(context,R.style.SkillAmountEndorsedTextStyle);
                    endorseView.setBackground(this.context.getResources().getDrawable(R.drawable.skill_endorsed_bg));
                    // Setting the flag now sends a second tap to the already-endorsed branch.
                    this.skill.setEndorsed_skill(true);

                    HashMap<String, String> params = new HashMap<>();
                    params.put("skill_user_id", skill.getId());
                    ProfileApi.endorseSkill(context, params, new SkillEndorseCallback(this));
                }
			} else {
                // 自己不能给自己赞
                ToastUtil.show(context.getResources().getString(R.string.can_not_endorse_yourself));
            }
			break;

		}
	}
}
