/*
 * Gives FullImageActivity's pager one zoomable PhotoView per image URL, loaded through the shared
 * ImageLoader. Each page gets a long-click listener bound to its own position, which offers to
 * save that image. Pages are added to the container as the pager creates them and removed when it
 * destroys them.
 */
package com.sysanor.main.ui.rss;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.widget.photoview.PhotoView;

import java.util.List;

final class FullImagePagerAdapter extends PagerAdapter {

    /**
     * List index matches pager position, and getCount reads the size, so the list must be non-null
     * once the pager is given this adapter.
     */
    List<String> imageUrls = null;
    final FullImageActivity activity;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        photoView.setOnLongClickListener(new ImageLongClickListener(this, position));
        container.addView(photoView, LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(
                imageUrls.get(position),
                photoView,
                ImageOptions.defaultOptions,
                null);
        return photoView;
    }

    public FullImagePagerAdapter(FullImageActivity fullImageActivity, List list) {
        activity = fullImageActivity;
        imageUrls = list;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so comparing identities is
        // enough.
        return view == object;
    }

}
