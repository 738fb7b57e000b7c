/*
 * Receives the longer text stored on the chosen mood item.
 */
package com.sysanor.main.widget;

public interface MoodSelectListener {
  void onMoodSelected(String desc);
}
