/*
 * Lists the entry-time choices from the entrytime string array through a JobTimeAdapter, hands
 * item clicks to a JobTimeItemClickListener built with this activity, and closes with a fade when
 * the back button is tapped.
 */
package com.sysanor.main.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;

public class ActivityJobTime extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.title)
	private TextView titleText;
	@ViewInject(R.id.backButton)
	private ImageView backButton;

	private ListView listView;
	private JobTimeAdapter adapter;

	@Override
	public final int getLayoutId() {
		return R.layout.activity_job_time;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titleText.setText("在职时间");
		// The list is looked up by id here, not injected like the title and the back button.
		listView = (ListView) findViewById(R.id.listView);
		String[] items = getResources().getStringArray(R.array.entrytime);
		adapter = new JobTimeAdapter(this);
		// The items array is set on the adapter before the adapter is attached to the list.
		adapter.items = items;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new JobTimeItemClickListener(this));
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backButton:
			finish();
			overridePendingTransition(R.anim.fade, R.anim.hold);
			break;
		default:
			break;
		}
	}
}
