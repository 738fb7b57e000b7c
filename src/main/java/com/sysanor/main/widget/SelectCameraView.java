/*
 * Relative layout that fills itself from select_camera_cover_image; all three constructors call
 * the same inflation, so it behaves the same whether built in code or from XML.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.sysanor.main.R;

public class SelectCameraView extends RelativeLayout{

	public SelectCameraView(Context context) {
		super(context);
		inflateLayout();
	}
	
	public SelectCameraView(Context context, AttributeSet set) {
		super(context, set);
		inflateLayout();
	}
	
	public SelectCameraView(Context context, AttributeSet set , int defStyle)
	{
		super(context, set, defStyle);
		inflateLayout();
	}
	
	private void inflateLayout(){
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as root attaches the inflated views as children.
		inflater.inflate(R.layout.select_camera_cover_image, this);
	}

}
