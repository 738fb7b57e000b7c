package com.sysanor.main.util;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.sysanor.main.R;

import java.lang.ref.WeakReference;

/**
 * Keeps the last resumed main screen and shows the push notifications. Ids from nextId start
 * above the fixed ids (0 download, 4 new statuses) so they never replace those.
 */
public final class ActivityTracker {

	private static int lastId = 100;
	private static WeakReference<Activity> current;

	private ActivityTracker() {
	}

	public static void track(Activity activity) {
		current = new WeakReference<>(activity);
	}

	public static synchronized int nextId() {
		return ++lastId;
	}

	/** A notification that opens the intent and goes away when tapped. */
	public static void showNotification(Context context, int id, String title, String content, PendingIntent intent) {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
				.setSmallIcon(R.drawable.notification_icon)
				.setTicker(content)
				.setContentTitle(title)
				.setContentText(content)
				.setContentIntent(intent)
				.setAutoCancel(true);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.notify(id, builder.build());
	}
}
