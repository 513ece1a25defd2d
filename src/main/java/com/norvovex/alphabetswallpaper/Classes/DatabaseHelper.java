/*
 * Keeps favourites in one SQLite table whose rows hold an autoincrement ID, a required TITLE and
 * IMAGE_SML, and an optional IMAGE. Callers insert with addToFav, read every row with
 * getAllFavData, test for a title with isFavourite and delete by title with removeToFav. TITLE
 * therefore acts as the lookup key even though the schema does not make it unique. Each method
 * gets the database through getWritableDatabase, which runs onCreate on first use.
 */
package com.norvovex.alphabetswallpaper.Classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Db_Wallpaper.db";
    public static final String TABLE_FAV = "table_fav";

    public static final String _ID = "ID";

    public static final String TITLE = "TITLE";
    public static final String IMAGE_SML = "IMAGE_SML";
    public static final String IMAGE = "IMAGE";

    public DatabaseHelper(Context context) {
        // Schema version 1; raising this number makes the next open run onUpgrade.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + TABLE_FAV + "(ID INTEGER PRIMARY KEY AUTOINCREMENT, TITLE TEXT NOT NULL," +
                "IMAGE_SML TEXT NOT NULL,IMAGE TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored favourite before onCreate builds an empty one.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAV);
        onCreate(db);
    }

    public boolean addToFav(String title, String imgurl_sml, String imgurl) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contectValues = new ContentValues();
        contectValues.put(TITLE, title);
        contectValues.put(IMAGE_SML, imgurl_sml);
        contectValues.put(IMAGE, imgurl);

        long result = db.insert(TABLE_FAV, null, contectValues);
        // insert reports failure as -1, for example when a null title or small image breaks a NOT
        // NULL column, so false means no row was stored.
        if (result == -1)
            return false;
        else
            return true;
    }

    public Cursor getAllFavData() {
        SQLiteDatabase db = this.getWritableDatabase();
        // The cursor is returned open and positioned before the first row; the caller owns it and
        // must close it.
        Cursor res = db.rawQuery("SELECT  * FROM " + TABLE_FAV , null);
        return res;
    }

    public void removeToFav(String title) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Every row with that title is deleted.
        db.delete(TABLE_FAV, TITLE + "=?", new String[]{String.valueOf(title)});

    }


    /**
     * Any row with that title counts as a favourite.
     */
    public boolean isFavourite(String title) {

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + TABLE_FAV + " where "+TITLE+"=?", new String[]{String.valueOf(title)});
        // Both paths close the cursor before returning because only the row count is needed.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
