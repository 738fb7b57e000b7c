/*
 * Reads lookup lists (provinces, cities, industries, functions, experiences, education levels)
 * from a dictionary SQLite file shipped as the raw resource tj_dic_2. Each public method calls
 * openDicDatabase, which copies that resource into the app directory and opens the copy. It then
 * maps the matching rows of one table to model objects and closes the cursor and database before
 * returning. A method returns null when the file could not be copied or opened, and an empty list
 * when the table or filter yields no rows. Only experiences and educationals are kept in static
 * caches after a successful read.
 */
package com.sysanor.main.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.seldeno.lib.util.LogUtil;
import com.sysanor.main.App;
import com.sysanor.main.R;
import com.sysanor.main.StoragePaths;
import com.sysanor.main.model.DicCities;
import com.sysanor.main.model.DicEducationals;
import com.sysanor.main.model.DicExperiences;
import com.sysanor.main.model.DicFunctions;
import com.sysanor.main.model.DicIndustriesl1;
import com.sysanor.main.model.DicIndustriesl2;
import com.sysanor.main.model.DicProvinces;
import com.sysanor.main.util.AssetCopier;

import java.util.ArrayList;
import java.util.List;

/**
 * 字典查询
 *
 */
public final class DicQueries {

  /**
   * 打开字典数据库
   *
   * @param ctx 上下文
   * @return SQLiteDatabase
   */
  private static SQLiteDatabase openDicDatabase(Context ctx) {
    // Returns null when AssetCopier reports a failed copy or when opening throws. The copy step
    // runs on every call, and the path is appDirPath and the file name joined with no separator
    // added.
    SQLiteDatabase db = null;
    // 字典路径
    String dbPath = StoragePaths.appDirPath + "tj_dic_2.db";
    // 拷贝字典数据库到字典路径
    boolean copied = AssetCopier.copyRawToFile(ctx, R.raw.tj_dic_2, dbPath);
    if (copied) {
      try {
        db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
      } catch (Exception ex) {
        LogUtil.logException(ex);
      }
    }
    return db;
  }

