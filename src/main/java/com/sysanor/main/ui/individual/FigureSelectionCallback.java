/*
 * Receives a figure choice from a selection dialog. Any non-null result clears the fragment's
 * dirty flag and is written into figureInput as its String.valueOf text.
 */
package com.sysanor.main.ui.individual;

import com.sysanor.main.ui.job.OnSelectionListener;

final class FigureSelectionCallback implements OnSelectionListener {
	final PersonalInfoLocationFragment owner;

	FigureSelectionCallback(PersonalInfoLocationFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void onResult(Object result) {
		if (result != null) {
			owner.dirty = false;
			owner.figureInput.setText(String.valueOf(result));
		}
	}
}
