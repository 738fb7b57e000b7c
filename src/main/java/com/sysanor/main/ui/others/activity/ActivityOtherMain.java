/*
 * Hosts a UserProfileFragment for another user. createIntent stores the id under EXTRA_ID and the
 * caller's origin under "origin". onCreate reads the id back and places a new fragment into
 * main_container with a single committed transaction.
 */
package com.sysanor.main.ui.others.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.ui.others.profile.UserProfileFragment;

/**
 * 他人的资料
 *
 */
public class ActivityOtherMain extends BaseActivity {
    /**
     * Holds the same key as the literal "id" that onCreate reads.
     */
    public static String EXTRA_ID = "id";
    private BaseFragment contentFragment;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_others_main;
    }

    public static Intent createIntent(Context context, int id, String from) {
        Intent intent = new Intent(context, ActivityOtherMain.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra("origin", from);
        return intent;
    }


    private FragmentTransaction transaction;
    private int itemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.itemId = getIntent().getIntExtra("id", 0);
        // A new fragment is created each time onCreate runs, and it replaces whatever
        // main_container currently holds.
        this.contentFragment = new UserProfileFragment();
        if (contentFragment != null) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.main_container, contentFragment);
            transaction.commit();
        }

    }
}
