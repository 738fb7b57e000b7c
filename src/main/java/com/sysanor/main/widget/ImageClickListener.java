/*
 * Opens FullImageActivity for a tapped grid image, passing the tapped Pic and the adapter's whole
 * list.
 */
package com.sysanor.main.widget;

import android.view.View;
import android.view.ViewGroup;

import com.sysanor.main.model.Pic;
import com.sysanor.main.ui.rss.FullImageActivity;

import java.util.List;

final class ImageClickListener implements View.OnClickListener {

  final ImageGridAdapter adapter;
  final ViewGroup parent;
  /**
   * Fixed when getView builds the listener, so each image view opens the Pic that was at its
   * position then.
   */
  final int position;

  ImageClickListener(ImageGridAdapter adapter, ViewGroup parent, int position) {
    this.adapter = adapter;
    this.parent = parent;
    this.position = position;
  }

  @Override
  public final void onClick(View v) {
    Pic pic = this.adapter.getItem(this.position);
    List data = this.adapter.getList();
    this.parent.getContext().startActivity(FullImageActivity.newIntent(this.parent.getContext(), pic, data));
  }
}
