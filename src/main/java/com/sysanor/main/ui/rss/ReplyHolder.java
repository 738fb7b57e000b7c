/*
 * Holds one reply row's views; the fields have no behaviour and start null.
 */
package com.sysanor.main.ui.rss;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 回复视图持有者, filled by ReplyListAdapter.
 */
final class ReplyHolder {
    ImageView avatarImage;
    TextView nameText;
    TextView companyText;
    TextView contentText;
    TextView timeText;
}
