/*
 * Opens JobDetailActivity for a tapped posted job, passing the "red_position" type, the job's id
 * and two empty strings.
 */
package com.sysanor.main.job.detail;

import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.Positions;

final class PositionItemClickListener implements AdapterView.OnItemClickListener {

    final MyPostedJobsFragment owner;

    PositionItemClickListener(MyPostedJobsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the list's own adapter at the tapped position.
        Positions item = (Positions) parent.getAdapter().getItem(position);

        owner.startActivity(JobDetailActivity.newIntent(owner.getActivity(), "red_position", item.getId(), "", ""));
    }
}
