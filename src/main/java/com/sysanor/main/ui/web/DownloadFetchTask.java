/*
 * Runs one download request off the main thread. It shows the service's notification, then sends
 * an HTTP GET whose Range header starts at the bytes already stored in the DownloadTaskInfo, and
 * on a 200 or 206 reply hands the body stream to WebDownloadService.writeStream. The result is the
 * file name on success or null on any failure, and a null result makes onPostExecute send message
 * 2 to the service handler, which reports a network error.
 */
package com.sysanor.main.ui.web;

import android.os.AsyncTask;

import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

final class DownloadFetchTask //
  extends AsyncTask<Object, Object, Object> //
{
  final WebDownloadService service;
  
  public DownloadFetchTask(WebDownloadService service) {
	super();
	this.service = service;
  }

  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  protected final void onProgressUpdate(Object[] values)
  {
    super.onProgressUpdate(values);
  }

  protected final void onPostExecute(Object result)
  {
    if (result == null)
    {
      this.service.handler.sendEmptyMessage(2);
    }
    super.onPostExecute(result);
  }

  protected final void onCancelled()
  {
    super.onCancelled();
  }
  
  protected final Object doInBackground(Object[] params)
  {
	  return downloadFile(params);
  }
  
  private String downloadFile(Object... params){
	  // params[0] must be a DownloadTaskInfo; any other argument throws ClassCastException before
	  // either try block runs.
	  DownloadTaskInfo info = (DownloadTaskInfo) params[0];
	  String url = info.url;
	  String fileName = info.fileName;
	  long totalSize = info.totalSize;
      try
      {
        // A failure to build the notification is only logged, so the request still goes out.
        this.service.notification = this.service.showNotification(fileName, info.showTip);
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
      HttpClient httpClient = new DefaultHttpClient();
      try
      {
        HttpGet request = new HttpGet(url);
        // Resume from the bytes already written
        request.setHeader("Range", "bytes=" + info.downloadedBytes + "-" + totalSize);
        HttpResponse response = httpClient.execute(request);
        // Both 200 and 206 are accepted; any other status clears fileName, so the task result is
        // null.
        if ((HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) || (HttpStatus.SC_PARTIAL_CONTENT == response.getStatusLine().getStatusCode()))
        {
          InputStream inputStream = response.getEntity().getContent();
          service.writeStream(fileName, inputStream, totalSize, info.taskId, info.downloadedBytes);
        }
        else
        {
          fileName = null;
          httpClient.getConnectionManager().shutdown();
        }
      }
      catch (Exception e)
      {
        fileName = null;
        httpClient.getConnectionManager().shutdown();
        e.printStackTrace();
      }
      return fileName;
  }
}
