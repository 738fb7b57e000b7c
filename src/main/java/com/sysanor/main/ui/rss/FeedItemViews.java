/*
 * Builds list rows for the status feed with the convert-view pattern. On first use a method
 * inflates a layout, fills a holder with the child views found in each include and keeps it as the
 * view's tag; a recycled view reuses that tag. Data binding is handed to FeedCardBinder once the
 * holder is ready. The private bind helpers skip silently when the holder, parent or include is
 * missing, so those fields stay null. Date header and empty rows are inflated fresh on every call
 * and never recycled.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;
import com.sysanor.main.job.view.JobLabelCells;
import com.sysanor.main.model.Statuses;
import com.sysanor.main.util.CalendarDate;
import com.sysanor.main.widget.FeedImage;

import java.util.Calendar;

public final class FeedItemViews {

    /**
     * Returns a job-style status row; the tag is set again after binding on both paths.
     */
    public static View buildStatusView(Statuses statuses, View convertView, Context context, String listType,
                                       String moduleTag, String subModuleTag, String pageTag) {
        StatusViewHolder holder;
        if (convertView == null) {
            // Inflated with a null root, so the layout's own root layout parameters are dropped
            // and the list supplies its own when the row is attached.
            convertView = View.inflate(context, R.layout.item_status, null);
            holder = new StatusViewHolder();
            bindUserInfo(holder.userInfo, convertView);
            // The job header lives in the status_header include; when that include is absent its
            // fields stay null.
            JobViewHolder statusHeader = holder.statusHeader;
            if (statusHeader != null && convertView != null) {
                View included = convertView.findViewById(R.id.status_header);
                if (included != null) {
                    statusHeader.rootView = included;
                    statusHeader.jobName = (TextView) included.findViewById(R.id.textview_job_title);
                    statusHeader.salaryText = (TextView) included.findViewById(R.id.textview_job_salary);
                    statusHeader.companyText = (TextView) included.findViewById(R.id.textview_job_company);
                    statusHeader.cityText = (TextView) included.findViewById(R.id.textview_job_address);
                    statusHeader.workYearText = (TextView) included.findViewById(R.id.textview_job_exp);
                    statusHeader.diplomaText = (TextView) included.findViewById(R.id.textview_job_edu);
                    statusHeader.expiredView = (TextView) included.findViewById(R.id.textview_tag);
                    statusHeader.redHintText = (TextView) included.findViewById(R.id.view_subtitle);
                    statusHeader.postButton = included.findViewById(R.id.job_post_button);
                    statusHeader.luckyMoneyView = (ImageView) included.findViewById(R.id.imageview_logo);
                    statusHeader.welfareLayout = (LinearLayout) included.findViewById(R.id.job_label_container);
                    statusHeader.welfareTags = (JobLabelCells) included.findViewById(R.id.status_label_cells);
                }
            }
            bindActionRow(holder.actionRow, convertView);
            bindStatTexts(holder.statTexts, convertView);
            bindGridButtons(holder.gridButtons, convertView);
        } else {
            // Assumes the recycled view came from this method; a row built by buildFeedImageView
            // carries a FeedImageViewHolder, and this cast would then throw ClassCastException.
            holder = (StatusViewHolder) convertView.getTag();
        }

        // The argument order differs from bindStatus below: here pageTag comes before
        // subModuleTag, and listType is passed last.
        FeedCardBinder.bindJobCard(context, holder, statuses, moduleTag, pageTag, subModuleTag, listType);

        // Set on every call, which also covers the freshly inflated case, where no tag was stored
        // yet.
        convertView.setTag(holder);
        return convertView;
    }

    /**
     * Same recycling pattern for image feed cards, but the tag is stored only at creation and
     * binding goes through FeedCardBinder.bindStatus.
     */
    public static View buildFeedImageView(Statuses statuses, View convertView, Context context, String moduleTag,
                                          String subModuleTag, String pageTag) {
        FeedImageViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_feed_image, null);
            holder = new FeedImageViewHolder();
            bindUserInfo(holder.userInfo, convertView);
            holder.feedImage = (FeedImage) convertView.findViewById(R.id.image_feed);
            bindActionRow(holder.actionRow, convertView);
            bindStatTexts(holder.statTexts, convertView);
            bindGridButtons(holder.gridButtons, convertView);
            // Stored before binding so that a later recycled view yields this holder for the cast
            // in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (FeedImageViewHolder) convertView.getTag();
        }

        // Argument order here is subModuleTag, pageTag, moduleTag, which differs from the order
        // this method receives them in.
        FeedCardBinder.bindStatus(statuses, holder, context, subModuleTag, pageTag, moduleTag);
        return convertView;
    }

    /**
     * Builds a date header showing today's day and month; the status sub-layout in item_date is
     * hidden so that only the date shows.
     */
    public static View buildDateHeaderView(Context context) {
        View convertView = View.inflate(context, R.layout.item_date, null);
        TextView dayText = (TextView) convertView.findViewById(R.id.text_day);
        TextView monthText = (TextView) convertView.findViewById(R.id.text_month);
        View status = convertView.findViewById(R.id.layout_status);
        status.setVisibility(View.GONE);
        // Calendar.getInstance uses the default time zone and locale, so the shown date follows
        // the device settings.
        CalendarDate date = new CalendarDate(Calendar.getInstance());
        dayText.setText(date.getDayText());
        monthText.setText(date.getMonthText());
        return convertView;
    }

    /**
     * The card shown on a profile with no status yet: the callers hide its content parts.
     */
    public static View buildEmptyView(Context context) {
        return View.inflate(context, R.layout.item_feed_empty, null);
    }

    /**
     * Fills the user header from the user_info include. Unlike the other helpers, rootView gets
     * the inner layout_title view, not the include itself.
     */
    private static void bindUserInfo(UserInfoHolder holder, View parent) {
        if (holder != null && parent != null) {
            View included = parent.findViewById(R.id.user_info);
            if (included != null) {
                holder.avatarImage = (ImageView) included.findViewById(R.id.imageview_avatar);
                // The cast throws if layout_title is not a LinearLayout, even though the field
                // only needs a View.
                holder.rootView = (LinearLayout) included.findViewById(R.id.layout_title);
                holder.nameText = (TextView) included.findViewById(R.id.textview_name);
                holder.headlineText = (TextView) included.findViewById(R.id.textview_time);
                holder.distanceText = (TextView) included.findViewById(R.id.textview_status);
                holder.badgeImage = (ImageView) included.findViewById(R.id.imageview_badge);
                holder.extraImage = (ImageView) included.findViewById(R.id.imageview_forward);
            }
        }
    }

    /**
     * rootView is set to the include itself, giving one view that covers the whole action row.
     */
    private static void bindActionRow(ActionRowHolder holder, View parent) {
        if (holder != null && parent != null) {
            View included = parent.findViewById(R.id.layout_status);
            if (included != null) {
                holder.rootView = included;
                holder.contentText = (TextView) included.findViewById(R.id.textview_action_name);
                holder.timeText = (TextView) included.findViewById(R.id.textview_action_time);
                holder.addressText = (TextView) included.findViewById(R.id.textview_count);
                holder.relationText = (TextView) included.findViewById(R.id.textview_action);
            }
        }
    }

    /**
     * Fills the three counters from the stats include; followText is bound to the feed_share view
     * id.
     */
    private static void bindStatTexts(StatTextHolder holder, View parent) {
        if (holder != null && parent != null) {
            View included = parent.findViewById(R.id.status_image_feed_stats_layout);
            if (included != null) {
                holder.followText = (TextView) included.findViewById(R.id.feed_share);
                holder.likeText = (TextView) included.findViewById(R.id.status_image_feed_stats_like);
                holder.replyText = (TextView) included.findViewById(R.id.status_image_feed_stats_discuss);
            }
        }
    }

    /**
     * The grid and the more button are looked up on the whole row, not inside an include, so no
     * include check is needed.
     */
    private static void bindGridButtons(GridButtonHolder holder, View parent) {
        if (holder != null && parent != null) {
            holder.gridView = (GridView) parent.findViewById(R.id.gridview);
            holder.moreButton = (ImageButton) parent.findViewById(R.id.image_button);
        }
    }
}
