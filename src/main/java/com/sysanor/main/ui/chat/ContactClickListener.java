/*
 * Click handler bound to one contact row.
 */
package com.sysanor.main.ui.chat;

import android.view.View;

import com.sysanor.main.model.relation.RelationUserMini;

/** A contact opens the chat with that user in place of the picker. */
final class ContactClickListener implements View.OnClickListener {
    final SearchToChatActivity activity;
    final RelationUserMini user;

    ContactClickListener(SearchToChatActivity activity, RelationUserMini user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        // The contact's int id is turned into a String for the chat intent, the same form that
        // conversation rows pass as userId.
        activity.startActivity(IMChatActivity.createIntent(activity, user.getName(), String.valueOf(user.getId()),
                user.getLogo(), user.getSex()));
        // Finishing the picker keeps it off the back stack, so Back from the chat returns to the
        // screen that was open before the picker.
        activity.finish();
    }
}
