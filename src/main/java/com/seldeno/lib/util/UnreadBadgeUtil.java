package com.seldeno.lib.util;

import android.widget.AbsListView;
import android.widget.ListView;

/**
 * Moves lists to a row once their content has changed.
 */
public final class UnreadBadgeUtil
{
	private UnreadBadgeUtil()
	{
	}

	/**
	 * Posted, so the jump happens after the adapter's new rows are laid out.
	 */
	public static void scrollToPosition(final ListView listView, final int position)
	{
		listView.post(new Runnable()
		{
			@Override
			public void run()
			{
				listView.setSelection(Math.max(position, 0));
			}
		});
	}

	public static void scrollToTop(AbsListView listView)
	{
		listView.setSelection(0);
	}
}
