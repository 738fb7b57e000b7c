/*
 * Popup window offering three options, inflated from the job_posted_sheet layout and sized to its
 * content. Each option view gets its own click listener class. That listener dismisses the popup
 * and then calls the matching method of the JobActionPopupListener stored through setListener, so
 * setListener must run before the user can tap an option.
 */
package com.sysanor.main.job.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import com.sysanor.main.R;

public final class JobActionPopup extends PopupWindow
{
  private View contentView;
  private View firstButton;
  /**
   * Package-private so the three option listeners can read it at click time; a listener set after
   * construction still takes effect.
   */
  JobActionPopupListener listener;
  private View secondButton;
  private View thirdButton;

  public JobActionPopup(Activity activity)
  {
    this.contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.job_posted_sheet, null);
    setContentView(this.contentView);
    setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    setFocusable(true);
    setOutsideTouchable(true);
    update();
    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.firstButton = this.contentView.findViewById(R.id.tv_friends);
    this.secondButton = this.contentView.findViewById(R.id.tv_ordinary);
    this.thirdButton = this.contentView.findViewById(R.id.tv_all);
    this.firstButton.setOnClickListener(new FirstOptionListener(this));
    this.secondButton.setOnClickListener(new SecondOptionListener(this));
    this.thirdButton.setOnClickListener(new ThirdOptionListener(this));
  }

  public final void setListener(JobActionPopupListener listener)
  {
    this.listener = listener;
  }
}
