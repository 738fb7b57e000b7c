/*
 * Opens sysanor.db at schema version 2. A fresh file gets both tables from their TableBuilder
 * definitions, which already hold the message type columns. A version 1 file is upgraded by adding
 * those four columns.
 */
package com.sysanor.main.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.seldeno.lib.util.database.Column;

/**
 * sqlite管理器
 *
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
  public DatabaseHelper(Context context) {
    super(context, "sysanor.db", null, 2);
  }

  @Override
  public void onCreate(SQLiteDatabase sqLiteDatabase) {
    // IM对话列表
    ChatListColumns.table.createTable(sqLiteDatabase);

    // IM相关信息存储
    ImChatColumns.table.createTable(sqLiteDatabase);
  }

  @Override
  public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    if (newVersion > oldVersion) {
      if (oldVersion < 2) {
        // Any failure is swallowed, and since the statements run in order, a failure such as an
        // existing column skips every later ALTER.
        try {
          sqLiteDatabase.execSQL("ALTER TABLE " + "chat_list" + " ADD " + ChatListColumns.MESSAGETYPE + " " + Column.DataType.TEXT);
          sqLiteDatabase.execSQL("ALTER TABLE " + "chat_list" + " ADD " + ChatListColumns.MESSAGESUBTYPE + " " + Column.DataType.TEXT);
          sqLiteDatabase.execSQL("ALTER TABLE " + "im_chat" + " ADD " + ImChatColumns.MESSAGETYPE + " " + Column.DataType.TEXT);
          sqLiteDatabase.execSQL("ALTER TABLE " + "im_chat" + " ADD " + ImChatColumns.MESSAGESUBTYPE + " " + Column.DataType.TEXT);
        } catch (Exception e) {
          //需要加日志
        }
      }
    }
  }

}
