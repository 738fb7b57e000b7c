/*
 * Finishes the function picker with RESULT_OK, putting the tapped entry's name under "data1" and
 * its id under "data2". Industriesl2Activity.onActivityResult reads these keys back as the
 * function name and the function id.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicFunctions;

final class FunctionsItemClickListener implements AdapterView.OnItemClickListener {

    final FunctionsActivity activity;

    FunctionsItemClickListener(FunctionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DicFunctions item = (DicFunctions) activity.adapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("data1",item.getName());
        data.putExtra("data2",item.getId());
        activity.setResult(Activity.RESULT_OK,data);
        activity.finish();
    }

}
