package com.sysanor.main.dao;

import android.provider.BaseColumns;

import com.seldeno.lib.util.database.Column;
import com.seldeno.lib.util.database.TableBuilder;

/**
 * Im消息详情
 *
 */
public final class ImChatColumns implements BaseColumns {

  /**
   * roomId
   */
  public static final String ROOMID = "roomId";
  /**
   * 消息ID(infoid)
   */
  public static final String INFOID = "infoid";
  /**
   * 本地ID
   */
  public static final String MUID = "my_uid";
  /**
   * 详细信息
   */
  public static final String JSON = "json";
  /**
   * 加入的时间
   */
  public static final String TIME = "time";
  /**
   * 消息类型
   */
  public static final String MESSAGETYPE = "messageType";
  /**
   * 消息子类型
   */
  public static final String MESSAGESUBTYPE = "messageSubType";
  /**
   * 表结构
   */
  public static final TableBuilder table = new TableBuilder("im_chat")

      .addColumn(ROOMID, Column.DataType.TEXT)
      .addColumn(INFOID, Column.DataType.TEXT)
      .addColumn(MUID, Column.DataType.TEXT)
      .addColumn(JSON, Column.DataType.TEXT)
      .addColumn(TIME, Column.DataType.INTEGER)
      .addColumn(MESSAGETYPE,Column.DataType.TEXT)
      .addColumn(MESSAGESUBTYPE,Column.DataType.TEXT);
}
