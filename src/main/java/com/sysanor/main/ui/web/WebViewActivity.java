/*
 * Hosts a WebView with a title bar, loading a URL taken from a Job's H5 link, an ad model's link
 * or a plain "url" extra, in that order of precedence. onCreate configures the WebView, picks the
 * title bar layout from the title, and sets up share buttons according to the type extra. Page,
 * chrome and download events go to WebPageClient, ChromeClient and WebDownloadListener.
 * downloadFile probes a URL over HTTP and passes the URL, MIME type and length to
 * WebDownloadService, then closes the page. ShareSDK platform callbacks arrive on this activity
 * and are routed through UIHandler to handleMessage. The two share-idle flags stop repeated share
 * requests until they are reset.
 */
package com.sysanor.main.ui.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.seldeno.lib.view.annotation.ViewInject;
import com.sysanor.main.R;
import com.sysanor.main.base.BaseActivity;
import com.sysanor.main.model.Job;
import com.sysanor.main.model.ModelAD;
import com.sysanor.main.model.ShareInvitedModel;
import com.sysanor.main.model.ShareStateModel;
import com.sysanor.main.ui.share.ShareRequests;
import com.sysanor.main.util.StringUtils;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 创建标题栏的webview
 *
 */

public class WebViewActivity extends BaseActivity implements Handler.Callback, PlatformActionListener {

    Job job;
    ModelAD adModel;
    String type;
    @ViewInject(R.id.webView1)
    protected WebView webView;
    @ViewInject(R.id.progressbar)
    protected ProgressBar progressBar;

    String url;
    private String title;
    /**
     * Never changed in the code shown; it is sent to the service as "downCancelAllow", which
     * becomes each task's showTip.
     */
    private boolean startedWithTitle = true;
    private String cacheDir;
    @ViewInject(R.id.tv_share_textview)
    private ImageView shareButton;
    @ViewInject(R.id.web_view_return)
    private ImageView titleBackButton;
    /**
     * Parallel arrays of equal length, filled in onCreate for the ad share dialog; index i pairs a
     * label with its icon.
     */
    String[] shareLabels;
    int[] shareIcons;

    @ViewInject(R.id.rl_main_title_bar)
    private RelativeLayout titleBar;
    boolean wechatBound;
    boolean wechatBindDone;
    long jobId;
    boolean downloadConfirm = true;
    ShareStateModel shareState = null;
    ShareInvitedModel shareInvited = null;
    /**
     * Each flag is false while its share request is in flight, so repeated taps or retries send
     * nothing until markWechatShareIdle or markWechatFriendShareIdle sets it back.
     */
    boolean wechatShareIdle = true;
    boolean wechatFriendShareIdle = true;
    private FileChooserHandler fileChooserHandler;

    /**
     * 设置标题栏文字
     */
    static void setTitleText(WebViewActivity activity, String text) {
        TextView titleView = (TextView) activity.findViewById(R.id.nav_title);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * 弹出下载链接的确认对话框
     */
    static void showDownloadConfirmDialog(WebViewActivity activity, String url) {
        // An empty URL shows no dialog. The dialog cannot be cancelled, so the user must choose
        // OK, which reloads through ReloadClickListener, or Cancel, which goes through
        // BackClickListener.
        if (!TextUtils.isEmpty(url)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("这是一个下载链接：\n" + url
                    + "\n您确定要继续打开吗?");
            builder.setTitle(activity.getString(R.string.tip));
            builder.setPositiveButton(activity.getString(R.string.ok),
                    new ReloadClickListener(activity, url));
            builder.setNegativeButton(activity.getString(R.string.cancel),
                    new BackClickListener(activity));
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new MenuKeyListener(activity));
            dialog.show();
        }
    }

    /**
     * 在新线程中开始下载，并关闭页面
     */
    static void startDownload(WebViewActivity activity, String url) {
        // Runs LoadUrlRunnable on a new thread, since network work on the main thread is refused,
        // and closes the page without waiting for it.
        new Thread(new LoadUrlRunnable(activity, url)).start();
        activity.finish();
    }

