/*
 * Starts the second step when a level-1 row is tapped. A new Industriesl replaces any earlier pick
 * and takes the row's name and id. Industriesl2Activity is then opened with that id as parentId
 * under request code 1, which Industriesl1Activity.onActivityResult handles.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicIndustriesl1;

final class Industriesl1ItemClickListener implements AdapterView.OnItemClickListener {

    final Industriesl1Activity activity;

    Industriesl1ItemClickListener(Industriesl1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DicIndustriesl1 item = (DicIndustriesl1) activity.adapter.getItem(position);
        activity.selection = new Industriesl();
        activity.selection.setIndustriesl1(item.getName());
        activity.selection.setIndustriesl1Code(item.getId());
        Intent intent = Industriesl2Activity.createIntent(activity,item.getId());
        activity.startActivityForResult(intent,1);
    }

}
