/*
 * Hosts one job-detail fragment chosen from the intent's sourceType. The static factories build
 * intents that carry the source type plus either a job id and channel or a ready bundle. onCreate
 * reads these back. For the two red source types it places JobRedPacketFragment, built from the
 * bundle when one is present; otherwise it places JobDetailFragment. The chosen fragment goes into
 * the root container under one tag.
 */
package com.sysanor.main.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.seldeno.lib.util.TaskExecutor;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.job.detail.JobDetailFragment;
import com.sysanor.main.job.detail.JobRedPacketFragment;

public class JobDetailActivity extends BaseActivity {

	private String jobId;
	private String channel;
	private String sourceType;
	private Bundle jobBundle;

	/**
	 * Key for the job id extra, used by both newIntent and onCreate.
	 */
	public static String idExtraKey = "id";


    /**
     * Normal jobs pass no push uuid, so that extra is left out.
     */
    public static Intent newNormalIntent(Context context, long jobId, String channel) {
        return newIntent(context, "normal_position", jobId, channel, null);
    }

    public static Intent newIntent(Context context, String sourceType, long jobId, String channel, String pushUuid) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra(idExtraKey, jobId);
        intent.putExtra("channel", channel);
        if (!TextUtils.isEmpty(pushUuid)) {
            intent.putExtra("push_uuid", pushUuid);
        }

        return intent;
    }

    public static Intent newBundleIntent(Context context, String sourceType, Bundle bundle) {
        Intent intent = new Intent(context, JobDetailActivity.class);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("jobBundle", bundle);
        return intent;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_job_detail;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The id is stored as text, and a missing extra gives "0"; launches from newBundleIntent,
		// for example, carry no id.
		this.jobId = ""+getIntent().getLongExtra(idExtraKey, 0);
		this.channel = getIntent().getStringExtra("channel");
		this.jobBundle = getIntent().getBundleExtra("jobBundle");
		this.sourceType = getIntent().getStringExtra("sourceType");

        Fragment fragment;
        // Source types match case-insensitively, so "RED_POSITION" also picks the red packet
        // fragment.
        if ("red_position".equalsIgnoreCase(sourceType) ||
                "unpaid_red_check".equalsIgnoreCase(sourceType)) {
            if (jobBundle != null) {
                fragment  = JobRedPacketFragment.newInstanceWithBundle(sourceType, jobBundle);
            } else {
                fragment  = JobRedPacketFragment.newInstanceWithJobId(sourceType, jobId, channel);
            }
        } else {
            // Before a normal detail is shown, a background task is given the job id to remove a
            // cached entry.
            TaskExecutor.execute(new RemoveCachedEntryTask(this), new String[]{jobId});
            fragment  = JobDetailFragment.newInstance(sourceType, jobId, channel);
        }

		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.root_fragment_container, fragment, "fragment_job_detail");
		ft.commit();
	}
}
