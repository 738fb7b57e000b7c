/*
 * Binds job application records to list rows, caching each row's views in a holder kept as the
 * view tag. A row shows the job title, company, city, reply time, status label and welfare tags
 * from the record's job info. It also loads the user and company logos and attaches a listener
 * that opens the poster's profile when the user logo is tapped.
 */
package com.sysanor.main.job.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.JobApplyAssistant;
import com.sysanor.main.ui.rss.FeedCardBinder;
import com.sysanor.main.util.DateUtil;
import com.sysanor.main.util.StringUtils;

public final class JobApplyAdapter extends BaseListAdapter<JobApplyAssistant> {

	/**
	 * Inflates rows and reads colors and strings; click listeners also use it to start activities.
	 */
	Context context;

	public JobApplyAdapter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		JobApplyViewHolder holder;
		// Views are looked up once per inflated row; recycled rows reuse the holder from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_job_apply, null);
			holder = new JobApplyViewHolder(this);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.job_title);
			holder.companyText = (TextView) convertView
					.findViewById(R.id.company_name);
			holder.cityText = (TextView) convertView
					.findViewById(R.id.city_name);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.invitation_date);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.application_status);
			holder.userLogoView = (ImageView) convertView
					.findViewById(R.id.user_logo);
			holder.companyLogoView = (ImageView) convertView
					.findViewById(R.id.company_logo);
			holder.welfareCells = (JobLabelCells) convertView
					.findViewById(R.id.job_welfare);
			convertView.setTag(holder);
		} else {
			holder = (JobApplyViewHolder) convertView.getTag();
		}
		// getJob_info() is read without a null check, so each non-null record needs job info.
		JobApplyAssistant model = getItem(position);
		if (model != null) {
			// Name, company, city, welfare and user logo are set only when non-empty, so an empty
			// value leaves what the reused row showed before. The date is cleared to "" instead.
			if (!StringUtils.isEmpty(model.getJob_info().getName())) {
				holder.titleText.setText(model.getJob_info().getName());
			}
			if (!StringUtils.isEmpty(model.getJob_info().getCompanyName())) {
				holder.companyText
						.setText(model.getJob_info().getCompanyName());
			}
			if (!StringUtils.isEmpty(model.getJob_info().getCity())) {
				holder.cityText.setText(model.getJob_info().getCity());
			}
			if (!StringUtils.isEmpty(model.getReplied_at())) {
				holder.dateText.setText(DateUtil.formatDateTime(model.getReplied_at()));
			} else {
				holder.dateText.setText("");
			}

			if (!StringUtils.isEmpty(model.getStatus())) {
				// "viewed" gives a green check label and "rejected" a red reject label. Any other
				// non-empty status hides the label while keeping its space, and an empty status
				// leaves the label as the reused row had it.
				if (model.getStatus().equals("viewed")) {
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.button_green));
					holder.statusText.setText(context.getResources().getString(
							R.string.str_job_apply_status_check));
				} else if (model.getStatus().equals("rejected")) {
					holder.statusText.setVisibility(View.VISIBLE);
					holder.statusText.setTextColor(context.getResources()
							.getColor(R.color.red));
					holder.statusText.setText(context.getResources().getString(
							R.string.str_job_apply_status_reject));
				} else {
					holder.statusText.setVisibility(View.INVISIBLE);
					holder.statusText.setText("");
				}
			}

			if (!StringUtils.isEmpty(model.getJob_info().getWelfare())) {
				holder.welfareCells.setLabelsFromString(model.getJob_info()
						.getWelfare(), false);
			}
			if (!StringUtils.isEmpty(model.getJob_info().getUser_logo())) {
				ImageLoader.getInstance().displayImage(
						model.getJob_info().getUser_logo(), holder.userLogoView,
						ImageOptions.roundedOptions180);
			}
			// Called regardless of value, so empty or missing logo URLs are left to
			// FeedCardBinder.loadImageAlternate.
			FeedCardBinder.loadImageAlternate(model.getJob_info()
					.getCompany_logo(), holder.companyLogoView);

			// A new listener is set on each bind so a tap acts on the record now shown, not the
			// one the recycled row first held.
			holder.userLogoView
					.setOnClickListener(new JobApplyClickListener(this, model));
		}
		return convertView;
	}

}
