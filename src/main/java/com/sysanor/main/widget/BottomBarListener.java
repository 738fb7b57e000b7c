/*
 * Callback that receives the new BottomBarType whenever the bottom bar's type changes.
 */
package com.sysanor.main.widget;

public interface BottomBarListener {

    public void onBottomBarTypeChanged(BottomBarType type);
}
