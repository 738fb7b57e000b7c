/*
 * Backs the photo grid, drawing local files as square thumbnails and an empty item as the camera
 * tile, and tracks which paths the user has picked. Selection lives in selectedPaths with a
 * separate selectedCount; callers that change the list from getSelectedPaths must call
 * updateSelectedCount afterwards, while toggleSelection keeps both in step itself.
 */
package com.sysanor.main.ui.selectPics;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.seldeno.lib.BaseListAdapter;
import com.seldeno.lib.ViewHolder;
import com.squareup.picasso.Picasso;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;

import java.io.File;
import java.util.ArrayList;

public final class ImageGridAdapter extends BaseListAdapter<String> {

    /**
     * Stays -1 until setMaxCount is called, and while it is negative toggleSelection refuses every
     * new selection.
     */
    private int maxCount = -1;
    private ArrayList<String> selectedPaths;
    /**
     * Cached count used for the limit check; it can differ from selectedPaths.size() until
     * updateSelectedCount runs.
     */
    private int selectedCount;
    private int thumbSize;

    public ImageGridAdapter(Context context) {
        super(context);
        this.inflater = LayoutInflater.from(context);
        selectedPaths = new ArrayList<String>();
        // Four thumbnails per screen width; Picasso crops each image to this square.
        thumbSize = AppEnvironment.screenWidth / 4;
    }

    /**
     * 设置最多添加多少个图片
     */
    public final void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final int getMaxCount() {
        return maxCount;
    }

    public final ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public final void updateSelectedCount() {
        selectedCount = selectedPaths.size();
    }

    @Override
    public final int getItemLayoutId(int itemType) {
        switch (itemType) {
            case 0:
                return R.layout.layout_image_from_camera;
            default:
                return R.layout.layout_image_item;
        }
    }

    @Override
    public final View bindView(int position, View convertView, ViewHolder viewHolder) {
        // Type 0 is the camera tile, whose layout needs no binding.
        if (getItemViewType(position) != 0) {
            ImageView imgDetail = viewHolder.findView(R.id.imgicon);
            ImageView rightTagView = viewHolder.findView(R.id.imgbiaoqian);
            String item = getItem(position);
            Picasso.with(context)
                    .load(new File(item))
                    .centerCrop()
                    .resize(thumbSize, thumbSize)
                    .error(R.drawable.photo_load_error)
                    .into(imgDetail);
            // With a limit of one, a tap ends the picker at once, so no selection mark is shown.
            if (maxCount == 1) {
                rightTagView.setVisibility(View.GONE);
            } else if (selectedPaths.contains(item)) {
                rightTagView.setVisibility(View.VISIBLE);
                rightTagView.setBackgroundResource(R.drawable.btn_choicelabel_normal);
            } else {
                rightTagView.setVisibility(View.VISIBLE);
                rightTagView.setBackgroundResource(R.drawable.btn_choicelabel_pressed);
            }
        }
        return convertView;
    }

    public final boolean toggleSelection(String path) {
        if (selectedPaths.contains(path)) {
            selectedPaths.remove(path);
            selectedCount--;
        } else {
            // Deselecting is always allowed, but adding is refused at the limit: with maxCount 3
            // and 3 selected, it returns false and nothing changes.
            if (maxCount < 0 || selectedCount >= maxCount) {
                return false;
            }
            selectedPaths.add(path);
            selectedCount++;
        }
        return true;
    }

    public final int getSelectedCount() {
        return selectedCount;
    }

    @Override
    public final int getItemViewType(int position) {
        // Null or empty paths, such as the null placed at the head of the all-photos list, map to
        // the camera type.
        return TextUtils.isEmpty(getItem(position)) ? 0 : 1;
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

}
