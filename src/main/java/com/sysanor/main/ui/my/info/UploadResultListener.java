/*
 * Receives the upload result for a cropped photo. It first removes the temp file, then puts the
 * uploaded picture at the front of the fragment's three lists and rebuilds the dots and an
 * auto-playing BannerPager.
 */
package com.sysanor.main.ui.my.info;

import android.view.View;
import android.widget.LinearLayout;

import com.sysanor.main.R;
import com.sysanor.main.api.ApiCallback;
import com.sysanor.main.model.ModelPic;
import com.sysanor.main.widget.BannerPager;

/**
 * 上传结果
 */
final class UploadResultListener implements ApiCallback {

    final AlbumFragment owner;

    UploadResultListener(AlbumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object modelPic) {
        // The temp file is removed whether or not the result is usable, so the next add starts
        // without it.
        if (owner.tempPhoto != null) {
            //noinspection ResultOfMethodCallIgnored
            owner.tempPhoto.delete();
        }
        // A null result leaves the lists and pager unchanged.
        if (modelPic == null) {
            return;
        }
        // Inserting at index 0 in all three lists keeps them aligned and shows the new photo
        // first: [a, b] becomes [new, a, b].
        owner.picUrls.add(0, ((ModelPic) modelPic).getData().getPic().getUrl());
        owner.picCounts.add(0, ((ModelPic) modelPic).getData().getPic().getCount() + "");
        owner.pics.add(0, ((ModelPic) modelPic).getData().getPic());
        owner.dotViews.clear();
        owner.dotsContainer.removeAllViews();
        // Dots are rebuilt for the new count, so the selected first dot marks the uploaded photo.
        for (int i = 0; i < owner.picUrls.size(); i++) {
            View view = new View(owner.getActivity());
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_selected);
            } else {
                view.setBackgroundResource(R.drawable.dot_not_selected);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            layoutParams.setMargins(8, 0, 8, 0);
            owner.dotsContainer.addView(view, layoutParams);
            owner.dotViews.add(view);
        }
        owner.picPager = new BannerPager(owner.getActivity(), owner.dotViews, owner.pics, new AlbumPicListener(owner));
        owner.picPager.setUrls(owner.picUrls);
        owner.picPager.setTitles(owner.picCounts, owner.countText);
        owner.pagerContainer.removeAllViews();
        owner.pagerContainer.addView(owner.picPager);
        owner.picPager.startAutoPlay();
    }

    @Override
    public void onError(int errorNo, String errorMsg) {
        // On a failed upload only the temp file is removed; the album display stays as it was.
        if (owner.tempPhoto != null) {
            //noinspection ResultOfMethodCallIgnored
            owner.tempPhoto.delete();
        }
    }
}
