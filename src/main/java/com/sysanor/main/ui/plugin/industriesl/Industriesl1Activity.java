/*
 * First step of a chained industry picker. It lists level-1 industries, and a tap records that
 * industry in selection and opens Industriesl2Activity for its children. When that screen returns
 * RESULT_OK for request 1, its four extras complete selection, which is then returned to this
 * activity's caller under "obj". selection is kept across recreation through onSaveInstanceState
 * and read back in onCreate. The list loads through Industriesl1LoadTask, and onDestroy cancels
 * that task if it is still running.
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
import com.sysanor.main.model.DicIndustriesl1;
import com.sysanor.main.ui.plugin.adapter.SelectableAdapter;

public class Industriesl1Activity extends BaseActivity {

    @ViewInject(R.id.list_view)
    ListView listView;

    /**
     * Pick in progress; null until a row is tapped. Industriesl1ItemCallback also reads it to mark
     * the matching row.
     */
    Industriesl selection;

    SelectableAdapter<DicIndustriesl1> adapter;

    AsyncTask task;

    public static Intent createIntent(Context context) {
        return new Intent(context,Industriesl1Activity.class);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_dic_select_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showTitle("行业分类");

        // Restores the pick so that a result arriving after the activity is recreated can still be
        // completed onto it.
        if (savedInstanceState != null) {
            selection = (Industriesl) savedInstanceState.get("selection");
        }

        adapter = new SelectableAdapter<DicIndustriesl1>(this);
        adapter.setSelectable(new Industriesl1ItemCallback(this));

        listView.setOnItemClickListener(new Industriesl1ItemClickListener(this));
        listView.setAdapter(adapter);

        if (task != null) {
            task.cancel(true);
            task = null;
        }

        task = new Industriesl1LoadTask(this);
        TaskExecutor.execute(task);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode){
                // Request 1 is the code Industriesl1ItemClickListener uses to start
                // Industriesl2Activity; data1 to data4 carry the level-2 name, level-2 code,
                // function name and function id, in that order.
                case 1:
                    // Second-level industry and function picked in Industriesl2Activity
                    String industryName = data.getStringExtra("data1");
                    String industryCode = data.getStringExtra("data2");
                    String functionName = data.getStringExtra("data3");
                    String functionCode = data.getStringExtra("data4");
                    Intent intent = new Intent();
                    selection.setIndustriesl2(industryName);
                    selection.setIndustriesl2Code(industryCode);
                    selection.setFunctions(functionName);
                    selection.setFunctionsCode(functionCode);
                    intent.putExtra("obj",selection);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Routing the value through an Intent's extras stores it under "selection", the key that
        // onCreate reads back.
        Intent holder = new Intent();
        holder.putExtra("selection", selection);
        outState.putAll(holder.getExtras());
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
