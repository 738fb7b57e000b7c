/*
 * Hosts a form for adding a work or education entry. The "addTitle" extra picks the form: "exp"
 * opens WorkExperienceFragment and "edu" opens EducationEditFragment, which is placed in
 * mainContent. The save button starts disabled and setSaveEnabled is the public way to turn it on.
 * A save click disables it again and calls the hosted fragment's save or submit method.
 */
package com.sysanor.main.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;

public class ActivityAddItem extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.save_btn)
	private Button saveButton;

	@ViewInject(R.id.back_button)
	private TextView backButton;

	@ViewInject(R.id.title)
	private TextView title;

	private FragmentTransaction transaction;

	private BaseFragment contentFragment;

	/**
	 * Holds "exp" or "edu". Any other value leaves contentFragment null, so no form is shown and
	 * save clicks do nothing.
	 */
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		saveButton.setText("保存");
		saveButton.setEnabled(false);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The starting intent must carry extras, because getString is called on the bundle
		// directly.
		type = bundle.getString("addTitle");

		backButton.setText("返回");

		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);

		if ("exp".equals(type)) {
			title.setText("我的工作经历");
			contentFragment = new com.sysanor.main.ui.my.info.WorkExperienceFragment();
		} else if ("edu".equals(type)) {
			title.setText("我的教育经历");
			contentFragment = new com.sysanor.main.ui.my.info.EducationEditFragment();
		}

		if (null != contentFragment) {
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.mainContent, contentFragment);
			transaction.commit();
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_addition;
	}

	/**
	 * Public hook for switching the save button, since it is created disabled in onCreate.
	 */
	public final void setSaveEnabled(boolean enabled) {
		saveButton.setEnabled(enabled);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;

			case R.id.save_btn:
				// Disabled before the fragment call, so further taps do nothing until
				// setSaveEnabled(true) is called again.
				setSaveEnabled(false);
				// The cast is only valid because onCreate created the fragment class that matches
				// the same type value.
				if ("exp".equals(type))
					((com.sysanor.main.ui.my.info.WorkExperienceFragment) contentFragment).save();
				else if ("edu".equals(type))
					((com.sysanor.main.ui.my.info.EducationEditFragment) contentFragment).submit();
				break;
			default:
				break;
		}
	}
}
