/*
 * ImageView implementing Checkable, so a drawable with a state_checked variant shows whether it is
 * checked. setChecked and toggle change the flag and refresh the drawable state to match.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

public class TJCheckBox extends ImageView
  implements Checkable
{
  private boolean checked;
  /**
   * Public text field kept apart from the View tag set through setTag.
   */
  public String tag = "";

  public TJCheckBox(Context context)
  {
    super(context);
  }

  public TJCheckBox(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public TJCheckBox(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  public boolean isChecked()
  {
    return this.checked;
  }

  public int[] onCreateDrawableState(int extraSpace)
  {
    // One extra slot is reserved so that mergeDrawableStates has room to add state_checked.
    int[] states = super.onCreateDrawableState(extraSpace + 1);
    if (isChecked())
      mergeDrawableStates(states, new int[] { android.R.attr.state_checked });
    return states;
  }

  public void setBackgroundDrawable(Drawable drawable)
  {
    super.setBackgroundDrawable(drawable);
    // Registering this view as the callback lets the background drawable request redraws of it.
    if (drawable != null)
      drawable.setCallback(this);
  }

  public void setChecked(boolean checked)
  {
    // Refreshes only on a real change, so setting the same value again rebuilds no drawable state.
    if (this.checked != checked)
    {
      this.checked = checked;
      refreshDrawableState();
    }
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
  }

  public void toggle()
  {
    setChecked(!this.checked);
  }
}
