/*
 * Search field bar that inflates its layout into itself and attaches a text watcher and an editor
 * action listener to the EditText. The action listener reads listener and lastActionTime from this
 * bar to gate and throttle its empty-input warning.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sysanor.main.R;

public class SearchBar extends LinearLayout implements View.OnClickListener {

	EditText searchEditText;
	SearchListener listener;
	/**
	 * Time of the last editor action seen, for the one-second throttle in
	 * SearchEditorActionListener.
	 */
	long lastActionTime = 0;
	private Context context;
	public SearchBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View content = inflater.inflate(R.layout.search_bar, null);
		content.setLayoutParams(params);

		this.addView(content);

		searchEditText = (EditText) content.findViewById(R.id.search_text);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		searchEditText
				.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	/**
	 * Empties the search field when this bar is the click target.
	 */
	@Override
	public void onClick(View v) {
		searchEditText.setText("");
	}

}
