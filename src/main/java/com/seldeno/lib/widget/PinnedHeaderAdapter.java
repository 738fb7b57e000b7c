/*
 * Lets a list query a pinned header's state and configure the header for a position.
 */
package com.seldeno.lib.widget;

import android.view.View;

public interface PinnedHeaderAdapter {
	  
	 void configureHeader(View header, int position);
	
	 int getHeaderState(int position);
}
