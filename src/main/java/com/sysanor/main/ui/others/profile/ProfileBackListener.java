/*
 * Hands a click on the profile page's back button to the owning UserProfileFragment's goBack
 * method.
 */
package com.sysanor.main.ui.others.profile;

import android.view.View;

final class ProfileBackListener implements View.OnClickListener {
    final UserProfileFragment owner;

    ProfileBackListener(UserProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.goBack();
    }
}
