/*
 * A span that opens the parent user of a reply when clicked. It behaves like ReplyMentionSpan but
 * takes its context from the stored view rather than the clicked one: a profile when logged in,
 * the login screen otherwise, each keyed by the parent user id.
 */
package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.Reply;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.view.LinkClickSpan;

final class ReplyParentUserClickListener extends LinkClickSpan {
    
    final Reply reply;
    final View view;

    /**
     * context only configures LinkClickSpan. The stored view's context drives the analytics event
     * and every startActivity call.
     */
    ReplyParentUserClickListener(Context context, View view, Reply reply) {
            super(context);
            this.view = view;
        this.reply =reply;
        }

        @Override
        public final void onClick(View v) {
            // Logged out, no event is logged and the login screen receives the parent user id with
            // a fixed source tag.
            if (AccountPrefs.getInstance().isLogin()) {
                TCAgent.onEvent(view.getContext(), "consult_profile", "search_sta");
                view.getContext().startActivity(ActivityOtherMain.createIntent(view.getContext(), Integer.valueOf(reply.getParent_user_id()), "app_discover_comment_user"));
            } else {
                view.getContext().startActivity(ActivityLogin.createIntent(view.getContext(),
                        Integer.valueOf(reply.getParent_user_id()), "app_discover_comment"));
            }
        }


}
