/*
 * Holds references to the views of one chat list row.
 */
package com.sysanor.main.ui.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldeno.lib.ViewInjector;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;

final class ChatItemViewHolder {
    @ViewInject(R.id.chat_time_id)
    TextView timeView;
    @ViewInject(R.id.chat_sendperson_id)
    ImageView avatarView;
    @ViewInject(R.id.chat_send_person_name)
    TextView titleView;
    @ViewInject(R.id.up_down_icon)
    ImageView arrowView;
    @ViewInject(R.id.chat_sexlogo_imageview)
    View genderView;
    @ViewInject(R.id.chat_checkbox)
    CheckBox checkBox;
    @ViewInject(R.id.item)
    RelativeLayout itemLayout;
    @ViewInject(R.id.person_icon)
    ImageView iconView;
    @ViewInject(R.id.content_tv)
    TextView contentView;
    @ViewInject(R.id.red_icon)
    ImageView badgeView;
    @ViewInject(R.id.chat_content)
    TextView subtitleView;

    public ChatItemViewHolder(View view) {
        ViewInjector.inject(this, view);
    }
}
