/*
 * Stores recipes in the SQLite table named by BuildConfig.TABLE_NAME, opened through
 * DatabaseHelper, and reads them back as lists of ModelRecipe. Each getInstance call opens a new
 * writable database, and every public method closes that database before it returns, so one
 * instance serves one call. Writes use INSERT OR REPLACE keyed on _id inside a transaction. insert
 * writes the model's aimer value, while update keeps the aimer already stored. Reads sort by name
 * and filter by a name substring, by aimer = 1, or by _id above a given value, and readCursor
 * turns the rows into models.
 */
package com.fentetro.nastarecipe.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.fentetro.nastarecipe.BuildConfig;
import com.fentetro.nastarecipe.api.response.ModelRecipe;
import com.fentetro.nastarecipe.utils.CursorUtils;

import java.util.ArrayList;

public class TableRecipe {
    public static final String COL_ID = "_id";
    public static final String COL_NAME = "name";
    public static final String COL_INGREDIENTS = "ingredients";
    public static final String COL_PREPARATION = "preparation";
    public static final String COL_TIME = "time";
    public static final String COL_COST = "cost";
    public static final String COL_DIFFICULTY = "difficulty";
    public static final String COL_IMAGE = "image";
    public static final String COL_AUTHOR = "author";
    public static final String COL_AIMER = "aimer";
    public static final String COL_TIMESTAMP = "time_stamp";
    /**
     * _id is an INTEGER PRIMARY KEY, so it is the row id, and INSERT OR REPLACE replaces the row
     * with the same _id. aimer holds 1 for the rows the favorite queries return.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + BuildConfig.TABLE_NAME + "(" +
            COL_ID + " INTEGER PRIMARY KEY, " +
            COL_NAME + " TEXT, " +
            COL_INGREDIENTS + " TEXT, " +
            COL_PREPARATION + " TEXT, " +
            COL_TIME + " TEXT, " +
            COL_COST + " TEXT, " +
            COL_DIFFICULTY + " TEXT, " +
            COL_IMAGE + " TEXT, " +
            COL_AUTHOR + " TEXT, " +
            COL_AIMER + " INTEGER, " +
            COL_TIMESTAMP + " INTEGER" +
            ")";

    /**
     * The constructor opens this, and the first public method that runs closes it; nothing reopens
     * it.
     */
    private SQLiteDatabase mSqLiteDatabase;

    private TableRecipe(Context context) {
        // A new helper is made for each instance; getWritableDatabase runs DatabaseHelper.onCreate
        // when the database does not exist yet.
        DatabaseHelper mRecipeDBHelper = new DatabaseHelper(context);
        mSqLiteDatabase = mRecipeDBHelper.getWritableDatabase();
    }

