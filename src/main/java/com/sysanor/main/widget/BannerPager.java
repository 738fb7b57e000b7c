/*
 * Shows image urls as swipeable pages with an optional title view and indicator dots.
 * PicPagerAdapter builds pages from urls, PageChangeListener keeps currentIndex, the title and the
 * dots in step with the selected page, and the image actions read currentIndex to find the current
 * url. With autoPlay set, startAutoPlay posts an AutoScrollTask whose message makes PagerHandler
 * show the next page and call startAutoPlay again, looping every 3000 ms until detach. setUrls
 * must precede startAutoPlay, and setTitles must precede removeCurrentPic.
 */
package com.sysanor.main.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.model.Pic;

import java.util.Iterator;
import java.util.List;

public final class BannerPager extends ViewPager {
    /**
     * Index of the shown page; written by AutoScrollTask, nextPage and PageChangeListener, and
     * read to pick the current url, pic and title.
     */
    protected int currentIndex = 0;
    private PicPagerAdapter adapter;
    List<String> urls;
    private BannerCallback callback;
    private boolean autoPlay;
    private List<Pic> pics;
    List<String> titles;
    TextView titleView;
    Context context;
    private List<View> dots;
    Handler handler = new PagerHandler(this);

    /**
     * X position of the last touch down
     */
    private int downX = 0;

    /**
     * Y position of the last touch down
     */
    private int downY = 0;

    @Override
    protected final void onDetachedFromWindow() {
        // Dropping every pending callback and message stops the auto-scroll loop, so no queued
        // step runs after detach.
        this.handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public BannerPager(Context context, List<View> dots, List<Pic> pics, BannerCallback bannerCallback) {
        super(context);
        this.context = context;
        this.dots = dots;
        // When the pics given are null this.pics stays null, so removeCurrentPic returns -1 and
        // getCurrentPic returns null.
        if (pics != null) {
            this.pics = pics;
        }
        this.callback = bannerCallback;
        this.autoPlay = false;
        setOnPageChangeListener(new PageChangeListener(this, dots));
    }

    /**
     * setTitles must have been called first, and index must be a valid index.
     */
    public final void setTitleAt(String title, int index) {
        this.titles.set(index, title);
    }

    public final void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public final void setTitles(List<String> titles, TextView titleView) {
        this.titles = titles;
        this.titleView = titleView;
        if (titles.size() > 0 && titleView != null) {
            titleView.setText(titles.get(0));
        }
    }

    /**
     * Looks for a pic whose url equals the url at currentIndex and, on a match, removes position
     * currentIndex from urls, pics and titles and returns that pic's id; otherwise returns -1.
     * Returning right after the removal keeps the for-each loop from stepping over the changed
     * list. The adapter is not told here; startAutoPlay is what calls notifyDataSetChanged.
     */
    public final int removeCurrentPic() {
        LogUtil.debug(this.currentIndex+"");
        if (this.pics != null && this.pics.size() != 0) {
            for (Pic pic : this.pics) {
                if (pic.getUrl().equals(urls.get(this.currentIndex))) {
                    this.urls.remove(this.currentIndex);
                    this.pics.remove(this.currentIndex);
                    this.titles.remove(this.currentIndex);
                    return pic.getId();
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    /**
     * Returns the first pic whose url equals the url at currentIndex, or null when pics is null,
     * empty or holds no such url.
     */
    public final Pic getCurrentPic() {
        LogUtil.debug(this.currentIndex+"");
        Pic pic = null;
        if (this.pics != null && this.pics.size() != 0) {
            Iterator<Pic> it = this.pics.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Pic next = it.next();
                if (next.getUrl().equals(urls.get(this.currentIndex))) {
                    pic = next;
                    break;
                }
            }
        }
        return pic;
    }

    /**
     * Installs the adapter on the first call and refreshes it on later ones, so url changes reach
     * the pages; then, only if autoPlay is set, queues the next step 3000 ms ahead.
     */
    public final void startAutoPlay() {
        if (this.adapter == null) {
            this.adapter = new PicPagerAdapter(this);
            setAdapter(this.adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        if (this.autoPlay) {
            this.handler.postDelayed(new AutoScrollTask(this), 3000);
        }
    }

    public final void nextPage() {
        // Wraps to page 0 after the last url, for example index 2 of 3 urls becomes (2+1)%3 = 0;
        // an empty url list makes the modulo throw ArithmeticException.
        this.currentIndex = (this.currentIndex + 1) % this.urls.size();
        setCurrentItem(this.currentIndex);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Record the start point and let the parent intercept again.
            case MotionEvent.ACTION_DOWN:
                this.downX = (int)ev.getX();
                this.downY = (int)ev.getY();
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                int moveX = (int) ev.getX();
                int moveY = (int) ev.getY();
                // Vertical moves go to the parent, horizontal swipes stay with the pager
                if (Math.abs(moveX - this.downX) < Math.abs(moveY - this.downY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                int deltaX = moveX - this.downX;
                if (getCurrentItem() > 0 && getCurrentItem() < getAdapter().getCount()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Example: down at (100,50), move to (60,55) gives |dx| 40 over |dy| 5, so deltaX
                // is -40; on page 0 this leftward drag stays with the pager, while a rightward
                // drag there leaves the parent free to intercept.
                if (getCurrentItem() == 0 && deltaX < 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (getCurrentItem() == getAdapter().getCount() && deltaX > 0) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
