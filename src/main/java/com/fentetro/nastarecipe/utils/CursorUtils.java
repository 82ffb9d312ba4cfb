package com.fentetro.nastarecipe.utils;

import android.database.Cursor;

/**
 * Reads a column of the cursor's current row by its name.
 */
public class CursorUtils {
    public static int getInt(Cursor cursor, String column) {
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column instead of
        // reading at index -1.
        return cursor.getInt(cursor.getColumnIndexOrThrow(column));
    }

    public static long getLong(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    public static String getString(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
