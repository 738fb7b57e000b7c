/*
 * Downloads an update package to a fixed path under the temp directory on the IntentService worker
 * thread, and shows its progress in one notification. When the stream ends, it checks that the
 * archive has this app's package name and signatures before it opens the system installer on it.
 * startDownload is the entry point: it puts the URL under the "url" extra, and onHandleIntent
 * reads it back. An application-wide flag is set in onHandleIntent and cleared only in onDestroy,
 * so an intent queued behind a running download returns at once. onCreate runs before
 * onHandleIntent and fetches the NotificationManager that every notify and cancel call uses.
 */
package com.sysanor.main.update;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

/**
 * 下载文件并显示进度
 */
public class DownloadService extends IntentService {

    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Reset for each handled intent and set true once the end of the stream has been handled.
     */
    private boolean downloadFinished;
    /**
     * Whole percent computed from the bytes read over the content length the server reports.
     */
    private int progress;

    /**
     * Repeated calls queue more intents on the same worker, and the downloading flag makes them
     * return without work.
     */
    public static void startDownload(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra("url", downloadUrl);
        context.startService(intent);
    }

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    public void onDestroy() {
        App.getInstance().setUpdateDownloading(false);
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // 防止多次下载
        if (App.getInstance().isUpdateDownloading()) return;
        // Set before any work so that intents queued behind this one see it; no path in
        // onHandleIntent clears it.
        App.getInstance().setUpdateDownloading(true);

        String urlStr = intent.getStringExtra("url");

        // Kept in a field so the progress updates and showFailure overwrite the same notification
        // content.
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder
                .setSmallIcon(R.drawable.notification_icon)
                .setTicker("版本更新")
                .setOngoing(false)
                .setContentTitle("版本更新")
                .setContentText("正在下载新版本...");

        // Every notify and cancel in this class uses id 0, so each call replaces the single
        // notification.
        notificationManager.notify(0, notificationBuilder.build());

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection urlConnection = null;

        downloadFinished = false;

        try {
            URL url = new URL(urlStr);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.connect();

            // This is the denominator of the percentage computed in the read loop.
            final int fileLength = urlConnection.getContentLength();
            inputStream = urlConnection.getInputStream();
            File dir = new File(StoragePaths.tempDir);
            if (!dir.exists()) {
                // The result of mkdirs is not checked; if the directory is missing, the
                // FileOutputStream below throws and the IOException branch shows the failure.
                dir.mkdirs();
            }
            // The name is fixed, so each download overwrites the package left by the previous one.
            String filePath = StoragePaths.tempDir + "update.apk";
            File file = new File(filePath);
            outputStream = new FileOutputStream(file);
            int totalBytes = 0;
            byte[] bytes = new byte[1024];
            int count;
            int notifiedProgress = 0;
            while (true) {
                count = inputStream.read(bytes);
                totalBytes += count;
                // Example: with fileLength 2048 and totalBytes 1024, 1024 / 2048f * 100 gives 50;
                // the float cast keeps integer division from giving 0.
                progress = (int) (totalBytes / (float) fileLength * 100);
                // A new notification is posted only when the percentage rises by at least one
                // whole step, not once per 1 KB buffer.
                if (progress > notifiedProgress) {
                    // Below 100 the bar is updated; at 100 the title changes to the completion
                    // text and setProgress(0, 0, false) removes the bar.
                    if (progress < 100) {
                        notificationBuilder.setProgress(100, progress, false);
                    } else {
                        notificationBuilder
                                .setContentTitle("下载完成")
                                .setContentText("")
                                .setProgress(0, 0, false)
                                .setOngoing(false);

                    }
                    notificationManager.notify(0, notificationBuilder.build());
                    notifiedProgress = progress;
                }
                // A non-positive count marks the end of the stream, and this check runs before
                // write so write never receives it.
                if (count <= 0) {
                    // The progress notification is removed before either outcome; for a rejected
                    // archive, showFailure then posts a new one under the same id.
                    notificationManager.cancel(0);

                    String filePathTmp = StoragePaths.tempDir + "update.apk";
                    File fileTmp = new File(filePathTmp);
                    // An archive whose package name or signatures differ from the installed app is
                    // deleted and reported as a failure instead of being offered for install.
                    if (fileTmp.exists() && !isSignedLikeThisApp(fileTmp)) {
                        fileTmp.delete();
                        showFailure();
                    } else if (fileTmp.exists()) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // A service is not an activity context, so startActivity from here needs
                        // FLAG_ACTIVITY_NEW_TASK.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setDataAndType(Uri.parse("file://" + fileTmp.toString()),
                                "application/vnd.android.package-archive");
                        startActivity(i);
                    }

                    downloadFinished = true;
                    break;
                }
                outputStream.write(bytes, 0, count);
                if (downloadFinished) {
                    break;
                }
            }
            outputStream.close();
            inputStream.close();
        } catch (MalformedURLException e) {
            LogUtil.logException(e);
            showFailure();
        } catch (IOException e) {
            LogUtil.logException(e);
            showFailure();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LogUtil.logException(e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LogUtil.logException(e);
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns true only when the archive parses, has at least one signature, has this app's
     * package name, and its signature array equals the installed app's element by element in the
     * same order. Any other case returns false, including the lookup of the own package failing.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Overwrites the shared builder with the failure title and text, removes the progress bar and
     * posts under id 0, replacing whatever notification is showing.
     */
    private void showFailure() {
        notificationBuilder
                .setContentTitle("下载失败")
                .setContentText("请重新检查更新")
                .setProgress(0, 0, false)
                .setOngoing(false);
        notificationManager.notify(0, notificationBuilder.build());
    }
}
