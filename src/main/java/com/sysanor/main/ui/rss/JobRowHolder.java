/*
 * Per-row cache of the child views that JobAdapter binds. JobAdapter fills every field right after
 * inflating a row, then stores the holder as the row's tag.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sysanor.main.job.view.JobLabelCells;

public final class JobRowHolder {
    final JobAdapter adapter;

    public JobRowHolder(JobAdapter jobAdapter) {
        adapter = jobAdapter;
    }

    public ImageView userLogo;
    public ImageView companyLogo;
    public TextView nameText;
    public TextView cityText;
    public TextView companyText;
    public TextView salaryText;
    public JobLabelCells welfareCells;
    public ImageView paidBadge;
    public ImageView expiredBadge;
    public View clickArea;
}
