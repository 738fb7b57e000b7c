/*
 * A clickable span over a parent user's name in a reply. When logged in, it logs an event and
 * opens that user's profile. When logged out, it opens ActivityLogin with that user's id. Both
 * paths convert the parent user id with Integer.valueOf.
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

final class ReplyMentionSpan extends LinkClickSpan {
    
    final Context context;
    final Reply reply;

    /**
     * linkContext is handed to LinkClickSpan. context is used to log events and start screens.
     * ReplyListAdapter passes the same context for both.
     */
    ReplyMentionSpan(Context linkContext, Context context, Reply reply) {
        super(linkContext);
        this.context = context;
        this.reply = reply;
    }

    @Override
    public final void onClick(View v) {
        if (AccountPrefs.getInstance().isLogin()) {
            TCAgent.onEvent(context, "consult_profile", "search_sta");
            context.startActivity(ActivityOtherMain.createIntent(context, Integer.valueOf(reply.getParent_user_id()), "app_discover_comment_user"));
        } else {
            context.startActivity(ActivityLogin.createIntent(context,
                    Integer.valueOf(reply.getParent_user_id()), "app_discover_comment"));
        }
    }
}