    /**
     * 给链接追加分享来源参数
     */
    static String appendShareFrom(String url) {
        // Adds the tag with the right joiner. For example, "a.html" becomes
        // "a.html?shareFrom=hhyapp", "a?x=1" becomes "a?x=1&shareFrom=hhyapp", and "a?x=1&" gets
        // no extra "&". An empty URL gives "".
        if (StringUtils.isEmpty(url)) {
            return "";
        }
        if (url.indexOf("?") != -1) {
            return url.endsWith("&") ? url + "shareFrom=hhyapp" : url + "&shareFrom=hhyapp";
        }
        return url + "?shareFrom=hhyapp";
    }

    static void loadShareData(WebViewActivity activity) {
        ShareRequests.fetchWechatInfo(activity, new WebShareCallback(activity));
    }

    /**
     * Always returns true, so it can serve directly as a handled result.
     */
    static boolean markWechatShareIdle(WebViewActivity activity) {
        activity.wechatShareIdle = true;
        return true;
    }

    static boolean markWechatFriendShareIdle(WebViewActivity activity) {
        activity.wechatFriendShareIdle = true;
        return true;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.web_view_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        this.title = getIntent().getStringExtra("title");
        this.downloadConfirm = getIntent().getBooleanExtra("downloadConfirm", true);

        // A Job takes priority over an ad model, and only the Job path reads the "type" extra; the
        // ad path always uses "share_ad".
        this.job = (Job) getIntent().getSerializableExtra("jobData");
        this.adModel = (ModelAD) getIntent().getSerializableExtra("urlWithShare");

        if (this.job != null) {
            this.url = this.job.getH5link();
            this.type = getIntent().getStringExtra("type");

        } else if (this.adModel != null) {
            this.url = this.adModel.getLink();
            this.type = "share_ad";
        } else {
            this.url = getIntent().getStringExtra("url");
        }


        webView.setBackgroundColor(Color.WHITE);
        // Starts each page clean, with the cache and history cleared, and LOAD_NO_CACHE below
        // makes every load go to the network.
        webView.clearCache(true);
        webView.setFocusable(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.refreshDrawableState();
        webView.clearView();
        webView.clearHistory();
        webView.removeAllViews();
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setMapTrackballToArrowKeys(false);
        webView.setWebViewClient(new WebPageClient(this));
        webView.setWebChromeClient(new ChromeClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));

        WebSettings settings = webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);

        PackageManager pm = this.getPackageManager();

