/*
 * Turns status messages from the download tasks into toasts and notification updates on the
 * handler's thread. Codes 2, 3 and 4 report network, storage-full and storage-removed failures,
 * with 3 and 4 also cancelling all downloads, and code 1 reports queuing. Code 0 carries the
 * percent in arg1 and the bytes done in arg2; it redraws the progress notification and, on
 * completion, installs the file, resets the shared counters and either starts the next queued task
 * or stops the service.
 */
package com.sysanor.main.ui.web;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sysanor.main.R;

final class DownloadProgressHandler //
  extends Handler //
{
  final WebDownloadService service;

  DownloadProgressHandler(WebDownloadService service)
  {
    this.service = service;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    default:
      break;
    case 4:
      service.showToast("下载失败，SD卡被移除！");
      service.cancelAll();
      break;
    case 3:
      service.showToast("下载失败，SD卡已满！");
      service.cancelAll();
      break;
    case 2:
      service.showToast("网络连接错误！");
      break;
    case 1:
      service.showToast("当前有软件在下载，已添加到下载队列中");
      break;
    case 0:
      long totalSize;
      String fileName;
      String filePath;
      boolean showTip;
      synchronized(service.lock){
    	// Task fields are copied under service.lock, and with no current task the message is
    	// dropped.
    	if(service.currentTask == null)
    		break;
    	
    	totalSize = service.currentTask.totalSize;
    	fileName = service.currentTask.fileName;
    	filePath = service.currentTask.filePath;
    	showTip = service.currentTask.showTip;
      }
    	  
      int percent = msg.arg1;
      int downloadedSize = msg.arg2;
      service.remoteViews = service.notification.contentView;
      service.remoteViews.setTextViewText(R.id.download_percent, percent + "%");
      service.remoteViews.setProgressBar(R.id.download_progress, 100, percent, false);
      // The paused prompt takes precedence; otherwise the line shows the waiting count, or is
      // blank when the queue is empty.
      int remainingTasks = service.pendingTasks.size();
      if (remainingTasks > 0)
        if (WebDownloadService.isPaused)
          service.remoteViews.setTextViewText(R.id.dl_speed, "网络连接失败，确认恢复后请点击继续下载");
        else
          service.remoteViews.setTextViewText(R.id.dl_speed, "还有" + remainingTasks + "款软件等待下载");
      else
    	if(WebDownloadService.isPaused)
    		service.remoteViews.setTextViewText(R.id.dl_speed, "网络连接失败，确认恢复后请点击继续下载");
    	else
    		service.remoteViews.setTextViewText(R.id.dl_speed, "");
      if (showTip)
      {
        Intent intent = new Intent("com.sysanor.main.ui.web.WebDownloadTipActivity");
        PendingIntent contentIntent = PendingIntent.getActivity(service.context,
        		WebDownloadService.NOTIFICATION_ID, intent, 0);
        
        service.notification.contentIntent = contentIntent;
      }
      try
      {
        // Posting is skipped when flags is 98 or when there is no content view.
        if ((service.notification.flags != 98) && (null != service.notification.contentView))
        {
          service.notificationManager.notify(WebDownloadService.NOTIFICATION_ID,
          					service.notification);
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Both tests must hold: for a 1000-byte file, arg2 must reach 1000 even once the percent
      // already reads 100.
      if ((percent == 100) && (totalSize == downloadedSize))
      {
        service.showToast("下载完成，文件" + fileName + "已保存到SD卡根目录下。");
        service.notification.flags = Notification.FLAG_AUTO_CANCEL;
        service.notificationManager.cancel(WebDownloadService.NOTIFICATION_ID);

        WebDownloadService.installApk(service.context, filePath);
        synchronized(service.lock)
        {
            // The counters are reset under the lock before the next task starts, so its progress
            // begins from zero.
            service.downloadCount = 0;
            service.progress = 0;
            service.currentTask = null;
        }
        if (service.pendingTasks != null)
        {
          if (service.pendingTasks.size() > 0)
          {
				service.startNextTask();
				// break leaves the switch before stopSelf, so the service keeps running for the
				// queued task.
				break;
          }
        }
        service.stopSelf();
      }
      
    }
    super.handleMessage(msg);
  }
}
