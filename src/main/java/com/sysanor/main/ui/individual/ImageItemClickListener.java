/*
 * Grid click handler for the create screen's pictures: the add tile opens the picture picker, and
 * any other tile opens a preview. Both receive the list of file URLs gathered from the adapter.
 */
package com.sysanor.main.ui.individual;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sysanor.main.R;
import com.sysanor.main.model.Image;
import com.sysanor.main.model.ImageAdd;
import com.sysanor.main.ui.selectPics.PreviewImageActivity;
import com.sysanor.main.ui.selectPics.SelectPicActivity;

import java.util.ArrayList;

final class ImageItemClickListener
    implements AdapterView.OnItemClickListener
{
    final IndividualCreateActivity activity;

    ImageItemClickListener(IndividualCreateActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Image image = activity.picAdapter.getItem(position);
        // Collects the file URL of every adapter item whose URL is non-empty; items with empty
        // URLs are left out of the list.
        ArrayList<String> paths = new ArrayList<String>();
        for (Image picture : activity.picAdapter.getItems())
        {
            if (!TextUtils.isEmpty(picture.getFileUrl()))
            {
                paths.add(picture.getFileUrl());
            }
        }

        if (image instanceof ImageAdd)
        {
            // The picker gets 4 and the current paths, uses request code 2, and slides in with the
            // action-sheet animation.
            activity.startActivityForResult(SelectPicActivity.createIntent(activity, 4, paths), 2);
            activity.overridePendingTransition(R.anim.actionsheet_in, R.anim.no_action);
            return;
        } else
        {
            // The preview opens at the clicked adapter position, with request code 3.
            activity.startActivityForResult(PreviewImageActivity.createIntent(activity, paths, position), 3);
            return;
        }
    }
}
