package com.sysanor.main.ui.rss;

import android.content.Context;
import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.Reply;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.view.LinkClickSpan;

/**
 * Link span on the mentioned parent user in a reply. It opens that user's profile or the login
 * screen.
 */
final class ReplyMentionSpan extends LinkClickSpan {
    
    final Context context5;
    final Reply reply;

    ReplyMentionSpan(Context context, Context context2, Reply reply) {
        super(context);
        // Navigation uses the second context, while the base span gets the first one.
        this.context5 = context2;
        this.reply = reply;
    }

    @Override
    public final void onClick(View v) {
        if (AccountPrefs.getInstance().isLogin()) {
            // The event is logged only when logged in. There is no own-profile tab switch here.
            TCAgent.onEvent(context5, "consult_profile", "search_sta");
            context5.startActivity(ActivityOtherMain.createIntent(context5, Integer.valueOf(reply.getParent_user_id()), "app_discover_comment_user"));
        } else {
            context5.startActivity(ActivityLogin.createIntent(context5,
                    Integer.valueOf(reply.getParent_user_id()), "app_discover_comment"));
        }
    }
}
