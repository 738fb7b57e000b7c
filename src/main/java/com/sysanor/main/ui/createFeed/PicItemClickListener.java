/*
 * Routes taps on the picture grid. The add tile opens the picker with a cap of six, and a picture
 * opens the preview at its position. Both screens receive the paths now in the grid and return
 * their results to CreateFeedActivity under request codes 2 and 3.
 */
package com.sysanor.main.ui.createFeed;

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

final class PicItemClickListener implements AdapterView.OnItemClickListener {

    final CreateFeedActivity activity;

    PicItemClickListener(CreateFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Image clickedImage = activity.picAdapter.getItem(position);
        List<Image> pics = activity.picAdapter.getItems();
        ArrayList<String> paths = new ArrayList<>();
        // Entries with an empty file URL are left out, so only real file paths are passed on.
        for (Image image : pics) {
            if (!TextUtils.isEmpty(image.getFileUrl()))
                paths.add(image.getFileUrl());
        }
        if (clickedImage instanceof ImageAdd) {
            activity.startActivityForResult(SelectPicActivity.createIntent(activity, 6, paths), 2);
            activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.slide_out_to_bottom);
        } else {
            // The add tile is placed after all pictures, so for pictures with file URLs the grid
            // position matches their index in paths.
            activity.startActivityForResult(PreviewImageActivity.createIntent(activity, paths, position), 3);
        }
    }
}
