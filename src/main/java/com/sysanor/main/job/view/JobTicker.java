/*
 * Carousel that pages through ModelADTickerItem entries above a dot indicator. After inflation it
 * finds the pager, footer and indicator by id, sizes the pager's height from the screen width, and
 * attaches touch and page-change listeners. setItems then fills a fresh adapter and puts the
 * indicator on the first dot. The static helpers let other package classes clear downX and open an
 * item's link.
 */
package com.sysanor.main.job.view;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sysanor.main.R;
import com.sysanor.main.job.adapter.AdPagerAdapter;
import com.sysanor.main.model.ModelADTickerItem;
import com.sysanor.main.ui.web.WebViewActivity;

import java.util.List;

public class JobTicker extends RelativeLayout
{
  private AdPagerAdapter adapter;
  Context context;
  int moveCount;
  int downY;
  private View footer;
  JobTickerIndicator indicator;
  List<ModelADTickerItem> items;
  int lastIndex = -1;
  private int pagerHeight;
  JobTickerViewPager pager;
  int downX;
  int lastAction;

  /**
   * Clears downX and returns its new value, 0.
   */
  static int resetDownX(JobTicker ticker)
  {
    ticker.downX = 0;
    return 0;
  }

  public JobTicker(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }

  public final List<ModelADTickerItem> getItems()
  {
    return this.items;
  }

  public boolean hasFocusable()
  {
    return false;
  }

  protected void onFinishInflate()
  {
    super.onFinishInflate();
    if (!isInEditMode())
    {
      this.pager = ((JobTickerViewPager)findViewById(R.id.viewPager));
      this.footer = findViewById(R.id.layIndicator);
      this.indicator = ((JobTickerIndicator)findViewById(R.id.gallery_indicator));
      int screenWidth = getResources().getDisplayMetrics().widthPixels;
      // getFraction scales the resource by the screen width; for example, a fraction of 0.5 on a
      // 1080 px wide screen gives a 540 px tall pager.
      this.pagerHeight = ((int)getResources().getFraction(R.fraction.job_ticker_height, screenWidth, screenWidth));
      ((RelativeLayout.LayoutParams)this.pager.getLayoutParams()).height = this.pagerHeight;
      this.pager.setOnTouchListener(new TickerTouchListener(this));
      this.pager.setOnPageChangeListener(new TickerPageListener(this));
    }
  }

  protected void onLayout(boolean changed, int left, int top, int right, int bottom)
  {
    super.onLayout(changed, left, top, right, bottom);
    // The footer is pinned by hand to this view's bottom edge only on platform versions before
    // FROYO.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
      this.footer.layout(left, getMeasuredHeight() - this.footer.getMeasuredHeight(), right, getMeasuredHeight());
  }

  public final void setItems(List<ModelADTickerItem> items)
  {
    // A null list is ignored, leaving the previous adapter and items in place.
    if ((items != null) && (items instanceof List))
    {
      this.items = items;
      this.adapter = new AdPagerAdapter(this.context);
      for (ModelADTickerItem item : this.items)
        this.adapter.addTickerItem(item);
      this.pager.setAdapter(this.adapter);
      this.pager.setOffscreenPageLimit(1);
      this.indicator.setCount(this.items.size());
      this.indicator.setCurrentIndex(0);
    }
  }

  // Opens the link of the item at the given position in the in-app web view
  static void openItemLink(JobTicker ticker, int position)
  {
    // Ignores -1, a missing or empty list, and any position past the last item.
    if ((position != -1) && (ticker.items != null) && (!ticker.items.isEmpty()) && (position <= ticker.items.size() - 1))
    {
      String link = ticker.items.get(position).getLink();
      // Appends from=app_discover after ? or &, so "page" becomes "page?from=app_discover" and
      // "page?id=1" becomes "page?id=1&from=app_discover". Empty links open nothing.
      if (!TextUtils.isEmpty(link))
        ticker.context.startActivity(WebViewActivity.newIntent(ticker.context, null, link + (link.indexOf('?') >= 0 ? "&" : "?") + "from=app_discover", Boolean.valueOf(true)));
    }
  }
}
