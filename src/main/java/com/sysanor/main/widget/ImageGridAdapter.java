/*
 * Grid adapter for a FeedImage that builds a square ImageView per picture, loads the picture by
 * URL into it, and opens the full-image screen when it is tapped.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.seldeno.lib.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;
import com.sysanor.main.model.Pic;

import java.util.List;

final class ImageGridAdapter extends BaseListAdapter<Pic> {

  final FeedImage owner;

  public ImageGridAdapter(FeedImage feedImage, Context context, List data) {
    super(context);
    setItems(data);
    this.owner = feedImage;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent) {
    // A new view is built on every call; convertView is not reused.
    ImageView image = new ImageView(parent.getContext());
    // The placeholder shows until the loader supplies the picture.
    image.setImageResource(R.drawable.bg_pic_protect);
    int width = 0;
    // Without a measured width the display width is used and stored on the owner, so later calls
    // reuse it.
    if (this.owner.measuredWidth == 0) {
      WindowManager windowManager = (WindowManager) this.owner.getContext().getSystemService(Context.WINDOW_SERVICE);
      width = windowManager.getDefaultDisplay().getWidth();
      this.owner.measuredWidth = width;
    }
    // Example: width 1080, 3 columns and spacing 10 give (1080 - 2 × 10) / 3 = 353 pixels per
    // side; the integer division drops the remainder.
    int size = (this.owner.measuredWidth - ((this.owner.getNumColumns() - 1) * this.owner.horizontalSpacing)) / this.owner.getNumColumns();
    image.setLayoutParams(new AbsListView.LayoutParams(size, size));
    image.setAdjustViewBounds(true);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);

    Pic pic = getItem(position);
    ImageLoader.getInstance().displayImage(pic.getUrl(), image, ImageOptions.defaultOptions);
    image.setOnClickListener(new ImageClickListener(this, parent, position));
    return image;
  }
}
