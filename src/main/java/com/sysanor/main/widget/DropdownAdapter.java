/*
 * Binds each dropdown row from the owning DropdownPopup's ItemLabelProvider: label text, an image
 * loaded by URL, and a check mark shown only on the row whose label equals the popup's
 * selectedText.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.seldeno.lib.BaseHolderAdapter;
import com.seldeno.lib.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sysanor.main.ImageOptions;
import com.sysanor.main.R;

final class DropdownAdapter extends BaseHolderAdapter {
  final DropdownPopup popup;

  public DropdownAdapter(DropdownPopup popup, Context context) {
    super(context);
    this.popup = popup;
  }

  @Override
  public final int getItemLayout(int position) {
    return R.layout.popup_item;
  }

  @Override
  public final View bindView(int pos, View convertView, ViewHolder holder) {
    TextView text = holder.findView(R.id.label);
    ImageView image = holder.findView(R.id.image);
    View selectedMark = holder.findView(R.id.selected);
    Object data = getItem(pos);
    // When there is no label provider, the row's views are left as they are.
    if(popup.labelProvider != null) {
      String label = this.popup.labelProvider.getLabel(data);
      text.setText(label);

      String imageUrl = this.popup.labelProvider.getImageUrl(data);
      // The URL is kept in the image's tag so a row that already shows this URL does not start the
      // same load again; a different URL or an untagged view starts a new load.
      if(image.getTag() == null || image.getTag().equals(imageUrl) == false){
        ImageLoader.getInstance().displayImage(imageUrl, image, ImageOptions.defaultOptions);
        image.setTag(imageUrl);
      }
      // Label equality alone decides the mark, so two rows with the same label are both marked; an
      // empty selectedText marks none.
      if(!TextUtils.isEmpty(popup.selectedText) && this.popup.selectedText.equals(label)) {
        selectedMark.setVisibility(View.VISIBLE);
      } else {
        // INVISIBLE keeps the mark's space, so labels stay aligned whether or not a row is
        // selected.
        selectedMark.setVisibility(View.INVISIBLE);
      }
    }
    return convertView;
  }
}
