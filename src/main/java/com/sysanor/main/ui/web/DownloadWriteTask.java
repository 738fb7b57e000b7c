/*
 * Writes a download's response stream into a file under StoragePaths.appRootDir, starting at
 * startOffset and copying 2048 bytes at a time. Before each chunk it checks that taskId still
 * equals service.startTime and that space remains, then adds the chunk to service.downloadCount
 * and posts a code 0 progress message whenever the percent changes or reaches 100. Storage and I/O
 * failures go to handler codes 2, 3 and 4, to cancelAll or to onNetworkError; the stream and file
 * are closed in finally.
 */
package com.sysanor.main.ui.web;

import android.os.AsyncTask;
import android.os.Message;
import android.os.StatFs;

import com.sysanor.main.StoragePaths;
import com.sysanor.main.util.StorageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

final class DownloadWriteTask //
  extends AsyncTask<Object, Object, Object> //
{
  final WebDownloadService service;
  final String fileName;
  /**
   * Byte position in the file where writing begins.
   */
  final int startOffset;
  final InputStream stream;
  final long taskId;
  final long totalSize;

  DownloadWriteTask(WebDownloadService service, String fileName, int startOffset, InputStream stream, long taskId, long totalSize)
  {
    this.service = service;
    this.fileName = fileName;
    this.startOffset = startOffset;
    this.stream = stream;
    this.taskId = taskId;
    this.totalSize = totalSize;
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  protected final void onPostExecute(Object result)
  {
    super.onPostExecute(result);
  }

  protected final Object doInBackground(Object[] params)
  {
      RandomAccessFile randomFile = null;
      if (StorageUtil.isStorageReady())
      {
        File file = new File(StoragePaths.appRootDir);
        File ptFile = new File(file, this.fileName);
        // A failure to create the file is only logged; opening it in rwd mode follows regardless.
        if (!ptFile.exists())
          try
          {
            ptFile.createNewFile();
          }
          catch (IOException ex)
          {
            ex.printStackTrace();
          }
        try
        {
          // rwd mode writes file content synchronously to the device on every write.
          randomFile = new RandomAccessFile(ptFile, "rwd");
        }
        catch (FileNotFoundException e)
        {
          e.printStackTrace();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
        try
        {
          int percent = 0;
          if (randomFile == null)
            throw new FileNotFoundException(ptFile.getPath());
          randomFile.seek(this.startOffset);
          byte[] filebyte = new byte[2048];
          for (int len = 0; (len = this.stream.read(filebyte)) != -1; )
          {
            if (this.service.startTime == taskId)
            {
              String dir = StoragePaths.appRootDir;
              StatFs sf = new StatFs(dir);
              long blockSize = sf.getBlockSize();
              long blockCount = sf.getAvailableBlocks();
              // Free bytes are available blocks times block size; for example, 50 blocks of 4096
              // bytes give 204800.
              long availableCount = blockCount * blockSize;
              if (availableCount == -1L)
              {
                this.service.handler.sendEmptyMessageDelayed(4, 50L);
                break;
              }
              // Keep at least 100 KB free beyond what is about to be written
              if (availableCount < 100 * 1024 + len)
              {
                // Failing the space check posts code 3 and stops; for a 2048-byte chunk, at least
                // 104448 bytes must be free.
                this.service.handler.sendEmptyMessageDelayed(3, 50L);
                break;
              }
              randomFile.write(filebyte, 0, len);
              this.service.downloadCount = this.service.downloadCount + len;
              // The percent is computed from the shared downloadCount against totalSize cast to
              // int.
              percent = this.service.calculatePercent((int)totalSize, this.service.downloadCount);
              // An unchanged percent skips the message so the handler is not flooded, but 100 is
              // always posted so that completion is seen.
              if ((this.service.progress == percent) && (percent != 100))
                continue;
              this.service.progress = percent;
              Message msg = new Message();
              msg.what = 0;
              msg.arg1 = this.service.progress;
              msg.arg2 = this.service.downloadCount;
              // Pending code 0 messages are removed before posting, so only the latest progress
              // reaches the handler after the 50 ms delay.
              this.service.handler.removeMessages(0);
              this.service.handler.sendMessageDelayed(msg, 50L);
            }
            else
            {
            	// Another download has taken over; stop writing this one
            	this.service.downloadCount = 0;
            	break;
            }
          }
          randomFile.close();
        }
        catch (FileNotFoundException e)
        {
        	// A missing file cancels every download.
        	this.service.cancelAll();
            e.printStackTrace();
        }
        catch (IOException e)
        {
        	this.service.handler.sendEmptyMessage(2);
            e.printStackTrace();
            // Bytes written so far are saved into currentTask, and the Range header built by
            // DownloadFetchTask starts from that value.
            service.currentTask.downloadedBytes = service.downloadCount;
            this.service.onNetworkError();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            service.currentTask.downloadedBytes = service.downloadCount;
            this.service.onNetworkError();
        }
        finally
        {
          if (null != this.stream)
          {
            try
            {
              this.stream.close();
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
          }
          if (null != randomFile)
          {
            try
            {
              randomFile.close();
            }
            catch (Exception e)
            {
              e.printStackTrace();
            }
          }
        }
      }
      else
      {
        // Storage that is not ready is reported as code 4, the same code used for removed storage.
        this.service.handler.sendEmptyMessage(4);
      }
    return null;
  }
}
