/*
 * Plain holder of an icon and four text views, with public fields only and no behaviour.
 */
package com.sysanor.main.ui.rss;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片文本视图持有者
 */
public final class ImageTextHolder {
    public ImageView iconImage;
    public TextView titleText;
    public TextView subtitleText;
    public TextView extraText;
    public TextView countText;
}
