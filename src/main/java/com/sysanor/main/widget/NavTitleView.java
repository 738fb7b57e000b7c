/*
 * Title bar that inflates its layout into itself from each constructor. It gives callers the title
 * TextView and control over the visibility of an action view.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sysanor.main.R;

public class NavTitleView extends RelativeLayout {
    private TextView titleView;
    private View actionView;

    public NavTitleView(Context context) {
        super(context);

        initViews();
    }

    public NavTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public NavTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_nav_title, this);

        titleView = (TextView) findViewById(R.id.title);
        actionView = findViewById(R.id.action);
    }

    public final TextView getTitleView() {
        // Returns the inflated TextView itself, so callers set its text and style on it directly.
        return titleView;
    }

    public final void setActionVisibility(int visibility) {
        // Takes VISIBLE, INVISIBLE or GONE and applies it to the action view only.
        actionView.setVisibility(visibility);
    }
}
