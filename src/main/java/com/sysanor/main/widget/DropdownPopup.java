/*
 * Full-screen dropdown list that slides down from just below an anchor view and slides back up
 * when closed. showBelow and DropdownWindow.dismiss start paired translate animations whose
 * PopupAnimationListener sets the animating flag; while it is set, both calls are ignored. The
 * real window close happens only when the slide-out animation ends. A row click records its label
 * as selectedText, refreshes the check marks if the choice changed and reports to the
 * ItemSelectListener.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;

import java.util.List;

public final class DropdownPopup<T> implements AdapterView.OnItemClickListener {
  DropdownWindow popupWindow;
  ListView listView;
  private DropdownAdapter adapter;
  private ItemSelectListener selectListener;
  ItemLabelProvider<T> labelProvider;
  String selectedText;
  /**
   * True from showBelow until a dismiss starts; gates the refresh in setFilterText.
   */
  boolean showing;
  /**
   * Distance from the anchor's bottom edge to the bottom of the screen, used as the slide length
   * in both directions.
   */
  int offsetY;
  /**
   * Set by PopupAnimationListener while either slide runs, so overlapping show and dismiss calls
   * are dropped.
   */
  boolean animating;
  Animation hideAnimation;
  private Animation showAnimation;

  public DropdownPopup(Context context){
    this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    showAnimation.setDuration(200);
    this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
    hideAnimation.setDuration(200);

    View v = LayoutInflater.from(context).inflate(R.layout.popup_panel, null);
    this.listView = (ListView) v.findViewById(R.id.list);
    // The list is made focusable so it can take focus once the window is made focusable in
    // showBelow.
    listView.setFocusableInTouchMode(true);
    listView.setFocusable(true);
    this.popupWindow = new DropdownWindow(this, v);
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    this.adapter = new DropdownAdapter(this, context);
    this.listView.setAdapter(adapter);
    this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true,
        true));
    listView.setOnItemClickListener(this);
    // The content view fills the screen, so a touch on it outside the list closes the popup.
    this.popupWindow.getContentView().setOnTouchListener(new DismissTouchListener(this));
    this.popupWindow.setAnimationStyle(R.style.dropdownPopupStyle);
  }

  public final void setOnDismissListener(PopupWindow.OnDismissListener listener) {
    popupWindow.setOnDismissListener(listener);
  }

  public final void setLabelProvider(ItemLabelProvider<T> labelProvider) {
    this.labelProvider = labelProvider;
  }

  /**
   * Stores the label to mark as selected; the rows are redrawn only while the popup is showing.
   */
  public final void setFilterText(String text) {
	  this.selectedText = text;
	  if(showing) {
		  this.adapter.notifyDataSetChanged();
	  }
  }

  public final void setSelectListener(ItemSelectListener listener) {
    this.selectListener = listener;
  }

  /**
   * Replaces the whole item list and redraws.
   */
  public final void setItems(List<T> items) {
		this.adapter.clear();
		this.adapter.addAll(items);
		this.adapter.notifyDataSetChanged();
	}

  public final void showBelow(View anchor){
    if (!animating) {
      this.showing = true;
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      // Example: screen height 1920, anchor top at 300 and height 100 give offsetY 1520, so the
      // list starts 1520 pixels above its place and slides down to 0.
      offsetY = AppEnvironment.screenHeight - (anchor.getHeight() + location[1]);

      LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) listView.getLayoutParams();
      // The left margin lines the list up with the anchor's left edge on screen.
      p.setMargins(location[0], 0, 0, 0);
      listView.setLayoutParams(p);

      popupWindow.showAsDropDown(anchor, 0, 0);
      // Focus and outside touch are set after showing and applied by update().
      popupWindow.setFocusable(true);
      popupWindow.setOutsideTouchable(true);
      popupWindow.update();

      animateTranslation(listView, -offsetY, 0f);
      popupWindow.getContentView().startAnimation(showAnimation);
    }
  }

  public final void dismissPopup() {
    this.popupWindow.dismiss();
  }

  /**
   * Builds a 200 ms vertical slide from startY to endY and tags it with endY, so the listener can
   * tell a slide-out (nonzero end) from a slide-in (end 0).
   */
  final void animateTranslation(View target, float startY, float endY) {
    TranslateAnimation translateAnim = new TranslateAnimation(0, 0, startY, endY);
    translateAnim.setDuration(200);
    // Clearing first cancels any running slide on the target before this one starts.
    target.clearAnimation();
    translateAnim.setAnimationListener(new PopupAnimationListener(this, endY));

    target.startAnimation(translateAnim);
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    if(labelProvider != null) {
      T data = (T) this.adapter.getItem(position);
      final String text = this.labelProvider.getLabel(data);
      // diff is true when nothing was selected before or the label changed; clicking the selected
      // row again gives false and skips the redraw, but the listener is still called.
      final boolean diff = TextUtils.isEmpty(this.selectedText) || this.selectedText.equals(text) == false;

      this.selectedText = text;
      if(diff == true) {
        this.adapter.notifyDataSetChanged();
      }
      if(this.selectListener != null) {
    	  this.selectListener.onItemSelected(this, text, diff);
      }
    }
  }
}
