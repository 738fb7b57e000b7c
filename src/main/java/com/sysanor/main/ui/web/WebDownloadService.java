/*
 * Runs as a started, unbound service that queues file downloads and runs them one at a time, with
 * progress shown in a single ongoing notification. onStartCommand reads the intent extras and
 * handles three cases. A "deleteTask" command drops the current download and starts the next
 * queued one, and a "continue" command restarts the current task after a pause. Any other extras
 * build a new DownloadTaskInfo and add it to the queue. startNextTask removes the head of
 * pendingTasks, makes it currentTask and runs it in a new DownloadFetchTask; the fetch and write
 * tasks call back into onNetworkError, showNotification and writeStream. The paused state lives in
 * the static isPaused and in DownloadPrefs, so WebDownloadTipActivity can read it too.
 */
package com.sysanor.main.ui.web;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.util.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载服务
 *
 */
public class WebDownloadService extends Service {

    /**
     * 通知ID
     */

    public static int NOTIFICATION_ID = 10;
    /**
     * Read by onNetworkError to change its status text; showNotification returns a new
     * notification and does not set this field.
     */
    Notification notification;
    NotificationManager notificationManager;
    /**
     * A DownloadProgressHandler bound to this service; onStartCommand sends it message 1 when a
     * task is queued while another is running.
     */
    Handler handler;
    /**
     * 下载任务队列
     */
    List<DownloadTaskInfo> pendingTasks;
    //执行下载的异步任务
    DownloadFetchTask downloadTask;
    //当前正在下载的任务
    DownloadTaskInfo currentTask;
    /**
     * Holds the taskId of the task most recently started or resumed; it is set just before each
     * DownloadFetchTask is executed.
     */
    int progress;
    RemoteViews remoteViews;

    /**
     * 下载任务的识别码，用来比较任务的先后顺序
     */
    long startTime;
    /**
     * 此值用来判定是否允许进行下载的取消
     */
    private boolean cancelAllowed = true;
    /**
     * Guards the check of currentTask and the start of a fetch task, so a queued request and a
     * finished task cannot both start a download at once.
     */
    Object lock = new Object();
    Context context;
    int downloadCount = 0;

    /**
     * 下载是否暂停，false表示正在下载，true表示暂停
     */
    public static boolean isPaused = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        context = this;
        notificationManager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Clears any notification left over from an earlier run of the service, before a new queue
        // exists.
        notificationManager.cancel(NOTIFICATION_ID);
        pendingTasks = new ArrayList<DownloadTaskInfo>();
        handler = new DownloadProgressHandler(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        //停止服务后则认为是取消了下载任务列表
        DownloadPrefs.setAppDownloadPaused(this, false);
        // Stopping the service counts as dropping the whole queue, so the stored pause flag is
        // reset and the tip activity will not show the paused message.
        super.onDestroy();
    }

    /**
     * 取消所有任务，停止服务并进行资源释放
     */
    public final void cancelAll() {
        // Cancels the fetch task, empties the queue and removes the notification. A partial file
        // is deleted only when it is shorter than the expected size. With an unknown size
        // (totalSize -1), no length is below -1, so the file is kept.
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        pendingTasks.clear();
        notificationManager.cancel(NOTIFICATION_ID);
        if (currentTask != null) {
            synchronized (currentTask) {
                String path = currentTask.filePath;
                File file = new File(path);
                if (file.exists() && file.length() < currentTask.totalSize) {
                    file.delete();
                }
            }
            currentTask = null;
        }
        stopSelf();
    }

