/*
 * Screen listener that, on screen-on, turns off the exit transition of the BaseFragment it was
 * built with.
 */
package com.sysanor.main.base;

import com.sysanor.main.ScreenListener;

/*default*/ final class HelperCallback implements ScreenListener {

    final BaseFragment fragment;

    /*default*/ HelperCallback(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScreenOn() {
        this.fragment.disableExitAnimation();
    }
}
