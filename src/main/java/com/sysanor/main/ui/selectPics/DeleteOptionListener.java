/*
 * Carries out the delete choice from the preview's bottom sheet, removing the photo on screen and
 * keeping the pager, count badge and page counter in step.
 */
package com.sysanor.main.ui.selectPics;

import com.seldeno.lib.widget.ButtonSelectListener;

final class DeleteOptionListener implements ButtonSelectListener {
    final MoreOptionsClickListener owner;

    DeleteOptionListener(MoreOptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onButtonSelected(int position) {
        switch (position) {
            case 0:
                // Removing the only photo leaves nothing to show, so the list is emptied and the
                // activity finishes, returning an empty list to the caller.
                if (owner.activity.photoPaths.size() <= 1) {
                    owner.activity.photoPaths.clear();
                    owner.activity.finish();
                } else {
                    owner.activity.photoPaths.remove(owner.activity.currentIndex);
                    owner.activity.selectedBadge.setText(owner.activity.photoPaths.size() + "");
                    owner.activity.pagerAdapter.notifyDataSetChanged();
                    // If the removed photo was the last page, step back one: with 3 photos at
                    // index 2, removal leaves 2 and the index becomes 1, shown as 2/2.
                    if (owner.activity.currentIndex >= owner.activity.photoPaths.size()) {
                        owner.activity.currentIndex--;
                    }
                    owner.activity.showPosition(owner.activity.currentIndex);
                }
                break;
            default:
                break;
        }
    }
}
