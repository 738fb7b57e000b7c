/*
 * Shows a two-column drop-down where the user picks a province and then, optionally, a city, and
 * reports the pick when the popup closes. initPopup starts LoadProvincesTask and creates the
 * PopupWindow, so it must run before show. Tapping a province resets selectedCity and starts
 * LoadCitiesTask, which fills the hidden city column and posts message 1 to handler to reveal it.
 * Tapping a city or the "不限" province dismisses the popup, and onDismiss hands selectedCity to the
 * listener.
 */
package com.sysanor.main.ui.job;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;
import com.sysanor.main.base.BasePopup;
import com.sysanor.main.model.DicCities;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.cities.Cities;

public final class CityFilterPopup extends BasePopup
{
	
	public final int displayMode = 1;
	private View contentView;
	private Context context4;
	private OnSelectionListener callback;
	private int contentWidth;
	private int contentHeight;
	
	ListView provinceList;
	ListView cityList;
	PlainItemAdapter<DicCities> cityAdapter;
	OptionAdapter<DicProvinces> provinceAdapter;
	
	/**
	 * Holds whichever load task is pending. The listeners and tasks share it, so a newer load can
	 * cancel an older one, and each task clears it when it finishes.
	 */
	AsyncTask loadTask;
	AdapterView.OnItemClickListener provinceClickListener = new ProvinceClickListener(this);
	AdapterView.OnItemClickListener cityClickListener = new CityClickListener(this);
	
	/**
	 * Built by ProvinceClickListener and completed by CityClickListener. It stays null until a
	 * province is tapped, so the listener may receive null.
	 */
	Cities selectedCity;
	
	public CityFilterPopup(final Context context, final View anchorView)
	{
		super(context, anchorView);
		context4 = context;
		container = (ViewGroup) inflater.inflate(R.layout.two_column_list_layout, null);
		contentView = container.findViewById(R.id.content_view);
		provinceList = (ListView) contentView.findViewById(R.id.province_list);
		cityList = (ListView) contentView.findViewById(R.id.city_list);
		final int density = (int) context.getResources().getDisplayMetrics().density;
		// The width is the screen width less about 13.33 dp on each side. With density 3 and 1080
		// px: 3 × 13.3333 × 2 ≈ 80, which gives 1000 px.
		contentWidth = (int) (context.getResources().getDisplayMetrics().widthPixels - density * 13.3333 * 2.0);
		// Both base arguments are the content width, so the height is a fraction of that width
		// whether the resource uses % or %p.
		contentHeight = (int) context.getResources().getFraction(R.fraction.city_popup_height, contentWidth, contentWidth);
		contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, contentHeight));
		cityAdapter = new PlainItemAdapter<DicCities>(context4);
		cityAdapter.setSelectable(new CityLabelProvider(this));
		provinceAdapter = new OptionAdapter<DicProvinces>(context4);
		provinceAdapter.setSelectable(new ProvinceLabelProvider(this));
		cityList.setAdapter(this.cityAdapter);
		provinceList.setAdapter(this.provinceAdapter);
		provinceList.setOnItemClickListener(provinceClickListener);
		cityList.setOnItemClickListener(cityClickListener);
		// The city column stays hidden until LoadCitiesTask has filled it and ListUpdateHandler
		// shows it.
		cityList.setVisibility(View.INVISIBLE);
		provinceList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}
	
	/**
	 * This field initializer runs before the constructor body, and the no-argument Handler binds
	 * to the constructing thread's looper.
	 */
	Handler handler = new ListUpdateHandler(this);
	
	public final void initPopup()
	{
		// A load that is still running is cancelled, so its result can't reach the adapters after
		// the new one starts.
		if (loadTask != null)
		{
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new LoadProvincesTask(this);
		TaskExecutor.execute(loadTask);
		popupWindow = new PopupWindow(container, context4.getResources().getDisplayMetrics().widthPixels, context4.getResources().getDisplayMetrics().heightPixels);
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
	}
	
	@Override
	public final boolean show()
	{
		popupWindow.setOnDismissListener(this);
		if (anchor != null)
		{
			this.showing = true;
			final int density = (int) context4.getResources().getDisplayMetrics().density;
			// The x offset is the anchor's right edge minus about 13.33 dp (39 px at density 3,
			// after the int cast). The y offset adds the header bar height to the anchor's top.
			popupWindow.showAsDropDown(anchor, anchor.getRight() - (int) (density * 13.3333), anchor.getTop() + context4.getResources().getDimensionPixelSize(R.dimen.headerbar_height));
		}
		// Returns true even when there is no anchor and nothing was shown.
		return true;
	}
	
	public final void setOnSelectedListener(final OnSelectionListener callback)
	{
		this.callback = callback;
	}
	
	@Override
	public final void onDismiss()
	{
		super.onDismiss();
		if (callback != null)
			callback.onResult(selectedCity);
	}
}
