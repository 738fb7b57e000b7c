/*
 * Scrolls MyFragment's scroll view back to the top, but only when the view exists and is not
 * already at the top.
 */
package com.sysanor.main.ui.my.info;

import android.view.View;

final class ScrollTopRunnable implements Runnable
{
	final MyFragment owner;
	
	ScrollTopRunnable(final MyFragment owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void run()
	{
		if (owner.scrollView != null && owner.scrollView.getScrollY() != 0)
			owner.scrollView.fullScroll(View.FOCUS_UP);
	}
	
}
