/*
 * Lays out skill tags in rows inside the container, with an add button as the first item of the
 * first row. At most ten skills are shown. Each SkillTagView gets a SkillsCallback that rebuilds
 * the whole layout when the tag list changes. With no skills, the first row gets a ti_line view
 * and a ti_skill_text_per text view is added below it.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.model.Skill;
import com.sysanor.main.ui.view.SkillTagView;

import java.util.List;

public final class SkillListView {
	Skill skill;
	private LinearLayout currentRow;
	Context context;
	LinearLayout container;
	List<Skill> skills;
	private SkillTagView skillView;
	private boolean editable;

	public SkillListView(Context context, List<Skill> skills, LinearLayout container, boolean editable) {
		this.context = context;
		this.skills = skills;
		this.container = container;
		this.editable = editable;
		populateSkills();
	}

	final void populateSkills() {
		this.currentRow = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ti_skills_row_layout, null);
		RelativeLayout addSkillView = (RelativeLayout) LayoutInflater.from(this.context).inflate(R.layout.ti_skill_add, null);
		ImageView addButton = (ImageView) addSkillView.findViewById(R.id.skill_add);
		this.currentRow.addView(addSkillView);
		addButton.setOnClickListener(new AddSkillClickListener(this, (byte) 0));
		if (skills != null && !skills.isEmpty()) {
			int skillCount = skills.size();
			int row = 1;
			int currentSkillNumInRow = 0;
			int maxAmount = skillCount > 10 ? 10 : skillCount;
			int i = 0;
			while (i < maxAmount) {
				// currentSkillNumInRow is never reset, so a new row starts when it reaches 3, 7
				// and so on. With 10 skills, row 1 holds the add button plus skills 0-2, row 2
				// holds skills 3-6 and row 3 holds skills 7-9.
				if (currentSkillNumInRow + 1 == row * 4) {
					this.container.addView(this.currentRow);
					this.currentRow = new LinearLayout(this.context);
					this.currentRow = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ti_skills_row_layout, null);
					row++;
				}
				this.skillView = new SkillTagView(this.context, skills, i, this.editable, new SkillsCallback(this));
				this.currentRow.addView(this.skillView);

				currentSkillNumInRow++;
				i++;
			}
			// The last row, which may be partial, is added after the loop.
			this.container.addView(this.currentRow);
		} else {
			LinearLayout circleView = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.ti_line, null);
			this.currentRow.addView(circleView);
			this.container.addView(this.currentRow);
			TextView skillCount = (TextView) LayoutInflater.from(this.context).inflate(R.layout.ti_skill_text_per, null);
			this.container.addView(skillCount);
		}
	}
}
