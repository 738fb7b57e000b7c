/*
 * Hosts the app's five-tab main screen behind a left sliding menu. It ties a FragmentTabHost to a
 * BottomBar, and selectTab keeps both on the same index. onCreate builds the menu and tabs,
 * records the device id, sends first-launch and user-profile requests, and starts a location
 * request whose result sends a launch report. It also routes an incoming VIEW deep link to a tab,
 * a screen or a login. Login screens return through onActivityResult, whose request code picks the
 * follow-up action. refreshBadges reads badge state from AccountPrefs on each resume and on local
 * broadcasts received between onResume and onPause.
 */
package com.sysanor.main.ui.tab;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.seldeno.lib.view.annotation.ViewInject;
import com.seldeno.lib.widget.FragmentTabHost;
import com.seldeno.lib.ViewInjector;
import com.seldeno.lib.util.LogUtil;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.http.RequestParams;
import com.tendcloud.tenddata.TCAgent;
import com.sysanor.main.App;
import com.sysanor.main.AppConfig;
import com.sysanor.main.AppEnvironment;
import com.sysanor.main.R;
import com.sysanor.main.api.HttpSender;
import com.sysanor.main.base.BaseSlidingFragmentActivity;
import com.sysanor.main.event.EventAction;
import com.sysanor.main.job.JobDetailActivity;
import com.sysanor.main.job.request.JobApi;
import com.sysanor.main.job.request.JobPostLauncher;
import com.sysanor.main.location.Location;
import com.sysanor.main.location.LocationCallback;
import com.sysanor.main.location.LocationHelper;
import com.sysanor.main.profile.entry.RelationsLauncher;
import com.sysanor.main.push.PushAliasManager;
import com.sysanor.main.ui.account.AccountPrefs;
import com.sysanor.main.ui.account.ActivityLogin;
import com.sysanor.main.ui.my.info.MyFragment;
import com.sysanor.main.ui.others.activity.ActivityOtherMain;
import com.sysanor.main.ui.rss.EncounterFragment;
import com.sysanor.main.ui.rss.JobOpportunityFragment;
import com.sysanor.main.ui.rss.NearbyFollowFragment;
import com.sysanor.main.update.UpdateChecker;
import com.sysanor.main.util.ActivityTracker;
import com.sysanor.main.widget.BottomBar;
import com.sysanor.main.widget.BottomBarType;

/**
 * 首页
 */
public class ActivityTab extends BaseSlidingFragmentActivity implements LocationCallback {
    private static final String TAG = "ActivityTab";

    /**
     * Query parameter names read from the launching VIEW intent's URI: the first carries the mode,
     * the second the id value that some modes use.
     */
    private static final String RELATION_KEY = "key";
    private static final String OTHER_PROFILE_KEY = "key2";
    /**
     * Mode values compared with the first query parameter in onCreate; any other value falls
     * through to the default handling.
     */
    private static final String Relaton_Mode = "relation";
    private static final String OtherProfile_Mode = "otherprofile";
    private static final String MyProfile_Mode = "myprofile";
    private static final String JobSubmit_Mode = "jobsubmit";
    private static final String JobPost_Mode = "jobpost";

    /**
     * Request codes for login screens started with startActivityForResult; onActivityResult maps
     * each one back to a tab or a screen. BottomBarClickListener uses the literals 1 and 3, which
     * equal GOTO_NOTICE and GOTO_LOGIN.
     */
    private static final int GOTO_MY_TAB = 5;
    private static final int GOTO_MEET_TAB = 2;
    private static final int GOTO_RELATIONS = 4;
    private static final int GOTO_LOGIN = 3;
    private static final int GOTO_OTHER_PROFILE = 6;
    private static final int GOTO_JOB_POST = 7;
    private static final int GOTO_JOB_CHANCE = 8;
    private static final int GOTO_NOTICE = 1;

    /**
     * Filled in by ViewInjector.inject in onCreate, so both views are null until setContentView
     * and injection have run.
     */
    @ViewInject(android.R.id.tabhost)
    FragmentTabHost tabHost;
    @ViewInject(R.id.bottom_bar)
    BottomBar bottomBar;

