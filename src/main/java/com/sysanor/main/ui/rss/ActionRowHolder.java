/*
 * Holds the views of a feed card's action row, which FeedItemViews fills from the layout_status
 * include so binding skips repeated lookups.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.TextView;

/**
 * 行为标题行视图持有者
 */
public final class ActionRowHolder {
    public View rootView;
    public TextView contentText;  // R.id.textview_action_name
    public TextView timeText;     // R.id.textview_action_time
    public TextView addressText;  // R.id.textview_count
    public TextView relationText; // R.id.textview_action
}
