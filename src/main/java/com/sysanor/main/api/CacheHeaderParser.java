/*
 * Subclass of Volley's HttpHeaderParser through which GsonRequest reaches the inherited
 * parseCacheHeaders.
 */
package com.sysanor.main.api;

import com.android.volley.toolbox.HttpHeaderParser;

final public  class CacheHeaderParser extends HttpHeaderParser {
}
