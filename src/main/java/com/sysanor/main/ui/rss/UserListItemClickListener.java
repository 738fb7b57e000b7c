/*
 * Opens a user's profile from a UserListAdapter row, reading the user via the adapter and position
 * at click time. The adapter's context is used to log events, switch tabs and start screens.
 * Logged-in and logged-out viewers follow separate rules.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

final class UserListItemClickListener implements View.OnClickListener{

    final UserListAdapter adapter;
    /**
     * The index into the adapter, resolved only when clicked.
     */
    final int position;


    UserListItemClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {
        if (AccountPrefs.getInstance().isLogin()) {
            TCAgent.onEvent(adapter.context, "consult_profile", "discover");
            // For a logged-in viewer, tapping their own row inside ActivityTab switches to the MY
            // tab. Any other row opens ActivityOtherMain.
            if (String.valueOf(adapter.getItem(position).getId()).equals(AccountPrefs.getInstance().getCurrentUserId())
                    && adapter.context.getClass().equals(ActivityTab.class)) {
                ((ActivityTab) adapter.context).selectTab(BottomBarType.MY);
            } else {
                adapter.context.startActivity(ActivityOtherMain.createIntent(adapter.context, adapter.getItem(position).getId(), "app_discover_logo"));
            }
        } else {
            // For a logged-out viewer, another user's row inside ActivityTab opens
            // ActivityOtherMain directly. Every other case, including any host besides
            // ActivityTab, goes to ActivityLogin.
            if (!String.valueOf(adapter.getItem(position).getId()).equals(AccountPrefs.getInstance().getCurrentUserId())
                    && adapter.context.getClass().equals(ActivityTab.class)) {
                adapter.context.startActivity(ActivityOtherMain.createIntent(adapter.context, adapter.getItem(position).getId(), "app_discover_logo"));
            } else {
                adapter.context.startActivity(ActivityLogin.createIntent(adapter.context, adapter.getItem(position).getId(),
                        "app_namecard_follow"));
            }
        }
    }
}
