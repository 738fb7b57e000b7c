/*
 * Opens a confirmation dialog when a full-screen image is long-pressed. Confirming hands off to
 * SaveImageDialogListener, which saves the image at the stored position.
 */
package com.sysanor.main.ui.rss;

import android.app.AlertDialog;
import android.view.View;

import com.sysanor.main.R;

final class ImageLongClickListener implements View.OnLongClickListener
{
    final FullImagePagerAdapter adapter;
    /**
     * Pager position of the pressed page, used to pick its URL from the adapter's list.
     */
    final int position;

    ImageLongClickListener(FullImagePagerAdapter fullImagePagerAdapter, int position) {
        adapter = fullImagePagerAdapter;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        (new AlertDialog.Builder(adapter.activity)).setTitle(R.string.photo_download_save).setMessage(R.string.photo_download_save).setPositiveButton(R.string.ok, new SaveImageDialogListener(this)).create().show();
        return false;
    }
}
