/*
 * Labels level-1 rows by name and marks a row as selected when its name equals the level-1 name in
 * the activity's selection. For example, a selection of "A" and a row named "A" gives true; a null
 * selection or an empty stored name gives false for every row.
 */
package com.sysanor.main.ui.plugin.industriesl;

import android.text.TextUtils;

import com.sysanor.main.model.DicIndustriesl1;
import com.sysanor.main.ui.plugin.adapter.SelectableItem;

final class Industriesl1ItemCallback implements SelectableItem {

    final Industriesl1Activity activity;

    Industriesl1ItemCallback(Industriesl1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isSelected(Object obj) {
        DicIndustriesl1 item = (DicIndustriesl1) obj;
        return activity.selection !=null && !TextUtils.isEmpty(activity.selection.getIndustriesl1()) &&
                activity.selection.getIndustriesl1().equals(item.getName());
    }

    @Override
    public final String getLabel(Object obj) {
        return ((DicIndustriesl1) obj).getName();
    }

}
