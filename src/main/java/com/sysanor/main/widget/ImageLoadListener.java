/*
 * Image-loader listener for banner pages that reacts only to a failed load, by showing the
 * loading_failed toast; start, completion and cancellation are ignored.
 */
package com.sysanor.main.widget;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sysanor.main.R;
import com.sysanor.main.util.ToastUtil;

final class ImageLoadListener implements ImageLoadingListener {
    final PicPagerAdapter adapter;

    ImageLoadListener(PicPagerAdapter picPagerAdapter) {
        this.adapter = picPagerAdapter;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The message string is read through the banner's context each time a page image fails.
        ToastUtil.show(this.adapter.banner.context.getString(R.string.loading_failed));
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {

    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
