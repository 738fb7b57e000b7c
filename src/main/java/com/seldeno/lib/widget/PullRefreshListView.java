/*
 * List view with a pull-down header and a load-more footer, both added as list rows and driven by
 * the single headerState field. onTouchEvent tracks drags that begin at the top: the header's top
 * padding follows half the finger distance while the state moves between pulling and released, and
 * lifting the finger in released calls triggerRefresh, which notifies the RefreshListener.
 * Load-more starts from a footer click or when scrolling stops with the footer visible.
 * completeRefresh and finishLoadMore return to done and animate the header closed through the
 * Scroller, whose position computeScroll copies into the padding.
 */
package com.seldeno.lib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.seldeno.lib.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 可实现下拉刷新，进入可见区自动加载更多，点击加载更多等功能的列表视图。
 */
public class PullRefreshListView extends PinnedHeaderListView implements AbsListView.OnScrollListener {

	/**
	 * The same state field drives both header and footer.
	 */
	private final int stateReleased = 0;	// 0: 松开刷新
	private final int statePulling = 1;		// 1: 下拉刷新
	private final int stateRefreshing = 2;	// 2: 正在刷新
	private final int stateDone = 3;		// 3: 刷新完成
	private final int stateError = 4;		// 刷新失败
	private final int stateLoadingMore = 5;	// 正在加载更多
	/**
	 * This has the same value as stateRefreshing, so each stateBusy check below tests for a
	 * refresh in progress.
	 */
	private final int stateBusy = 2;		// 2: 处于加载中繁忙状态
	
	private int headerState = stateDone;
	
	private LinearLayout pullHeaderView;
	private RelativeLayout footerView;
	private ImageView arrowImage;
	private ProgressBar headerProgress;
	private TextView headerTipText;
	private TextView headerTimeText;
	private RotateAnimation flipUpAnimation,flipDownAnimation;
	private Scroller scroller;
	private float touchDownX;
	private float touchDownY;
	
	/**
	 * refreshEnabled stays false until enableRefresh and loadMoreEnabled until setLoadMoreEnabled;
	 * autoLoadMore starts true and nothing shown changes it.
	 */
	private boolean autoLoadMore = true, touchStarted, refreshEnabled, readyToRefresh, loadMoreEnabled;
	private int firstVisibleItem;
	private final int scrollDuration = 400;
	/**
	 * touchStartY is the y from which drag distance is measured; pullHeaderHeight is measured once
	 * in initView and sets both the hidden offset and the release threshold.
	 */
	private int touchStartY, pullHeaderHeight;
	private ProgressBar footerProgress;
	private TextView footerText;
	private int footerHeight;
	private RefreshListener refreshListener;
	
	public PullRefreshListView(Context ctx){
		 super(ctx);
		 initView(ctx);
	}
	public PullRefreshListView(Context ctx,AttributeSet attrs){
		super(ctx, attrs);
		initView(ctx);
	}
	
