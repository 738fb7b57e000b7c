/*
 * Handles a successful album load. It fills the fragment's three parallel picture lists, builds
 * one indicator dot per picture and swaps a new auto-playing BannerPager into the container.
 */
package com.sysanor.main.ui.my.info;

import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.sysanor.main.R;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.ModelPics;
import com.sysanor.main.model.Pic;
import com.sysanor.main.widget.BannerPager;

/**
 * 相册图片列表数据加载监听器
 */
final class AlbumsLoadListener implements Response.Listener {

    final AlbumFragment owner;

    AlbumsLoadListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        BaseResponse<ModelPics> modelPicsBaseResponse = (BaseResponse<ModelPics>) response;
        // A code other than 1 hides the progress and keeps the current lists and pager as they
        // are.
        if (1 != modelPicsBaseResponse.getCode()) {
            owner.dismissProgress();
            return;
        }
        // Clearing all three lists first makes a reload replace the album instead of appending
        // duplicates.
        owner.picUrls.clear();
        owner.picCounts.clear();
        owner.pics.clear();
        for (Pic pic : modelPicsBaseResponse.getData().getPics()) {
            owner.picUrls.add(pic.getUrl());
            owner.picCounts.add(pic.getCount() + "");
            owner.pics.add(pic);
        }
        owner.dotViews.clear();
        owner.dotsContainer.removeAllViews();
        // One dot per picture, with the first dot selected: for 3 pictures that is one selected
        // dot followed by two unselected ones.
        for (int i = 0; i < owner.picUrls.size(); i++) {
            View view = new View(owner.getActivity());
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_selected);
            } else {
                view.setBackgroundResource(R.drawable.dot_not_selected);
            }
            // These LayoutParams values are pixels: each dot is 15×15 with 8 pixels of margin on
            // its left and right.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(8, 0, 8, 0);
            owner.dotsContainer.addView(view, layoutParams);
            owner.dotViews.add(view);
        }
        // The pager takes the fresh dot views and pictures; the old pager is removed from the
        // container before the new one is added.
        owner.picPager = new BannerPager(owner.getActivity(), owner.dotViews, owner.pics, new AlbumPicListener(owner));
        owner.picPager.setUrls(owner.picUrls);
        owner.picPager.setTitles(owner.picCounts, owner.countText);
        owner.pagerContainer.removeAllViews();
        owner.pagerContainer.addView(owner.picPager);
        owner.picPager.startAutoPlay();
        owner.dismissProgress();
    }
}
