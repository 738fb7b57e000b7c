/*
 * Opens the job detail screen for the captured info's job id when its view is tapped. The screen
 * is started from the adapter's activity, passing red_position and two empty strings as the other
 * arguments.
 */
package com.sysanor.main.ui.chat;

import android.view.View;

import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.model.ModelIMChatInfo;

final class JobClickListener implements View.OnClickListener {
    final IMChatAdapter adapter;
    final ModelIMChatInfo info;

    JobClickListener(IMChatAdapter adapter, ModelIMChatInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.startActivity(JobDetailActivity.newIntent(adapter.activity, "red_position", info.getJob_id(), "", ""));
    }
}
