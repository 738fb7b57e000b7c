/*
 * Second step of the industry picker. It lists level-2 industries under the parentId passed to
 * createIntent, and a tap stores the row in selectedItem and opens FunctionsActivity. When that
 * screen returns RESULT_OK for request 1, this screen finishes with the level-2 name and code plus
 * the function name and id in data1 to data4. selectedItem is kept across recreation through the
 * instance-state Bundle, and onDestroy cancels the load task if it is still running.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ListView;

import com.seldeno.lib.util.TaskExecutor;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.DicIndustriesl2;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class Industriesl2Activity extends BaseActivity {

    @ViewInject(R.id.list_view)
    ListView listView;

    SelectableAdapter<DicIndustriesl2> adapter;
    /**
     * Level-2 row last tapped; Industriesl2ItemCallback reads it to mark a row, and
     * onActivityResult reads it to build the result.
     */
    DicIndustriesl2 selectedItem;
    AsyncTask task;

    public static Intent createIntent(Context context,String parentId) {
        Intent intent = new Intent(context,Industriesl2Activity.class);
        intent.putExtra("parentId",parentId);
        return intent;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dic_select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored so that a function result arriving after recreation can still be paired with
        // the row that was tapped.
        if (savedInstanceState != null) {
            selectedItem = (DicIndustriesl2) savedInstanceState.getSerializable("selectedItem");
        }

        showTitle("行业分类");

        adapter = new SelectableAdapter<DicIndustriesl2>(this);
        adapter.setSelectable(new Industriesl2ItemCallback(this));

        listView.setOnItemClickListener(new Industriesl2ItemClickListener(this));
        listView.setAdapter(adapter);

        if (task != null) {
            task.cancel(true);
            task = null;
        }

        task = new Industriesl2LoadTask(this);
        String parentId = getIntent().getStringExtra("parentId");
        // The parent id goes in as the task's only parameter and is read as params[0] in
        // Industriesl2LoadTask; a missing extra passes null.
        TaskExecutor.execute(task,new String[]{parentId});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Request 1 comes from Industriesl2ItemClickListener; the keys built here match
                // the ones Industriesl1Activity.onActivityResult reads.
                case 1:
                    // Function picked in FunctionsActivity
                    String functionName = data.getStringExtra("data1");
                    String functionId = data.getStringExtra("data2");
                    Intent intent = new Intent();
                    intent.putExtra("data1",selectedItem.getName());
                    intent.putExtra("data2",selectedItem.getCode());
                    intent.putExtra("data3",functionName);
                    intent.putExtra("data4",functionId);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selectedItem", selectedItem);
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
