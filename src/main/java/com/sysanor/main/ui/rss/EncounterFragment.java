/*
 * Shows a stack of up to three user cards fetched page by page from a search endpoint, and lets
 * the user follow or ignore the top card by dragging it sideways or tapping the bottom buttons.
 * loadPage builds the query from the gender filter and location, then on success appends to
 * encounters and builds card views in photoContainer, whose last child is the top card, kept in
 * step with encounters.get(0). likeCard and dislikeCard slide the top card away, then removeCard
 * drops the list head and view, refreshCards tops the stack up and rewires it through bindTopCard,
 * and a next page is prefetched when few remain. EventBus events drive refreshes, filter changes
 * and button actions, and a guide popup covers the cards on a first visit.
 */
package com.sysanor.main.ui.rss;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.seldeno.lib.util.DensityUtil;
import com.seldeno.lib.util.LogUtil;
import com.seldeno.lib.view.annotation.ViewInject;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.AppConfig;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseFragment;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.Encounter;
import com.sysanor.main.model.ModelEncounter;
import com.sysanor.main.model.UserMini;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.gender.GenderPopup;
import com.sysanor.main.ui.gender.OnOptionSelectedListener;
import com.sysanor.main.ui.individual.IndividualBaseActivity;
import com.sysanor.main.ui.tab.ActivityTab;
import com.sysanor.main.image.ImageSaver;
import com.sysanor.main.widget.BottomBarType;
import com.sysanor.main.widget.EncounterCardView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener so the title bar buttons, the two bottom buttons and each card's
 * left and right click listeners all go through the one onClick switch on view id.
 */
