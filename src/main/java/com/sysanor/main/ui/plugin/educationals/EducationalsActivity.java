/*
 * Lists education levels and returns the tapped one to the caller. onCreate sets the title, wires
 * up the adapter, labeler and click listener, then starts an EducationalsLoadTask that fills the
 * adapter and clears loadTask. onDestroy cancels a load that is still running, so it cannot add
 * items afterwards.
 */
package com.sysanor.main.ui.plugin.educationals;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class EducationalsActivity extends BaseActivity {

	public static Intent newIntent(Context context) {
		return new Intent(context, EducationalsActivity.class);
	}

	@ViewInject(R.id.list)
	ListView listView;

	SelectableAdapter<DicEducationals> adapter;
	AsyncTask loadTask;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_simple_list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showTitleRes(R.string.educational);
		adapter = new SelectableAdapter<DicEducationals>(this);
		adapter.setSelectable(new EducationalsItemLabeler(this));
		listView.setOnItemClickListener(new EducationalsItemClickListener(this));
		listView.setAdapter(adapter);
		// Any earlier task is cancelled before the reference is replaced, so at most one task is
		// tracked.
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		loadTask = new EducationalsLoadTask(this);
		TaskExecutor.execute(loadTask);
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
