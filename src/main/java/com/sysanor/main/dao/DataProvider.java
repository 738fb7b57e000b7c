/*
 * Exposes the app's SQLite database as a content provider for two collection URIs, chat_list and
 * im_chat, which getTableName turns into table names through the UriMatcher codes 0 and 1. Query,
 * insert, update and delete each run while holding the static lock and get the database from the
 * lazily built shared DatabaseHelper. The three writes are wrapped in a transaction and then call
 * notifyChange on the request URI. Cursors from query receive those notices because they are
 * registered on that URI.
 */
package com.sysanor.main.dao;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.App;

/**
 * 数据库访问
 */
public class DataProvider extends ContentProvider {

  //授权,路径
  public final static Uri chatListUri = Uri.parse("content://com.sysanor.main.provider/chat_list");
  public final static Uri imChatUri = Uri.parse("content://com.sysanor.main.provider/im_chat");

  /**
   * Package-visible so that ImChatDao can hold the same monitor around its own transaction and
   * direct deletes.
   */
  final static Object lock = new Object();
  private static DatabaseHelper dbHelper;
  private static final UriMatcher uriMatcher;

  static {
    uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    uriMatcher.addURI("com.sysanor.main.provider", "chat_list", 0);
    uriMatcher.addURI("com.sysanor.main.provider", "im_chat", 1);
  }

  public static DatabaseHelper getDbHelper() {
    // Built on first use from the application context, not in onCreate, which only reports
    // success.
    if (dbHelper == null) {
      dbHelper = new DatabaseHelper(App.getAppContext());
    }
    return dbHelper;
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    synchronized (lock) {
      SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
      qb.setTables(getTableName(uri));
      Cursor c = qb.query(
          getDbHelper().getReadableDatabase(),    // The database to query
          projection,            // The columns to return from the query
          selection,            // The columns for the where clause
          selectionArgs,            // The values for the where clause
          null,            // don't group the rows
          null,            // don't filter by row groups
          sortOrder               // The sort order
      );
      // Ties the cursor to the request URI so its observers hear the notifyChange calls made by
      // the write methods.
      c.setNotificationUri(getContext().getContentResolver(), uri);
      return c;
    }
  }

  @Override
  public String getType(Uri uri) {
    String type = null;
    switch (uriMatcher.match(uri)) {
      case 0:
        type = "vnd.android.cursor.dir/vnd.sysanor.main.chat_list";
        break;
      case 1:
        type = "vnd.android.cursor.dir/vnd.sysanor.main.im_chat";
        break;
      default:
        // Only the two registered URIs have a MIME type; both are directory types because neither
        // URI names a single row.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
    return type;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    synchronized (lock) {
      String table = getTableName(uri);
      final SQLiteDatabase db = getDbHelper().getWritableDatabase();
      db.beginTransaction();
      long rowId = 0;
      try {
        rowId = db.insert(table, null, values);
        db.setTransactionSuccessful();
      } catch (Exception ex) {
        // A failed insert is only logged here. rowId then stays 0, or is -1 when
        // SQLiteDatabase.insert reports failure, and the check below turns either case into an
        // SQLException.
        LogUtil.error(ex.getMessage());
      } finally {
        db.endTransaction();
      }
      if (rowId <= 0) {
        throw new SQLException("Failed to insert row into " + uri);
      }
      // Appends the new row ID, for example .../chat_list/5, while the change notice is sent for
      // the collection URI.
      Uri rowUri = ContentUris.withAppendedId(uri, rowId);
      getContext().getContentResolver().notifyChange(uri, null);
      return rowUri;
    }
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    synchronized (lock) {
      final SQLiteDatabase db = getDbHelper().getWritableDatabase();
      int rows = 0;
      String table = getTableName(uri);
      db.beginTransaction();
      try {
        rows = db.delete(table, selection, selectionArgs);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
      // Sent even when no row matched. An exception from delete skips it, and endTransaction rolls
      // back because success was never marked.
      getContext().getContentResolver().notifyChange(uri, null);
      return rows;
    }
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    synchronized (lock) {
      final SQLiteDatabase db = getDbHelper().getWritableDatabase();
      int rows = 0;
      String table = getTableName(uri);
      db.beginTransaction();
      try {
        rows = db.update(table, values, selection, selectionArgs);
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
      getContext().getContentResolver().notifyChange(uri, null);
      return rows;
    }
  }

  /**
   * 根据uri获取表名
   *
   * @param uri uri
   * @return 表名
   */
  private static String getTableName(Uri uri) {
    String tableName = null;
    switch (uriMatcher.match(uri)) {
      case 0:
        tableName = "chat_list";
        break;
      case 1:
        tableName = "im_chat";
        break;
      default:
        // Unknown URIs fail here, before any database is opened.
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
    return tableName;
  }
}