public class EncounterFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.titlebar_title)
    private TextView titleText;
    @ViewInject(R.id.action_left)
    private ImageView leftButton;
    @ViewInject(R.id.action_right)
    private ImageView genderButton;

    @ViewInject(R.id.photo_container)
    FrameLayout photoContainer;
    @ViewInject(R.id.fragment_loading)
    ProgressBar loadingProgress;
    @ViewInject(R.id.fragment_empty)
    TextView emptyText;

    /**
     * Screen height minus 110dp in pixels, set in onCreate before any card exists; createCard
     * sizes every card from it.
     */
    private int cardAreaHeight;
    /**
     * Filter sent as the sex parameter: 0 maps to f, 1 to m, and 2 or any other value to an empty
     * string. It changes only when a SELECT_MEET event carries a different value.
     */
    private int sexFilter;
    /**
     * Sent as page_size; removeCard also uses it for the prefetch threshold, pageSize / 3, which
     * is 3 with a size of 10 by integer division.
     */
    int pageSize = 10;
    /**
     * Last page number that came back with at least one encounter; 0 means nothing is loaded, and
     * prefetches ask for page + 1.
     */
    int page;
    /**
     * Only the newest request is kept, so a new load can cancel the previous one and Volley then
     * drops that request's response.
     */
    private GsonRequest<BaseResponse<ModelEncounter>> request;
    /**
     * User of encounters.get(0), the top card; the top card's click opens this profile and
     * likeCard follows this user.
     */
    UserMini currentUser;
    PopupWindow popupWindow;
    /**
     * Number of cards the stack should hold: the list size capped at 3, for example 10 encounters
     * give 3 and 2 give 2. It is only recomputed when a page arrives with data.
     */
    int visibleCount;
    /**
     * Cleared by ignoreCard and followCard so the bottom buttons can't act twice on one card; set
     * again in onResume and whenever bindTopCard wires a new top card.
     */
    private boolean canSwipe;
    /**
     * Pending encounters in display order: index 0 is the top card and indices 1 and 2 lie beneath
     * it; removeCard drops the head.
     */
    List<Encounter> encounters = new ArrayList<>();

    /**
     * Left swipes in this fragment; a logged-out user may swipe left while this is below 5, and
     * after that a left swipe opens login instead.
     */
    int dislikeCount = 0;
    /**
     * Set before a prefetch in removeCard so only one next-page load starts at a time; the success
     * listener clears it.
     */
    boolean loading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Example: a 1920px screen at 3x density loses 330px, leaving 1590px for the card area.
        cardAreaHeight = AppEnvironment.screenHeight - DensityUtil.dipToPx(getActivity(), 110f);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_encounter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle();
        leftButton.setOnClickListener(this);
        genderButton.setOnClickListener(this);
        // The ignore and follow buttons under the cards go to onClick too.
        getView().findViewById(R.id.btn_left).setOnClickListener(this);
        getView().findViewById(R.id.btn_right).setOnClickListener(this);
        updateGenderIcon();

        // When another bottom tab is current, the first load waits for a CLICK_BOTTOM_MEET or
        // SELECT_MEET event.
        if (BottomBarType.MEET == AppEnvironment.bottomBarType) {
            refreshOnShow(true);
        }
    }

    @Override
    public void onResume() {
        // Returning from another screen, for example login, re-enables the bottom buttons that
        // ignoreCard or followCard disabled.
        canSwipe = true;
        super.onResume();
    }

    /**
     * Starts the page timing through TCAgent, shows the first-visit guide, then loads page 1 when
     * refresh is true or no cards are held.
     */
    private void refreshOnShow(boolean refresh) {
        TCAgent.onPageStart(getActivity(), "encounter");

        // dismissPopup writes is_first_meet as false into AppConfig when the guide is closed.
        if (AppConfig.getInstance(getActivity()).isFirstMeet()) {
            final ImageView view = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.guide_meet, null);
            // 首次进入时显示的引导浮层
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Closing the popup by any route, such as an outside touch, ends in dismissPopup so
            // the flag is stored.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    dismissPopup();
                }
            });
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.showAtLocation(photoContainer, Gravity.NO_GRAVITY, 0, 0);

            // Any touch while the guide is showing closes it; returning false lets the touch carry
            // on to the popup.
            popupWindow.setTouchInterceptor(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
				@Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        dismissPopup();
                        return false;
                    } else {
                        return false;
                    }
                }
            });
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // The back key closes the guide and hides its view; returning false still lets
                    // the key go on.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (popupWindow != null && popupWindow.isShowing()) {
                            dismissPopup();
                            view.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        dismissPopup();
                    }
                }
            });
        }

        // With refresh false it loads only when the list is empty. An empty list resets page to 0
        // so the spinner shows; a forced refresh with cards held loads page 1 quietly, and the
        // success path clears and rebuilds the stack.
        if (refresh || encounters.isEmpty()) {
            if (encounters.isEmpty()) {
                page = 0;
            }
            if (page == 0) {
                showLoading();
            }
            loadPage(1);
        }
    }

    /**
     * Called again after a filter change in onEventMainThread.
     */
    private void setTitle() {
        titleText.setText("\u7ed3\u8bc6");
    }

    private void showLoading() {
        loadingProgress.setVisibility(View.VISIBLE);
        // Invisible rather than gone, so the layout does not shift when the notice comes back.
        emptyText.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载某一页的内容
     *
     * @param pageNumber 某一页序号
     */
    private void loadPage(final int pageNumber) {
        // A coordinate of exactly 0 is treated like a missing location, and both cases send "0"
        // below.
        String longitude = "";
        String latitude = "";
        if (AppEnvironment.location != null) {
            if (AppEnvironment.location.getLongitude() != 0) {
                longitude = String.valueOf(AppEnvironment.location.getLongitude());
            }
            if (AppEnvironment.location.getLatitude() != 0) {
                latitude = String.valueOf(AppEnvironment.location.getLatitude());
            }
        }

        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNumber));
        params.put("page_size", pageSize + "");
        String sex = "";
        // Example: sexFilter 1 sends sex=m; 2 leaves it empty so both genders are asked for.
        switch (sexFilter) {
            case 0:
                sex = "f";
                break;
            case 1:
                sex = "m";
                break;
            case 2:
                break;
        }
        params.put("sex", sex);
        if (TextUtils.isEmpty(longitude)) {
            params.put("longitude", "0");
        } else {
            params.put("longitude", longitude);
        }
        if (TextUtils.isEmpty(latitude)) {
            params.put("latitude", "0");
        } else {
            params.put("latitude", latitude);
        }


        // Cancels any load still running, such as a prefetch, before a new page replaces it.
        if (request != null) {
            request.cancel();
        }
        request = new GsonRequest<BaseResponse<ModelEncounter>>(Request.Method.GET, "http://api.app.example/v1.5/zy/search/encounter.json", params, ApiHeaders.defaultHeaders(),
                new TypeToken<BaseResponse<ModelEncounter>>() {
                }.getType(), new Response.Listener<BaseResponse<ModelEncounter>>() {
            @Override
            public void onResponse(BaseResponse<ModelEncounter> response) {
                LogUtil.log(response.toString());
                // Only code 1 with a non-empty encounter list counts as data; any other reply
                // changes the screen only when no cards are held.
                if (response.getCode() == 1 && response.getData() != null
                        && response.getData().getEncounterList() != null && !response.getData().getEncounterList().isEmpty()) {
                    synchronized (EncounterFragment.class) {
                        // page advances only on a non-empty page, so after an empty reply a later
                        // prefetch asks for the same page + 1 again.
                        page = pageNumber;
                        ModelEncounter model = response.getData();
                        loadingProgress.setVisibility(View.INVISIBLE);
                        if (model == null) {
                            emptyText.setVisibility(View.VISIBLE);
                        } else {
                            int maxVisible = 3;
                            emptyText.setVisibility(View.INVISIBLE);
                            // Page 1 replaces everything held, which is how a forced refresh drops
                            // the old stack.
                            if (1 == page) {
                                encounters.clear();
                                photoContainer.removeAllViews();
                            }
                            encounters.addAll(model.getEncounterList());
                            int size = encounters.size();
                            if (size > 0) {
                                visibleCount = size > maxVisible ? maxVisible : size;
                            }

                            // An empty container gets a stack built from scratch; one holding
                            // fewer cards than visibleCount is topped up by refreshCards; a full
                            // one is left alone and the new items wait in the list.
                            int childCount = photoContainer.getChildCount();
                            if (childCount == 0) {
                                if (encounters.size() > 0) {
                                    photoContainer.removeAllViews();
                                    // Cards are added from the deepest index to index 0, so index
                                    // 0 is added last and becomes the last child, the top card.
                                    // With three cards, index 2 sits at -5 degrees, 1 at 5 and 0
                                    // upright.
                                    for (int i = 0; i < visibleCount; i++) {
                                        int index = visibleCount - 1 - i;
                                        EncounterCardView view = createCard(index);
                                        if (view != null) {
                                            if (index == 2) {
                                                view.setRotation(-5);
                                            } else if (index == 1) {
                                                view.setRotation(5);
                                            } else {
                                                view.setRotation(0);
                                            }
                                            photoContainer.addView(view);
                                        }
                                    }
                                    // The top card is then bound to the first encounter's user and
                                    // given its touch and click handlers.
                                    currentUser = encounters.get(0).getUser();
                                    bindTopCard();
                                }
                            } else if (childCount < visibleCount) {
                                refreshCards();
                            }
                        }
                    }
                } else {
                    // Keeps showing the existing cards when a later page is empty; the notice
                    // appears only when there is nothing to show.
                    if (encounters.isEmpty()) {
                        loadingProgress.setVisibility(View.INVISIBLE);
                        emptyText.setText(R.string.meet_nobody_notice);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
                // Clears the flag on every successful reply, empty or not, so removeCard may
                // prefetch again.
                loading = false;
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // With no cards held the notice replaces the spinner; with cards held the flag is
                // cleared so a later removeCard can try the prefetch again.
                if (encounters.isEmpty()) {
                    loading = true;
                    loadingProgress.setVisibility(View.INVISIBLE);
                    emptyText.setText(R.string.meet_nobody_notice);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    loading = false;
                }
            }
        });
        VolleyQueue.add(request, this);
    }

    /**
     * Closes the guide if it is open and stores is_first_meet as false; the onDismiss, touch,
     * back-key and click handlers all end here.
     */
    public final void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        AppConfig.getInstance(getActivity()).putBoolean("is_first_meet",
                false);
    }

    /**
     * Returns null for an index outside encounters, and callers skip null. A card is 76% of the
     * screen wide and 75% of cardAreaHeight tall, centered, with 40% of the spare height above:
     * cardAreaHeight 1600 gives height 1200 and topMargin 160.
     */
    private EncounterCardView createCard(int index) {
        final EncounterCardView card;
        int size = encounters.size();
        if (size != 0 && index >= 0 && index < size) {
            card = new EncounterCardView(getActivity());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.width = (int) (AppEnvironment.screenWidth * 0.76f);
            params.height = (int) (cardAreaHeight * 0.75f);
            params.topMargin = (int) (0.4 * (float) (cardAreaHeight - params.height));
            card.bindEncounter(encounters.get(index));
            card.setLayoutParams(params);
            // The card's own left and right clicks are handled by this fragment's onClick by view
            // id.
            card.setRightClickListener(this);
            card.setLeftClickListener(this);
            card.setClickable(true);

            card.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press that comes after a drag on the top card shows nothing;
                    // otherwise a dialog offers to save the card's picture through ImageSaver.
                    if (isDragged) {
                        return false;
                    }
                    new AlertDialog.Builder(getActivity())
                            .setTitle(R.string.alert_side_card_long_clicked)
                            .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    String url = card.getPicUrl();
                                    ImageSaver.saveImage(getActivity(), url);
                                }
                            }).create().show();
                    return true;
                }
            });

        } else {
            card = null;
        }
        return card;
    }

    /**
     * Raw screen points shared by the top card's touch listener: the down point decides the swipe,
     * the last point drives each move step.
     */
    int downX, downY;
    int lastX, lastY;
    /**
     * Set once a move step exceeds 5px on either axis; it blocks the long-press dialog and makes
     * ACTION_UP consume the event so no click fires.
     */
    boolean isDragged;

    /**
     * Wires the last child of photoContainer as the top card, so callers must keep that child
     * matched to encounters.get(0). Each call also reports that user through
     * NetworkHelp.logEncounterConsultation.
     */
    final void bindTopCard() {
        int count = photoContainer.getChildCount();
        if (count > 0) {
            final EncounterCardView childAt = (EncounterCardView) photoContainer
                    .getChildAt(count - 1);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap opens currentUser's profile when logged in and the login screen
                    // otherwise.
                    if (AccountPrefs.getInstance().isLogin()) {
                        if (currentUser != null) {
                            startActivity(IndividualBaseActivity
                                    .createIntent(getActivity(), String.valueOf(currentUser.getId()),
                                            "meet"));
                        }
                    } else {
                        gotoLogin();
                    }
                }
            });
            canSwipe = true;
            childAt.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Raw coordinates are used because the card moves under the finger, so
                    // view-relative ones would shift with it.
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();
                    int dx, dy;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isDragged = false;
                            downX = x;
                            downY = y;
                            lastX = downX;
                            lastY = downY;
                            break;
                        case MotionEvent.ACTION_MOVE:

                            // Moves the card by the step since the last event, so the card tracks
                            // the finger without drifting.
                            dx = x - lastX;
                            dy = y - lastY;
                            if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                                isDragged = true;
                            }
                            // 修改对应layout在整个窗口的位置
                            childAt.layout(
                                    childAt.getLeft() + dx,
                                    childAt.getTop() + dy,
                                    childAt.getRight() + dx,
                                    childAt.getBottom() + dy);

                            lastX = x;
                            lastY = y;

                            break;

                        case MotionEvent.ACTION_UP:
                            // A horizontal travel over 160px from the down point is a swipe: right
                            // needs login, left is allowed logged-out while dislikeCount is below
                            // 5. Example: down at 500, up at 300 gives 200 to the left, a dislike.
                            // Otherwise the card's translate gets the whole offset.
                            if (Math.abs(x - downX) > 160) {
                                if (x > downX && AccountPrefs.getInstance().isLogin()) {
                                    likeCard(childAt);
                                } else if (x < downX && (AccountPrefs.getInstance().isLogin() || dislikeCount < 5)) {
                                    dislikeCard(childAt);
                                } else {
                                    gotoLogin();

                                    dx = x - downX;
                                    dy = y - downY;
                                    childAt.translate(dx, dy);
                                }
                            } else {
                                dx = x - downX;
                                dy = y - downY;
                                childAt.translate(dx, dy);
                            }
                            // Consuming the release after a drag keeps the card's click listener
                            // from opening a profile.
                            if (isDragged) {
                                return true;
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            dx = x - downX;
                            dy = y - downY;
                            childAt.translate(dx, dy);
                            break;
                    }
                    // Returning false lets the view's own click and long-click handling run.
                    return false;
                }
            });
            UserMini user = encounters.get(0).getUser();
            NetworkHelp.logEncounterConsultation(getActivity(), user.getId());
        }
    }

    /**
     * Adds cards for the missing indices up to visibleCount, each inserted at child 0 beneath the
     * others, and skips indices past the list end. Example: two children left with visibleCount 3,
     * so index 2 is created underneath. Then it turns each card to its stack angle over 400ms and
     * rebinds the top card; with an empty list it shows the spinner.
     */
    final void refreshCards() {
        if (encounters.size() > 0) {
            photoContainer.requestLayout();
            int count = photoContainer.getChildCount();
            for (int i = count; i < visibleCount; i++) {
                EncounterCardView view = createCard(i);
                if (view != null) {
                    photoContainer.addView(view, 0);
                }
            }
            // The card under the old top one now sits at index 0, so currentUser moves to it.
            currentUser = encounters.get(0).getUser();

            AnimatorSet setAll = new AnimatorSet();
            List<Animator> animators = new ArrayList<>();
            int childCount = photoContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                EncounterCardView view = (EncounterCardView) photoContainer.getChildAt(i);
                float rotation = view.getRotation();
                // Cards are counted down from the top: the third card fades in and turns to -5,
                // the second turns to 5, and the top card turns to 0.
                switch (childCount - 1 - i) {
                    case 2:
                        // The newly added third card fades in from 0.2 while it turns.
                        animators.add(ObjectAnimator.ofFloat(view, "alpha", 0.2f, 1));
                        animators.add(ObjectAnimator.ofFloat(view, "rotation", rotation, -5));
                        break;
                    case 1:
                        animators.add(ObjectAnimator.ofFloat(view, "rotation", rotation, 5));
                        break;
                    case 0:
                        animators.add(ObjectAnimator.ofFloat(view, "rotation",
                                rotation, 0));
                        break;
                }
            }
            setAll.playTogether(animators);
            setAll.setDuration(400);
            // Bound before the animation starts, so the new top card takes touches at once.
            bindTopCard();
            setAll.start();
        } else {
            showLoading();
        }
    }

    /**
     * Does nothing when the view is null or already disabled, so a second swipe or tap on a
     * leaving card is ignored. The card slides right by its width over 200ms, then currentUser is
     * followed and the card is removed.
     */
    private void likeCard(final View view) {
        TCAgent.onEvent(getActivity(), "switch_encounter_photo");
        if (view != null && view.isEnabled()) {
            view.setEnabled(false);
            AnimatorSet setRight = new AnimatorSet();
            setRight.playTogether(ObjectAnimator.ofFloat(view, "translationX",
                    view.getWidth()));
            setRight.setDuration(200);
            setRight.start();
            setRight.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    TCAgent.onEvent(getActivity(), "follow_users", "encounter");
                    // currentUser is still this card's user here because removeCard has not yet
                    // moved the list on.
                    NetworkHelp.followWithSource(getActivity(), currentUser.getId() + "", "app_encounters", NetworkHelp.defaultCallback);
                    removeCard(view);
                }
            });
        }
    }

    /**
     * Same as likeCard but slides left, sends no follow, and counts the dislike before the
     * animation.
     */
    private void dislikeCard(final View view) {
        TCAgent.onEvent(getActivity(), "switch_encounter_photo");
        if (view != null && view.isEnabled()) {
            dislikeCount++;
            view.setEnabled(false);
            AnimatorSet setRight = new AnimatorSet();
            setRight.playTogether(ObjectAnimator.ofFloat(view, "translationX",
                    -view.getWidth()));
            setRight.setDuration(200);
            setRight.start();
            setRight.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    TCAgent.onEvent(getActivity(), "not_interest", "encounter");
                    removeCard(view);
                }
            });
        }
    }

    /**
     * Drops the list head, which belongs to the card just swiped, and its view, then tops the
     * stack up. With pageSize 10, a prefetch starts once 3 or fewer encounters remain and no load
     * is already flagged.
     */
    private void removeCard(View view) {
        encounters.remove(0);
        int count = encounters.size();
        photoContainer.removeView(view);
        refreshCards();
        // 剩余数量不足一页的三分之一时预加载下一页
        if (count <= pageSize / 3 && !loading) {
            loading = true;
            loadPage(page + 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_left:
                ((ActivityTab) getActivity()).getSlidingMenu()
                        .toggle();
                break;
            case R.id.action_right:
                // Changing the filter needs login; logged-out users are sent to the login screen.
                if (!AccountPrefs.getInstance().isLogin()) {
                    startActivity(ActivityLogin.createIntent(getActivity(), 0, "app_encounter_switch_gender"));
                } else {
                    GenderPopup genderPopup = new GenderPopup(getActivity(), v);
                    // Opens the popup with the current choice marked.
                    genderPopup.selectOption(genderChoice);
                    genderPopup.show();
                    genderPopup.setOnSelectedListener(new OnOptionSelectedListener() {
                        @Override
                        public void onOptionSelected(int optionIndex) {
                            // Options 0 to 2 are kept as chosen; any other index falls back to 0.
                            switch (optionIndex) {
                                case 0:
                                    genderChoice = optionIndex;
                                    break;
                                case 1:
                                    genderChoice = optionIndex;
                                    break;
                                case 2:
                                    genderChoice = optionIndex;
                                    break;
                                default:
                                    genderChoice = 0;
                                    break;
                            }
                            updateGenderIcon();
                            // The choice reaches sexFilter only through this SELECT_MEET event,
                            // handled in onEventMainThread.
                            EventBus.getDefault().post(new EventAction(EventType.SELECT_MEET, Integer.valueOf(genderChoice)));
                        }
                    });
                }
                break;
            case R.id.btn_right:
                // Skipped while a previous button press is still handling its card.
                if (canSwipe) {
                    followCard();
                }
                break;
            case R.id.btn_left:
                if (canSwipe) {
                    ignoreCard();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Option shown on the title button: 0 woman icon, 1 man, 2 all; it is posted with SELECT_MEET,
     * where it becomes sexFilter.
     */
    int genderChoice = 0;

    /**
     * Any value outside 0 to 1 shows the all icon.
     */
    final void updateGenderIcon() {
        switch (genderChoice) {
            case 0:
                genderButton.setImageResource(R.drawable.gender_woman);
                break;
            case 1:
                genderButton.setImageResource(R.drawable.gender_man);
                break;
            case 2:
                genderButton.setImageResource(R.drawable.gender_all);
                break;
            default:
                genderButton.setImageResource(R.drawable.gender_all);
                break;
        }
    }

    final void gotoLogin() {
        startActivity(ActivityLogin.createIntent(getActivity(), 0, "app_encounter_follow"));
    }

    /**
     * EventBus calls this on the main thread, so the views can be changed here directly.
     */
    @Override
    public void onEventMainThread(EventAction action) {
        switch (action.getType()) {
            case CLICK_BOTTOM_MEET:
                // Tapping the meet tab again forces a reload of page 1.
                refreshOnShow(true);
                break;
            case UN_SELECT_MEET:
                // Ends the page timing started in refreshOnShow.
                TCAgent.onPageEnd(getActivity(), "encounter");
                break;
            case SELECT_MEET:
                int gender = 0;
                try {
                    // Data that doesn't parse as a number keeps the current filter, so it only
                    // triggers a plain refresh.
                    gender = Integer.parseInt(String.valueOf(action.getData()));
                } catch (Exception e) {
                    gender = sexFilter;
                }
                // A new filter drops the held cards and their views and reloads from page 1.
                if (sexFilter != gender) {
                    sexFilter = gender;
                    encounters.clear();
                    photoContainer.removeAllViews();
                    page = 0;
                    setTitle();
                    refreshOnShow(true);
                } else {
                    // An unchanged filter loads only when no cards are held.
                    refreshOnShow(false);
                }
                break;
            case MEET_IGNOR:
                ignoreCard();
                break;
            case MEET_FOLLOW:
                followCard();
                break;
        }
    }

    /**
     * The last child is the top card. If no child is there, dislikeCard gets null and does
     * nothing.
     */
    private void ignoreCard() { // 不喜欢
        // 不可重复滑动
        canSwipe = false;
        // Unlike a left swipe, the button path needs login even for a dislike.
        if (AccountPrefs.getInstance().isLogin()) {
            View view = photoContainer.getChildAt(photoContainer.getChildCount() - 1);
            dislikeCard(view);
        } else {
            gotoLogin();
        }
    }

    /**
     * Button and MEET_FOLLOW path for a like: the same as a right swipe without the drag, with
     * logged-out users sent to login.
     */
    private void followCard() { // 关注
        // 不可重复滑动
        canSwipe = false;
        if (AccountPrefs.getInstance().isLogin()) {
            // The last child is the top card; with no child this is null and likeCard does
            // nothing.
            View view = photoContainer.getChildAt(photoContainer.getChildCount() - 1);
            likeCard(view);
        } else {
            gotoLogin();
        }
    }

}
