/*
 * Shows text labels as tappable cells that wrap across horizontal rows. The setters turn strings
 * into IndexedKey items, where index 1 is a preselected label, 3 a toggleable label and 2 the
 * trailing edit cell. layoutItems then rebuilds every child view from those items. Clicks on any
 * cell go to the JobSelectionCallback.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.job.entity.IndexedKey;
import com.sysanor.main.job.request.JobSelectionCallback;
import com.sysanor.main.util.StringUtils;

import java.util.ArrayList;

public class JobLabelCells extends LinearLayout
  implements View.OnClickListener
{
  /**
   * When false, layout stops at the first cell that does not fit, dropping it and every later one;
   * only setLabelsFromString changes it, and the value persists for later calls.
   */
  private boolean allowWrap = true;
  private LayoutInflater inflater;
  private ArrayList<String> labels = new ArrayList<String>();
  private JobSelectionCallback listener;
  private int maxCount;

  public JobLabelCells(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.inflater = LayoutInflater.from(getContext());
  }

  // Lays the items out in horizontal rows, starting a new row when the screen width is exceeded
  private void layoutItems(ArrayList<IndexedKey> items)
  {
    Paint paint = new Paint();
    removeAllViews();
    // The width budget is the full screen width minus this view's padding, not the view's measured
    // width.
    int availableWidth = getResources().getDisplayMetrics().widthPixels - getPaddingLeft() - getPaddingRight();
    int rowWidth = 0;
    LinearLayout row = createRow();
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int margin = getResources().getDimensionPixelSize(R.dimen.padding_cell_tag);
    layoutParams.bottomMargin = margin;
    layoutParams.topMargin = margin;
    layoutParams.leftMargin = margin;
    layoutParams.rightMargin = margin;
    addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    int count = 0;
    for (IndexedKey item : items)
    {
      TextView textView;
      int iconWidth;
      // Indexes 1 and 3 use the pick-tag layout; index 2 adds the background drawable as a left
      // compound drawable whose width counts toward the cell. Any other index throws.
      switch (item.index)
      {
      case 1:
      case 3:
        textView = (TextView)this.inflater.inflate(R.layout.job_cell_pick_tag, null);
        iconWidth = 0;
        break;
      case 2:
      {
        Drawable drawable = getResources().getDrawable(R.drawable.job_label_cell_bg);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        iconWidth = drawable.getIntrinsicWidth();
        textView = (TextView)this.inflater.inflate(R.layout.job_cell_tag, null);
        textView.setCompoundDrawables(drawable, null, null, null);
        break;
      }
      default:
        throw new IllegalStateException();
      }
      if (textView == null)
        return;
      textView.setTag(item);
      textView.setSelected(item.selected);
      textView.setOnClickListener(this);
      paint.setTextSize(textView.getTextSize());
      String text = item.key;
      // Example: no icon, zero drawable padding, text of 100 px and 10 px padding on each side,
      // with margin 4, give 0 + (0 + (int)(100 + 20 + 8)) + 4 = 132; totalWidth then adds the
      // right margin for 136.
      int itemWidth = iconWidth + (textView.getCompoundDrawablePadding() + (int)(paint.measureText(text) + textView.getPaddingLeft() + textView.getPaddingRight() + margin * 2)) + layoutParams.leftMargin;
      int totalWidth = layoutParams.rightMargin + itemWidth;
      textView.setText(text);
      // A new row opens only when the current row already holds a cell, so a cell wider than the
      // budget is still placed, alone on its row.
      if ((rowWidth + totalWidth > availableWidth) && (count != 0) && (row.getChildCount() != 0))
      {
        if (!this.allowWrap)
          break;
        row = createRow();
        addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        rowWidth = 0;
      }
      row.addView(textView, layoutParams);
      rowWidth += totalWidth;
      count++;
    }
    requestLayout();
  }

  /**
   * Builds the trailing edit cell: index 2, unselected, with its text taken from a string
   * resource.
   */
  private static IndexedKey createAddItem()
  {
    return new IndexedKey(2, App.getAppContext().getString(R.string.cell_edit_tag), false);
  }

  private LinearLayout createRow()
  {
    LinearLayout row = new LinearLayout(getContext());
    row.setOrientation(LinearLayout.HORIZONTAL);
    return row;
  }

  public boolean hasFocusable()
  {
    return false;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    if (isInEditMode());
  }

  /**
   * The IndexedKey comes from the tag set in layoutItems. Index 3 flips the view's selection and
   * reports the new state, key and view through onResult. Every other index reports the item
   * through onItemSelected.
   */
  public void onClick(View view)
  {
    IndexedKey item = (IndexedKey)view.getTag();
    switch (item.index)
    {
    case 1:
      if (this.listener != null)
        this.listener.onItemSelected(item);
      break;
    case 2:
      if (this.listener != null)
        this.listener.onItemSelected(item);
      break;
    case 3:
      view.setSelected(!view.isSelected());
      if (this.listener != null)
        this.listener.onResult(view.isSelected(), item.key, view);
      break;
    default:
      if (this.listener != null)
        this.listener.onItemSelected(item);
      break;
    }
  }

  /**
   * Every label becomes a selected index-1 cell, and the edit cell is appended only while the
   * count is below maxCount. For example, 2 labels with maxCount 3 give 3 cells, while maxCount 2
   * gives 2.
   */
  public final void setLabels(ArrayList<String> labelList, int maxCount)
  {
    this.maxCount = maxCount;
    ArrayList<IndexedKey> items = new ArrayList<IndexedKey>();
    if ((labelList != null) && (!labelList.isEmpty()))
    {
      for (String label : labelList)
        items.add(new IndexedKey(1, label, true));
    }
    if (items.size() < this.maxCount)
      items.add(createAddItem());
    layoutItems(items);
  }

  public final void setLabelsFromString(String text, boolean allowWrap)
  {
    if (text == null)
    {
      removeAllViews();
      return;
    }
    ArrayList<String> labelList = null;
    if ((text != null) && (!text.equals("")))
    {
      labelList = new ArrayList<String>();
      // Splits on commas and ideographic commas and skips empty parts, so "a,,b、c" yields a, b and
      // c.
      for (String part : text.split("(,|\u3001)"))
      {
        if (StringUtils.isEmpty(part))
          continue;
        labelList.add(part);
      }
    }
    if (labelList == null)
    {
      removeAllViews();
      return;
    }
    this.allowWrap = allowWrap;
    // Passing the label count as maxCount keeps the edit cell out; a string of separators only
    // yields an empty list and lays out one empty row.
    setLabels(labelList, labelList.size());
  }

  public final void setOnLabelClickListener(JobSelectionCallback listener)
  {
    this.listener = listener;
  }

  /**
   * An empty or null allLabels shows only the edit cell. Otherwise each label becomes an index-3
   * cell, selected when selectedLabels contains it, so selectedLabels must then be non-null.
   */
  public final void setSelectedLabels(ArrayList<String> selectedLabels, ArrayList<String> allLabels)
  {
    ArrayList<IndexedKey> items;
    if ((allLabels == null) || (allLabels.isEmpty()))
    {
      items = new ArrayList<IndexedKey>();
      items.add(createAddItem());
    }
    else
    {
      items = new ArrayList<IndexedKey>();
      for (String label : allLabels)
        items.add(selectedLabels.contains(label) ? new IndexedKey(3, label, true) : new IndexedKey(3, label, false));
    }
    layoutItems(items);
  }
}