    /**
     * 处理下载过程中出现的异常，
     */
    public final void onNetworkError() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
            downloadTask = null;
        }

        // Marks the download as paused in memory and in prefs. A later "continue" command then
        // restarts currentTask from a new DownloadFetchTask.
        isPaused = true;
        if (notification != null && notification.contentView != null) {
            notification.contentView.setTextViewText(R.id.dl_speed,
                    "网络连接失败，确认恢复后请点击继续下载");
        }

        //保存下载的暂停状态
        DownloadPrefs.setAppDownloadPaused(this, true);
    }

    /**
     * 显示Toast提示
     *
     * @param message 提示内容
     */
    public final void showToast(final String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startid) {
        // A null intent stops the service at once; START_NOT_STICKY is returned on every path, so
        // the system does not recreate the service with its queue.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Reloads the pause flag from prefs on each command, so the "continue" branch sees a pause
        // saved by onNetworkError.
        isPaused = DownloadPrefs.isAppDownloadPaused(WebDownloadService.this);
        Bundle data = intent.getExtras();

        if (data != null) {
            //判断是继续还是删除任务
            String command = data.getString("command");
            // Drops only the running task. Its partial file is removed under the same size rule as
            // cancelAll, then the next queued task starts, or everything is cancelled if the queue
            // is empty.
            if (command != null && "deleteTask".equals(command)) {
                //取消当前正在执行的任务
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }

                if (currentTask != null) {
                    synchronized (currentTask) {
                        String path = currentTask.filePath;
                        File file = new File(path);
                        if (file.exists() && file.length() < currentTask.totalSize) {
                            file.delete();
                        }
                    }
                    currentTask = null;
                }
                //任务列表为空，取消所有通知
                if (pendingTasks.size() == 0) {
                    cancelAll();
                    return START_NOT_STICKY;
                }
                //启动等待队列中的下一个任务
                startNextTask();
                return START_NOT_STICKY;
            } else if (command != null && "continue".equals(command)) {
                // 重新开启线程更新文件数据
                if (isPaused) {
                    synchronized (lock) {
                        if (currentTask != null) {
                            startTime = currentTask.taskId;
                            downloadTask = new DownloadFetchTask(this);
                            downloadTask.execute(currentTask);
                        } else {
                            cancelAll();
                        }
                    }
                    isPaused = false;
                    DownloadPrefs.setAppDownloadPaused(this, isPaused);
                }
                return START_NOT_STICKY;
            }
        }

        String fileName = "";

        if (!StorageUtil.hasSdCard()) {
            showToast("请插入SD卡。");
            return START_NOT_STICKY;
        }
        //开启新下载任务
        if (data != null) {
            cancelAllowed = data.getBoolean("downCancelAllow", false);

            String url = data.getString("url");
            String contentType = data.getString("mimetype");
            long contentLength = data.getLong("contentLength");
            if (data.containsKey("filename")) {
                fileName = data.getString("filename");
            }

            // 获取文件名
            if (TextUtils.isEmpty(fileName)) {
                fileName = URLDecoder.decode(url.substring(url.lastIndexOf("/") + 1));

                if ("application/octet-stream"
                        .equals(contentType)
                        || "application/vnd.android.package-archive"
                        .equals(contentType)) {
                    fileName = trimMediaQuery(fileName);
                }
            }

            fileName = stripQuery(fileName);

            File path = new File(StoragePaths.appRootDir);
            File targetFile = new File(path, fileName);
            // Rejects names that resolve outside appRootDir, for example a decoded segment
            // containing "../", without queuing anything.
            if (!isInsideDir(path, targetFile)) {
                return START_NOT_STICKY;
            }

            if (targetFile.exists()) {
                // An existing file at least as long as a known positive length counts as finished
                // and is sent straight to the installer. With contentLength 0 or -1, this check is
                // skipped.
                if (contentLength > 0 && targetFile.length() >= contentLength) {
                    //下载完成了，则尝试进行安装apk文件
                    installApk(context, path + "/" + fileName);
                    return START_NOT_STICKY;
                }

                // Asks for the same name as the running task, so no second task is added. When
                // nothing is running, a leftover partial file is deleted so the new task starts
                // from an empty file.
                if (this.currentTask != null) {
                    //下载的是当前任务
                    if (fileName.equals(this.currentTask.fileName)) {
                        showToast("该软件正在下载中");
                        return START_NOT_STICKY;
                    }
                } else {// 删除之前清除下载但未完成的文件
                    targetFile.delete();
                }

            }
            DownloadTaskInfo task = new DownloadTaskInfo(this);
            task.url = url;
            task.fileName = fileName;
            String newPath = path + File.separator + fileName;
            task.filePath = newPath;
            // Stores the server's content length, which may be -1 when unknown; cancelAll and
            // deleteTask compare partial file sizes against this value.
            task.totalSize = (int) contentLength;
            task.showTip = cancelAllowed;
            //记录任务添加的时间
            task.taskId = System.currentTimeMillis();
            pendingTasks.add(task);

            // Starts the task at once if nothing is running; otherwise it waits in pendingTasks
            // and only the handler is told.
            synchronized (lock) {
                if (currentTask == null) {
                    startNextTask();
                } else {
                    handler.sendEmptyMessage(1);
                }
            }
        }
        return START_NOT_STICKY;
    }

    /**
     * 安装所下载的APK文件
     *
     * @param path 安装包文件路径
     */
    public static void installApk(Context context, String path) {
        // Opens the system installer view for the file; an empty path does nothing.
        // FLAG_ACTIVITY_NEW_TASK is needed because the context may be a service, not an activity.
        if(!TextUtils.isEmpty(path)){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    /**
     * 当前任务下载完成，自动启动一个新的下载任务
     */
    public final void startNextTask() {
        // Runs queued tasks in FIFO order. A new DownloadFetchTask is made each time because an
        // AsyncTask instance can be executed only once.
        if (this.pendingTasks == null || this.pendingTasks.size() == 0) {
            return;
        }

        synchronized (this.lock) {
            this.currentTask = this.pendingTasks.remove(0);
            this.startTime = this.currentTask.taskId;
            this.downloadTask = new DownloadFetchTask(this);
            this.downloadTask.execute(this.currentTask);
        }
    }

    /**
     * 该方法用来获取文件大小的百分比
     */
    public final synchronized int calculatePercent(int totalSize, int size) {
        // Returns 100 when both sizes are equal, which also covers 0 and 0. Otherwise the value is
        // rounded, so a size of 1 of 3 gives 33 and a size of 50 of 200 gives 25.
        return size == totalSize ? 100 : Math.round(size * 100 / (float) totalSize);
    }

    /**
     * 显示正在下载通知
     *
     * @param message       通知信息
     * @param showDlConfirm 是否点击通知打开下载设置
     */
    public final synchronized Notification showNotification(String message, boolean showDlConfirm) {
        Notification notification = new Notification(R.drawable.ic, "正在下载",
                System.currentTimeMillis());

        // FLAG_NO_CLEAR keeps the notification from being swiped away while downloads run.
        notification.flags |= Notification.FLAG_NO_CLEAR;
        PendingIntent contentIntent;

        // Tapping opens WebDownloadTipActivity when a confirmation is wanted; otherwise it opens
        // the Browser class intent. Both use NOTIFICATION_ID as the request code.
        if (showDlConfirm) {
            final Intent tipIntent = new Intent("com.sysanor.main.ui.web.WebDownloadTipActivity");
            contentIntent = PendingIntent.getActivity(this.context,
                    NOTIFICATION_ID, tipIntent, 0);
        } else {
            final Intent intent = new Intent(this, Browser.class);
            contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification);
        contentView.setTextViewText(R.id.download_title, message);
        contentView.setTextViewText(R.id.download_percent, "0%");
        contentView.setProgressBar(R.id.download_progress, 100, 0, false);

        // Shows how many tasks are still waiting behind the current one, or an empty line when
        // none are.
        int taskCount = this.pendingTasks.size();

        if (taskCount > 0) {
            contentView.setTextViewText(R.id.dl_speed, "还有" + taskCount + "款软件等待下载");
        } else {
            contentView.setTextViewText(R.id.dl_speed, "");
        }

        notification.contentView = contentView;
        notification.contentIntent = contentIntent;
        try {
            if (notification.flags != 98 && notification.contentView != null) {
                this.notificationManager.notify(NOTIFICATION_ID, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return notification;
    }

    /**
     * 处理媒体文件的数据信息
     *
     * @param filename 接收到的文件名
     */
    private synchronized String trimMediaQuery(String filename) {
        // Cuts off a query only for names that contain one of these media or APK markers;
        // stripQuery is applied afterwards to every name.
        if (filename.contains(".mp3")
                || filename.contains(".aac")
                || filename.contains("m4a")
                || filename.contains("mp3") || filename.contains("mid")
                || filename.contains("xmf") || filename.contains("ogg")
                || filename.contains("wav") || filename.contains(".apk")) {
            // 删除参数信息
            int index = filename.lastIndexOf("?");
            // index > 0 keeps a name that starts with "?" whole, so the result is never empty.
            if (index > 0) {
                filename = filename.substring(0, index);
            }
        }
        return filename;
    }

    /**
     * 判断文件是否位于指定目录之下
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // Canonical paths resolve ".." and symbolic links before the prefix test. Adding the
            // separator stops a sibling like "/root/app2" from passing for "/root/app". An
            // IOException counts as outside the directory.
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 处理文件名中的参数信息
     */
    private synchronized String stripQuery(String filename) {
        // Cuts at the last "?", or at the last "&" when there is none. For example, "b.apk&t=1"
        // becomes "b.apk", while a match at index 0 leaves the name unchanged.
        int index = filename.lastIndexOf("?");
        if (index > 0) {
            filename = filename.substring(0, index);
        } else {
            index = filename.lastIndexOf("&");
            if (index > 0) {
                filename = filename.substring(0, index);
            }
        }
        return filename;
    }

    /**
     * 将接收到的网络流写入到文件
     *
     * @param fileName    文件所在位置
     * @param stream      下载回来的网络数据流
     * @param totalSize   文件的长度
     * @param taskId      当前任务的识别码
     * @param startOffset 请求下载的位置，便于网络请求的处理
     */
    public synchronized final void writeStream(String fileName, InputStream stream, long totalSize,
                                        long taskId,
                                        int startOffset) {
        // Hands the response stream to a new DownloadWriteTask, which writes it to the file
        // starting at startOffset and is tagged with the task's id.
        DownloadWriteTask writeTask = new DownloadWriteTask(this, fileName, startOffset, stream, taskId,
                totalSize);
        writeTask.execute();
    }
}