  /**
   * 获取所有省份
   *
   * @return 数据列表
   */
  public static List<DicProvinces> getProvinces() {
    List<DicProvinces> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      // The list is created only once the database is open, and this is what separates a null
      // result from an empty one.
      list = new ArrayList<>();
      Cursor c = db.query("provinces", new String[]{"id", "name"},
          null, null, null, null, null);
      if (c != null) {
        int id_idx = c.getColumnIndex("id");
        int name_idx = c.getColumnIndex("name");
        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop body
        // never runs and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicProvinces dic = new DicProvinces();
          dic.setId(c.getString(id_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * 根据省份id查询相应的城市
   *
   * @param id 省id
   * @return 数据列表
   */
  public static List<DicCities> getCities(String id) {
    List<DicCities> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      // Filters on parentid with the given province ID; only name is read, so the DicCities
      // results carry no ID.
      Cursor c = db.query("cities", new String[]{"name"}, " parentid = ? ",
          new String[]{id}, null, null, null);
      if (c != null) {
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicCities dic = new DicCities();
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * 获取所有的行业分类(一级)
   *
   * @return 数据列表
   */
  public static List<DicIndustriesl1> getIndustriesl1() {
    List<DicIndustriesl1> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      Cursor c = db.query("industriesl1", new String[]{"id", "name"},
          null, null, null, null, null);
      if (c != null) {
        int id_idx = c.getColumnIndex("id");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicIndustriesl1 dic = new DicIndustriesl1();
          dic.setId(c.getString(id_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * 获取所有的行业分类(二级)
   *
   * @param id 一级行业id
   * @return 数据列表
   */
  public static List<DicIndustriesl2> getIndustriesl2(String id) {
    List<DicIndustriesl2> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      // Second-level rows are read by code rather than id; parentid is matched against the given
      // first-level industry ID.
      Cursor c = db.query("industriesl2", new String[]{"code", "name"}, " parentid = ? ",
          new String[]{id}, null, null, null);
      if (c != null) {
        int code_idx = c.getColumnIndex("code");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicIndustriesl2 dic = new DicIndustriesl2();
          dic.setCode(c.getString(code_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * 根据行业code查询行业信息
   *
   * @param code 行业二级code
   * @return 行业信息
   */
  public static DicIndustriesl2 getIndustryl2ByCode(String code) {
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    DicIndustriesl2 dic = null;
    if (db != null) {
      // Created before the lookup, so a code with no match still gives a non-null object with no
      // code or name set; null comes back only when the database could not be opened.
      dic = new DicIndustriesl2();
      Cursor c = db.query("industriesl2", new String[]{"code", "name"}, " code = ? ",
          new String[]{code}, null, null, null);
      if (c != null) {
        // Only the first matching row is used.
        if (c.moveToFirst()) {
          int code_idx = c.getColumnIndex("code");
          int name_idx = c.getColumnIndex("name");
          dic.setCode(c.getString(code_idx));
          dic.setName(c.getString(name_idx));
        }
        c.close();
      }
      db.close();
    }
    return dic;
  }

  /**
   * 查询所有的行业
   *
   * @return 数据列表
   */
  public static List<DicIndustriesl2> getAllIndustriesl2() {
    List<DicIndustriesl2> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      // Reads every second-level row, with no parent filter.
      Cursor c = db.query("industriesl2", new String[]{"code", "name"},
          null, null, null, null, null);
      if (c != null) {
        int code_idx = c.getColumnIndex("code");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicIndustriesl2 dic = new DicIndustriesl2();
          dic.setCode(c.getString(code_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * 获取所有的期望从事职能
   *
   * @return 数据列表
   */
  public static List<DicFunctions> getFunctions() {
    List<DicFunctions> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      // Same row mapping as getProvinces, over the functions table.
      Cursor c = db.query("functions", new String[]{"id", "name"},
          null, null, null, null, null);
      if (c != null) {
        int id_idx = c.getColumnIndex("id");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicFunctions dic = new DicFunctions();
          dic.setId(c.getString(id_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
    }
    return list;
  }

  /**
   * Filled only after a successful read. While a cache is null, each call reopens the database, so
   * a failed open is retried next time. Later calls return this same list object, so changes a
   * caller makes to it persist.
   */
  private static List<DicExperiences> experiencesCache = null;
  private static List<DicEducationals> educationalsCache = null;

  /**
   * 查询所工作经验
   *
   * @return 数据列表
   */
  public static List<DicExperiences> getExperiences() {
    if (experiencesCache != null) {
      return experiencesCache;
    }
    List<DicExperiences> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      Cursor c = db.query("experiences", new String[]{"id", "name"},
          null, null, null, null, null);
      if (c != null) {
        int id_idx = c.getColumnIndex("id");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicExperiences dic = new DicExperiences();
          dic.setName(c.getString(name_idx));
          dic.setId(c.getString(id_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
      // Set even when the table had no rows, so an empty list is cached too.
      experiencesCache = list;
    }
    return list;
  }

  /**
   * 查询所有学历
   *
   * @return 数据列表
   */
  public static List<DicEducationals> getEducationals() {
    if (educationalsCache != null) {
      return educationalsCache;
    }
    List<DicEducationals> list = null;
    SQLiteDatabase db = openDicDatabase(App.getAppContext());
    if (db != null) {
      list = new ArrayList<>();
      Cursor c = db.query("educationals", new String[]{"id", "name"},
          null, null, null, null, null);
      if (c != null) {
        int id_idx = c.getColumnIndex("id");
        int name_idx = c.getColumnIndex("name");
        c.moveToFirst();
        while (!c.isAfterLast()) {
          DicEducationals dic = new DicEducationals();
          dic.setId(c.getString(id_idx));
          dic.setName(c.getString(name_idx));
          list.add(dic);
          c.moveToNext();
        }
        c.close();
      }
      db.close();
      // Same caching rule as experiencesCache: once it is set, the dictionary file is not opened
      // again for this table.
      educationalsCache = list;
    }
    return list;
  }
}
