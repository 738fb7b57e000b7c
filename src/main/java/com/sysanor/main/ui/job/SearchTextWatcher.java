package com.sysanor.main.ui.job;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps the activity's keyword and the overlay visibility in step with the search field.
 */
final class SearchTextWatcher implements TextWatcher
{
	final JobFilterSearchActivity activity;
	
	SearchTextWatcher(final JobFilterSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
		
	}
	
	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		// s holds the field's full text after this change, so the overlay is hidden only when the
		// field is empty.
		if (s.length() == 0)
			this.activity.overlay.setVisibility(View.INVISIBLE);
		else
			this.activity.overlay.setVisibility(View.VISIBLE);
	}
	
	@Override
	public final void afterTextChanged(final Editable s)
	{
		// keyword always holds the field's full text after each edit.
		this.activity.keyword = s.toString();
	}
	
}
