/*
 * Full-screen bottom sheet whose animated panel holds a title view and a column of buttons. create
 * inflates the layout and wires touch handling: a down-press on the outer area starts dismissal,
 * and touches on the panel are consumed before they reach that outer area. setButtons builds the
 * buttons and sizes the panel, and each button reports its index to the selection listener. show
 * slides the panel up, or retries once after 600 ms when the activity window is inactive; dismiss
 * plays a hide animation, and dismissNow closes the window at once.
 */
package com.seldeno.lib.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldeno.lib.R;
import com.seldeno.lib.util.DensityUtil;

public final class ButtonSheetPopup extends PopupWindow {

	/**
	 * The trailing true makes the window focusable, and both sizes fill the screen so the outer
	 * area can catch taps around the panel.
	 */
	private ButtonSheetPopup(View view) {
		super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
	}
	
	
	/**
	 * The only way to get an instance, because the constructor is private; it fills activity,
	 * contentView, animatedView and titleView, which show, setButtons and dismiss all read.
	 */
	public static ButtonSheetPopup create(Activity activity) {
		ButtonSheetPopup buttonSheetPopup = new ButtonSheetPopup(LayoutInflater.from(activity).inflate(R.layout.lib_popup_button_sheet, null));
		buttonSheetPopup.contentView = buttonSheetPopup.getContentView();
		buttonSheetPopup.activity = activity;
		buttonSheetPopup.titleView = (TextView)buttonSheetPopup.contentView.findViewById(R.id.buttonsheet_title);
		buttonSheetPopup.animatedView = buttonSheetPopup.contentView.findViewById(R.id.buttonsheet_animated_view);
		buttonSheetPopup.contentView.setOnTouchListener(new DismissTouchListener(buttonSheetPopup));
		// Panel touches are consumed here so they never reach the outer dismiss listener, and taps
		// inside the sheet do not close it.
		buttonSheetPopup.animatedView.setOnTouchListener(new ConsumeTouchListener());
		buttonSheetPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		buttonSheetPopup.setAnimationStyle(R.style.BottomPopupAnimation);
		return buttonSheetPopup;
	}
	
	public final void show() {
		if(this.activity.getWindow().isActive()){
			showAtLocation(this.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0,0);
			Animation animShowAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.show_bottom_anim);
			// Fill-after holds the panel at the animation's end position instead of letting it
			// snap back.
			animShowAnimation.setFillEnabled(true);
			animShowAnimation.setFillAfter(true);
			this.animatedView.startAnimation(animShowAnimation);
		}else{
			// The Handler binds to the calling thread's looper, so show must be called on a thread
			// that has one, normally the UI thread.
			new Handler().postDelayed(new ShowPopupTask(this), 600);
		}
	}
	
	/**
	 * Each array needs at least two entries; only indices 0 and 1 are read and any others are
	 * ignored. Buttons are appended to the container, so each call adds two more.
	 */
	public final void setButtons(String texts[], int backgroundResIds[]) {
		LinearLayout buttonsLinearLayout = (LinearLayout)this.contentView.findViewById(R.id.buttonsheet_buttons);
		int buttonHeight = DensityUtil.dip2px(this.activity, 40F);
		int buttonSpace = DensityUtil.dip2px(this.activity, 10F);
		int buttonNum = 2;
		for(int i = 0; i < buttonNum; i++) {
			String text = texts[i];
			Button button = new Button(this.activity);
			button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15F);
			button.setTextColor(Color.WHITE);
			button.setEllipsize(TextUtils.TruncateAt.END);
			button.setSingleLine(true);
			button.setBackgroundResource(backgroundResIds[i]);
			button.setText(text);
			LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, buttonHeight);
			// Only the second button gets a top margin, which is the single gap counted in the
			// height below.
			if(i != 0)
				buttonParams.topMargin = buttonSpace;
			button.setLayoutParams(buttonParams);
			button.setOnClickListener(new ButtonClickListener(this, i, text));
			buttonsLinearLayout.addView(button);
		}

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)buttonsLinearLayout.getLayoutParams();
		int topMargin = params.topMargin;
		int bottomMargin = params.bottomMargin;
		// The panel height is the container margins plus two buttons plus one gap; with zero
		// margins, 80 px buttons and a 20 px gap, this is 80 * 2 + 20 = 180 px.
		int height = (topMargin + bottomMargin) + (buttonHeight * 2) + (1 * buttonSpace);
		// The title adds its layout height and margins only when title is non-empty; that layout
		// height is added as given, so the layout should give the title a fixed size.
		if(!TextUtils.isEmpty(this.title)) {
			params = (LinearLayout.LayoutParams)this.titleView.getLayoutParams();
			int titleHeight = params.height;
			int titleTopMargin = params.topMargin;
			int titleBottomMargin = params.bottomMargin;
			height = height + (titleBottomMargin + (titleHeight + titleTopMargin));
		}
		params = (LinearLayout.LayoutParams)this.animatedView.getLayoutParams();
		// The panel's own vertical padding is added, and the total becomes its fixed height.
		height += this.animatedView.getPaddingTop() + this.animatedView.getPaddingBottom();
		params.height = height;
		this.animatedView.setLayoutParams(params);
	}
	public final void setSelectionListener(ButtonSelectListener buttonSelectListener) {
		this.selectionListener = buttonSelectListener;
	}
	
	@Override
	public final void dismiss() {
		// Once set, the flag stays set, so later calls, for example an outside tap after a button
		// click, start no second hide animation.
		if(!dismissing) {
			dismissing = true;
			Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.hide_bottom_anim);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			animation.setAnimationListener(new DismissAnimationListener(this));
			this.animatedView.startAnimation(animation);
		}
	}
	
	/**
	 * Calls PopupWindow.dismiss directly, which skips both the hide animation and the dismissing
	 * guard.
	 */
	public final void dismissNow() {
		super.dismiss();
	}
	
	private View contentView;
	private String title;
	/**
	 * These fields are package-visible because ButtonClickListener and ShowPopupTask read them
	 * directly.
	 */
	ButtonSelectListener selectionListener;
	Activity activity;
	View animatedView;
	private TextView titleView;
	private boolean dismissing = false;
	

}