    private SlidingMenu slidingMenu;
    /**
     * Profile id taken from the deep link and kept so the GOTO_OTHER_PROFILE result can open that
     * profile after login.
     */
    private String profileId;

    /**
     * One fragment per tab, in index order. selectTab uses BottomBarType.ordinal() as the index,
     * so the enum's order must match this array: 0 SEARCH, 1 MEET, 2 CHANCE, 3 INFO, 4 MY, as the
     * restore switch in onCreate pairs them.
     */
    private final Class<?>[] tabClasses = {
            NearbyFollowFragment.class,
            EncounterFragment.class,
            JobOpportunityFragment.class,
            MessageFragment.class,
            MyFragment.class
    };

    /**
     * Registered in onResume and unregistered in onPause, so badge broadcasts only reach the
     * screen while it is in the foreground.
     */
    private BroadcastReceiver messageReceiver = new TabRefreshReceiver(this);

    /**
     * Same as createIntentWithPushUuid with a null push id.
     */
    public static Intent createIntent(Context context) {
        return createIntentWithPushUuid(context, null);
    }

    public static Intent createIntentWithPushUuid(Context context, String pushUuid) {
        Intent intent = new Intent(context, ActivityTab.class);
        intent.putExtra("push_uuid", pushUuid);
        return intent;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns the field cached in onCreate instead of the base accessor, so it is null before
     * onCreate assigns it.
     */
    public final SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Flags the tab screen as open app-wide; onDestroy clears the flag again.
        App.getInstance().setTabScreenOpen(true);

        // No saved state means a fresh start. On recreation the fragment manager restores the
        // fragments, and the deep link is not applied again.
        final boolean firstStart = savedInstanceState == null;

        slidingMenu = super.getSlidingMenu();
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.sliding_menu_shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // With TOUCHMODE_NONE the menu cannot be swiped open over the content; code such as
        // showContent is the only way it opens or closes.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

        setBehindContentView(R.layout.menu_frame);

        // Added only on a fresh start, because after recreation the restored fragment manager
        // already holds the guide fragment.
        if (firstStart) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            LeftGuideFragment leftGuideFragment = LeftGuideFragment.newInstance();
            fragmentTransaction.replace(R.id.fl_left_guide_container,leftGuideFragment);
            fragmentTransaction.commit();
        }

        setContentView(R.layout.content_frame);
        // Injection must follow setContentView so the annotated views exist in the layout.
        ViewInjector.inject(this);

        tabHost.setup(this, getSupportFragmentManager());
        for (int i = 0, len = tabClasses.length; i < len; i++) {
            // Each tab's tag and indicator are its index as a string.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
            tabHost.addTab(spec, tabClasses[i]);
        }

        bottomBar.setListener(new BottomBarClickListener(this));

        //记录设备ID
        String savedDeviceId = getTelephonyDeviceId();
        AccountPrefs.getInstance().setDeviceId(savedDeviceId);

        //如果是第一次启动，则上报
        AppConfig appConfig = AppConfig.getInstance(this);
        // Runs only while AppConfig reports a first launch. FirstLaunchCallBack clears that flag
        // only on success, so a failed post is sent again on the next onCreate.
        if (appConfig.isFirstLaunch()) {
            String deviceId = getTelephonyDeviceId();
            // May be null when the manifest has no such key; see getMetaDataString.
            String TD_CHANNEL_ID = getMetaDataString(this, "TD_CHANNEL_ID");

            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("device_id", deviceId);
            requestParams.addBodyParameter("channel", TD_CHANNEL_ID);

            HttpSender<String> sender = new HttpSender<>();
            sender.post("http://api.jobsite.example/v1/zy/logs/first_launch.json", requestParams, new FirstLaunchCallBack(this));
        }

        // onDestroy removes this listener. Each location result or failure posts a launch report
        // through reportLaunch.
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().requestLocation();

        // Deep links are routed only on a fresh start; after recreation type is empty, so control
        // reaches the restore branch. getQueryParam can return null for a missing key, which the
        // constant-first equals and TextUtils.isEmpty both handle.
        String type = firstStart ? getQueryParam(RELATION_KEY) : "";
        String value = getQueryParam(OTHER_PROFILE_KEY);

