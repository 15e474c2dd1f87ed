/*
 * Creates the favourites store: favorite.db at version 1, holding one table of line, line number
 * and station name.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the favourites database. Its table favorite holds the columns of Constants.FAVORITE.
 */
public class MyDatabase extends SQLiteOpenHelper {
    public MyDatabase(Context _context) {
        super(_context, "favorite.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when favorite.db does not exist yet, on the first getReadableDatabase or
        // getWritableDatabase call.
        db.execSQL("create table favorite( line integer, linenumber varchar2, name varchar2);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
