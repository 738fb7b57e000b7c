/*
 * Bottom sheet for sharing that covers the screen. create inflates popup_share and wires its touch
 * handling, setShareItems builds the item row and chooses the title mode, show slides the panel
 * in, and dismiss slides it out. super.dismiss is reached only through dismissImmediately, which
 * DismissRunnable calls. Taps outside the animated panel or on cancel dismiss the sheet, and item
 * taps go to the ShareItemListener.
 */
package com.sysanor.main.job.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seldeno.lib.util.DensityUtil;
import com.sysanor.main.R;

/**
 * 底部弹出式菜单
 */
public final class SharePopupWindow extends PopupWindow {

	/**
	 * Set by the first dismiss call and not cleared here, so repeated calls, such as several taps
	 * during the slide-out, start the animation only once.
	 */
	private boolean dismissing = false;
	private View contentView;
	private TextView titleView; 
	private TextView cancelView;
	
	View animatedView;
	ShareItemListener listener;
	Activity activity;
	
	/**
	 * Private so instances come from create, which fills the fields left null here; MATCH_PARENT
	 * with focusable true covers the screen and takes focus.
	 */
	private SharePopupWindow(View content) { 
		super(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
	}

	public static SharePopupWindow create(Activity context) {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
		SharePopupWindow popup = new SharePopupWindow(view);
		popup.contentView = view;
		popup.activity = context;
		
		popup.titleView = (TextView)view.findViewById(R.id.share_title);
		popup.cancelView = (TextView)view.findViewById(R.id.share_cancel_text);
		
		popup.animatedView = view.findViewById(R.id.share_line_content);
		// Touches that reach the root dismiss the popup; the panel's own listener consumes its
		// touches first, so only touches outside it close the sheet.
		view.setOnTouchListener(new PopupTouchListener(popup));
		popup.animatedView.setOnTouchListener(new ConsumeTouchListener());
		popup.cancelView.setOnClickListener(new PopupCloseClickListener(popup));
 	    popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		return popup;
	}
	/**
	 * @param strings 每个分享项的文字
	 * @param icons 每个分享项的图标id
	 * @param typeName 分享类型
	 * @param isShowIcon 为true时隐藏分享项并显示标题
	 */
	public void setShareItems(String[] strings, int[] icons, String typeName, boolean isShowIcon) { 
		LinearLayout itemRow = (LinearLayout)contentView.findViewById(R.id.share_content);
		
		// A null typeName throws here. Branch order matters: share_wechat_friend with isShowIcon
		// true falls into report mode, and any other type with isShowIcon false keeps the layout's
		// title unchanged.
		if (typeName.equals("share_wechat_friend") && !isShowIcon) {
			titleView.setVisibility(View.GONE);
		}else if(typeName.equals("share_ad")){
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getResources().getString(R.string.popup_share_ad));
		}else if (isShowIcon) {
			itemRow.setVisibility(View.GONE);
			titleView.setVisibility(View.VISIBLE);
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			titleView.setText(activity.getResources().getString(R.string.popup_share_report));
			titleView.setTextColor(activity.getResources().getColor(R.color.gray_blackish_txt_color));
			cancelView.setText(activity.getResources().getString(R.string.popup_share_cancel_report));
		}
		
		int len = strings.length; 
		DensityUtil.dip2px(activity, 50.0F);

		// icons must have at least as many entries as strings; items are added even when report
		// mode has hidden the row.
		for (int i = 0; i < len; i++) {
			String shareToStr = strings[i]; 
			int resId = icons[i];
			
			TextView itemView = (TextView) View.inflate(activity, R.layout.theme_textview_item, null);
			itemView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			Drawable icon = activity.getResources().getDrawable(resId);
			// The minimum height is used for the width too, giving a square: a drawable whose
			// minimum height is 48 px gets 48 x 48 bounds.
			icon.setBounds(0, 0, icon.getMinimumHeight(), icon.getMinimumHeight());
			itemView.setCompoundDrawables(null, icon, null, null);
			itemView.setCompoundDrawablePadding(9);
			itemView.setText(shareToStr);
			 
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Equal weight with WRAP_CONTENT lets the items split the row's spare space evenly.
			params.weight = 1;
			itemView.setLayoutParams(params);
			itemView.setOnClickListener(new ShareItemClickListener(this, i, shareToStr));
			 
			itemRow.addView(itemView);
		}
		
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemRow.getLayoutParams();
		itemRow.setLayoutParams(layoutParams);
	}

	/**
	 * 设置每个item的监听句柄
	 * 
	 * @param listener
	 *            ：item的监听类
	 */
	public void setItemListener(ShareItemListener listener) {
		this.listener = listener;
	}

	/**
	 * 显示popupwindow
	 */
	public void show() {
		// If the activity window is not active yet, showing is retried once after 600 ms on a
		// Handler bound to the calling thread's looper.
		if (activity.getWindow().isActive()) {
			showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM,0, 0);
			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.share_slide_in_bottom);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			animatedView.startAnimation(animation);
		} else {
			Handler handler = new Handler();
			handler.postDelayed(new ShowPopupRunnable(this), 600);
		}
	}

	@Override
	public void dismiss() {
		// Instead of closing now, start the slide-out and hand the animation to
		// DismissAnimationListener.
		if (!dismissing) {
			dismissing = true;

			Animation animation = AnimationUtils.loadAnimation(activity, R.anim.share_slide_out_bottom);
			animation.setFillEnabled(true);
			animation.setFillAfter(true);
			animation.setAnimationListener(new DismissAnimationListener(this));
			animatedView.startAnimation(animation);
		}
	}

	/**
	 * 立即关闭，没有动画
	 */
	public void dismissImmediately() {
		super.dismiss();
	}

}
