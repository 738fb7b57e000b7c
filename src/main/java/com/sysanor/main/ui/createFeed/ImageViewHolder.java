/*
 * Keeps a grid cell's ImageView in the view's tag so that recycled cells skip findViewById.
 */
package com.sysanor.main.ui.createFeed;

import android.widget.ImageView;

final class ImageViewHolder {

    ImageViewHolder(ImageGridAdapter imageGridAdapter) {
        this.adapter = imageGridAdapter;
    }

    ImageView imageView;

    final ImageGridAdapter adapter;

}