	private void initView(Context ctx){
		setCacheColorHint(Color.TRANSPARENT);
		LayoutInflater inflater = LayoutInflater.from(ctx);
		// 顶部箭头，动画，头部视图
		scroller = new Scroller(ctx, new DecelerateInterpolator());
		pullHeaderView = (LinearLayout)inflater.inflate(R.layout.lib_popup_pull_refresh_header, PullRefreshListView.this, false);
		pullHeaderView.setOnClickListener(new HeaderClickListener(PullRefreshListView.this));
		arrowImage = (ImageView)pullHeaderView.findViewById(R.id.pull_header_image);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headerProgress = (ProgressBar)pullHeaderView.findViewById(R.id.pull_header_progressBar);
		headerTipText = (TextView)pullHeaderView.findViewById(R.id.pull_header_text);
		headerTimeText = (TextView)pullHeaderView.findViewById(R.id.pull_header_time);
		// The header is measured before it is attached so that getMeasuredHeight returns the real
		// height.
		measureView(pullHeaderView);
		pullHeaderHeight = pullHeaderView.getMeasuredHeight();
		addHeaderView(pullHeaderView, null, true);
		// headerState is already stateDone here, so this hides the header instantly with a top
		// padding of minus its height.
		updateHeader(false);
		// This list is passed as the custom listener, so onScroll and onScrollStateChanged are
		// reached only through this wrapper, which also pauses image loading while the list
		// scrolls or flings.
		setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, PullRefreshListView.this));
		// 添翻转方向动画
		flipUpAnimation = new RotateAnimation(0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250L);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180F, 0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200L);
		flipDownAnimation.setFillAfter(true);
		headerState = stateDone;
		refreshEnabled = false;
		// 底部按钮视图
		footerView = (RelativeLayout)inflater.inflate(R.layout.lib_popup_pull_refresh_footer, PullRefreshListView.this, false);
		footerView.setOnClickListener(new FooterClickListener(PullRefreshListView.this));
		footerProgress = (ProgressBar)footerView.findViewById(R.id.progress_footer);
		footerText = (TextView)footerView.findViewById(R.id.text_footer);
		measureView(footerView);
		footerHeight = footerView.getMeasuredHeight();
		addFooterView(footerView, null, true);
		updateFooter();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,int totalItemCount) {
		// Cached for onTouchEvent, where 0 means the header row is at the top and a pull may
		// start.
		this.firstVisibleItem = firstVisibleItem;
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The external listener hears every change first. For example, 20 data rows give a count
		// of 22, so loading starts when position 21 is the last visible row.
		if (externalScrollListener != null)
			externalScrollListener.onScrollStateChanged(view, scrollState);
		// The adapter count includes the header and footer rows, so loading starts when scrolling
		// stops with the footer in view.
		if (autoLoadMore && scrollState == OnScrollListener.SCROLL_STATE_IDLE && loadMoreEnabled && getLastVisiblePosition() == getAdapter().getCount()-1)
			loadMore();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A new touch stops any running header animation, except the one opening a refresh, so the
		// padding follows the finger.
		if (!scroller.isFinished() && headerState != stateBusy)
			scroller.forceFinished(true);
		// Pull handling needs enableRefresh; every event still reaches super, so normal scrolling
		// goes on alongside it.
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:	// 手指刚刚触摸到屏幕的那一刹那
				// A pull begins only while the top row is showing; ACTION_MOVE can also begin one,
				// for drags that reach the top partway through.
				if (firstVisibleItem == 0 && !touchStarted) {		
					touchStarted = true;
					touchStartY = (int)event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE: {// 手指在屏幕上拖动; 拖动中手指已经滑动，但是还在屏幕上
				int currentY = (int)event.getY();
				if (!touchStarted && firstVisibleItem == 0) {
					touchStarted = true;
					touchStartY = currentY;
				}
				// The header state machine does not change while a refresh or load-more is running
				// or while in the error state.
				if (headerState != stateBusy && touchStarted && headerState != stateLoadingMore && headerState != stateError) {
					if (headerState == stateReleased) {
						// Holds the list at its first row so the drag moves the header instead of
						// scrolling the list.
						setSelection(0);
						// Drag distance counts at half, using integer division. With a 60 px
						// header, a 100 px drag gives 50, so released drops back to pulling;
						// dragging back to or above the start point returns to done.
						if ((currentY - touchStartY) / 2 < pullHeaderHeight && currentY - touchStartY > 0) {
							headerState = statePulling;
							updateHeader(false);
						} else if (currentY - touchStartY <= 0) {
							headerState = stateDone;
							updateHeader(false);
						}
					}
					if (headerState == statePulling) {
						setSelection(0);
						// Release needs half the drag to reach the header height, that is a 120 px
						// drag for a 60 px header; readyToRefresh lets a later return to pulling
						// flip the arrow back down.
						if ((currentY - touchStartY) / 2 >= pullHeaderHeight) {
							headerState = stateReleased;
							readyToRefresh = true;
							updateHeader(false);
						} else if (currentY - touchStartY <= 0) {
							headerState = stateDone;
							updateHeader(false);
						}
					}
					if (headerState == stateDone && currentY - touchStartY > 0) {
						headerState = statePulling;
						updateHeader(false);
					}
					// Top padding runs from -pullHeaderHeight (hidden) towards 0. A 60px header
					// dragged 80px gives -60 + 40 = -20.
					if (headerState == statePulling)
						pullHeaderView.setPadding(0, (pullHeaderHeight*-1)+(currentY - touchStartY) / 2, 0, 0);
					// Past the threshold the padding turns positive and stretches the header: a 60
					// px header dragged 150 px gives 75 - 60 = 15.
					if (headerState == stateReleased)
						pullHeaderView.setPadding(0, (currentY - touchStartY) / 2-pullHeaderHeight, 0, 0);
				}
				break;
			}
			case MotionEvent.ACTION_UP://手指在屏幕上拖动中离开屏幕
			case MotionEvent.ACTION_CANCEL: {//: ACTION_CANCEL 取消
				// Done is checked before pulling, so a pull that ends early is animated closed
				// only once; only a released pull starts a refresh.
				if (headerState != stateBusy && headerState != stateLoadingMore && headerState != stateError) {
					if (headerState == stateDone)
						updateHeader(true);
					if (headerState == statePulling) {
						headerState = stateDone;
						updateHeader(true);
					}
					if (headerState == stateReleased)
						triggerRefresh();
				}
				// These are reset in every state, so the next gesture measures from a fresh start
				// point.
				touchStarted = false;
				readyToRefresh = false;
				break;
			}
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * With animate set, the padding animates through the scroller; otherwise it is set at once.
	 */
	private void updateHeader(boolean animate) {
		int duration = 0;
		int finalY  = 0;
		// The default branch serves stateDone, stateError and stateLoadingMore, and either scrolls
		// or sets the header to its hidden offset.
		switch (headerState) {
		default:
			if (animate) {
				finalY = pullHeaderHeight * -1;
				duration = scrollDuration;
			} else {
				duration = 0;
				finalY  = 0;
				pullHeaderView.setPadding(0, pullHeaderHeight * -1, 0, 0);
			}
			headerProgress.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.list_arrow);
			headerTipText.setText(R.string.pull_header_tip_default);	
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		// finalY keeps its start value of 0, so the header opens fully, for example from -60 to 0
		// when startRefresh runs while the header is hidden.
		case stateRefreshing:
			if (animate) {
				duration = scrollDuration;
			} else {
				duration = 0;
				pullHeaderView.setPadding(0, 0, 0, 0);
			}
			headerProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerTipText.setText(R.string.pull_header_tip_refreshing);
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		// Pulling and released use duration 0, so no scroll starts; onTouchEvent sets their
		// padding directly.
		case statePulling:
			duration = 0;
			headerProgress.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// readyToRefresh is set only by a move into released, so the arrow flips down only
			// when a pull backs off the threshold.
			if (readyToRefresh) {
				readyToRefresh = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				headerTipText.setText(R.string.pull_header_tip_default);
			} else {
				headerTipText.setText(R.string.pull_header_tip_default);
			}
			break;
		case stateReleased:
			duration = 0;
			headerProgress.setVisibility(View.GONE);
			headerTipText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			headerTipText.setText(R.string.pull_header_tip_release);
			break;
		}
		// The scroll starts from the current padding: closing a 60 px header from 0 gives dy = -60
		// over 400 ms, and computeScroll applies each step.
		if(animate && duration!=0){
			int nowY = pullHeaderView.getPaddingTop();
			scroller.forceFinished(true);
			scroller.startScroll(0, nowY, 0, finalY-nowY, duration);
		}
		pullHeaderView.invalidate();
	}
	
	/**
	 * Only stateLoadingMore shows the loading footer. Every other state shows the click tip, or hides the
	 * footer by its own height.
	 */
	private void updateFooter() {
		switch (headerState) {
		default:
			// With load-more on, the footer shows the click tip; otherwise a top padding of minus
			// footerHeight collapses its row.
			if (loadMoreEnabled) {
				footerView.setPadding(0, 0, 0, 0);
				footerProgress.setVisibility(View.GONE);
				footerText.setText(R.string.pull_footer_tip_click);
			} else {
				footerView.setPadding(0, 0 - footerHeight, 0, 0);
				footerProgress.setVisibility(View.GONE);
			}
			break;
		case stateLoadingMore:
			// Loading more also collapses the pull header instantly.
			pullHeaderView.setPadding(0, 0 - pullHeaderHeight, 0, 0);
			footerProgress.setVisibility(View.VISIBLE);
			footerText.setText(R.string.pull_footer_tip_loading);
			break;
		}
		footerView.invalidate();
	}
	
	public final void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}
	
	public final void completeRefresh(Date refreshTime) {
		// The time text updates even when no refresh is running; only the refreshing state moves
		// to done and animates the header closed.
		if (refreshTime != null)
			updateRefreshTimeText(refreshTime);
		if (headerState == stateRefreshing) {
			headerState = stateDone;
			refreshViews(true);
		}
	}
	
	private void updateRefreshTimeText(Date refreshTime) {
		String timeText = null;
		if (refreshTime != null) {
			// The date is written as month-day hour:minute in the default locale and passed as the
			// single argument of the last_refresh_time format; a null date clears the text.
			DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
			String dateString = dateFormat.format(refreshTime);
			String format = getContext().getString(R.string.last_refresh_time);
			timeText = String.format(format, dateString);
		}
		headerTimeText.setText(timeText);
	}
	
	public final void finishLoadMore() {
		if (headerState == stateLoadingMore) {
			headerState = stateDone;
			refreshViews(true);
		}
	}
	
	/**
	 * Measures a view before it is attached: a positive layout height is measured exactly and any
	 * other height without limit, while width comes from the layout width against an unspecified
	 * zero-size parent; missing params count as match-width, wrap-height.
	 */
	private static void measureView(View view) {
		ViewGroup.LayoutParams p = view.getLayoutParams();
		if (p == null)
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0)
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		else
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		view.measure(childWidthSpec, childHeightSpec);
	}
	
	public final void setAdapterAndClearRefreshTime(BaseAdapter baseAdapter) {
		super.setAdapter(baseAdapter);
		updateRefreshTimeText(null);
	}
	
	public final void setLoadMoreEnabled(boolean loadMoreEnabled) {
		this.loadMoreEnabled = loadMoreEnabled;
		updateFooter();
	}
	
	public final void enableRefresh() {
		refreshEnabled = true;
	}

	public final void loadMore() {
		// Runs only from done and only with a listener set. The state changes before onLoadMore,
		// so clicks or scroll stops during loading are ignored until finishLoadMore.
		if (loadMoreEnabled && headerState == stateDone && refreshListener != null) {
			headerState = stateLoadingMore;
			refreshViews(false);
			refreshListener.onLoadMore();
		}
	}
	
	private void refreshViews(boolean animate) {
		updateFooter();
		updateHeader(animate);
	}
	
	public final void startRefresh() {
		// Runs triggerRefresh without checking refreshEnabled or the current state.
		triggerRefresh();
	}
	
	public final void showLoadMoreState() {
		// Shows the loading footer without calling onLoadMore; finishLoadMore later returns to
		// done.
		headerState = stateLoadingMore;
		updateFooter();
	}
	
	private void triggerRefresh() {
		// The state is set before onRefresh, so a completeRefresh made inside onRefresh finds
		// stateRefreshing and closes the header; setSelection then scrolls to the top.
		headerState = stateRefreshing;
		updateHeader(true);
		if (refreshListener != null)
			refreshListener.onRefresh();
		setSelection(0);
	}
	
	@Override
	public void computeScroll() {
		// While the scroller runs, each frame copies its current y into the header's top padding;
		// this is how the animations in updateHeader take effect.
		if (scroller.computeScrollOffset()) {
			pullHeaderView.setPadding(0, scroller.getCurrY(), 0, 0);
		}
		super.computeScroll();
	}
	
	/**
	 * Records the down point. A move more horizontal than vertical, such as dx 30 with dy 10,
	 * returns false so the list leaves the gesture to its children; super still sees such moves
	 * when dy is nonzero, but its answer is discarded.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				this.touchDownX = event.getX();
				this.touchDownY = event.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = event.getX() - this.touchDownX;
				float dy = event.getY() - this.touchDownY;
				if (Math.abs(dx) > Math.abs(dy)) {
					if (Math.abs(dy) > 0)
						super.onInterceptTouchEvent(event);
					return false;
				}
				break;
			default:
		}
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Receives the scroll callbacks forwarded from onScroll and onScrollStateChanged, because
	 * initView gives the list's own scroll listener slot to the image-loader wrapper.
	 */
	private OnScrollListener externalScrollListener;
	
	public final void setExternalScrollListener(OnScrollListener externalScrollListener) {
		this.externalScrollListener = externalScrollListener;
	}
}
