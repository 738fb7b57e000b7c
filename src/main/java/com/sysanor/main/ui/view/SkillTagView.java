/*
 * Shows one skill from a shared list as a tag and, in one of its two layouts, lets the user delete
 * it. When editable is true the constructor picks endorse_skill_tag_item, showing only name and
 * count. Otherwise it picks skill_tag_item and also wires the delete button to
 * DeleteClickListener. The skill, list, position, context and callback fields are package-private
 * because the delete listeners and DeleteSkillCallback read them to remove and restore the skill.
 */
package com.sysanor.main.ui.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.Skill;

import java.util.List;

public final class SkillTagView extends LinearLayout {

    Skill skill;
    Context context;
    /**
     * Index of skill in skills; deletion removes and restores at this index, so it must still
     * match the list.
     */
    int position;
    List<Skill> skills;
    ApiCallback callback;
    private boolean editable;
    private TextView nameView;
    private TextView countView;
    private ImageView deleteView;

    public SkillTagView(Context context, List<Skill> skills, int position, boolean editable,
                        ApiCallback callback) {
        super(context);
        this.skills = skills;
        this.context = context;
        this.position = position;
        skill = skills.get(position);
        this.callback = callback;
        this.editable = editable;

        if (this.editable) {
            inflate(this.context, R.layout.endorse_skill_tag_item, this);
            if (skill != null) {
                nameView = (TextView) findViewById(R.id.name);
                countView = (TextView) findViewById(R.id.count);

                if (skill.getName() != null) {
                    nameView.setText(skill.getName());
                    countView.setText(String.valueOf(skill.getCount()));
                }
            }
        } else {
            inflate(context, R.layout.skill_tag_item, this);
            if (skill != null) {
                nameView = (TextView) findViewById(R.id.name);
                countView = (TextView) findViewById(R.id.count);
                deleteView = (ImageView) findViewById(R.id.delete_btn);

                // With a null name the texts stay unset and the delete button is never wired.
                if (skill.getName() != null) {
                    nameView.setText(skill.getName());
                    countView.setText(String.valueOf(skill.getCount()));
                    deleteView.setOnClickListener(new DeleteClickListener(this, skill));
                }
            }
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }


}
