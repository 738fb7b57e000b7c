/*
 * Long-press handler for banner pages that opens a delete_banner dialog whose OK button runs
 * DeleteConfirmListener.
 */
package com.sysanor.main.widget;

import android.app.AlertDialog;
import android.view.View;

import com.sysanor.main.R;

final class ImageLongClickListener implements View.OnLongClickListener {
    final PicPagerAdapter adapter;

    ImageLongClickListener(PicPagerAdapter picPagerAdapter) {
        this.adapter = picPagerAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        new AlertDialog.Builder(this.adapter.banner.context).setTitle(R.string.delete_banner).setPositiveButton(R.string.ok, new DeleteConfirmListener(this)).create().show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
