/*
 * Feeds a ViewPager with ad images. Each ModelADTickerItem passed to addTickerItem is wrapped in a
 * TickerItem slot that owns a new ImageView built from the stored context. The pager attaches and
 * detaches that same view by position. instantiateItem adds the view at full size and asks the
 * shared ImageLoader to load the item's image, with JobApi.appendTimestamp applied to the URL. The
 * slot list is created lazily, so the pager sees zero pages until the first item is added.
 */
package com.sysanor.main.job.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.view.TickerItem;
import com.sysanor.main.model.ModelADTickerItem;

import java.util.ArrayList;
import java.util.List;

public final class AdPagerAdapter extends PagerAdapter {

    /**
     * Null until the first addTickerItem call. Insertion order is page order, and each slot keeps
     * its ImageView for the adapter's lifetime.
     */
    private List<TickerItem> slots;
    private Context context;

    public AdPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        // The null check covers the lazily created list, so an empty adapter reports zero pages
        // instead of failing.
        return slots != null ? slots.size() : 0;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return (view == object);
    }

    /**
     * Only detaches the slot's view. The slot still holds it, so a later instantiateItem for the
     * same position re-adds that same instance.
     */
    @Override
    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(slots.get(position).icon);
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        ViewPager viewPager = (ViewPager) container;
        // The same ImageView instance comes back for a position every time, so it must be detached
        // before it can be added again.
        ImageView imageView = slots.get(position).icon;
        ModelADTickerItem item = slots.get(position).item;
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        viewPager.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                ViewGroup.LayoutParams.MATCH_PARENT));

        // When the item has no image URL, an empty string is passed instead of null, so the loader
        // and its options decide what is shown.
        if (item != null)
            ImageLoader.getInstance().displayImage((item.getImage() == null ? "" : JobApi
                                                           .appendTimestamp(item.getImage())),
                                                   imageView, ImageOptions.noneSafeNoDiskOptions);

        return imageView;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Defers to PagerAdapter's default, which reports POSITION_UNCHANGED, so
        // notifyDataSetChanged keeps existing pages as they are.
        return super.getItemPosition(object);
    }

    public final void addTickerItem(ModelADTickerItem item) {
        // Null items are ignored, so every slot in the list carries a non-null item.
        if (item != null) {
            if (slots == null) {
                slots = new ArrayList<TickerItem>();
            }
            TickerItem slot = new TickerItem();
            slot.item = item;
            slot.icon = new ImageView(context);
            // The duplicate check goes through TickerItem.equals on a freshly built slot that has
            // a new ImageView.
            if (!slots.contains(slot)) slots.add(slot);
        }
    }


}
