/*
 * Renders the post screen's picture grid, where each cell is a square sized so that four fit
 * across the screen. Real pictures load from local files through the image loader, and the
 * ImageAdd entry shows an add icon instead. Cells are recycled through ImageViewHolder tags, so
 * each branch resets what the other branch may have set.
 */
package com.sysanor.main.ui.createFeed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;

public final class ImageGridAdapter extends BaseListAdapter<Image> {

    public ImageGridAdapter(Context context) {
        super(context);
    }

    @Override
    public final View getView(int position, View listItemView, ViewGroup parent) {
        Image imageData = getItem(position);
        ImageViewHolder viewHolder;
        if (listItemView == null) {
            viewHolder = new ImageViewHolder(this);
            // The cast to LinearLayout.LayoutParams below requires the ImageView in item_image to
            // sit inside a LinearLayout.
            listItemView = LayoutInflater.from(context).inflate(R.layout.item_image, null);
            viewHolder.imageView = (ImageView) listItemView.findViewById(R.id.imageView);
            listItemView.setTag(viewHolder);
        } else {
            viewHolder = (ImageViewHolder) listItemView.getTag();
        }
        ImageView imageView = viewHolder.imageView;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Screen width minus two outer margins and three inner gaps, split four ways: 1080 px with
        // 30 px outer and 10 px inner margins gives (1080 − 60 − 30) / 4 = 247 px after integer
        // division.
        layoutParams.width = (AppEnvironment.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.margin_outer) * 2 - context.getResources().getDimensionPixelOffset(R.dimen.margin_inner) * 3) / 4;
        layoutParams.height = layoutParams.width;
        imageView.setLayoutParams(layoutParams);
        if (!(imageData instanceof ImageAdd)) {
            // Clears any add icon left on a recycled cell.
            viewHolder.imageView.setBackgroundResource(0);
            ImageLoader.getInstance().displayImage("file://" + imageData.getFileUrl(), viewHolder.imageView, ImageOptions.defaultOptions);
        } else {
            // Cancels any load still pending on a recycled cell so that a late picture cannot
            // replace the add icon.
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.imageView);
            viewHolder.imageView.setImageBitmap(null);
            viewHolder.imageView.setBackgroundResource(R.drawable.icon_add_photo);
        }
        return listItemView;
    }

}
