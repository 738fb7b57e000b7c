/*
 * Plain holder pairing a ModelADTickerItem with an ImageView; it has no behavior.
 */
package com.sysanor.main.job.view;

import android.widget.ImageView;

import com.sysanor.main.model.ModelADTickerItem;

public final class TickerItem {
	public ModelADTickerItem item; 
	
	public ImageView icon;
}
