/*
 * Supplies one zoomable view per photo path in the preview, loading each image through the
 * universal image loader and tagging the view with the URI it loaded.
 */
package com.sysanor.main.ui.selectPics;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.widget.photoview.PhotoView;

final class PreviewPagerAdapter extends PagerAdapter {
    final PreviewImageActivity activity;

    PreviewPagerAdapter(PreviewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(container.getContext());
        String tag = null;
        if (activity.photoPaths != null) {
            tag = activity.photoPaths.get(position);
            if (!TextUtils.isEmpty(tag) && !tag.startsWith("http://") && !tag.startsWith("https://")) {
                tag = "file://" + tag;
            }
        }
        imageView.setTag(tag);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageLoader.getInstance().displayImage(tag, imageView);
        return imageView;
    }

    @Override
    public final int getCount() {
        return activity.getPhotoCount();
    }

    /**
     * A page is kept only if its tag is still in the list. Local pages are tagged with the
     * prefixed URI while the list holds bare paths, so they return POSITION_NONE and are rebuilt
     * after notifyDataSetChanged, such as after a deletion.
     */
    @Override
    public final int getItemPosition(Object object) {
        if (activity.photoPaths != null && object instanceof PhotoView) {
            PhotoView imageView = (PhotoView) object;
            if (imageView.getTag() != null && activity.photoPaths.contains(imageView.getTag())) {
                return POSITION_UNCHANGED;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
