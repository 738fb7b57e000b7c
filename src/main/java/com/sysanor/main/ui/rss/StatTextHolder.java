/*
 * Holds the three counters of a feed card's stats row, which FeedItemViews fills from the stats
 * include.
 */
package com.sysanor.main.ui.rss;

import android.widget.TextView;

/**
 * 统计文本视图持有者
 */
public final class StatTextHolder {
    public TextView followText;      // R.id.feed_share
    public TextView likeText;        // R.id.status_image_feed_stats_like
    public TextView replyText;       // R.id.status_image_feed_stats_discuss
}
