/*
 * Lists the cities of one province and returns the tapped city's name to the caller. onCreate
 * wires up the adapter, labeler and click listener, then starts a CitiesLoadTask with the parentId
 * extra. The task fills the shared adapter and clears loadTask when it finishes, and onDestroy
 * cancels a task still running.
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
import com.sysanor.main.model.DicCities;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class CitiesActivity extends BaseActivity {

	/**
	 * provinceId is the parent province id, stored as the "parentId" extra that the load task
	 * filters by.
	 */
	public static Intent newIntent(Context context, String provinceId) {
		Intent intent = new Intent(context, CitiesActivity.class);
		intent.putExtra("parentId", provinceId);
		return intent;
	}

	@ViewInject(R.id.list)
	ListView listView;

	SelectableAdapter<DicCities> adapter;
	AsyncTask loadTask;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitle("城市");
		adapter = new SelectableAdapter<DicCities>(this);
		adapter.setSelectable(new CitiesItemLabeler(this));
		listView.setOnItemClickListener(new CitiesItemClickListener(this));
		listView.setAdapter(adapter);
		// Cancels any earlier load before the reference is replaced, so at most one tracked task
		// writes into the adapter.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new CitiesLoadTask(this);
		String parentId = getIntent().getStringExtra("parentId");
		// the load task reads its parameters as a String[]
		TaskExecutor.execute(loadTask, new String[]{parentId});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling makes onPostExecute skip adding items to this destroyed screen's adapter,
		// because the task checks isCancelled first.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
	}

}
