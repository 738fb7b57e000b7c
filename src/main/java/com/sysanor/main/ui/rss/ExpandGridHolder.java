/*
 * Plain holder pairing a title text with an expandable grid view.
 */
package com.sysanor.main.ui.rss;

import android.widget.TextView;

import com.sysanor.main.widget.ExpandGridView;

/**
 * 拓展网格视图持有者
 */
public final class ExpandGridHolder {
    public TextView titleText;
    public ExpandGridView gridView;
}
