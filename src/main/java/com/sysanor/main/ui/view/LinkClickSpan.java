/*
 * Shows clickable text in the blue color resource with no underline, using the paint's own link
 * color when the stored color is -1. A tap starts the stored intent only when that intent is
 * non-null.
 */
package com.sysanor.main.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sysanor.main.R;

public class LinkClickSpan extends ClickableSpan {
	int linkColor = -1;
	private Intent intent;
	private Context context;

	public LinkClickSpan(Context context) {
		linkColor = context.getResources().getColor(R.color.color_blue);
		this.context = context;
	}

	@Override
	public void onClick(View widget) {
		if (intent != null) {
			context.startActivity(intent);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		if (linkColor == -1) {
			ds.setColor(ds.linkColor);
		} else {
			ds.setColor(linkColor);
		}
		ds.setUnderlineText(false);
	}
}
