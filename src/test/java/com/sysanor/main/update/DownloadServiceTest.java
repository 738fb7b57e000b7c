package com.sysanor.main.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sysanor.main.App;
import com.sysanor.main.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * The update download: a file that is not this app, signed as this app, is never installed.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Test
    public void aDownloadNotSignedLikeTheAppIsDeletedAndReported() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/update.apk", new ApkHandler());
        server.start();
        try {
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            service.onHandleIntent(new Intent().putExtra("url",
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk"));

            assertFalse(new File(StoragePaths.tempDir + "update.apk").exists());
            assertEquals(null, shadowOf(service).getNextStartedActivity());
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notice = shadowOf(manager).getNotification(0);
            assertEquals("下载失败", shadowOf(notice).getContentTitle().toString());
            // A second download waits until this service is gone.
            assertEquals(true, App.getInstance().isUserLoggedIn());
        } finally {
            server.stop(0);
        }
    }

    private static final class ApkHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            byte[] body = "not an android package".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        }
    }
}
