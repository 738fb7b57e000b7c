/*
 * Lays out skill tags in rows inside a container. Rows are inflated from a shared layout and
 * filled with up to ten SkillView items, four per row, and each finished row is appended to the
 * container. A null or empty list still adds one empty row.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.sysanor.main.R;
import com.sysanor.main.model.Skill;
import com.sysanor.main.ui.view.SkillView;

import java.util.List;

public final class SkillsLayoutBuilder {

    private Context context;
    private List<Skill> skills;
    private LinearLayout currentRow;
    private LinearLayout container;
    private SkillView skillView;
    /**
     * Passed on to each SkillView; the number of items per row stays fixed at four regardless of
     * this value.
     */
    private int columns;

    /**
     * 排版技能标签
     */
    public SkillsLayoutBuilder(Context context, List<Skill> skills, LinearLayout container, int columns) {
        this.context = context;
        this.skills = skills;
        this.container = container;
        this.columns = columns;

        View skillRowView = LayoutInflater.from(this.context).inflate(
                R.layout.linearlayout_container, null);
        currentRow = (LinearLayout) skillRowView;

        if (skills != null && !skills.isEmpty()) {
            layoutSkillRows(skills.size());
        } else {
            container.addView(currentRow);
        }
    }

    /**
     * 最多显示10个
     */
    private void layoutSkillRows(int skillsCount) {

        // Caps the count at 10, so a list of 15 shows only the first 10.
        int count = (skillsCount > 10) ? 10 : skillsCount;
        int rowCount = 1;
        for (int i = 0; i < count; i++) {
            skillView = new SkillView(context, skills.get(i), columns);
            currentRow.addView(skillView);
            // A row is closed after every fourth item. With 10 skills the rows hold 4, 4 and 2;
            // with exactly 8, the last row added is empty.
            if (i + 1 == 4 * rowCount) {
                container.addView(currentRow);

                LinearLayout row = new LinearLayout(context);

                View skillRowView = LayoutInflater.from(context).inflate(
                        R.layout.linearlayout_container, null);
                currentRow = (LinearLayout) skillRowView;
                rowCount++;
            }

        }
        // Appends the final row, whether it is partly filled or empty.
        container.addView(currentRow);
    }
}
