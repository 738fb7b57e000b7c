/*
 * Handles a tap in SelectionDialog's mode 17 list: it passes the tapped DicFunctions item to the
 * select listener when one is set, then closes the dialog either way.
 */
package com.sysanor.main.ui.individual;

import android.view.View;
import android.widget.AdapterView;

final class FunctionItemClickListener implements AdapterView.OnItemClickListener {

    final SelectionDialog owner;

    FunctionItemClickListener(SelectionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                int position, long id) {
        if (owner.selectListener != null) {
            owner.selectListener.onResult(owner.functionAdapter.getItem(position));
        }
        owner.dismiss();
    }
}
