/*
 * Opens the profile of a reply's author on click. A logged-in viewer tapping their own reply
 * inside ActivityTab is switched to the MY tab; other logged-in taps start ActivityOtherMain with
 * the stored source. Logged-out taps open ActivityLogin.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.Reply;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

final class ReplyUserClickListener implements View.OnClickListener {

    final Reply reply;
    final String source;


    ReplyUserClickListener(Reply reply, String source) {
        this.reply = reply;
        this.source = source;
    }


    @Override
    public final void onClick(View v) {
        if (AccountPrefs.getInstance().isLogin()) {
            TCAgent.onEvent(v.getContext(), "consult_profile", "status_dtl_reply");
            // Both conditions must hold for the shortcut. The String comparison matches the
            // numeric id against the stored current user id, and the exact-class check keeps the
            // cast safe from subclasses.
            if (String.valueOf(reply.getUser_mini().getId()).equals(AccountPrefs.getInstance().getCurrentUserId())
                    && v.getContext().getClass().equals(ActivityTab.class)) {
                ((ActivityTab) v.getContext()).selectTab(BottomBarType.MY);
            } else {
                v.getContext().startActivity(ActivityOtherMain.createIntent(v.getContext(), reply.getUser_mini().getId(), source));
            }
        } else {
            // Login gets the author's id and a fixed source tag, not the stored source.
            v.getContext().startActivity(ActivityLogin.createIntent(v.getContext(), reply.getUser_mini().getId(), "app_discover_comment"));
        }
    }
}
