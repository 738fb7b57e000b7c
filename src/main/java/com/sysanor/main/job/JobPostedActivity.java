/*
 * Hosts MyPostedJobsFragment in the content frame of a plain layout, so the screen's behavior is
 * that fragment's. newIntent adds no extras.
 */
package com.sysanor.main.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.job.detail.MyPostedJobsFragment;

public class JobPostedActivity extends BaseActivity {
	private BaseFragment fragment;
	private FragmentTransaction transaction;

	public static Intent newIntent(Context context) {
		return new Intent(context, JobPostedActivity.class);
	}
	@Override
	public final int getLayoutId() {
		return R.layout.activity_update;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		fragment = new MyPostedJobsFragment();
		if (fragment != null) {
			transaction = getSupportFragmentManager().beginTransaction();
			// Replace without addToBackStack makes the fragment the base screen, so back closes
			// the activity instead of emptying the frame.
			transaction.replace(R.id.content_frame, fragment);
			transaction.commit();// 提交事务
		}
	}
}
