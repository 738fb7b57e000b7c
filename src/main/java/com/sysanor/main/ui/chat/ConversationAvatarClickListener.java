/*
 * Opens a profile from a conversation's avatar, using the partner id stored in the view's tag.
 */
package com.sysanor.main.ui.chat;

import android.text.TextUtils;
import android.view.View;

import com.sysanor.main.ui.others.activity.ActivityOtherMain;

/** A conversation's avatar, tagged with the partner's id, opens the partner's profile. */
final class ConversationAvatarClickListener implements View.OnClickListener {
    final ChatListFragment fragment;

    ConversationAvatarClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag has to be a String, because a tag of any other type throws on this cast.
        String partnerId = (String) view.getTag();
        // Only a non-empty, all-digit tag is parsed, so null, "" or "abc" do nothing instead of
        // throwing. A digit string too large for an int, such as "9999999999", still passes this
        // check, and parseInt then throws NumberFormatException.
        if (!TextUtils.isEmpty(partnerId) && TextUtils.isDigitsOnly(partnerId)) {
            fragment.startActivity(ActivityOtherMain.createIntent(fragment.getActivity(), Integer.parseInt(partnerId), "app_chat_list"));
        }
    }
}
