/*
 * Holds one download's URL, id, file name and path, total size, tip flag and resume offset; the
 * offset starts at zero.
 */
package com.sysanor.main.ui.web;

final class DownloadTaskInfo {
	final WebDownloadService service;
	String url;
	long taskId;
	String fileName;
	String filePath;
	int downloadedBytes;
	boolean showTip;
	long totalSize;
	
	DownloadTaskInfo(WebDownloadService service) {
		super();
		this.service = service;
		this.downloadedBytes = 0;
	}
}
