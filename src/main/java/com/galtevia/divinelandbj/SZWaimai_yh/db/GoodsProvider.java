/*
 * Serves one SQLite table, opened through the DbOpenHelper made in onCreate, to content resolvers;
 * query, insert, update and delete all act on that table whatever uri they are given. Cursors from
 * query are tied to URI, and each write that changes at least one row calls notifyChange on URI,
 * so those cursors and other observers of URI hear of it.
 */
package com.galtevia.divinelandbj.SZWaimai_yh.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * The shopping cart table (DbOpenHelper.TABLE_NAME) as a content provider; DbUtil reads and
 * writes the cart only through URI. Every change notifies the observers of URI.
 */
public class GoodsProvider extends ContentProvider {
    /**
     * Has to match the authority the provider is registered under, or URI reaches no provider; it
     * also forms the MIME type returned by getType.
     */
    private static final String AUTHORITY = "com.galtevia.divinelandbj.SZWaimai_yh.goods";
    public static final Uri URI = Uri.parse("content://" + AUTHORITY + "/" + DbOpenHelper.TABLE_NAME);

    private DbOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new DbOpenHelper(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.query(DbOpenHelper.TABLE_NAME, projection, selection, selectionArgs, null, null, sortOrder);
        // Ties the cursor to URI, so the notifyChange calls below flag it as stale.
        cursor.setNotificationUri(getContext().getContentResolver(), URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + AUTHORITY + "." + DbOpenHelper.TABLE_NAME;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = helper.getWritableDatabase().insert(DbOpenHelper.TABLE_NAME, null, values);
        // SQLiteDatabase.insert gives -1 when the row could not be written; then null is returned
        // and nobody is notified.
        if (id < 0) {
            return null;
        }
        notifyChange();
        // The new row's URI, e.g. row id 7 gives URI followed by "/7".
        return ContentUris.withAppendedId(URI, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().delete(DbOpenHelper.TABLE_NAME, selection, selectionArgs);
        // A delete that matches no rows sends no notification; update below does the same.
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = helper.getWritableDatabase().update(DbOpenHelper.TABLE_NAME, values, selection, selectionArgs);
        if (count > 0) {
            notifyChange();
        }
        return count;
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(URI, null);
    }
}
