/*
 * Holds the views of one job card and has no behaviour of its own; every field is public and stays
 * null until the filling code assigns it.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.job.view.JobLabelCells;

/**
 * 职位卡片视图持有者: FeedItemViews fills it from the status_header include, FeedCardBinder binds
 * the job into it.
 */
public final class JobViewHolder {
    public View rootView;
    public TextView jobName;
    public TextView salaryText;
    public TextView companyText;
    public TextView cityText;
    public TextView workYearText;
    public TextView diplomaText;
    public TextView redHintText;
    public JobLabelCells welfareTags;
    public LinearLayout welfareLayout;
    public ImageView luckyMoneyView;
    public TextView expiredView;
    public View postButton;
}
