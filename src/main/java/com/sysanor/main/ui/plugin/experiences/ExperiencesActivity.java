/*
 * Shows a list of experience entries loaded in the background and returns the one the user taps to
 * the caller. onCreate builds a SelectableAdapter that takes row labels from
 * ExperiencesItemCallback, attaches ExperiencesItemClickListener, and then starts
 * ExperiencesLoadTask, which fills the adapter. The adapter and task fields are package-visible
 * because those helper classes read and write them, and onDestroy cancels a load that is still
 * running.
 */
package com.sysanor.main.ui.plugin.experiences;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicExperiences;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class ExperiencesActivity extends BaseActivity {

    @ViewInject(R.id.list_view)
    ListView listView;

    SelectableAdapter<DicExperiences> adapter;

    /**
     * Holds the running load; set back to null once the load has finished or been cancelled.
     */
    AsyncTask task;

    public static Intent createIntent(Context context) {
        return new Intent(context,ExperiencesActivity.class);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dic_select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitleRes(R.string.experiences);

        adapter = new SelectableAdapter<DicExperiences>(this);
        adapter.setSelectable(new ExperiencesItemCallback(this));

        listView.setOnItemClickListener(new ExperiencesItemClickListener(this));
        listView.setAdapter(adapter);

        if (task != null) {
            task.cancel(true);
            task = null;
        }

        task = new ExperiencesLoadTask(this);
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
