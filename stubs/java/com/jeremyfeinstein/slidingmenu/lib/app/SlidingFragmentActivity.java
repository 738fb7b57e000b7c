package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's activity: its window shows a SlidingMenu, whose content
 * is the layout given to setContentView and whose menu is the one given to setBehindContentView.
 */
public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;
    private boolean attached;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.setContent(inflate(layoutResID));
        attach();
    }

    public void setBehindContentView(int layoutResID) {
        slidingMenu.setMenu(inflate(layoutResID));
        attach();
    }

    /** Into a frame of its own, as a window's content frame takes a layout (a merge root too). */
    private View inflate(int layoutResID) {
        FrameLayout frame = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, frame, true);
        return frame;
    }

    private void attach() {
        if (!attached) {
            attached = true;
            super.setContentView(slidingMenu);
        }
    }
}
