/*
 * Builds one inflated item_education row per Education entry and appends it to the given container
 * as soon as the object is constructed. Each row shows the school name, position, optional detail
 * and study period. In editable mode the row gets an EducationClickListener that opens the editor
 * for that entry. Read-only mode drops the period view's compound drawables and adds no listener.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.model.Education;
import com.sysanor.main.model.School;
import com.sysanor.main.util.StringUtils;

import java.util.List;

public final class EducationListView {
    private LinearLayout itemLayout;
    Intent intent;
    private LinearLayout container;
    private List<Education> educations;

    /**
     * These views are reassigned on each loop pass, so after construction they refer to the last
     * row only.
     */
    private TextView schoolView;
    private TextView positionView;
    private TextView detailView;
    private TextView periodView;
    Context context;
    private boolean readOnly;

    public EducationListView(Context context, List<Education> educations, LinearLayout container, boolean readOnly) {
        this.context = context;
        this.educations = educations;
        this.container = container;
        this.readOnly = readOnly;
        populateEducations();
    }

    /**
     * A null or empty list adds nothing, and nothing is ever cleared first, so rows are only
     * appended.
     */
    private void populateEducations() {
        if (educations == null || educations.isEmpty()) return;
        for (int i = 0; i < educations.size(); i++) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_education, null);
            itemLayout = (LinearLayout) layout.findViewById(R.id.ll_edu);
            schoolView = (TextView) layout.findViewById(R.id.tv_school);
            periodView = (TextView) layout.findViewById(R.id.tv_edu_period);
            if (readOnly) periodView.setCompoundDrawables(null, null, null, null);
            positionView = (TextView) layout.findViewById(R.id.tv_position);
            detailView = (TextView) layout.findViewById(R.id.tv_edu_detail);
            Education education = educations.get(i);
            School school = education.getSchool();
            String detail = education.getDetail();
            StringUtils.setText(school.getName(), schoolView);
            StringUtils.setText(school.getPosition(), positionView);
            String startTime = education.getStart_date();
            String endTime = education.getEnd_date();
            // A current entry shows the formatted start date followed by " 至今". A finished one
            // with an end date shows start 至 end. With neither, the period text is left as
            // inflated.
            if (education.isCurrent()) {
                periodView.setText(StringUtils.formatDate(startTime) + " 至今");
            } else if (!StringUtils.isEmpty(education.getEnd_date())) {
                periodView.setText(StringUtils.formatDate(startTime) + "至" + StringUtils.formatDate(endTime));
            }
            if (detail != null && !"".equals(detail)) {
                detailView.setText(detail);
            } else {
                detailView.setVisibility(View.GONE);
            }
            container.addView(layout);
            if (!readOnly)
                itemLayout.setOnClickListener(new EducationClickListener(this, education));
        }
    }
}
