package com.sysanor.main.ui.chat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.ViewInjector;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;

/**
 * The views of one conversation row (item_search_frame): partner, last message, its time, the
 * unread count and the partner's gender.
 */
final class SearchResultHolder {
    @ViewInject(R.id.iv_logo)
    ImageView avatarView;
    @ViewInject(R.id.tv_name)
    TextView nameText;
    @ViewInject(R.id.tv_last_msg)
    TextView lastMessageText;
    @ViewInject(R.id.tv_time)
    TextView timeText;
    @ViewInject(R.id.tv_new)
    TextView unreadText;
    @ViewInject(R.id.iv_sex)
    ImageView genderIcon;

    SearchResultHolder(View view) {
        ViewInjector.inject(this, view);
    }
}
