/*
 * Autocomplete field that, once inflated, installs a text watcher and an editor action listener on
 * itself and creates a second, inner AutoCompleteTextView. setThreshold is redirected to that
 * inner view.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;

public class AdvancedAutoCompleteTextView extends AutoCompleteTextView {
    private Context context;
    long lastQueryTime = 0L;
    Marker tracker;

    private AutoCompleteTextView suggestionView;

    public AdvancedAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The inner view exists only after onFinishInflate, so setThreshold calls made before then
        // find it null and are dropped.
        suggestionView = new AutoCompleteTextView(context);
        suggestionView.setLayoutParams(params);
        suggestionView.setPadding(10, 0, 40, 0);

        addTextChangedListener(new AutoCompleteTextWatcher(this));
        setOnEditorActionListener(new AutoCompleteEditorActionListener(this));
    }

    @Override
    public void setThreshold(int threshold) {
        // 触发搜索的最小字符数
        if (suggestionView != null) {
            suggestionView.setThreshold(threshold);
        }
    }
}
