/*
 * Holds a single mutable reference to a WebViewActivity.
 */
package com.sysanor.main.ui.web;

/************************
 * WebView页面信息
 ************************/
final class ActivityHolder {
    WebViewActivity activity;
}
