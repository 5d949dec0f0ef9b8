/*
 * Keeps the player's playlist in a SQLite table through SQLiteOpenHelper. The table has an
 * autoincrement _id, columns without declared types and a unique songname, so a second insert of
 * the same name is refused. Rows are added with createSong and read back as cursors already moved
 * to the first row. They are removed one at a time by id or all at once.
 */
package com.valmenix.songs.player;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Wraps the "playlist" table. Call open() before createSong, the fetch methods or
 * deleteAllSongs, which use mDb.
 */
public class  DbAdapter {


    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_SONGNAME = "songname";
    public static final String KEY_ALBUMNAME = "albumname";
    public static final String KEY_SINGER = "singername";
    public static final String KEY_SONGURL = "songurl";
    public static final String KEY_SONGLYRICS = "songlyrics";
    public static final String KEY_REGION = "region";
    public static final String KEY_TAGART = "tagart";
    private static final String TAG = "DbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;


    private static final String DATABASE_NAME = "wapkingmusicplayer";
    private static final String SQLITE_TABLE = "playlist";
    /**
     * Raising this runs onUpgrade, which drops the table, so all saved rows are lost.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context mCtx;


    /**
     * The UNIQUE clause compares songname as stored, so names that differ only in case can both be
     * inserted.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE if not exists " + SQLITE_TABLE + " (" +
                    KEY_ROWID + " integer PRIMARY KEY autoincrement," +
                    KEY_TITLE + "," +
                    KEY_SONGNAME + "," +
                    KEY_ALBUMNAME + ","+
                    KEY_SINGER + ","+
                    KEY_SONGURL + ","+
                    KEY_SONGLYRICS + ","+
                    KEY_REGION + ","+
                    KEY_TAGART + ","+
                    " UNIQUE (" + KEY_SONGNAME +"));";


    /**
     * Creates the table on first open and rebuilds it on a version change.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            Log.w(TAG, DATABASE_CREATE);
            db.execSQL(DATABASE_CREATE);


        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + SQLITE_TABLE);
            onCreate(db);
        }
    }


    public DbAdapter(Context ctx) {
        this.mCtx = ctx;
    }


    public DbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase creates the file and calls onCreate on first use.
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        // Closing the helper also closes the database it opened, so mDb must not be used again
        // until open() runs.
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }


    public long createSong(String index, String songname, String albumname,
                              String singername, String songurl, String songlyrics, String region, String TAGART) {
        ContentValues initialValues = new ContentValues();

        initialValues.put(KEY_SONGNAME, songname);
        initialValues.put(KEY_ALBUMNAME, albumname);
        initialValues.put(KEY_SINGER, singername);
        initialValues.put(KEY_SONGURL, songurl);
        initialValues.put(KEY_SONGLYRICS, songlyrics);

        initialValues.put(KEY_REGION, region);

        initialValues.put(KEY_TAGART, TAGART);

        // insert returns the new _id, or -1 when the row is refused, for example when songname
        // already exists.
        return mDb.insert(SQLITE_TABLE, null, initialValues);
    }


    public boolean deleteAllSongs() {
        int doneDelete = mDb.delete(SQLITE_TABLE, null, null);
        Log.w(TAG, Integer.toString(doneDelete));
        // Deleting with no where clause removes every row. An empty table gives 0, so the method
        // returns false.
        return doneDelete > 0;
    }


    public Cursor fetchSongsBySinger(String inputText) throws SQLException {
        Log.w(TAG, String.valueOf(inputText));
        Cursor mCursor = null;
        // Null or empty input returns every row, like fetchAllSongs. Otherwise the text is wrapped
        // in % for a substring LIKE match on singername, which SQLite treats case-insensitively
        // for ASCII. A % or _ in the input acts as a wildcard.
        if (inputText == null || inputText.length () == 0) {
            mCursor = mDb.query(SQLITE_TABLE, new String[] {KEY_ROWID,
                            KEY_TITLE,KEY_SONGNAME,KEY_ALBUMNAME, KEY_SINGER,KEY_SONGURL,KEY_SONGLYRICS,KEY_REGION,KEY_TAGART},
                    null, null, null, null, null);

        }
        else {
            mCursor = mDb.query(true, SQLITE_TABLE, new String[] {KEY_ROWID,
                            KEY_TITLE,KEY_SONGNAME,KEY_ALBUMNAME, KEY_SINGER,KEY_SONGURL,KEY_SONGLYRICS,KEY_REGION,KEY_TAGART}, KEY_SINGER + " like ?",
                    new String[] {"%" + inputText + "%"}, null, null, null, null);
        }
        // Callers get the cursor already on its first row when there is one.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }


    public Cursor fetchAllSongs() {

        // There is no ORDER BY, so rows come in SQLite's own order, and CursorAdapter.updatedelete
        // uses positions in this order.
        Cursor mCursor = mDb.query(SQLITE_TABLE, new String[] {KEY_ROWID,
                        KEY_TITLE,KEY_SONGNAME,KEY_ALBUMNAME, KEY_SINGER,KEY_SONGURL,KEY_SONGLYRICS,KEY_REGION,KEY_TAGART},
                null, null, null, null, null);

        if (mCursor != null) {

            mCursor.moveToFirst();
        }
        return mCursor;

    }
    /**
     * Opens its own helper and database instead of mDb, so it works without open(), and closes
     * them when done. id is the _id value as text.
     */
    public void delete(String id) {

        DatabaseHelper helper = new DatabaseHelper(mCtx);
        SQLiteDatabase mDb = helper.getWritableDatabase();
        // setTransactionSuccessful before endTransaction commits the delete. An id that matches no
        // row deletes nothing.
        mDb.beginTransaction();
        mDb.delete(SQLITE_TABLE, KEY_ROWID + "=?", new String[]{id});
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
        helper.close();
    }

    public void insertSomeSongs() {
        mDb.beginTransaction();
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }

    public void AddtoPlaylist(String index, String songname, String albumname, String singername, String songurl,
                              String songlyrics, String region, String TAGART) {

        // The row id, or -1, from createSong is not passed back to the caller.
        createSong(index, songname, albumname, singername, songurl, songlyrics, region, TAGART);
    }

    public void Addsomesong() {
        mDb.beginTransaction();
        mDb.setTransactionSuccessful();
        mDb.endTransaction();
    }
}
