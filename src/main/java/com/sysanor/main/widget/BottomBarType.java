/*
 * Tab identities for BottomBar; NONE means no tab is selected and is the bar's starting state.
 */
package com.sysanor.main.widget;

public enum BottomBarType {
    SEARCH, MEET, CHANCE, INFO, MY, NONE
}