        // Shows on-screen zoom buttons only on devices without multitouch, where pinch zoom is not
        // possible. From Honeycomb up to Honeycomb MR2, the buttons are always shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            //不支持多点触摸时显示缩放按钮
            boolean hasTouch = pm
                    .hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN_MULTITOUCH)
                    || pm
                    .hasSystemFeature(PackageManager.FEATURE_FAKETOUCH_MULTITOUCH_DISTINCT);
            if (!hasTouch) {
                settings.setDisplayZoomControls(true);
            } else {
                settings.setDisplayZoomControls(false);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(true);
        }

        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);

        settings.setNeedInitialFocus(false);
        // 告诉WebView以宽视图（wide viewport）的方式加载页面。默认是false。
        // 即使html中的元素宽度大于WebView的布局宽(layout)了，html也不会被截断
        settings.setUseWideViewPort(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setEnableSmoothTransition(true);
            settings.setAllowContentAccess(false);
        }
        // 启用Application缓存
        settings.setAppCacheEnabled(true);
        // 启用数据库
        settings.setDatabaseEnabled(true);
        // 启用用户DOM存储api
        settings.setDomStorageEnabled(true);
        // 设置缓存最大值(50M)
        settings.setAppCacheMaxSize(1024 * 1024 * 50);
        // 设置缓存路径
        if (cacheDir == null)
            cacheDir = getDir("appcache", Context.MODE_PRIVATE).getPath();

        settings.setAppCachePath(cacheDir);
        settings.setDatabasePath(getDir("databases", Context.MODE_PRIVATE).getPath());
        settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).getPath());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                //通过反射调用隐藏方法enablePlatformNotifications
                Method m = settings.getClass().getMethod("enablePlatformNotifications");
                if (m != null) {
                    m.invoke(settings);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //根据标题来设定标题栏是否显示
        if ("推荐应用".equals(title)) {
            titleBar.setVisibility(View.VISIBLE);
            showTitle(title);
            titleBackButton.setVisibility(View.GONE);

        } else if ("职位详情".equals(title)) {
            titleBar.setVisibility(View.GONE);
            titleBackButton.setVisibility(View.VISIBLE);
            titleBackButton.setOnClickListener(new FinishClickListener(this));

        } else {
            titleBar.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.title)) {
                showTitle(this.title);
            } else {
                showTitle(getString(R.string.web_title));
            }
            titleBackButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(this.type)) {
            if (this.type.equals("share_wechat")) {
                this.shareButton.setVisibility(View.VISIBLE);
                this.shareButton.setOnClickListener(new ShareClickListener(this));
                this.shareToWechat();

            } else if (this.type.equals("share_wechat_friend")) {
                this.shareButton.setVisibility(View.VISIBLE);
                this.shareButton
                        .setOnClickListener(new ShareInviteClickListener(this));
                this.shareToWechatFriend();

            } else if (this.type.equals("share_ad") && this.adModel != null) {
                // Adds labels and icons in pairs, only for platforms the ad defines, so both lists
                // always have the same length. The share button appears only if at least one
                // platform is present.
                ArrayList<String> labels = new ArrayList<>();
                ArrayList<Integer> icons = new ArrayList<>();

                if (adModel.getWx_pyq() != null) {
                    labels.add(getString(R.string.share_to_wx_frends));
                    icons.add(R.drawable.ljq);
                }
                if (adModel.getWeixin() != null) {
                    labels.add(getString(R.string.share_to_wx));
                    icons.add(R.drawable.wechat);
                }

                if (adModel.getWeiBo() != null) {
                    labels.add(getString(R.string.share_to_weibo));
                    icons.add(R.drawable.weibo);
                }

                if (!labels.isEmpty() && !icons.isEmpty()) {
                    int count = labels.size();
                    this.shareLabels = new String[count];
                    this.shareIcons = new int[count];

                    for (int i = 0; i < count; i++) {
                        this.shareLabels[i] = labels.get(i);
                        this.shareIcons[i] = icons.get(i);
                    }

                    this.shareButton.setVisibility(View.VISIBLE);
                    this.shareButton
                            .setOnClickListener(new ShareDialogClickListener(this));
                }

            }
        }
        webView.loadUrl(this.url);
    }

    /**
     * 分享到微信
     */
    final void shareToWechat() {
        // Sends nothing without a Job, or while an earlier request is still pending.
        if (this.job != null && this.wechatShareIdle) {
            this.wechatShareIdle = false;
            this.jobId = job.getId();
            ShareRequests.shareNormalPosition(
                    this, jobId, new ShareStateCallback(this));
        }
    }

    /**
     * 分享到微信朋友圈
     */
    final void shareToWechatFriend() {
        if (this.job != null && this.wechatFriendShareIdle) {
            this.wechatFriendShareIdle = false;
            this.jobId = this.job.getId();
            ShareRequests.shareRedPosition(
                    this, jobId, new ShareInvitedCallback(WebViewActivity.this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 4 returns a file chooser result to fileChooserHandler; request code 5
        // retries the share that matches the page type.
        switch (requestCode) {
            case 4:
                if (fileChooserHandler != null) {
                    fileChooserHandler.onActivityResult(resultCode, data);
                }
                break;
            case 5:
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("share_wechat")) {
                        shareToWechat();
                    } else if (type.equals("share_wechat_friend")) {
                        shareToWechatFriend();
                    }
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            // Cleared after destroy, so the null check in onBackPressed does not touch a destroyed
            // WebView.
            webView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onBackPressed() {
        // Steps back through the page history first and leaves the activity only when there is
        // nothing to go back to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 进行文件的下载
     */
    public final void downloadFile(String url) {

        // Does blocking network I/O, so it must not run on the main thread. Only a 30 second
        // connect timeout is set, and any failure, including the thrown one, is caught and printed
        // below.
        try {
            URL newUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) newUrl
                    .openConnection();
            //设置超时时间为30秒
            conn.setConnectTimeout(30 * 1000);

            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept",
                    "application/octet-stream,application/vnd.android.package-archive");
            conn.setRequestProperty("Accept-Language", "zh-CN");
            conn.setRequestProperty("Referer", url);
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.connect();
            //得到返回状态码的响应码
            int responseCode = conn.getResponseCode();
            // A non-2xx status closes the page, and the exception thrown here goes to the outer
            // catch.
            if (responseCode < 200 || responseCode >= 300) {
                //2xx响应码代表网络连接成功
                this.finish();
                throw new RuntimeException("server no response ");
            } else {
                //开始下载
                long contentLength = conn.getContentLength();
                String mimetype = conn.getContentType();

                Bundle data = new Bundle();
                data.putString("url", url);
                data.putString("mimetype", mimetype);
                data.putLong("contentLength", contentLength);
                data.putBoolean("downCancelAllow", this.startedWithTitle);
                Intent intent = new Intent(this, WebDownloadService.class);
                intent.setAction("com.sysanor.main.ui.web.WebDownloadService");
                intent.putExtras(data);
                try {
                    startService(intent);
                    //资源释放，关闭页面
                    this.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过UIHandler发送分享消息
     *
     * @param content 消息内容
     */
    final void sendShareMessage(String content) {
        Message msg = new Message();
        // Message 2 carries the platform name to handleMessage on the UI thread, since ShareSDK
        // callbacks may arrive on other threads.
        msg.what = 2;
        msg.obj = content;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int shareType) {
        // Only a cancelled user-info request gives the "cancelled" toast, through message 3.
        if (shareType == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    public void onComplete(Platform platform, int shareType,
                           HashMap<String, Object> hashMap) {
        if (shareType == Platform.ACTION_USER_INFOR) {
            String name = platform.getName();
            String userid = platform.getDb().getUserId();
            //写入一个handler放到主线程中去
            sendShareMessage(name);
        }
        // Binds the account for every completed action, not only user-info ones. A result without
        // "unionid" sends null for that value.
        String unionid = (String) hashMap.get("unionid");
        ShareRequests.bindWechat(WebViewActivity.this,
                platform.getDb().getUserId(), unionid,
                new ShareCallback(this));

    }

    @Override
    public void onError(Platform platform, int shareType, Throwable throwable) {
        if (shareType == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        throwable.printStackTrace();
    }

    // 在这个Callback中处理消息，可以根据msg.what来识别消息来自于谁，根据msg.obj将消息的内容转为可用的格式
    @Override
    public boolean handleMessage(Message message) {
        // Message 3 shows the cancelled toast and message 4 the failure toast. Returning false
        // lets other handlers see every message.
        switch (message.what) {
            case 3:
                Toast.makeText(this, R.string.share_cancelled, Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(this, R.string.share_failure, Toast.LENGTH_SHORT).show();
                break;
        }
        return false;
    }

    /**
     * 授权第三方平台，已授权时直接发送分享消息
     */
    static void authorize(WebViewActivity activity, Platform platform) {
        // Turns off SSO and removes any saved account before checking. If the platform is still
        // valid with a user id, the name is posted at once; otherwise showUser asks for the
        // profile, and the result comes back through onComplete, onError or onCancel.
        platform.setPlatformActionListener(activity);
        platform.SSOSetting(false);
        platform.removeAccount(true);
        ShareSDK.removeCookieOnAuthorize(true);
        if (platform.isValid() && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            activity.sendShareMessage(platform.getName());
        } else {
            platform.showUser(null);
        }
    }

    public static Intent newIntent(Context context, String title,
                                   String url, Boolean downloadConfirm) {
        // Uses the same extra keys that onCreate reads. A plain "url" extra is used only when no
        // Job or ad model is present.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("downloadConfirm", downloadConfirm);
        return intent;

    }

    public static Intent newJobIntent(Context context, Job job, String urlType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // A null title takes the default branch in onCreate, so the bar shows the default web
        // title, and the URL comes from the Job's H5 link.
        intent.putExtra("title", (String) null);
        intent.putExtra("jobData", job);
        intent.putExtra("type", urlType);
        return intent;

    }

    public static Intent newAdIntent(Context context, String title,
                                     ModelAD url, Boolean downloadConfirm) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("title", title);
        // Stores the ad model under "urlWithShare"; onCreate then loads its link and sets the type
        // to "share_ad".
        intent.putExtra("urlWithShare", url);
        intent.putExtra("downloadConfirm", downloadConfirm);
        return intent;

    }

}
