/*
 * Holds the views of one job application row; JobApplyAdapter fills it on inflation and reads it
 * back from the row tag.
 */
package com.sysanor.main.job.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.job.view.JobLabelCells;

final class JobApplyViewHolder {
	TextView titleText;
	TextView companyText;
	TextView cityText;
	TextView dateText;
	ImageView userLogoView;
	ImageView companyLogoView;
	TextView statusText;
	JobLabelCells welfareCells;

	final JobApplyAdapter adapter;

	JobApplyViewHolder(JobApplyAdapter adapter) {
		this.adapter = adapter;
	}
}
