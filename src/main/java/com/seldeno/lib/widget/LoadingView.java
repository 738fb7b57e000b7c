/*
 * RelativeLayout that inflates loading_layout into itself from every constructor and keeps the
 * TextView with id text, so that clearText can blank its message.
 */
package com.seldeno.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanor.main.R;

public class LoadingView extends RelativeLayout
{
	TextView textView;
	public LoadingView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public LoadingView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public LoadingView(Context context)
	{
		super(context);
		init();
	}
	private void init()
	{
		LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children, which the findViewById
		// on the next line depends on.
		inflater.inflate(R.layout.loading_layout, this);
		textView = (TextView) findViewById(R.id.text);
	}
	public final void clearText(){
		// The inflated layout must contain a TextView with that id, or textView is null here.
		textView.setText(null);
	}

}
