/*
 * Ends the experience picker on a tap: the item at the tapped position is taken from the
 * activity's adapter, put into a result Intent under the key "obj" with RESULT_OK, and the
 * activity finishes so the caller receives it.
 */
package com.sysanor.main.ui.plugin.experiences;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.model.DicExperiences;

final class ExperiencesItemClickListener implements AdapterView.OnItemClickListener {

    final ExperiencesActivity activity;

    ExperiencesItemClickListener(ExperiencesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DicExperiences item = (DicExperiences) activity.adapter.getItem(position);
        Intent data = new Intent();
        data.putExtra("obj",item);
        activity.setResult(Activity.RESULT_OK,data);
        activity.finish();
    }

}
