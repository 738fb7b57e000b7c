/*
 * Sends multipart form posts on a background thread and reports the result on the main thread.
 * post builds the body from the text fields and files of PostParams, copies the stored headers,
 * attaches the request to the callback so that cancelling it can abort the request, and runs it on
 * a shared thread pool. deliver then hands the outcome to the callback through a main-looper
 * handler. Each requester owns one pooled client with http and https schemes. prepare sets its
 * timeouts and only affects posts made after it is called.
 */
package com.seldeno.lib.http;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Sends multipart/form-data posts on a background thread and reports to an {@link HttpCallback}
 * on the main thread.
 */
public final class HttpRequester
{
	/**
	 * 30 seconds, used by prepare for both the connect and the read timeout.
	 */
	private static final int TIMEOUT_MILLIS = 30000;
	private static final Charset UTF_8 = Charset.forName("UTF-8");
	/**
	 * Static, so every requester shares it; a cached pool reuses an idle thread or starts a new
	 * one for each post.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * The pooling connection manager lets posts running at once on pool threads share this one
	 * client.
	 */
	@SuppressWarnings("deprecation")
	private final DefaultHttpClient httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(schemes()));

	/**
	 * http, and https over the platform's TLS: the framework holds an older
	 * org.apache.http.conn.ssl.SSLSocketFactory, which shadows httpclient's and can't open https.
	 */
	@SuppressWarnings("deprecation")
	private static SchemeRegistry schemes()
	{
		SchemeRegistry schemes = new SchemeRegistry();
		// The ports are the defaults used when a URL names none.
		schemes.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
		schemes.register(new Scheme("https", 443, new TlsSocketFactory()));
		return schemes;
	}

	/**
	 * Connects a plain socket first, then layers TLS over it in createLayeredSocket.
	 */
	@SuppressWarnings("deprecation")
	private static final class TlsSocketFactory implements SchemeLayeredSocketFactory
	{
		@Override
		public Socket createSocket(HttpParams params)
		{
			return new Socket();
		}

		@Override
		public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local, HttpParams params)
				throws IOException
		{
			// Reuses the socket from createSocket when the client passes one in.
			Socket plain = socket != null ? socket : new Socket();
			if (local != null)
			{
				plain.bind(local);
			}
			// These are the params prepare fills in; a zero connect timeout makes Socket.connect
			// wait without limit.
			plain.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
			plain.setSoTimeout(HttpConnectionParams.getSoTimeout(params));
			// The host name goes on to the TLS layer for the name check.
			return createLayeredSocket(plain, remote.getHostName(), remote.getPort(), params);
		}

		@Override
		public boolean isSecure(Socket socket)
		{
			return true;
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String host, int port, HttpParams params) throws IOException
		{
			// autoClose is true, so closing the TLS socket also closes the plain one under it.
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, true);
			SSLParameters checks = tls.getSSLParameters();
			// With the HTTPS algorithm set, the handshake checks the certificate's name against
			// the host, not only its chain.
			checks.setEndpointIdentificationAlgorithm("HTTPS");
			tls.setSSLParameters(checks);
			// Handshaking here makes TLS failures show up as an IOException from connectSocket.
			tls.startHandshake();
			return tls;
		}
	}
	/**
	 * Replaced as a whole by setHeaders and read again on every post.
	 */
	private final Map<String, String> headers = new HashMap<String, String>();
	/**
	 * Bound to the main looper whatever thread creates the requester or calls post.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@SuppressWarnings("deprecation")
	public HttpClient getHttpClient()
	{
		return httpClient;
	}

	/**
	 * Sets the connect and read timeouts.
	 */
	@SuppressWarnings("deprecation")
	public void prepare()
	{
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), TIMEOUT_MILLIS);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), TIMEOUT_MILLIS);
	}

	/**
	 * A Content-Type among them is not sent: the body's own multipart type is.
	 */
	public void setHeaders(Map<String, String> headers)
	{
		// Clearing first means that passing null removes all headers.
		this.headers.clear();
		if (headers != null)
		{
			this.headers.putAll(headers);
		}
	}

	public void post(String url, PostParams params, final HttpCallback callback)
	{
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE).setCharset(UTF_8);
		ContentType text = ContentType.create("text/plain", UTF_8);
		for (Map.Entry<String, String> entry : params.texts.entrySet())
		{
			// String.valueOf turns a null value into the text "null".
			builder.addTextBody(params.fieldName(entry.getKey()), String.valueOf(entry.getValue()), text);
		}
		for (Map.Entry<String, File> entry : params.files.entrySet())
		{
			File file = entry.getValue();
			builder.addBinaryBody(params.fieldName(entry.getKey()), file, ContentType.DEFAULT_BINARY, file.getName());
		}
		final HttpPost post = new HttpPost(url);
		for (Map.Entry<String, String> header : headers.entrySet())
		{
			// The entity sets its own multipart type with its boundary, which a copied header
			// would lack.
			if (!HTTP.CONTENT_TYPE.equalsIgnoreCase(header.getKey()))
			{
				post.setHeader(header.getKey(), header.getValue());
			}
		}
		post.setEntity(builder.build());
		// Attached before the task is queued, so a cancel during the request can abort it.
		callback.attach(post);
		// Runs on the thread that calls post, before the work is queued.
		callback.onStart();
		EXECUTOR.execute(new Runnable()
		{
			@Override
			public void run()
			{
				String body = null;
				Throwable failure = null;
				try
				{
					HttpResponse response = httpClient.execute(post);
					body = response.getEntity() != null ? EntityUtils.toString(response.getEntity(), UTF_8) : "";
					int status = response.getStatusLine().getStatusCode();
					// For example, a 404 or a 302 becomes a failure carrying the body text; a 200
					// is a success.
					if (status >= 300)
					{
						failure = new Exception("HTTP " + status + ": " + body);
					}
				}
				catch (Throwable e)
				{
					// This also catches the exception raised when cancel aborts the request, which
					// deliver then drops.
					failure = e;
				}
				deliver(callback, body, failure);
			}
		});
	}

	private void deliver(final HttpCallback callback, final String body, final Throwable failure)
	{
		handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				// The check runs on the main thread when the result arrives, so cancelling before
				// then also suppresses onFinish.
				if (callback.isCancelled())
				{
					return;
				}
				if (failure == null)
				{
					callback.onSuccess(body);
				}
				else
				{
					callback.onFailure(failure);
				}
				callback.onFinish();
			}
		});
	}
}
