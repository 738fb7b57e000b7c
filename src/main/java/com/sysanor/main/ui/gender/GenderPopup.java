/*
 * Shows a dropdown list of three fixed options, 女, 男 and 不限, in a PopupWindow anchored to a view.
 * OptionAdapter renders each row and asks OptionBinding for its label and checked state;
 * OptionBinding compares a row with selectedOption. Tapping a row passes its position to the
 * registered OnOptionSelectedListener and dismisses the popup. selectOption sets selectedOption by
 * the same index, so position 0 is 女, 1 is 男 and 2 is 不限.
 */
package com.sysanor.main.ui.gender;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysanor.main.R;
import com.sysanor.main.base.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别选择
 */
public final class GenderPopup extends BasePopup implements AdapterView.OnItemClickListener{
	private Context context2;
	private ListView listView;
	private OptionAdapter<GenderOption> adapter;
	private OnOptionSelectedListener selectionListener;
	GenderOption selectedOption;
	
    
	public GenderPopup(Context context, View anchor) {
		super(context,anchor);
		context2=context;
		container = (ViewGroup) inflater.inflate(R.layout.genderfra_popupview, null);
		listView = (ListView)container.findViewById(R.id.list);
        // The list takes one third of the screen width and three rows of height_50, one per
        // option.
        int width = context2.getResources().getDisplayMetrics().widthPixels / 3;
        int height = context2.getResources().getDimensionPixelSize(R.dimen.height_50) * 3;
        listView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
		adapter = new OptionAdapter<GenderOption>(context2);
		adapter.setSelectable(new OptionBinding(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		
		List<GenderOption> optionList = new ArrayList<GenderOption>(3);
		optionList.add(new GenderOption("女"));
		optionList.add(new GenderOption("男"));
		optionList.add(new GenderOption("不限"));
		adapter.setItems(optionList);
		popupWindow = new PopupWindow(container);
		popupWindow.setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// With a background drawable set and outside touches enabled, a tap outside the focusable
		// popup dismisses it.
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		}
	

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is passed on unchanged, for example 1 for 男.
        int offsetPostion = position + 0;
        if(selectionListener != null) {
            selectionListener.onOptionSelected(offsetPostion);
        }
        if(popupWindow != null) {
        	popupWindow.dismiss();
        }
	}
	
	public void setOnSelectedListener(OnOptionSelectedListener listener) {
		selectionListener = listener;
	}


	@Override
	public boolean show() {
		if (this.anchor != null) {
			showing = true;
            // Density is cut to an int, so 1.5 becomes 1 and the x offset is 14 px; at density 3
            // it is 42 px.
            int density = (int) context2.getResources().getDisplayMetrics().density;
			popupWindow.showAsDropDown(anchor, anchor.getRight() - 14 * density,
                    anchor.getTop() + context2.getResources().getDimensionPixelSize(R.dimen.popup_vertical_offset));
		}
		// Returns true even when anchor is null and nothing was shown.
		return true;
	}


	public void selectOption(int option) {
        int index = option + 0;
        // An index outside 0..count-1 leaves the previous selection unchanged.
        if(index >= 0 && index < adapter.getCount()) {
            selectedOption = adapter.getItem(index);
        }
	}
}
