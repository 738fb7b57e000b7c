/*
 * Text block with a toggle label below it that decides after layout whether the content needs
 * collapsing. A layout pass with laidOut false reads the content's line count. Two lines or fewer
 * hides the toggle and caps the content at two lines; more lines posts CollapseToggleRunnable to
 * run after this pass. laidOut makes that decision happen once per request, and setContent and a
 * toggle click each clear it and request a new layout.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.R;

public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    Context context;

    TextView contentView, toggleView;
    /**
     * Set to 0 when the content fits in two lines; setContent resets it to 2.
     */
    int toggleState;
    String expandedLabel;
    String collapsedLabel;

    private boolean laidOut = false;

    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        expandedLabel = context.getString(R.string.desc_shrinkup);
        collapsedLabel = context.getString(R.string.desc_spread);

        final View view = inflate(context, R.layout.collapsible_textview, this);
        // A top padding of -1 moves the inflated content up by one pixel.
        view.setPadding(0, -1, 0, 0);
        contentView = (TextView) view.findViewById(R.id.content);
        toggleView = (TextView) view.findViewById(R.id.toggle);
        toggleView.setOnClickListener(this);
    }

    /**
     * The collapsed state is recomputed only when the content view is not on screen. For visible
     * content, the earlier result stays. toggleState is reset to 2.
     */
    public final void setContent(CharSequence text, TextView.BufferType type) {
        if (!contentView.isShown()) {
            // not shown yet, recompute the collapsed state on the next layout
            laidOut = false;
        }
        contentView.setText(text, type);
        toggleState = 2;

        requestLayout();
    }

    @Override
    public void onClick(View v) {
        // Clearing laidOut makes the next layout pass repeat the line-count check and post
        // CollapseToggleRunnable again for long content.
        laidOut = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!laidOut) {
            laidOut = true;

            // getLineCount reflects the new text only after the TextView has been laid out, which
            // is why the check comes after super.onLayout.
            int lines = contentView.getLineCount();
            if (lines <= 2) {
                // no need collapsible
                toggleState = 0;
                toggleView.setVisibility(GONE);
                contentView.setMaxLines(2);
            } else {
                // Posting runs the collapse work on a later message-queue turn, outside this
                // onLayout call.
                post(new CollapseToggleRunnable(this));
            }
        }
    }
}
