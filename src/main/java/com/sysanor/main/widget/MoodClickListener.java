/*
 * Handles a click on a mood item: closes the popup, records a select_moods event through TCAgent
 * and hands the item's tag text to the mood listener.
 */
package com.sysanor.main.widget;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

final class MoodClickListener implements View.OnClickListener {
  final ExpressionPopup owner;

  MoodClickListener(ExpressionPopup owner) {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v) {
    owner.dismiss();
    TCAgent.onEvent(owner.activity, "select_moods");
    if (owner.moodListener != null) {
      // The tag is the description string stored by ExpressionPopup.createMoodView.
      owner.moodListener.onMoodSelected((String) v.getTag());
    }
  }
}
