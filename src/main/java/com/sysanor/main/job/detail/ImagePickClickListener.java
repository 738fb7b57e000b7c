/*
 * Handles taps in PostJobFragment's image grid. Each tap first collects the URLs of the images
 * already in the grid. The add cell opens the image picker, and any other cell opens the previewer
 * at the tapped position. Both are started for a result, under request 6 or 7, and
 * PostJobFragment's onActivityResult rebuilds the grid from the list that comes back.
 */
package com.sysanor.main.job.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.R;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.ui.selectPics.PreviewImageActivity;
import com.sysanor.main.ui.selectPics.SelectPicActivity;

import java.util.ArrayList;
import java.util.List;

final class ImagePickClickListener implements AdapterView.OnItemClickListener {

    final PostJobFragment owner;

    ImagePickClickListener(PostJobFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Image item = owner.imageAdapter.getItem(position);
        List<Image> images = owner.imageAdapter.getItems();
        // Only items with a non-empty file URL are gathered, and this list is handed to whichever
        // screen opens.
        ArrayList<String> jobImgList = new ArrayList<>();
        for (Image img : images) {
            if (!TextUtils.isEmpty(img.getFileUrl())) {
                jobImgList.add(img.getFileUrl());
            }
        }

        if (item instanceof ImageAdd) {
            // The 3 is passed along to the picker; onActivityResult adds the add cell back only
            // while fewer than 3 images are shown.
            owner.startActivityForResult(SelectPicActivity.createIntent(owner.getActivity(), 3, jobImgList), 6);
            owner.getActivity().overridePendingTransition(R.anim.push_down_in, R.anim.hold);
        } else {
            owner.startActivityForResult(PreviewImageActivity.createIntent(owner.getActivity(), jobImgList, position), 7);
        }
    }
}
