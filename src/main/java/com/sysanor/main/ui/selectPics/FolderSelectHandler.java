/*
 * Reacts to a folder chosen in the dropdown: when the popup reports it as current, the title and
 * grid switch to that folder's photos and the grid scrolls to the top, and the popup closes either
 * way.
 */
package com.sysanor.main.ui.selectPics;

import com.seldeno.lib.util.UnreadBadgeUtil;
import com.sysanor.main.widget.DropdownPopup;
import com.sysanor.main.widget.ItemSelectListener;

import java.util.List;

final class FolderSelectHandler implements ItemSelectListener {
    final SelectPicActivity activity;

    FolderSelectHandler(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(DropdownPopup popup, String dirName, boolean isCurrent) {
        if (isCurrent) {
            activity.folderTitle.setText(dirName);
            List<String> photos = activity.folderImages.get(dirName);
            activity.imageAdapter.clear();
            activity.imageAdapter.addItems(photos);
            UnreadBadgeUtil.scrollToTop(activity.photoGrid);
        }
        popup.dismissPopup();
    }
}
