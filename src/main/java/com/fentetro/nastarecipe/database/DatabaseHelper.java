/*
 * Opens the db_recipe SQLite database at schema version 4 and creates the recipe table from
 * TableRecipe.CREATE_TABLE when the database is first created; onUpgrade runs no statements, so an
 * older schema stays as it was.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String databaseName = "db_recipe";
    public DatabaseHelper(Context context) {
        super(context, databaseName, null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TableRecipe.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
