/*
 * Turns BottomBar taps into tab changes on ActivityTab, each followed by an EventBus click event
 * for that tab. INFO and MY need a logged-in account; without one a login screen starts instead,
 * and ActivityTab.onActivityResult opens the tab after a successful login.
 */
package com.sysanor.main.ui.tab;

import android.content.Intent;

import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.widget.BottomBarListener;
import com.sysanor.main.widget.BottomBarType;

final class BottomBarClickListener implements BottomBarListener {
	final ActivityTab tab;

	BottomBarClickListener(ActivityTab tab) {
		this.tab = tab;
	}

	@Override
	public final void onBottomBarTypeChanged(BottomBarType bottomBarType) {
		switch (bottomBarType) {
		case SEARCH:
			// The tab is switched before the event is posted, so subscribers already see the new
			// tab as current.
			tab.selectTab(BottomBarType.SEARCH);
			de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_BOTTOM_SEARCH));
			break;
		case MEET:
			tab.selectTab(BottomBarType.MEET);
			de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_BOTTOM_MEET));
			break;
		case CHANCE:
			tab.selectTab(BottomBarType.CHANCE);
			de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_BOTTOM_CHANCE));
			break;
		case INFO:
			if (!AccountPrefs.getInstance().isLogin()) {
				// Request code 1 equals ActivityTab's GOTO_NOTICE, which selects INFO after an OK
				// result.
				tab.startActivityForResult(new Intent(tab
						.getApplicationContext(), ActivityLogin.class), 1);
			} else {
				tab.selectTab(BottomBarType.INFO);
				de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_BOTTOM_INFO));
			}
			break;
		case MY:
			if (!AccountPrefs.getInstance().isLogin()) {
				// Request code 3 equals GOTO_LOGIN, which selects MY after an OK result.
				tab.startActivityForResult(new Intent(tab
						.getApplicationContext(), ActivityLogin.class), 3);
			} else {
				tab.selectTab(BottomBarType.MY);
				de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.CLICK_BOTTOM_MY));
			}
			break;
		default:
			break;
		}
	}
}
