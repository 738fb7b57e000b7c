/*
 * Shows another user's friends list. onCreate sets the title from the optional "name" intent
 * extra, puts a new FriendsFragment in the content container with one fragment transaction, and
 * makes the back text view close the activity.
 */
package com.sysanor.main.ui.others.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.profile.friends.FriendsFragment;

public class ActivityOtherFriends extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.other_friends_title_tv)
    private TextView titleView;
    @ViewInject(R.id.other_friends_back_btn)
    private TextView backButton;

    private FragmentTransaction transaction;

    private BaseFragment contentFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_other_friends_lyt;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The extra is read twice. If the intent or the extra is missing, a fixed title string is
        // used instead of one built from the name.
        if (intent != null && intent.getStringExtra("name") != null) {
            titleView.setText(intent.getStringExtra("name") + "的好友");
        } else {
            titleView.setText("他的好友");
        }
        backButton.setText("返回");
        transaction = getSupportFragmentManager()
                .beginTransaction();
        contentFragment = null;
        // A new fragment is created on every onCreate, and replace swaps out whatever the
        // container held before.
        contentFragment = new FriendsFragment();
        transaction.replace(R.id.other_friends_content_fl, contentFragment);
        transaction.commit();
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button is registered with this listener, so any other id falls through
        // with no action.
        switch (view.getId()) {
            case R.id.other_friends_back_btn:
                finish();
                break;
        }
    }
}
