/*
 * When a level-2 row is tapped, stores it as the activity's selectedItem and opens
 * FunctionsActivity with request code 1; Industriesl2Activity.onActivityResult later pairs the
 * returned function with that stored row.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicIndustriesl2;

final class Industriesl2ItemClickListener implements AdapterView.OnItemClickListener {

    final Industriesl2Activity activity;

    Industriesl2ItemClickListener(Industriesl2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DicIndustriesl2 item = (DicIndustriesl2) activity.adapter.getItem(position);
        activity.selectedItem = item;
        Intent intent = FunctionsActivity.createIntent(activity);
        activity.startActivityForResult(intent,1);
    }

}
