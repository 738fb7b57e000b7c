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
        JobRowHolder jobViewHolder2;
        // A recycled row reuses its tag, so only rows inflated here from item_job_item may come
        // back as the convertView.
        if (view == null) {
            view = View.inflate(viewGroup.getContext(), R.layout.item_job_item, null);
            jobViewHolder2 = new JobRowHolder(this);
            if (view != null) {
                jobViewHolder2.userLogo = (ImageView) view.findViewById(R.id.logo);
                jobViewHolder2.companyLogo = (ImageView) view.findViewById(R.id.company_logo);
                jobViewHolder2.nameText = (TextView) view.findViewById(R.id.title);
                jobViewHolder2.cityText = (TextView) view
                        .findViewById(R.id.desc1);
                jobViewHolder2.companyText = (TextView) view
                        .findViewById(R.id.company_name);
                jobViewHolder2.salaryText = (TextView) view
                        .findViewById(R.id.job_salary);
                jobViewHolder2.welfareCells = (JobLabelCells) view.findViewById(R.id.cells);
                jobViewHolder2.paidBadge = (ImageView) view.findViewById(R.id.is_has_paid);
                jobViewHolder2.expiredBadge = (ImageView) view.findViewById(R.id.is_expired);
                jobViewHolder2.clickArea = view.findViewById(R.id.click_user);
            }
            view.setTag(jobViewHolder2);
        } else {
            jobViewHolder2 = (JobRowHolder) view.getTag();
        }
        Job job = getItem(position);
        // When the item is null, binding is skipped and the row shows what it held before.
        if (jobViewHolder2 != null && job != null) {
            FeedCardBinder.loadImage(job.getUser_logo(), jobViewHolder2.userLogo);
            FeedCardBinder.loadImageAlternate(job.getCompany_logo(), jobViewHolder2.companyLogo);
            jobViewHolder2.nameText.setText(job.getName());
            jobViewHolder2.cityText.setText(job.getCity());
            jobViewHolder2.companyText.setText(job.getCompanyName());
            jobViewHolder2.salaryText.setText(job.getSalary());
            jobViewHolder2.welfareCells.setLabelsFromString(job.getWelfare(), false);
            // Both badges are set to VISIBLE or GONE on every bind, so a recycled row never keeps
            // an earlier badge. The expired badge needs both red info and isExpired.
            if (job.isRedHasPaidInJobList())
                jobViewHolder2.paidBadge.setVisibility(View.VISIBLE);
            else
                jobViewHolder2.paidBadge.setVisibility(View.GONE);

            // 是否有红包
            if (job.getRedInfo() != null) {
                // 是否过期
                if (job.isExpired()) {
                    jobViewHolder2.expiredBadge.setVisibility(View.VISIBLE);
                } else {
                    jobViewHolder2.expiredBadge.setVisibility(View.GONE);
                }
            } else {
                jobViewHolder2.expiredBadge.setVisibility(View.GONE);
            }
            // The user area has its own listener, separate from the whole-row click set below.
            jobViewHolder2.clickArea.setOnClickListener(new JobUserClickListener(this,
                    job));
        }
        // Rebuilt on every bind so it carries the job and position of this row.
        view.setOnClickListener(new JobRowClickListener(this, job, position));
        return view;
    }
}
