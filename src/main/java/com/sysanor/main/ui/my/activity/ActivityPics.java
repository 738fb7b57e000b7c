/*
 * Shows a photo album page. The "picTitle" extra chooses the album: "me" opens the user's own
 * AlbumFragment, and any other non-empty value opens UserPicsFragment with that value in the
 * title. The chosen fragment replaces mainContent, and PicsFinishClickListener closes the page on
 * back.
 */
package com.sysanor.main.ui.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.ui.my.info.AlbumFragment;
import com.sysanor.main.ui.others.profile.UserPicsFragment;

public class ActivityPics extends BaseActivity {

	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.back_button)
	private TextView backButton;
	
	private String picTitle;
	private FragmentTransaction transaction;
	private BaseFragment contentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The starting intent must carry extras, because getString is called on the bundle
		// directly.
		picTitle = bundle.getString("picTitle");

		backButton.setText("返回");
		
		// A missing or empty picTitle leaves contentFragment null, so no album is shown and the
		// title is left as it was.
		if (null != picTitle && !TextUtils.isEmpty(picTitle)) {
			if ("me".equals(picTitle)) { //我的相册
				contentFragment = new AlbumFragment();
				title.setText("我的相册");
			} else { //他人的相册
				contentFragment = new UserPicsFragment();
				// The extra value is used as the owner's display name, e.g. a value X gives the
				// title X followed by 的相册.
				title.setText(picTitle + "的相册");
			}
		}

		if (null != contentFragment) {
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.mainContent, contentFragment);
			transaction.commit();
		}
		
		backButton.setOnClickListener(new PicsFinishClickListener(this));
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_pics;
	}
	
}
