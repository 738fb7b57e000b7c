/*
 * Flips a CollapsibleTextView between a two-line view and its full text by changing the content's
 * max lines, the toggle label and the toggle's arrow icon, and then stores the opposite state so
 * the next run undoes this one.
 */
package com.sysanor.main.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.sysanor.main.R;

final class CollapseToggleRunnable implements Runnable {
  final CollapsibleTextView owner;

  CollapseToggleRunnable(CollapsibleTextView owner) {
    this.owner = owner;
  }

  @Override
  public final void run() {
    // toggleState 2 means collapse on this run, 1 means expand. Any other value does nothing.
    if (owner.toggleState == 2) {
      owner.contentView.setMaxLines(2);
      owner.toggleView.setVisibility(View.VISIBLE);
      owner.toggleView.setText(owner.collapsedLabel);
      Drawable leftDrawable = owner.context.getResources().getDrawable(R.drawable.arrow_down);
      // setCompoundDrawables uses the drawable's current bounds, so they must be set first or the
      // arrow is drawn with zero size.
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      owner.toggleView.setCompoundDrawables(leftDrawable, null, null, null);
      owner.toggleState = 1;
    } else if (owner.toggleState == 1) {
      // Integer.MAX_VALUE removes the line limit so the whole text shows.
      owner.contentView.setMaxLines(Integer.MAX_VALUE);
      owner.toggleView.setVisibility(View.VISIBLE);
      owner.toggleView.setText(owner.expandedLabel);
      Drawable leftDrawable = owner.context.getResources().getDrawable(R.drawable.arrow_up);
      leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
      owner.toggleView.setCompoundDrawables(leftDrawable, null, null, null);
      owner.toggleState = 2;
    }
  }
}
