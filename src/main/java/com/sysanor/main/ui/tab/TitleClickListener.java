/*
 * Forwards taps on the relations title view to RelationFragment.onTitleClick and does nothing
 * else.
 */
package com.sysanor.main.ui.tab;

import android.view.View;

final class TitleClickListener implements View.OnClickListener {
    final RelationFragment fragment;

    TitleClickListener(RelationFragment relationFragment ) {
        fragment = relationFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onTitleClick();
    }

}
