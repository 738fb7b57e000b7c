/*
 * Full-screen focusable mood picker: six mood items are added to an ExpressionLayout, each
 * carrying a longer text in its view tag, and a greeting chosen from the current hour fills the
 * time label. showAt centres the layout on the anchor and shows the popup at the bottom of the
 * activity's window, or retries once after 600 ms if that window is not yet active. A click on a
 * mood goes through MoodClickListener, which closes the popup and passes the tag text to the
 * MoodSelectListener; a touch-down anywhere else closes it through PopupTouchListener.
 */
package com.sysanor.main.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sysanor.main.R;

import java.util.Calendar;

public final class ExpressionPopup extends PopupWindow {
  MoodSelectListener moodListener;
  private ExpressionLayout expressionLayout;
  private TextView timeText;
  private View contentView;
  Activity activity;
  /**
   * Once set, later dismiss calls on this instance do nothing.
   */
  private boolean dismissed = false;

  private ExpressionPopup(Activity activity, View popupView) {
    // The last argument makes the window focusable.
    super(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    this.contentView = popupView;
    this.activity = activity;
    timeText = (TextView) this.contentView.findViewById(R.id.time);
    contentView.setOnTouchListener(new PopupTouchListener(this));

    expressionLayout = (ExpressionLayout) this.contentView.findViewById(R.id.expression_layout);
    // One listener serves every mood item; it tells the items apart by the tag text set in
    // createMoodView.
    View.OnClickListener moodClickListener = new MoodClickListener(this);
    this.addMoodItem(createMoodView(R.drawable.expression_1, "震惊", "/:震惊粗大事啦！赶快八卦给朋友~"), moodClickListener);
    this.addMoodItem(createMoodView(R.drawable.expression_6, "疲惫", "/:疲惫心好累，不想说话。。。"), moodClickListener);
    this.addMoodItem(createMoodView(R.drawable.expression_3, "开心", "/:开心微笑不过瘾，大笑才开心！"), moodClickListener);
    this.addMoodItem(createMoodView(R.drawable.expression_4, "伤心", "/:伤心伐开心，买包包 :-("), moodClickListener);
    this.addMoodItem(createMoodView(R.drawable.expression_5, "愤怒", "/:愤怒偶遇极品，不吐不快！"), moodClickListener);
    this.addMoodItem(createMoodView(R.drawable.expression_2, "尴尬", "/:尴尬呃。。。。。。"), moodClickListener);

    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int greetingId;
    // Hour ranges run from 4 to 10, 10 to 13, 13 to 17 and 17 to 22, each excluding its upper
    // bound; anything else, such as 22 or 3, falls to night. Example: hour 12 picks noon.
    if (hour >= 4 && hour < 10) {
      greetingId = R.string.morning;
    } else if (hour >= 10 && hour < 13) {
      greetingId = R.string.noon;
    } else if (hour >= 13 && hour < 17) {
      greetingId = R.string.afternoon;
    } else if (hour >= 17 && hour < 22) {
      greetingId = R.string.evening;
    } else {
      greetingId = R.string.night;
    }


    this.timeText.setText(greetingId);
    this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    this.setAnimationStyle(R.style.splashScreenStyle);
  }

  /**
   * Inflates the popup layout and builds the popup; the constructor is private, so this is the
   * only way to get an instance.
   */
  public static ExpressionPopup create(Activity activity) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    View popupView = inflater.inflate(R.layout.expression_popup, null);
    return new ExpressionPopup(activity, popupView);
  }

  /**
   * Returns this so it can be chained after create.
   */
  public final ExpressionPopup setMoodListener(MoodSelectListener listener) {
    this.moodListener = listener;
    return this;
  }

  public final void showAt(View anchor) {
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    // Example: an anchor 120 wide at screen y 800 and 100 high gives a centre of (120, 850).
    this.expressionLayout.setCenter(anchor.getWidth(), location[1] + anchor.getHeight() / 2);
    this.expressionLayout.toggle();
    // Showing while the activity's window is not active is avoided; the delayed runnable checks
    // again and gives up if it still is not.
    if (activity.getWindow().isActive()) {
      this.showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    } else {
      Handler handler = new Handler();
      handler.postDelayed(new ShowPopupRunnable(this), 600);
    }
  }

  private void addMoodItem(View v, View.OnClickListener clickListener) {
    v.setOnClickListener(clickListener);
    this.expressionLayout.addView(v);
  }

  @Override
  public final void dismiss() {
    // A second dismiss, for example a touch and a mood click on the same gesture, is ignored.
    if (dismissed) {
      return;
    }
    this.dismissed = true;
    super.dismiss();
  }

  /**
   * Inflates one mood item with its icon and short label, and keeps the longer text in the view
   * tag for MoodClickListener to hand out.
   */
  private View createMoodView(int resId, String text, String desc) {
    LayoutInflater li = LayoutInflater.from(activity);
    View v = li.inflate(R.layout.mood_item, null);
    ImageView image = (ImageView) v.findViewById(R.id.mood_image);
    TextView textView = (TextView) v.findViewById(R.id.label);
    image.setImageResource(resId);
    textView.setText(text);
    v.setTag(desc);
    return v;
  }

}
