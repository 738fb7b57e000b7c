package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for xUtils 2's RequestParams: the headers and body parameters of one request, in the
 * order they were added. The body is a UTF-8 form, or multipart when a file is among the
 * parameters (httpclient and httpmime encode it).
 */
public class RequestParams {
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final List<String[]> headers = new ArrayList<String[]>();
    private final List<NameValuePair> texts = new ArrayList<NameValuePair>();
    private final List<Object[]> files = new ArrayList<Object[]>();

    public void addHeader(String name, String value) {
        headers.add(new String[] {name, value});
    }

    public void addBodyParameter(String name, String value) {
        texts.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, File file) {
        files.add(new Object[] {name, file});
    }

    public void addBodyParameter(List<NameValuePair> pairs) {
        texts.addAll(pairs);
    }

    // The members below serve HttpUtils.

    public List<String[]> headers() {
        return headers;
    }

    public boolean hasBody() {
        return !texts.isEmpty() || !files.isEmpty();
    }

    /** The text parameters, URL-encoded (files can't travel in a query string). */
    public String queryString() {
        return URLEncodedUtils.format(texts, UTF_8);
    }

    public HttpEntity entity() {
        if (files.isEmpty()) {
            return new UrlEncodedFormEntity(texts, UTF_8);
        }
        MultipartEntityBuilder builder = MultipartEntityBuilder.create()
                .setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(UTF_8);
        ContentType text = ContentType.create("text/plain", UTF_8);
        for (NameValuePair pair : texts) {
            builder.addTextBody(pair.getName(), pair.getValue() == null ? "" : pair.getValue(), text);
        }
        for (Object[] file : files) {
            builder.addBinaryBody((String) file[0], (File) file[1]);
        }
        return builder.build();
    }
}
