/*
 * Shows place names in the place search list and marks the row whose uid matches the id from the
 * selected-id provider. The provider is asked on every bind, so a change of selection shows once
 * the rows are bound again.
 */
package com.sysanor.main.ui.createFeed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.seldeno.lib.ViewHolder;
import com.seldeno.lib.ViewHolderAdapter;
import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.R;

public final class PoiListAdapter extends ViewHolderAdapter<PoiInfo> {

    public PoiListAdapter(Context context) {
        super(context);
    }

    @Override
    public final int getItemLayoutId(int position) {
        return R.layout.list_item_poi;
    }

    private SelectedIdProvider selectedIdProvider;

    public final void setSelectedIdProvider(SelectedIdProvider idProvider) {
        this.selectedIdProvider = idProvider;
    }

    @Override
    public final View bindView(int position, View listItemView, ViewHolder viewHolder) {
        TextView nameView = viewHolder.findView(R.id.poiName);
        View check = viewHolder.findView(R.id.indicator);
        PoiInfo poi = getItem(position);
        nameView.setText(poi.name);
        // Rows with a null uid, or any row when no provider is set, stay unmarked. INVISIBLE keeps
        // the indicator's space so that the names stay aligned.
        if (selectedIdProvider != null && poi.uid != null
                && poi.uid.equals(selectedIdProvider.getSelectedId())) {
            check.setVisibility(View.VISIBLE);
        } else {
            check.setVisibility(View.INVISIBLE);
        }
        LogUtil.log("uid : " + poi.uid + " name : " + poi.name + " addr : " + poi.address);
        return listItemView;
    }

}
