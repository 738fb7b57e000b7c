/*
 * Single-fragment host that picks its content from the "sourceType" string extra. newIntent builds
 * the launch intent with that extra. onCreate then places either a RelationFragment
 * ("my_relations") or a FriendsFragment ("other_friends") into R.id.content. Each fragment
 * receives its own extras copied into an arguments Bundle.
 */
package com.sysanor.main.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.profile.friends.FriendsFragment;
import com.sysanor.main.ui.tab.RelationFragment;

public class RelationsActivity extends BaseActivity {

    /**
     * Holds whichever fragment onCreate chose. It stays null when sourceType matches neither known
     * value.
     */
    private BaseFragment fragment;

    private String sourceType;

    @Override
    public final int getLayoutId() {
        return R.layout.acticity_relation_main;
    }

    /**
     * Callers add extra data themselves, such as "childIndex" for "my_relations" or "id" and
     * "name" for "other_friends".
     */
    public static Intent newIntent(Context context, String sourceType) {

        Intent intent = new Intent(context, RelationsActivity.class);
        intent.putExtra("sourceType", sourceType);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sourceType = getIntent().getStringExtra("sourceType");
        // Any sourceType other than the two known values, null included, adds no fragment and
        // leaves the layout's content area empty.
        if (!"other_friends".equals(sourceType)) {
            if ("my_relations".equals(sourceType)) {
                Intent intent = getIntent();
                int childIndex = 0;
                if (intent != null) {
                    // Missing extra defaults to index 0. The value is forwarded unchanged under
                    // the same key for RelationFragment to read.
                    childIndex = intent.getIntExtra("childIndex", 0);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("childIndex", childIndex);
                fragment = new RelationFragment();
                fragment.setArguments(bundle);
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                // replace rather than add, so re-running this path swaps out anything already in
                // R.id.content instead of stacking fragments.
                fragmentTransaction.replace(R.id.content, fragment);
                fragmentTransaction.commit();
            }
        } else {
            Intent intent = getIntent();
            int userId = 0;
            String userName = "";
            if (intent != null) {
                // Missing "id" gives 0, while a missing "name" gives null. FriendsFragment falls
                // back to its default title when name is null.
                userId = intent.getIntExtra("id", 0);
                userName = intent.getStringExtra("name");
            }
            Bundle bundle = new Bundle();
            bundle.putInt("id", userId);
            bundle.putString("name", userName);
            // FriendsFragment reads "id" and "name" from these arguments in onActivityCreated.
            fragment = new FriendsFragment();
            fragment.setArguments(bundle);
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, fragment);
            fragmentTransaction.commit();
        }
    }

}
