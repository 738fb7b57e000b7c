/*
 * Shows a user's personalized home as a five-page ViewPager and loads its data. onCreate reads the
 * user id and entry source from the intent and builds the pages. For a real id it also sends one
 * home-data request, whose listeners either close the loading dialog and rebuild the pages or show
 * an error. Events can start the request at once or after a wait; during the wait a one-second
 * Timer asks the handler to check again, up to retryCount times. The source string picks the start
 * page and the first-visit key, and decides whether an error closes the screen.
 */
package com.sysanor.main.ui.individual;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.android.volley.Request;
import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.AppConfig;
import com.sysanor.main.R;
import com.sysanor.main.api.ApiHeaders;
import com.sysanor.main.api.GsonRequest;
import com.sysanor.main.api.NetworkHelp;
import com.sysanor.main.api.VolleyQueue;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.event.EventType;
import com.sysanor.main.model.BaseResponse;
import com.sysanor.main.model.IndividualHome;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class IndividualBaseActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.fragment_container)
    ViewPager       pager;

    private String                 userId;                          // 用户id。
    String                         source         = "";            // 从哪些界面进入的。

    private IndividualBaseFragment profileFragment;
    HomePagerAdapter               adapter;
    private List<Fragment>         fragments;

    /**
     * Set through setPendingId and read when a picked image comes back, to tag the
     * INDIVIDUAL_CHANGE_PIC event; if it is null, the result is dropped.
     */
    private Integer                pendingId;

    static final int               PRE_REQ_HOMEDATA = 2;

    /**
     * Non-null while a home-data request is out. requestHomeData sends only when it is null, and
     * both listeners and showError clear it.
     */
    GsonRequest<BaseResponse<IndividualHome>> homeRequest;

    /**
     * Retry budget for the wait before requesting. Each handler check that keeps waiting spends
     * one, and at zero the request is sent anyway; with a one-second timer that allows about 300
     * seconds.
     */
    int                            retryCount       = 300;
    private TimerTask              retryTask        = null;
    private Timer                  retryTimer       = null;

    LoadingDialogFragment          loadingDialog;

    PopupWindow                    popupWindow;

    Handler                        handler          = new IndividualHandler(this);

    public static Intent createIntent(Context context, String userId, String source) {
        Intent it = new Intent(context, IndividualBaseActivity.class);
        it.putExtra("id", userId);
        it.putExtra("source", source);

        // Only when launched from another screen, an existing instance is brought forward instead
        // of a new one being stacked.
        if (!(context instanceof IndividualBaseActivity)) {
            it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        return it;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_layout_individual;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent requestIntent = getIntent();
        if (requestIntent != null) {
            userId = requestIntent.getStringExtra("id");
            source = requestIntent.getStringExtra("source");
        }

        // The create flow skips the loading dialog here and instead sets the first-visit key used
        // for non-meet sources to true.
        if (!"create".equals(source)) {
            showLoadingDialog();
        }

        if ("create".equals(source)) {
            // 标记第一次进入个人化。
            AppConfig.getInstance(this).putBoolean("is_first_individual_home", true);
        }

        // 初始化ViewPager内容。
        profileFragment = IndividualHomeFragment.newInstance();
        // Order must match getItem in HomePagerAdapter. The home page comes last, at index 4, and
        // toggleProfileFragment removes and re-adds it.
        fragments = new ArrayList<Fragment>();
        fragments.add(PersonalInfoNameFragment.newInstance());
        fragments.add(PersonalInfoLocationFragment.newInstance());
        fragments.add(PersonalInfoIndustryFragment.newInstance());
        fragments.add(IndividualCharmFragment.newInstance());
        fragments.add(profileFragment);

        adapter = new HomePagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);
        // A limit of 5 with five pages keeps every page alive once it has been created.
        pager.setOffscreenPageLimit(5);
        pager.setOnPageChangeListener(this);

        selectInitialPage();

        // An empty id or "0" skips the request, the share-title lookup and the logging.
        if (!TextUtils.isEmpty(userId) && !"0".equals(userId)) {
            requestHomeData();
            // userId must be numeric here, because Integer.valueOf throws on any other text.
            PersonalizedApi.requestShareTitle(this, Integer.valueOf(userId),
                    new ShareResultHandler(this));
            String action = "profile";
            if ("meet".equals(source))
                action = "encounter";
            NetworkHelp.logProfileConsultation(this, userId, action);
        }
    }

    @Override
    public void onDestroy() {
        // The retry timer is stopped first, so no pending task sends a message after the screen is
        // destroyed.
        cancelRetryTimer();

        if (loadingDialog != null) {
            // The screen's state is saved by now: a plain dismiss would throw.
            loadingDialog.dismissAllowingStateLoss();
            loadingDialog = null;
        }

        dismissPopupAndMarkShown();

        super.onDestroy();
    }

    public final void setCurrentPage(int index) {
        if (pager != null && index >= 0) {
            pager.setCurrentItem(index);
        }
    }

    /**
     * Removes the home page while editing and restores it afterwards; the size checks of 5 and 4
     * make a repeated call do nothing. Setting the adapter again makes the pager rebuild its
     * pages, and the saved index is then restored.
     */
    public final void toggleProfileFragment() {
        if (IndividualBaseFragment.isEditing()) {
            if (fragments.size() == 5) {
                fragments.remove(profileFragment);
                adapter.notifyDataSetChanged();
                int curIndex = pager.getCurrentItem();
                pager.setAdapter(adapter);
                pager.setCurrentItem(curIndex);
            }
        } else {
            if (fragments.size() == 4) {
                fragments.add(profileFragment);
                adapter.notifyDataSetChanged();
                int curIndex = pager.getCurrentItem();
                pager.setAdapter(adapter);
                pager.setCurrentItem(curIndex);
            }
        }
    }

    public final int getCurrentPage() {
        if (pager != null) {
            return pager.getCurrentItem();
        }
        return -1;
    }

    public final String getSource() {
        return source;
    }

    /**
     * Called from onCreate, from the INDIVIDUAL_REQ_HOMEDATA event and from the retry handler, and
     * all of these share the single in-flight guard.
     */
    final void requestHomeData() {
        HashMap<String, String> parameters = new HashMap<String, String>();
        parameters.put("user_id", userId);

        if (homeRequest == null) {
            homeRequest = new GsonRequest<BaseResponse<IndividualHome>>(Request.Method.GET,
                    "http://api.socialhome.example/v1.7/zy/personalized_home/get.json", parameters,
                    ApiHeaders.defaultHeaders(), new HomeResponseType(this).getType(),
                    new HomeResponseListener(this), new HomeErrorListener(this));
            VolleyQueue.add(homeRequest, this);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2 returns a picked image list under "obj"; only the first path is
            // posted, paired with pendingId.
            case 2:
                if (resultCode == RESULT_OK) {
                    @SuppressWarnings("unchecked")
                    List<String> newImages = (List<String>) data.getSerializableExtra("obj");
                    if (newImages == null || newImages.isEmpty() || pendingId == null) {
                        break;
                    }
                    de.greenrobot.event.EventBus.getDefault().post(
                            new EventAction(EventType.INDIVIDUAL_CHANGE_PIC, new StringIntPair(
                                    newImages.get(0), pendingId.intValue())));
                }
                break;
        }
    }

    public final void setPendingId(Integer pendingId) {
        this.pendingId = pendingId;
    }

    /**
     * Clears the in-flight request so a later call can send again, then posts the toast and the
     * dialog close to the handler.
     */
    protected final void showError(String message) {
        homeRequest = null;
        handler.post(new ShowMessageRunnable(this, message));
    }

    @Override
    public void onEventMainThread(EventAction event) {
        switch (event.getType()) {
            // The wait path shows a saving dialog and starts the one-second retry loop, which
            // requests once the handler's check passes or the retries run out.
            case INDIVIDUAL_PREREQ_HOMEDATA:
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialogFragment(R.anim.individual_saving);
                    loadingDialog.show(getSupportFragmentManager(), "upLoadingDialog");
                }
                startRetryTimer();
                break;
            case INDIVIDUAL_REQ_HOMEDATA:
                showLoadingDialog();
                requestHomeData();
                break;
            default:
                break;
        }
    }

    /**
     * Only one dialog exists at a time, and a non-null field means one was already shown.
     */
    private void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogFragment(R.anim.individual_getting);
            loadingDialog.show(getSupportFragmentManager(), "indivHomeGettingDialog");
        }
    }

    final void dismissLoadingDialog() {
        handler.post(new DismissLoadingRunnable(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // Back during editing is passed on as INDIVIDUAL_CLICK_BACKKEY instead of closing the
            // screen; either way the key is consumed.
            case KeyEvent.KEYCODE_BACK:
                if (!IndividualBaseFragment.isEditing()) {
                    finish();
                } else {
                    de.greenrobot.event.EventBus.getDefault().post(new EventAction(EventType.INDIVIDUAL_CLICK_BACKKEY));
                }
                result = true;
                break;
            default:
                result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    /**
     * Replaces any earlier timer, so only one check is pending; the task fires once after 1000 ms.
     */
    final void startRetryTimer() {
        cancelRetryTimer();

        retryTimer = new Timer();
        retryTask = new HomeRetryTimerTask(this);
        retryTimer.schedule(retryTask, 1000);
    }

    private void cancelRetryTimer() {
        if (retryTimer != null) {
            if (retryTask != null) {
                retryTask.cancel();
            }
            retryTimer.cancel();
        }
    }

    /**
     * The first-visit key for the current source is set to false whether or not the overlay is
     * showing.
     */
    public final void dismissPopupAndMarkShown() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if ("meet".equals(source)) {
            AppConfig.getInstance(this).putBoolean("is_first_meet_to_indivi_home", false);
        } else {
            AppConfig.getInstance(this).putBoolean("is_first_individual_home", false);
        }
    }

    /**
     * Meet entries open on the first page, and every other source opens on the home page at index
     * 4.
     */
    final void selectInitialPage() {
        if ("meet".equals(source)) {
            pager.setCurrentItem(0);
        } else {
            pager.setCurrentItem(4);
        }
    }
}
