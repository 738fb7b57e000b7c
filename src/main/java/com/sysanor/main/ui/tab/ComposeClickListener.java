/*
 * Toggles the host activity's sliding menu when the compose button on the message screen is
 * tapped; the host must be an ActivityTab because of the unchecked cast.
 */
package com.sysanor.main.ui.tab;

import android.view.View;

final class ComposeClickListener implements View.OnClickListener{
    final MessageFragment fragment;

    ComposeClickListener(MessageFragment messageFragment ) {
        fragment = messageFragment;
    }

    @Override
    public void onClick(View v) {
        ActivityTab activity = (ActivityTab)fragment.getActivity();
        activity.getSlidingMenu().toggle();
    }
}
