/*
 * Keeps server settings in one SQLite table of 31 untyped text columns plus an integer uniquea,
 * made and upgraded through the nested SQLiteOpenHelper. A caller builds the adapter with a
 * Context and calls open(), which puts the writable database in mDb. Then it can add rows with
 * Addtodatabase, read them all with fetchAlldata, or remove them by uniquea, and finally call
 * close(). Every data method goes through mDb, so calling one before open() throws a
 * NullPointerException.
 */
package com.valmenix.songs.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the "contents" table that holds the settings Splash fetches from the server, one row per
 * uniquea. Call open() before the other methods, which use mDb.
 */
public class DatabAdapter {

    /**
     * Column names as the screens read them, in the order Addtodatabase takes them.
     */
    private static final String[] COLUMNS = {"title", "start", "middle", "replace", "withreplace",
            "ver", "Desc", "link", "textlink", "pak", "share", "livechat", "groupchat", "error",
            "ref1", "ref2", "ref3", "ref4", "ref5", "ref6", "middle2", "middle3", "middle4",
            "end1", "end2", "search", "start2", "cate", "singer", "filelist", "filedownload"};
    /**
     * The name "_id" is the key column Android's cursor-backed list adapters look for, and
     * autoincrement means a deleted row's id is never handed out again.
     */
    public static final String KEY_ROWID = "_id";
    public static final String KEY_UNIQUE = "uniquea";
    private static final String TAG = "DatabAdapter";
    /**
     * Both stay null until open() runs; close() checks only the helper.
     */
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;

    private static final String DATABASE_NAME = "appsettings";
    private static final String SQLITE_TABLE = "contents";
    /**
     * Raising this number makes onUpgrade run on existing installs, and that drops every stored
     * setting.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;

    /**
     * The COLUMNS names are joined with no declared type, so SQLite gives them no type affinity
     * and keeps each value as it was put. The result reads "... _id integer PRIMARY KEY
     * autoincrement,title,start,...,filedownload,uniquea integer);".
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists " + SQLITE_TABLE + " (" +
                    KEY_ROWID + " integer PRIMARY KEY autoincrement," +
                    String.join(",", COLUMNS) + "," +
                    KEY_UNIQUE + " integer);";

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.w(TAG, DATABASE_CREATE);
            // The statement is logged at warning level and then run; "if not exists" makes a
            // second run harmless.
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Nothing is migrated: the table and every row in it are dropped, then rebuilt empty
            // through onCreate.
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
            onCreate(db);
        }
    }

    public DatabAdapter(Context ctx) {
        this.mCtx = ctx;
    }

    /**
     * Each call makes a new helper. getWritableDatabase creates the file and runs onCreate on
     * first use, and throws an SQLException subtype when the database cannot be opened.
     */
    public DatabAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // The null check makes close() a no-op when open() was never called.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /**
     * The parameters must stay in COLUMNS order, because values are paired with column names by
     * index only.
     */
    public long Addtodatabase(String title, String start, String middle, String replace,
                              String withreplace, String ver, String Desc, String link,
                              String textlink, String pak, String share, String livechat,
                              String groupchat, String error, String ref1, String ref2,
                              String ref3, String ref4, String ref5, String ref6, String middle2,
                              String middle3, String middle4, String end1, String end2,
                              String search, String start2, String cate, String singer,
                              String filelist, String filedownload, int uniquea) {
        String[] values = {title, start, middle, replace, withreplace, ver, Desc, link, textlink,
                pak, share, livechat, groupchat, error, ref1, ref2, ref3, ref4, ref5, ref6,
                middle2, middle3, middle4, end1, end2, search, start2, cate, singer, filelist,
                filedownload};
        ContentValues initialValues = new ContentValues();
        // Pairing by index: values[7] is link, so it is stored under COLUMNS[7], "link". Adding a
        // column means adding it at the same place in both arrays.
        for (int i = 0; i < COLUMNS.length; i++) {
            initialValues.put(COLUMNS[i], values[i]);
        }
        // The column has no UNIQUE constraint, so adding the same uniquea twice stores two rows.
        // delete then removes both of them.
        initialValues.put(KEY_UNIQUE, uniquea);
        // Returns the new row's _id, or -1 when SQLite rejects the insert.
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }

    /**
     * The cursor comes back positioned on the first stored row, if any.
     */
    public Cursor fetchAlldata() {
        // There is no selection and no ORDER BY, so every row comes back in whatever order SQLite
        // returns it.
        Cursor mCursor = mDb.query(SQLITE_TABLE, null, null, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public boolean deleteEntry(int uniquea) {
        return delete(String.valueOf(uniquea));
    }

    public boolean delete(String uniquea) {
        // The string argument is compared against an integer-affinity column, so SQLite converts
        // "5" to 5 before matching. The result is true when at least one row was removed.
        return mDb.delete(SQLITE_TABLE, KEY_UNIQUE + "=?", new String[]{uniquea}) > 0;
    }
}
