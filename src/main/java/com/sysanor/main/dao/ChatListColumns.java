package com.sysanor.main.dao;

import android.provider.BaseColumns;

import com.seldeno.lib.util.database.Column;
import com.seldeno.lib.util.database.TableBuilder;

/**
 * 会话列表
 */
public final class ChatListColumns implements BaseColumns {
  /**
   * 发送方ID
   */
  public static final String SENDERID = "id";

  /**
   * 本地用户ID
   */
  public static final String MYUID = "my_user_id";

  /**
   * 头像
   */
  public static final String PORTRAIT = "portrait";

  /**
   * 名字
   */
  public static final String NAME = "name";

  /**
   * 未读数
   */
  public static final String COUNT = "unread_count";

  /**
   * 最后一条对话
   */
  public static final String LASTMESSAGE = "last_msg";

  /**
   * 最后一条对话时间
   */
  public static final String LASTMESSAGETIME = "last_msg_time";

  /**
   * 性别
   */
  public static final String SEX = "sex";

  /**
   * 消息类型
   */
  public static final String MESSAGETYPE = "messageType";

  /**
   * 消息子类型
   */
  public static final String MESSAGESUBTYPE = "messageSubType";
  /**
   * 排序键
   */
  public static final String ORDER_KEY = "order_key";

  /**
   * 表结构
   */
  public static final TableBuilder table = new TableBuilder("chat_list")
      .addColumn(SENDERID, Column.DataType.INTEGER)
      .addColumn(MYUID, Column.DataType.TEXT)
      .addColumn(PORTRAIT, Column.DataType.TEXT)
      .addColumn(NAME, Column.DataType.TEXT)
      .addColumn(COUNT, Column.DataType.INTEGER)
      .addColumn(LASTMESSAGE, Column.DataType.TEXT)
      .addColumn(LASTMESSAGETIME, Column.DataType.TEXT)
      .addColumn(SEX, Column.DataType.TEXT)
      .addColumn(ORDER_KEY, Column.DataType.INTEGER)
      .addColumn(MESSAGETYPE,Column.DataType.TEXT)
      .addColumn(MESSAGESUBTYPE,Column.DataType.TEXT);

}
