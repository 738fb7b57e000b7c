/*
 * Holds the image grid and the more button, both found directly in a feed row rather than inside
 * an include.
 */
package com.sysanor.main.ui.rss;

import android.widget.GridView;
import android.widget.ImageButton;

/**
 * 网格按钮持有者
 */
public final class GridButtonHolder {
    public GridView gridView;          // R.id.gridview
    public ImageButton moreButton;     // R.id.image_button
}
