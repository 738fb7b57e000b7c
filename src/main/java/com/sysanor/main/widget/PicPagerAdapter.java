/*
 * Builds one pic_card page per banner url, loading the image at that position with rounded options
 * and attaching the long-press and load-failure listeners. Pages are added to and removed from the
 * ViewPager container directly.
 */
package com.sysanor.main.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;

final class PicPagerAdapter extends PagerAdapter {
    final BannerPager banner;

    PicPagerAdapter(BannerPager banner) {
        this.banner = banner;
    }

    @Override
    public final int getCount() {
        // Reads the live url list, so changes from setUrls or removeCurrentPic show only after
        // notifyDataSetChanged.
        return this.banner.urls.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        // Each page view is its own key object, which instantiateItem returns.
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View page = View.inflate(this.banner.context, R.layout.pic_card, null);
        ImageView imageView = (ImageView) page.findViewById(R.id.img_wonderful_pic);
        String url = this.banner.urls.get(position);
        // Tags the image view with the url it was given.
        imageView.setTag(url);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.roundedOptions20, new ImageLoadListener(this));
        page.setOnLongClickListener(new ImageLongClickListener(this));
        container.addView(page);
        return page;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
