/*
 * Treats the first three children of this LinearLayout as filter tabs and reports which one the
 * user opens. Tapping an unselected tab selects it, deselects the others and passes its index, 0
 * to 2, to the listener. Tapping the selected tab deselects all without a callback. The filter
 * listeners call clearSelection once a choice comes back.
 */
package com.sysanor.main.ui.job;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 分类筛选职位的头部标签
 *
 */
public class JobFilterTabbar extends LinearLayout implements View.OnClickListener {

    // 标签点击事件
    private OnOptionSelectedListener listener;

    // 筛选标签
    private View tabs[] = new View[3];

    public JobFilterTabbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // 设置点击事件
        for (int i = 0; i < 3; i++) {
            View tab = getChildAt(i);
            tab.setOnClickListener(this);
            tabs[i] = tab;
        }
    }

    public final void clearSelection() {
        for (int i = 0; i < 3; i++) {
            tabs[i].setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < 3; i++) {
            if (!tabs[i].isSelected() && tabs[i] == v) {
                tabs[i].setSelected(true);
                if (listener != null) {
                    listener.onOptionSelected(i + 0 /* start position */);
                }
            } else {
                tabs[i].setSelected(false);
            }
        }
    }

    public final void setOnTabSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }
}
