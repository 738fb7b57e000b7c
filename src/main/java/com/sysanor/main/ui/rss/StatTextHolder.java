package com.sysanor.main.ui.rss;

import android.widget.TextView;

/**
 * 统计文本视图持有者
 */
public final class StatTextHolder {
    /**
     * Fields stay null when the row has no stats include.
     */
    public TextView firstText;       // R.id.feed_share
    public TextView secondText;      // R.id.status_image_feed_stats_like
    public TextView thirdText;       // R.id.status_image_feed_stats_discuss
}
