/*
 * Plain holder of an avatar image and two text views, kept as public fields with no behaviour.
 */
package com.sysanor.main.ui.rss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 头像文本视图持有者
 */
public final class AvatarTextHolder {
    public View rootView;
    public ImageView avatarImage;
    public TextView nameText;
    public TextView headlineText;
}
