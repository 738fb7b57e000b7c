/*
 * Handles taps on the complete-profile banner. Logged-out users go to the login screen, tagged
 * with the app_discover_banner source; logged-in users go to the profile editing screen.
 */
package com.sysanor.main.ui.rss;

import android.content.Intent;
import android.view.View;

import com.sysanor.main.AppConfig;
import com.sysanor.main.R;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.my.activity.ActivityUpdateMyInfo;

final class BannerClickListener implements View.OnClickListener {

    private final DiscoverNearbyFragment fragment;

    BannerClickListener(DiscoverNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!AccountPrefs.getInstance().isLogin()) {
            fragment.startActivity(ActivityLogin.createIntent(fragment.getActivity(), 0, "app_discover_banner"));
            // Sets the transition animation for the login screen just started; it has to follow
            // startActivity to apply to that screen.
            fragment.getActivity().overridePendingTransition(R.anim.w, R.anim.w);
        } else {
            Intent it = new Intent(view.getContext(), ActivityUpdateMyInfo.class);
            it.putExtra("infoDetailTitle", "me");
            // Records the click in AppConfig, whose first-click flag onResume reads to choose the
            // banner's visibility.
            AppConfig.getInstance(fragment.getActivity()).markFirstClickDone();
            fragment.startActivity(it);
        }
    }

}
