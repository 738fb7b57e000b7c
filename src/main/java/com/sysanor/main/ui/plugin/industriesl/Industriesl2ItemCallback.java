/*
 * Labels level-2 rows by name, but decides selection by code. A row is marked as selected only
 * when the activity's selectedItem is present, has a non-empty code, and that code equals the
 * row's code; rows that share a name but differ in code stay unmarked.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.text.TextUtils;

import com.sysanor.main.model.DicIndustriesl2;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class Industriesl2ItemCallback implements SelectableItem {

    final Industriesl2Activity activity;

    Industriesl2ItemCallback(Industriesl2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isSelected(Object obj) {
        DicIndustriesl2 item = (DicIndustriesl2) obj;
        return activity.selectedItem !=null && !TextUtils.isEmpty(activity.selectedItem.getCode()) &&
                activity.selectedItem.getCode().equals(item.getCode());
    }

    @Override
    public final String getLabel(Object obj) {
        return ((DicIndustriesl2) obj).getName();
    }

}
