/*
 * Holds the views of a feed card's user header, all looked up inside the user_info include.
 * rootView is the inner layout_title view rather than the include, and it is cast to LinearLayout
 * when filled.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用户信息视图持有者
 */
public final class UserInfoHolder {
    public View rootView;              // R.id.layout_title
    public ImageView avatarImage;      // R.id.imageview_avatar
    public TextView nameText;          // R.id.textview_name
    public TextView headlineText;      // R.id.textview_time
    public TextView distanceText;      // R.id.textview_status
    public ImageView badgeImage;       // R.id.imageview_badge
    public ImageView extraImage;       // R.id.imageview_forward
}
