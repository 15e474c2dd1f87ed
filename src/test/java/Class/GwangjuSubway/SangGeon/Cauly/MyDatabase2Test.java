/*
 * Opens the timetable database through MyDatabase2 under Robolectric and checks its shape and some
 * sample times with raw SQL on the timeTable table.
 */
package Class.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDatabase2Test {

    @Test
    public void firstOpenMakesSixtyRowsTwentyStationsByThreeDayTypes() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new MyDatabase2(context).getReadableDatabase();
        // The file exists once getReadableDatabase has opened the helper, so this check must come
        // after that call.
        assertTrue(context.getDatabasePath("d20250623.db").exists());

        // Sixty distinct station/type pairs, with numbers from 50110 to 50129 and three types,
        // means each of the 20 stations has one row per type; in the last sum each comparison
        // counts as 1 or 0.
        Cursor cursor = db.rawQuery("select count(*), count(distinct lineNumber || '/' || type), min(lineNumber),"
                + " max(lineNumber), count(distinct type), sum(lText20 = '' and rText20 = '') from timeTable", null);
        cursor.moveToFirst();
        assertEquals(60, cursor.getInt(0));
        assertEquals(60, cursor.getInt(1));
        assertEquals("50110", cursor.getString(2));
        assertEquals("50129", cursor.getString(3));
        assertEquals(3, cursor.getInt(4));
        assertEquals(60, cursor.getInt(5));

        // A mended row keeps its hours: 17시 on Sunday as on Saturday.
        cursor = db.rawQuery("select lText13 from timeTable where lineNumber = ? order by type", new String[]{"50126"});
        // Sorted by type, the rows come as the three day types in turn; position 1 is read as
        // Saturday and the next row as Sunday.
        cursor.moveToPosition(1);
        String saturday = cursor.getString(0);
        cursor.moveToNext();
        assertEquals("08(녹동) 18 28 38(녹동) 48 58", saturday);
        assertEquals(saturday, cursor.getString(0));

        // Left-hand holiday trains reach 50128 three minutes after 50129 and one before 50127.
        cursor = db.rawQuery("select lText8 from timeTable where type = ? and lineNumber between ? and ? order by lineNumber",
                new String[]{"2", "50127", "50129"});
        // Rows come in lineNumber order, 50127 first, so the first slot reads 06, then 05, then
        // 02.
        cursor.moveToFirst();
        assertEquals("06 16 26 36(녹동) 46 56", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("05 15 25 35(녹동) 45 55", cursor.getString(0));
        cursor.moveToNext();
        assertEquals("02 12 22 32(녹동) 42 52", cursor.getString(0));
        db.close();
    }
}
