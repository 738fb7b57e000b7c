/*
 * First step of a two-level place picker. It lists provinces, and a tapped province is recorded in
 * selectedCities before CitiesActivity starts for request code 1. When that screen returns
 * RESULT_OK, the city name is added to the same object, which goes back to this screen's caller
 * under "obj". The row of the recorded province shows the check marker.
 */
package com.sysanor.main.ui.plugin.cities;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class ProvincesActivity extends BaseActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, ProvincesActivity.class);
	}

	@ViewInject(R.id.list)
	ListView listView;

	SelectableAdapter<DicProvinces> adapter;
	AsyncTask loadTask;

	/**
	 * Holds the province chosen by the last tap, and later its city as well; null until a province
	 * is tapped.
	 */
	Cities selectedCities;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restores the pending choice, so a city result that arrives after recreation still finds
		// the province it belongs to.
		if (savedInstanceState != null) {
			selectedCities = (Cities) savedInstanceState.getSerializable("selectedCities");
		}
		showTitle("省份");
		adapter = new SelectableAdapter<DicProvinces>(this);
		adapter.setSelectable(new ProvincesItemLabeler(this));
		listView.setOnItemClickListener(new ProvincesItemClickListener(this));
		listView.setAdapter(adapter);
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new ProvincesLoadTask(this);
		TaskExecutor.execute(loadTask);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Request code 1 matches the one that ProvincesItemClickListener passes to
			// startActivityForResult.
			if (requestCode == 1) {
				String cityName = data.getStringExtra("data");
				Intent intent = new Intent();
				selectedCities.setCities(cityName);
				intent.putExtra("obj", selectedCities);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved so that the restore step in onCreate can bring the choice back.
		outState.putSerializable("selectedCities", selectedCities);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

}
