/*
 * Hosts the user's own profile editor. Only an "infoDetailTitle" extra of "me" puts
 * MyProfileFragment into mainContent; any other value shows nothing. onActivityResult only hands
 * results on to the superclass.
 */
package com.sysanor.main.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.ui.my.info.MyProfileFragment;

public class ActivityUpdateMyInfo extends BaseActivity {

	private FragmentTransaction transaction;
	
	
	private BaseFragment contentFragment;
	
	private String infoTitle;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The starting intent must carry extras, because getString is called on the bundle
		// directly.
		infoTitle = bundle.getString("infoDetailTitle");
		
		if (null != infoTitle && !TextUtils.isEmpty(infoTitle)) {
			// The transaction is begun before the fragment is chosen. It is committed only when a
			// fragment was picked; otherwise it is dropped with no effect.
			transaction = getSupportFragmentManager().beginTransaction();
			contentFragment = null;
			if ("me".equals(infoTitle)) { //我的个人资料
				contentFragment = new MyProfileFragment();
			}

			if (null != contentFragment) {
				transaction.replace(R.id.mainContent, contentFragment);
				transaction.commit();
			}
		}
	}

	
	@Override
	public final int getLayoutId() {
		return R.layout.activity_update_my_info;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
}
