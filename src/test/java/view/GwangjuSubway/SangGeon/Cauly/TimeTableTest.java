/*
 * Checks the hourly timetable tab at 10:00 on a chosen day: the progress dialog, the twenty hour
 * rows, the day tabs and their colours, stepping between stations and saving a favourite, and that
 * the tab it opens on matches the day set.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.rowText;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.tap;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.text;

import android.app.Dialog;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeTableTest {

    @After
    public void resetClock() {
        TimeZone.setDefault(null);
    }

    /**
     * The clock is set before launch, so the tab picks its day type from this day.
     */
    private MainActivity openOn(int dayOfWeek) {
        Screens.setNow(dayOfWeek, 10, 0);
        MainActivity activity = Screens.launch();
        tap(activity, R.id.tabTable);
        return activity;
    }

    /**
     * The chosen day tab is drawn in dark grey and the other two in white.
     */
    private static void assertChosenTab(MainActivity activity, int chosen) {
        for (int tab : new int[]{R.id.TimeTableMON, R.id.TimeTableSAT, R.id.TimeTableSUN})
            assertEquals(tab == chosen ? Color.DKGRAY : Color.WHITE,
                    ((TextView) activity.findViewById(tab)).getCurrentTextColor());
    }

    @Test
    public void hourlyRowsDayTabsStationsAndFavourite() {
        MainActivity activity = openOn(Calendar.MONDAY);
        // The load ran behind the progress dialog, which is gone once the rows are there.
        Dialog progress = ShadowDialog.getLatestDialog();
        // The dialog's custom view holds a ProgressBar, which marks it as the load's progress
        // dialog.
        assertTrue(((ViewGroup) progress.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0) instanceof ProgressBar);
        assertFalse(progress.isShowing());
        ListView list = activity.findViewById(R.id.listViewTimeTable);
        assertEquals(20, list.getAdapter().getCount());
        // Rows run hour by hour from 5 AM: row 7 is 5+7 = 12, noon, and row 19 is 24, midnight,
        // shown as 12 AM.
        String[] hours = {"| 5 AM |", "| 6 AM |", "| 12 PM |", "| 1 PM |", "| 12 AM |"};
        int[] rows = {0, 1, 7, 8, 19};
        for (int i = 0; i < rows.length; i++)
            assertEquals(hours[i], rowText(list, rows[i], R.id.TimeTableP02));
        // 14 and 34 are the 06:14 and 06:34 trains that the live tab lists for 녹동.
        assertEquals("14 34", rowText(list, 1, R.id.TimeTableP03));
        assertChosenTab(activity, R.id.TimeTableMON);

        tap(activity, R.id.TimeTableSAT);
        assertChosenTab(activity, R.id.TimeTableSAT);
        // On Saturday the 6 AM cell is empty and the 7 AM cell holds 14; on Sunday that cell holds
        // 18.
        assertEquals("", rowText(list, 1, R.id.TimeTableP03));
        assertEquals("14", rowText(list, 2, R.id.TimeTableP03));
        tap(activity, R.id.TimeTableSUN);
        assertChosenTab(activity, R.id.TimeTableSUN);
        assertEquals("18", rowText(list, 2, R.id.TimeTableP03));

        tap(activity, R.id.TimeTableTEXT1);
        assertEquals("이전 역이 존재 하지 않습니다.", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.TimeTableTEXT3);
        assertEquals("소태", text(activity, R.id.TimeTableTEXT2));
        // Changing station shows the Monday tab again, which is the day set here.
        assertChosenTab(activity, R.id.TimeTableMON);
        // At 소태 the left-hand 6 AM row is 03, 18 and 53, each marked 녹동.
        assertEquals("03(녹동) 18(녹동) 53(녹동)", rowText(list, 1, R.id.TimeTableP01));
        tap(activity, R.id.TimeTableFavorite);
        assertEquals("'소태' 을(를) 저장 하였습니다. ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensOnTodaysDayType() {
        // Opening on Saturday or Sunday selects that tab and shows its rows without a tap.
        MainActivity activity = openOn(Calendar.SATURDAY);
        assertChosenTab(activity, R.id.TimeTableSAT);
        assertEquals("14", rowText(activity.findViewById(R.id.listViewTimeTable), 2, R.id.TimeTableP03));

        activity = openOn(Calendar.SUNDAY);
        assertChosenTab(activity, R.id.TimeTableSUN);
        assertEquals("18", rowText(activity.findViewById(R.id.listViewTimeTable), 2, R.id.TimeTableP03));
    }
}