        if (Relaton_Mode.equals(type)) {
            // A logged-in user gets the relations screen at once. Otherwise login returns
            // GOTO_RELATIONS and onActivityResult opens it. Either way the MY tab is selected
            // underneath.
            if (AccountPrefs.getInstance().isLogin()) {
                RelationsLauncher.openRelations(this, 2);
            } else {
                startActivityForResult(new Intent(getApplicationContext(), ActivityLogin.class), GOTO_RELATIONS);
            }
            selectTab(BottomBarType.MY);
        } else if (OtherProfile_Mode.equals(type) && !TextUtils.isEmpty(value)) {
            // Stored for the GOTO_OTHER_PROFILE result. Only the bar is highlighted, via
            // bottomBar.select rather than selectTab, so AppEnvironment.bottomBarType is left
            // unchanged.
            this.profileId = value;
            bottomBar.select(BottomBarType.SEARCH);
            if (AccountPrefs.getInstance().isLogin()) {
                // A non-numeric id makes Integer.valueOf throw; the exception is caught and no
                // profile opens.
                try {
                    startActivity(ActivityOtherMain.createIntent(this, Integer.valueOf(value), ""));
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            } else {
                startActivityForResult(new Intent(getApplicationContext(), ActivityLogin.class), GOTO_OTHER_PROFILE);
            }

        } else if (MyProfile_Mode.equals(type)) {
            //我的页面
            if (AccountPrefs.getInstance().isLogin()) {
                selectTab(BottomBarType.MY);
            } else {
                startActivityForResult(new Intent(getApplicationContext(), ActivityLogin.class), GOTO_MY_TAB);
            }
        } else if (JobSubmit_Mode.equals(type) && !TextUtils.isEmpty(value)) {
            TCAgent.onEvent(this, "hongbao_jobs", "create_my_cv");
            selectTab(BottomBarType.CHANCE);

            // pid stays 0 when value is not a number. For example, "abc" leaves 0 and no detail
            // screen opens, while "15" opens the detail for job 15.
            int pid = 0;
            try {
                pid = Integer.parseInt(value);
            } catch(NumberFormatException ex) {
                ex.printStackTrace();
            }

            if(pid > 0) {
                Intent intent = JobDetailActivity.newIntent(this,"deliver_resume",pid,"","");
                startActivity(intent);
            }
        } else if (JobPost_Mode.equals(type)) {
            TCAgent.onEvent(this, "hongbao_jobs", "i_want_to_post_hbjobs");
            //发布招聘
            selectTab(BottomBarType.CHANCE);
            // Without a login, the post screen opens only when the GOTO_JOB_POST result returns
            // OK.
            if (AccountPrefs.getInstance().isLogin()) {
                JobPostLauncher.startPost(this);
            } else {
                startActivityForResult(new Intent(getApplicationContext(), ActivityLogin.class), GOTO_JOB_POST);
            }
        } else if (firstStart) {
            // A plain launch with no recognised mode opens the SEARCH tab.
            selectTab(BottomBarType.SEARCH);
        } else {
            //从保存的状态恢复时同步底栏选中
            switch (tabHost.getCurrentTab()) {
                // The tab host keeps its index across recreation, so the bar is synced from it.
                // Every tab except SEARCH also gets its badge hidden here.
                case 0:
                    bottomBar.select(BottomBarType.SEARCH);
                    break;
                case 1:
                    bottomBar.select(BottomBarType.MEET);
                    bottomBar.hideBadge(BottomBarType.MEET);
                    break;
                case 2:
                    bottomBar.select(BottomBarType.CHANCE);
                    bottomBar.hideBadge(BottomBarType.CHANCE);
                    break;
                case 3:
                    bottomBar.select(BottomBarType.INFO);
                    bottomBar.hideBadge(BottomBarType.INFO);
                    break;
                case 4:
                    bottomBar.select(BottomBarType.MY);
                    bottomBar.hideBadge(BottomBarType.MY);
                    break;
            }
        }

        // Skips the update check while an update download is already running.
        if(!App.getInstance().isUpdateDownloading()) {
            UpdateChecker.getInstance().checkUpdate(this);
        }

        // Refreshes the logged-in user's stored profile; UserMinisCallBack writes the reply into
        // AccountPrefs.
        if(AccountPrefs.getInstance().isLogin()) {
            String id = AccountPrefs.getInstance().getCurrentUserId();
            RequestParams requestParams = new RequestParams();
            requestParams.addBodyParameter("user_id", id);

            HttpSender<String> sender = new HttpSender<>();
            sender.get("http://api.jobsite.example/v1/zy/users/minis.json", requestParams, new UserMinisCallBack(this));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from the background requests a fresh location, which posts another launch
        // report.
        LocationHelper.getInstance().addListener(this);
        LocationHelper.getInstance().requestLocation();
    }

    /**
     * Returns the value of key from the URI of a VIEW intent. The result is "" when the intent is
     * not VIEW or has no data, and null when the URI lacks the key.
     */
    private String getQueryParam(String key) {
        String param = "";
        Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                param = uri.getQueryParameter(key);
                LogUtil.debug(param);
            }
        }
        return param;
    }

    @Override
    protected void onDestroy() {
        LocationHelper.getInstance().removeListener(this);
        App.getInstance().setTabScreenOpen(false);
        super.onDestroy();
    }

    /**
     * Reads a string from the application's manifest meta-data. Returns null for a null context,
     * an empty key, a missing bundle or key, or a failed package lookup.
     */
    private static String getMetaDataString(Context context, String metaKey) {
        String metaData = null;
        if (null != context && !TextUtils.isEmpty(metaKey)) {
            try {
                PackageManager pm = context.getPackageManager();
                if (null != pm) {
                    ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (null != applicationInfo && null != applicationInfo.metaData) {
                        metaData = applicationInfo.metaData.getString(metaKey);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return metaData;
    }

    /**
     * The returned id is stored in AccountPrefs and sent with the first-launch report.
     */
    private String getTelephonyDeviceId() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Records the type in AppEnvironment.bottomBarType, highlights the bar and switches the host
     * to the tab at the type's ordinal. The field stays set, so the next onResume rebuilds the
     * tabs and selects this type again.
     */
    public final void selectTab(BottomBarType type) {
        AppEnvironment.bottomBarType = type;
        bottomBar.select(type);
        tabHost.setCurrentTab(type.ordinal());
    }

    public final int getCurrentTabIndex() {
        // Reports tab 0 when called before injection has set tabHost.
        return tabHost != null ? tabHost.getCurrentTab() : 0;
    }

    @Override
    protected void onResume() {
        super.onResume();
        JobApi.loadOrderConfig(this);
        ActivityTracker.track(this);

        PushAliasManager.bindAlias(this);

        // A pending type, set by any selectTab since the last resume, makes the tabs be cleared,
        // added again from tabClasses and reselected. The field is nulled only after selectTab,
        // which sets it again, so the rebuild does not repeat on the next resume.
        if (AppEnvironment.bottomBarType != null) {
            tabHost.clearAllTabs();
            for (int i = 0, len = tabClasses.length; i < len; i++) {
                TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(String.valueOf(i));
                tabHost.addTab(spec, tabClasses[i]);
            }
            selectTab(AppEnvironment.bottomBarType);
            AppEnvironment.bottomBarType = null;
        }
        // Badges are recomputed on every resume, which picks up changes made while the receiver
        // was unregistered.
        refreshBadges();

        JPushInterface.onResume(this);

        // The same four actions that TabRefreshReceiver checks; each one triggers refreshBadges.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sysanor.main.new_message");
        filter.addAction("com.sysanor.main.comment_status");
        filter.addAction("com.sysanor.main.follow");
        filter.addAction("com.sysanor.main.new_status");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    /**
     * Derives badge visibility from AccountPrefs counters. INFO shows when new messages exceed 0;
     * SEARCH when comments plus new statuses plus likes exceed 0 (0 + 0 + 2 shows it); MY when new
     * follows plus new friends exceed 0. When logged out these three are hidden; MEET and CHANCE
     * badges are not touched here.
     */
    final void refreshBadges() {
        if (AccountPrefs.getInstance().isLogin()) {
            int newMessage = AccountPrefs.getInstance().getNewMessage();
            int commentCount = AccountPrefs.getInstance().getFeedCommentCount();
            int newStatus = AccountPrefs.getInstance().getNewStatus();
            int statusLikeCount = AccountPrefs.getInstance().getLikeStatus();
            int visibility = newMessage > 0 ? View.VISIBLE : View.GONE;

            bottomBar.setBadgeVisibility(BottomBarType.INFO, visibility);

            visibility = commentCount + newStatus + statusLikeCount > 0 ? View.VISIBLE : View.GONE;
            bottomBar.setBadgeVisibility(BottomBarType.SEARCH, visibility);

            visibility = (AccountPrefs.getInstance().getNewFollow() + AccountPrefs.getInstance().getNewFriend()) > 0 ?
                    View.VISIBLE : View.GONE;
            bottomBar.setBadgeVisibility(BottomBarType.MY, visibility);
        } else {
            bottomBar.hideBadge(BottomBarType.INFO);
            bottomBar.hideBadge(BottomBarType.SEARCH);
            bottomBar.hideBadge(BottomBarType.MY);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        // Balances the registration made in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public final void onLocationReceived(Location location) {
        // Stored in the app-wide AppEnvironment before the launch report is sent.
        AppEnvironment.location = location;

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();

        reportLaunch(String.valueOf(latitude), String.valueOf(longitude));
    }

    @Override
    public final void onLocationFailed(String error) {
        // A failed location still reports the launch, with empty coordinates.
        reportLaunch("", "");
    }

    /**
     * Posts the launch log with the coordinates as decimal strings; LaunchCallBack only logs the
     * reply.
     */
    private void reportLaunch(String latitude, String longitude) {
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("longitude", longitude);
        requestParams.addBodyParameter("latitude", latitude);

        HttpSender<String> sender = new HttpSender<>();
        sender.post("http://api.jobsite.example/v1/zy/logs/launch.json", requestParams, new LaunchCallBack(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult()  requestCode: " + requestCode + "resultCode: " + resultCode);

        // Only an OK result continues; a cancelled login leaves the current tab as it is.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // GOTO_LOGIN is 3, the code BottomBarClickListener uses for the MY tab;
                // GOTO_NOTICE (1) matches its INFO code.
                case GOTO_MY_TAB:
                case GOTO_LOGIN:
                    selectTab(BottomBarType.MY);
                    break;
                case GOTO_MEET_TAB:
                    selectTab(BottomBarType.MEET);
                    break;
                case GOTO_JOB_CHANCE:
                    selectTab(BottomBarType.CHANCE);
                    break;
                case GOTO_RELATIONS:
                    RelationsLauncher.openRelations(this, 2);
                    break;
                case GOTO_NOTICE:
                    selectTab(BottomBarType.INFO);
                    break;
                // Opens the profile id saved from the deep link in onCreate. A missing or
                // non-numeric id throws NumberFormatException, which is caught, and nothing opens.
                case GOTO_OTHER_PROFILE:
                    TCAgent.onEvent(this, "consult_profile", "discover_reply");
                    try {
                        startActivity(ActivityOtherMain.createIntent(this, Integer.valueOf(profileId), ""));
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case GOTO_JOB_POST:
                    JobPostLauncher.startPost(this);
                    break;
            }
        }
    }

    /**
     * Receives EventAction posts on the main thread, following EventBus's method-name convention.
     * CREATE_FEED sets AppEnvironment.pendingCount to 1 and shows SEARCH; CLICK_TO_MYMAIN closes
     * the sliding menu before showing MY.
     */
    public void onEventMainThread(EventAction action) {
        switch (action.getType()) {
            case CREATE_FEED://创建状态成功
                AppEnvironment.pendingCount = 1;
                selectTab(BottomBarType.SEARCH);
                break;
            case CLICK_TO_MYMAIN:
                getSlidingMenu().showContent();
                selectTab(BottomBarType.MY);
                break;
            default:
                break;
        }
    }

    /**
     * Time of the back press that last showed the exit toast. Starting at 0 means the first press
     * always shows the toast.
     */
    private long lastBackPressTime = 0L;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // Leaving takes two back releases within 2000 ms. A release at 10000 ms shows the
            // toast and records that time. One at 11500 ms (1500 apart) finishes and ends the
            // process, while one at 12500 ms (2500 apart) only shows the toast again.
            if (currentTime - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
                return true;
            } else {
                finish();
                System.exit(0);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
