/*
 * Lists function entries loaded in the background and returns the tapped one to the caller; in the
 * code shown, Industriesl2ActivityItemClickListener opens it with request code 1. onCreate wires
 * FunctionsItemCallback for labels and FunctionsItemClickListener for taps, then starts
 * FunctionsLoadTask, which fills the adapter. The package-visible adapter and task fields are
 * shared with those helpers, and onDestroy cancels a load still in progress.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class FunctionsActivity extends BaseActivity {

    @ViewInject(R.id.list_view)
    ListView listView;

    SelectableAdapter<DicFunctions> adapter;

    /**
     * Running load, or null after it completes or is cancelled.
     */
    AsyncTask task;

    public static Intent createIntent(Context context) {
        return new Intent(context,FunctionsActivity.class);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dic_select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitleRes(R.string.functions);

        adapter = new SelectableAdapter<DicFunctions>(this);
        adapter.setSelectable(new FunctionsItemCallback(this));

        listView.setOnItemClickListener(new FunctionsItemClickListener(this));
        listView.setAdapter(adapter);

        if (task != null) {
            task.cancel(true);
            task = null;
        }

        task = new FunctionsLoadTask(this);
        TaskExecutor.execute(task);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (task != null) {
            task.cancel(true);
            task = null;
        }
    }

}
