/*
 * Shows string options in a PopupWindow under an anchor view and reports the chosen position when
 * the popup closes. Callers construct it, call setItems, which fills the adapter and creates the
 * popup, then setOnSelectedListener and show. A tap goes through DropdownItemClickListener, which
 * records selectedIndex and dismisses. onDismiss then hands that index, or null when no row was
 * tapped, to the listener.
 */
package com.sysanor.main.ui.job;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.sysanor.main.R;
import com.sysanor.main.base.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉选择器
 *
 */
public final class FilterDropdown extends BasePopup {

    private ListView listView;
    private View contentView;

    private int contentWidth;
    private int contentHeight;

    private Context context3;

    private TextItemAdapter<String> adapter;

    private OnSelectionListener listener;

    // selected index. If not selected, it's -1.
    int selectedIndex = -1;

    public FilterDropdown(Context context, View anchor) {
        super(context, anchor);

        this.context3 = context;
        this.container = (ViewGroup) inflater.inflate(R.layout.view_popup_filter, null);
        contentView = container.findViewById(R.id.container);
        listView = (ListView) container.findViewById(R.id.filter);

        // container size
        int density = (int) context.getResources().getDisplayMetrics().density;
        // Screen width less about 13.33 density units per side, with density truncated to int
        // first. Example: 1080 px at density 3 gives 1080 - 3*13.3333*2 = 1000.
        contentWidth = (int) (context.getResources().getDisplayMetrics().widthPixels - density * 13.3333 * 2);
        // The popup_filter_height fraction is applied to contentWidth as both base and parent
        // base, so the height scales with screen width, not height.
        contentHeight = (int) context.getResources().getFraction(R.fraction.popup_filter_height,
            contentWidth, contentWidth);

        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));

        // Adapter.
        adapter = new TextItemAdapter<>(context3);
        adapter.setSelectable(new DropdownItemConverter(this));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Set display list items.
     *
     * @param items the dropdown items.
     */
    public final void setItems(String[] items) {
        if (items == null)
            return;

        List<String> dataSet = new ArrayList<>(items.length);
        for (String entry : items) {
            dataSet.add(entry);
        }
        adapter.addItems(dataSet);
        // The popup spans the whole screen. Being focusable and outside-touchable with a
        // background drawable lets a touch outside the list close it.
        popupWindow = new PopupWindow(container, context3.getResources().getDisplayMetrics().widthPixels, context3.getResources().getDisplayMetrics().heightPixels);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public final boolean show() {
        // Registered on every show, so each close, by row tap or outside touch, reaches onDismiss.
        popupWindow.setOnDismissListener(this);

        if (anchor != null) {
            showing = true;
            int density = (int) context3.getResources().getDisplayMetrics().density;
            // x offset is the anchor's right edge less about 13.33 density units; y is the
            // anchor's top plus the filter head height.
            popupWindow.showAsDropDown(anchor, anchor.getRight() - (int) (density * 13.3333),
                anchor.getTop() + context3.getResources().getDimensionPixelSize(R.dimen.mes_filter_head_height));
        }

        return true;
    }


    /**
     * A field initializer runs before the constructor body, so this listener already exists when
     * the constructor attaches it to listView.
     */
    AdapterView.OnItemClickListener itemClickListener = new DropdownItemClickListener(this);

    public final void setOnSelectedListener(OnSelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDismiss() {
        super.onDismiss();

        if (listener != null) {
            // The index reaches the listener boxed as an Object, which the filter listeners parse
            // back to an int; -1, meaning no tap, becomes null.
            if (selectedIndex != -1) {
                listener.onResult(selectedIndex);
            } else {
                listener.onResult(null);
            }
        }
    }
}