    public static synchronized TableRecipe getInstance(Context context) {
        // Returns a new object with its own open database on every call.
        return new TableRecipe(context);
    }
    private String getInsertQuery() {
        // Eleven positional parameters in column order, which executeInsert binds as 1 to 11.
        return "INSERT OR REPLACE INTO " + BuildConfig.TABLE_NAME +
                "(" + COL_ID+ ", " + COL_NAME + ", " + COL_INGREDIENTS + ", " + COL_PREPARATION + ", " +
                COL_TIME +  ", " + COL_COST + ", " + COL_DIFFICULTY + ", " + COL_IMAGE + ", " + COL_AUTHOR +
                ", " + COL_AIMER + ", " + COL_TIMESTAMP + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    /**
     * Same as the insert query, but aimer is copied from the stored row with the same _id (?1), so a
     * favorite stays one although INSERT OR REPLACE rewrites the whole row; a new row gets NULL.
     */
    private String getUpdateQuery() {
        return "INSERT OR REPLACE INTO " + BuildConfig.TABLE_NAME +
                "(" + COL_ID+ ", " + COL_NAME + ", " + COL_INGREDIENTS + ", " + COL_PREPARATION + ", " +
                COL_TIME +  ", " + COL_COST + ", " + COL_DIFFICULTY + ", " + COL_IMAGE + ", " + COL_AUTHOR +
                ", " + COL_AIMER + ", " + COL_TIMESTAMP + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, (SELECT " +
                COL_AIMER + " FROM " + BuildConfig.TABLE_NAME + " WHERE " + COL_ID + " = ?1), ?)";
    }

    /**
     * Writes every recipe with one compiled statement, rebinding it for each row, and gives each
     * row the same timeStamp.
     */
    public void insert(ArrayList<ModelRecipe> arrayList, long timeStamp) {
        String insertQuery = getInsertQuery();
        // If any row throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // whole batch. The exception is only printed, so the caller sees no error.
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(insertQuery);
             for (ModelRecipe mRecipe : arrayList) {
                 executeInsert(insertStatement, mRecipe, timeStamp);
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            // After this close, the instance cannot serve further calls.
            mSqLiteDatabase.close();
        }
    }
    private long executeInsert(SQLiteStatement insertStatement, ModelRecipe mRecipe, long timeStamp) {
        insertStatement.bindLong(1, mRecipe.getId());
        insertStatement.bindString(2, mRecipe.getName());
        insertStatement.bindString(3, mRecipe.getIngredients());
        insertStatement.bindString(4, mRecipe.getPreparation());
        insertStatement.bindString(5, mRecipe.getTime());
        insertStatement.bindString(6, mRecipe.getCost());
        insertStatement.bindString(7, mRecipe.getDifficulty());
        insertStatement.bindString(8, mRecipe.getImage());
        insertStatement.bindString(9, mRecipe.getAuthor());
        // The model's aimer is written as it is, so replacing an existing row overwrites that
        // row's favorite flag.
        insertStatement.bindLong(10, mRecipe.getAimer());
        insertStatement.bindLong(11, timeStamp);
        return insertStatement.executeInsert();
    }
    /**
     * Batch counterpart of insert for rows whose favorite flag must survive a refresh; all rows
     * commit together or none do.
     */
    public void update(ArrayList<ModelRecipe> arrayList, long timeStamp) {
        String updateQuery = getUpdateQuery();
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(updateQuery);
            for (ModelRecipe mRecipe : arrayList) {
                executeUpdate(insertStatement, mRecipe, timeStamp);
            }
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            mSqLiteDatabase.close();
        }
    }
    private long executeUpdate(SQLiteStatement insertStatement, ModelRecipe mRecipe, long timeStamp) {
        insertStatement.bindLong(1, mRecipe.getId());
        insertStatement.bindString(2, mRecipe.getName());
        insertStatement.bindString(3, mRecipe.getIngredients());
        insertStatement.bindString(4, mRecipe.getPreparation());
        insertStatement.bindString(5, mRecipe.getTime());
        insertStatement.bindString(6, mRecipe.getCost());
        insertStatement.bindString(7, mRecipe.getDifficulty());
        insertStatement.bindString(8, mRecipe.getImage());
        insertStatement.bindString(9, mRecipe.getAuthor());
        // Index 10 here is time_stamp, not aimer: getUpdateQuery reads aimer with the id at ?1.
        insertStatement.bindLong(10, timeStamp);
        return insertStatement.executeInsert();
    }
    public long insert(ModelRecipe mRecipe, long timeStamp) {
        // Stays -1 when the statement throws; otherwise it is the row id of the written row, which
        // equals _id.
        long id = -1;
        String insertQuery = getInsertQuery();
        mSqLiteDatabase.beginTransactionNonExclusive();
        try {
            SQLiteStatement insertStatement = mSqLiteDatabase.compileStatement(insertQuery);
            id = executeInsert(insertStatement, mRecipe, timeStamp);
            mSqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mSqLiteDatabase.endTransaction();
            mSqLiteDatabase.close();
        }
        return id;
    }
    public int getCount() {
        int count = 0;
        String getCountQuery = "SELECT COUNT(*) AS count FROM " + BuildConfig.TABLE_NAME;
        Cursor mCursor = mSqLiteDatabase.rawQuery(getCountQuery, null);
        // The cursor is closed only on the success path; the database is closed on both.
        if (mCursor != null && mCursor.moveToFirst()) {
            // getColumnIndex looks up the alias count from the query. An empty table still returns
            // one row, holding 0.
            count = mCursor.getInt(mCursor.getColumnIndex("count"));
            mCursor.close();
        }
        mSqLiteDatabase.close();
        return count;
    }
    /**
     * Walks the rows with moveToNext from before the first row and closes the cursor itself; a
     * null cursor gives an empty list.
     */
    private ArrayList<ModelRecipe> readCursor(Cursor cursor) {
        ArrayList<ModelRecipe> arrRecipes = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ModelRecipe mRecipe = new ModelRecipe();
                // Each column is read by its name, so the column order of the table does not
                // matter here.
                mRecipe.setId(CursorUtils.getInt(cursor, COL_ID));
                mRecipe.setName(CursorUtils.getString(cursor, COL_NAME));
                mRecipe.setIngredients(CursorUtils.getString(cursor, COL_INGREDIENTS));
                mRecipe.setPreparation(CursorUtils.getString(cursor, COL_PREPARATION));
                mRecipe.setTime(CursorUtils.getString(cursor, COL_TIME));
                mRecipe.setCost(CursorUtils.getString(cursor, COL_COST));
                mRecipe.setDifficulty(CursorUtils.getString(cursor, COL_DIFFICULTY));
                mRecipe.setImage(CursorUtils.getString(cursor, COL_IMAGE));
                mRecipe.setAuthor(CursorUtils.getString(cursor, COL_AUTHOR));
                mRecipe.setAimer(CursorUtils.getInt(cursor, COL_AIMER));
                mRecipe.setTimeStamp(CursorUtils.getLong(cursor, COL_TIMESTAMP));
                arrRecipes.add(mRecipe);
            }
            cursor.close();
        }
        return arrRecipes;
    }
    public ArrayList<ModelRecipe> getRecipeList() {
        // The null columns and null selection return every column of every row, ordered by name.
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, null, null, null, null,  COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }
    public ArrayList<ModelRecipe> getRecipeList(String search) {
        String selection = COL_NAME + " LIKE ? ";
        // The search is wrapped in %, so cake also matches Cheesecake. SQLite LIKE ignores ASCII
        // case, and a % or _ inside the search keeps its wildcard meaning.
        String[] selectionArgs = { "%" + search + "%" };
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return  arrRecipes;
    }
    public ArrayList<ModelRecipe> getRecipeFavoriteList() {
        int fav = 1;
        String selection = COL_AIMER + " = ? ";
        // The value is bound as the text 1. Because aimer has INTEGER affinity, SQLite compares it
        // as the number 1, so rows with NULL or 0 are left out.
        String[] selectionArgs = { fav +"" };
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }
    public ArrayList<ModelRecipe> getRecipeFavoriteList(String search) {
        int fav = 1;
        String selection = COL_AIMER + " = ? and " + COL_NAME + " LIKE ? ";
        // The arguments bind in order: the favorite value to aimer, then the wrapped search to
        // name.
        String[] selectionArgs = { fav +"", "%" + search + "%" };
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return  arrRecipes;
    }
    public ArrayList<ModelRecipe> getNewRecipeList(int id) {
        String selection = COL_ID + " > ? ";
        // Keeps rows with a larger _id than the one given; for example, id 40 yields row 41 and
        // up, sorted by name rather than by _id.
        String[] selectionArgs = { String.valueOf(id) };
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }
    public ArrayList<ModelRecipe> getNewRecipeList(int id, String search) {
        // Uses the same id cut-off as the one-argument form, narrowed further by a name substring.
        String selection = COL_ID + " > ? and " + COL_NAME + " LIKE ? ";
        String[] selectionArgs = { String.valueOf(id), "%" + search + "%" };
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, selection, selectionArgs, null, null, COL_NAME);
        ArrayList<ModelRecipe> arrRecipes = readCursor(cursor);
        mSqLiteDatabase.close();
        return arrRecipes;
    }
    public int getLastId() {
        int id = 0;
        // id stays 0 when the table is empty or no cursor comes back; otherwise it is the _id of
        // the last row that this query without ORDER BY returns.
        Cursor cursor = mSqLiteDatabase.query(BuildConfig.TABLE_NAME, null, null, null, null, null, null);
        if (cursor != null && cursor.moveToLast()) {
            id = CursorUtils.getInt(cursor, COL_ID);
        }
        if (cursor != null) {
            cursor.close();
        }
        mSqLiteDatabase.close();
        return id;
    }
}
