/*
 * Inflates one item_experience row per WorkExperience and appends each to the container during
 * construction. A row shows the company logo, name, position, optional detail and the work period.
 * Editable lists attach a WorkExperienceClickListener to the ll_work_experience_period layout, so
 * only that area opens the editor. Read-only lists also remove the period view's compound
 * drawables.
 */
package com.sysanor.main.ui.my.profile;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.CompanyMini;
import com.sysanor.main.model.WorkExperience;
import com.sysanor.main.util.StringUtils;

import java.util.List;

public final class WorkExperienceListView {
	/**
	 * Row views are overwritten on each pass, so after construction they point at the last row.
	 */
	private LinearLayout itemLayout;
	Intent intent;
	private LinearLayout container;
	private List<WorkExperience> experiences;

	private TextView companyView;
	private TextView positionView;
	private TextView detailView;
	private TextView periodView;
	private LinearLayout clickableLayout;
	private ImageView logoView;

	private ImageLoader imageLoader;
	private boolean readOnly;
	Context context;

	public WorkExperienceListView(LinearLayout container, List<WorkExperience> experiences, Context context, boolean readOnly) {
		this.container = container;
		this.experiences = experiences;
		this.context = context;
		this.readOnly = readOnly;
		this.imageLoader = ImageLoader.getInstance();
		populateExperiences();
	}

	private void populateExperiences() {
		// A null or empty list leaves the container untouched, and rows are only ever appended,
		// never cleared.
		if (experiences == null || experiences.isEmpty()) return;
		for (int i = 0; i < experiences.size(); i++) {
			this.itemLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.item_experience, null);
			this.positionView = (TextView) this.itemLayout.findViewById(R.id.tv_work_experience_position);
			this.detailView = (TextView) this.itemLayout.findViewById(R.id.tv_work_detail);
			this.companyView = (TextView) this.itemLayout.findViewById(R.id.tv_work_name);
			this.logoView = (ImageView) this.itemLayout.findViewById(R.id.iv_work_logo);
			this.positionView = (TextView) this.itemLayout.findViewById(R.id.tv_work_experience_position);
			this.periodView = (TextView) this.itemLayout.findViewById(R.id.tv_work_experience_period);
			if (this.readOnly) {
				this.periodView.setCompoundDrawables(null, null, null, null);
			}
			this.clickableLayout = (LinearLayout) this.itemLayout.findViewById(R.id.ll_work_experience_period);
			WorkExperience experience = experiences.get(i);
			boolean isCurrent = experience.isCurrent();
			String startTime = experience.getStart_date();
			String endTime = experience.getEnd_date();
			String detail = experience.getDetail();
			CompanyMini company = experience.getCompany();
			String logo = company.getLogo();
			// The logo is fetched through the shared ImageLoader with rounded-corner options only
			// when a URL string is present. Otherwise the image view keeps its inflated content.
			if (!StringUtils.isEmpty(logo)) this.imageLoader.displayImage(logo, this.logoView, ImageOptions.roundedCornerOptions);
			StringUtils.setText(company.getName(), this.companyView);
			if (detail == null || detail.equals("")) this.detailView.setVisibility(View.GONE);
			else this.detailView.setText(detail);
			// An ongoing entry shows "start 至今", and an ended entry with an end date shows
			// "start至end". Otherwise the inflated period text stays.
			if (isCurrent) {
				this.periodView.setText(StringUtils.formatDate(startTime) + " 至今");
			} else if (!StringUtils.isEmpty(endTime)) {
				this.periodView.setText(StringUtils.formatDate(startTime) + "至" + StringUtils.formatDate(endTime));
			}
			// Unlike the company name, the position is set directly rather than through
			// StringUtils.setText.
			this.positionView.setText(company.getPosition());
			this.container.addView(this.itemLayout);
			if (!this.readOnly) {
				this.clickableLayout.setOnClickListener(new WorkExperienceClickListener(this, experience));
			}
		}
	}
}
