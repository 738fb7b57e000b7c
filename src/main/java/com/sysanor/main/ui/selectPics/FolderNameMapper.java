/*
 * Tells the folder dropdown how to draw each entry: index 0 holds the folder name used as its
 * label, and index 1 holds a photo path shown through a file URI.
 */
package com.sysanor.main.ui.selectPics;

import com.sysanor.main.widget.ItemLabelProvider;

final class FolderNameMapper implements ItemLabelProvider<String[]> {
    final SelectPicActivity activity;

    FolderNameMapper(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final String getImageUrl(String[] item) {
        String imagePath = item[1];
        return "file://" + imagePath;
    }

    @Override
    public final String getLabel(String[] item) {
        return item[0];
    }
}
