/*
 * Renders job rows for a list. Each row shows the poster's and the company's logos, the title,
 * city, company name, salary and welfare labels. It also shows a paid badge and an expired badge,
 * and the expired badge can appear only for jobs that carry red info. Tapping the poster area goes
 * to JobUserClickListener, and tapping anywhere else on the row goes to JobRowClickListener.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseListAdapter;
import com.sysanor.main.R;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.Job;

/**
 * Child views are looked up once per inflated row and kept in a JobRowHolder stored as the
 * view's tag.
 */
public final class JobAdapter extends BaseListAdapter<Job> {
    public JobAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        JobRowHolder holder;
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_job_item, null);
            holder = new JobRowHolder(this);
            if (view != null) {
                holder.userLogo = (ImageView) view.findViewById(R.id.logo);
                holder.companyLogo = (ImageView) view.findViewById(R.id.company_logo);
                holder.nameText = (TextView) view.findViewById(R.id.title);
                holder.cityText = (TextView) view
                        .findViewById(R.id.desc1);
                holder.companyText = (TextView) view
                        .findViewById(R.id.company_name);
                holder.salaryText = (TextView) view
                        .findViewById(R.id.job_salary);
                holder.welfareCells = (JobLabelCells) view.findViewById(R.id.cells);
                holder.paidBadge = (ImageView) view.findViewById(R.id.is_has_paid);
                holder.expiredBadge = (ImageView) view.findViewById(R.id.is_expired);
                holder.clickArea = view.findViewById(R.id.click_user);
            }
            view.setTag(holder);
        } else {
            holder = (JobRowHolder) view.getTag();
        }
        Job job = getItem(position);
        // When the item is null the bound views are left untouched, and only the row click
        // listener below is replaced, this time with a null job.
        if (holder != null && job != null) {
            FeedCardBinder.loadImage(job.getUser_logo(), holder.userLogo);
            FeedCardBinder.loadImageAlternate(job.getCompany_logo(), holder.companyLogo);
            holder.nameText.setText(job.getName());
            holder.cityText.setText(job.getCity());
            holder.companyText.setText(job.getCompanyName());
            holder.salaryText.setText(job.getSalary());
            holder.welfareCells.setLabelsFromString(job.getWelfare(), false);
            // Visibility is set in both branches because a recycled row keeps whatever state the
            // previous job left on it.
            if (job.isRedHasPaidInJobList())
                holder.paidBadge.setVisibility(View.VISIBLE);
            else
                holder.paidBadge.setVisibility(View.GONE);

            // 是否有红包
            if (job.getRedInfo() != null) {
                // 是否过期
                if (job.isExpired()) {
                    holder.expiredBadge.setVisibility(View.VISIBLE);
                } else {
                    holder.expiredBadge.setVisibility(View.GONE);
                }
            } else {
                // Jobs without red info never show the expired badge, whatever isExpired would
                // return.
                holder.expiredBadge.setVisibility(View.GONE);
            }
            // A new listener is made on every bind so it holds the job now at this position, not
            // the one the recycled view showed before.
            holder.clickArea.setOnClickListener(new JobUserClickListener(this,
                    job));
        }
        // Set on the whole row outside the null check, capturing the position as well as the job.
        view.setOnClickListener(new JobRowClickListener(this, job, position));
        return view;
    }
}
