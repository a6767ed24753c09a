/*
 * Defines the local SQLite database my.db with a single shopping-cart table; SQLiteOpenHelper
 * calls onCreate only when the database file is first created.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * description：创建购物车表
 */

public class DbOpenHelper extends SQLiteOpenHelper {
    private static final String DATA_BASE_NAME = "my.db";
    private static final int DATE_BASE_VERSION = 1;
    public static final String TABLE_NAME = "goodscart";

    /**
     * No primary key, so one shop and goods pair can fill several rows; prices are stored as text.
     */
    private final String CREATE_TABLE = "create table " + TABLE_NAME +
            "(shopid text, goodsid text,buycount int,goodsname text,goodsprice text,goodsmdprice text,goodsimg text)";

    public DbOpenHelper(Context context) {
        super(context, DATA_BASE_NAME, null, DATE_BASE_VERSION);// 传入数据库名创建数据库对象
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    /**
     * Empty, so raising the version number leaves an existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
