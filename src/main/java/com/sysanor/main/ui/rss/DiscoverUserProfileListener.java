/*
 * Opens a discover user's profile on click. A logged-in viewer who taps their own entry inside
 * ActivityTab is switched to the MY tab. Any other logged-in tap starts ActivityOtherMain with the
 * stored source. A logged-out viewer is sent to ActivityLogin, carrying the tapped user's id.
 */
package com.sysanor.main.ui.rss;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.model.User;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.widget.BottomBarType;

final class DiscoverUserProfileListener implements View.OnClickListener {

    final User user;
    final String source;


    DiscoverUserProfileListener(User user, String source) {
        this.user = user;
        this.source = source;
    }


    @Override
    public final void onClick(View v) {
        if (AccountPrefs.getInstance().isLogin()) {
            TCAgent.onEvent(v.getContext(), "consult_profile", "discover");
            // The numeric id is turned into a String so it can be matched by equals against
            // getCurrentUserId. The exact-class test sends ActivityTab subclasses to the else
            // branch, which keeps the cast below valid.
            if (String.valueOf(user.getId()).equals(AccountPrefs.getInstance().getCurrentUserId())
                    && v.getContext().getClass().equals(ActivityTab.class)) {
                ((ActivityTab) v.getContext()).selectTab(BottomBarType.MY);
            } else {
                v.getContext().startActivity(ActivityOtherMain.createIntent(v.getContext(),
                        user.getId(), source));
            }
        } else {
            // No analytics event is sent on the logged-out path.
            v.getContext().startActivity(ActivityLogin.createIntent(v.getContext(), user.getId(), "app_discover_banner"));
        }
    }
}
