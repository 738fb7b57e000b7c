/*
 * Handles CityFilterPopup messages on the handler's looper. Message 1, sent by LoadCitiesTask
 * after filling the city adapter, makes the city list visible; any other code is ignored.
 */
package com.sysanor.main.ui.job;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ListUpdateHandler extends Handler
{
	final CityFilterPopup owner;
	
	ListUpdateHandler(final CityFilterPopup owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(final Message msg)
	{
		switch (msg.what)
		{
			case 1:
			{
				owner.cityList.setVisibility(View.VISIBLE);
			}
				break;
			default:
				break;
		}
	}
	
}
