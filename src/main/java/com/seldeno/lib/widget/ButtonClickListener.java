/*
 * Click handler for one sheet button: it starts the popup's animated dismissal, then passes its
 * index to the selection listener, if one is set.
 */
package com.seldeno.lib.widget;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener{

	final ButtonSheetPopup popup;
	final int index;
	final String text;

	ButtonClickListener(ButtonSheetPopup buttonSheetPopup, int index, String text) {
		popup = buttonSheetPopup;
		this.index = index;
		this.text = text;
	}

	@Override
	public final void onClick(View view) {
		popup.dismiss();
		if(popup.selectionListener != null)
			popup.selectionListener.onButtonSelected(index);
	}
}
