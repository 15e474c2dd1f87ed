/*
 * Checks the live tab for the first station, 녹동, at fixed Monday times. It covers the next ten
 * trains with their waits, wrapping into the next morning, plus the station arrows and saving a
 * favourite.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.rowText;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.tap;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.text;

import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeTableNowTest {

    @After
    public void resetClock() {
        TimeZone.setDefault(null);
    }

    /**
     * Each call moves the clock, launches a fresh MainActivity and waits for the live tab's load.
     */
    private ListView openAt(int hour, int minute) {
        Screens.setNow(Calendar.MONDAY, hour, minute);
        MainActivity activity = Screens.launch();
        tap(activity, R.id.tabNow);
        return activity.findViewById(R.id.listViewTimeTableNow);
    }

    @Test
    public void nextTenTrainsStationsAndFavourite() {
        ListView list = openAt(21, 20);
        MainActivity activity = (MainActivity) list.getContext();
        assertEquals("녹동", text(activity, R.id.TimeTableNowTEXT2));
        assertEquals(10, list.getAdapter().getCount());
        // 녹동's last two trains of the day, then the first ones of the next day.
        String[][] right = {{"09:24 PM", "4분 후 도착"}, {"10:17 PM", "57분 후 도착"},
                {"06:14 AM", "8시간 54분 후 도착"}, {"06:34 AM", "9시간 14분 후 도착"}};
        // From 21:20, 21:24 is 4 minutes and 22:17 is 57; next day's 06:14 is 8 h 54 min, since
        // 21:20 plus 8:54 makes 30:14.
        for (int i = 0; i < right.length; i++) {
            assertEquals(right[i][0], rowText(list, i, R.id.TimeTableNowP02));
            assertEquals(right[i][1], rowText(list, i, R.id.TimeTableNowP04));
        }
        assertEquals("09:14 AM", rowText(list, 9, R.id.TimeTableNowP02));
        // The left-hand cell of 녹동's first row is a single space, not empty.
        assertEquals(" ", rowText(list, 0, R.id.TimeTableNowP01));

        tap(activity, R.id.TimeTableNowTEXT1);
        assertEquals("이전 역이 존재 하지 않습니다.", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.TimeTableNowTEXT3);
        assertEquals("소태", text(activity, R.id.TimeTableNowTEXT2));
        assertEquals("10:05(녹동) PM", rowText(list, 0, R.id.TimeTableNowP01));
        // 21:20 to 22:05 is 45 minutes.
        assertEquals("45분 후 도착", rowText(list, 0, R.id.TimeTableNowP03));
        assertEquals("09:20 PM", rowText(list, 0, R.id.TimeTableNowP02));
        // A train at 21:20 itself reads 0 minutes, so one due this minute still counts.
        assertEquals("0분 후 도착", rowText(list, 0, R.id.TimeTableNowP04));

        tap(activity, R.id.TimeTableNowFavorite);
        assertEquals("'소태' 을(를) 저장 하였습니다. ", ShadowToast.getTextOfLatestToast());
        // A second save of the same station is refused with a different toast.
        tap(activity, R.id.TimeTableNowFavorite);
        assertEquals("'소태' 은(는) 즐겨찾기에 추가되어 있습니다. ", ShadowToast.getTextOfLatestToast());

        tap(activity, R.id.TimeTableNowTEXT1);
        assertEquals("녹동", text(activity, R.id.TimeTableNowTEXT2));
        assertEquals("09:24 PM", rowText(list, 0, R.id.TimeTableNowP02));
    }

    @Test
    public void noonReadsTwelvePm() {
        // From 11:50 the 12:14 train is 24 minutes on, and the noon hour reads 12 PM, not 00 PM.
        ListView list = openAt(11, 50);
        assertEquals("12:14 PM", rowText(list, 0, R.id.TimeTableNowP02));
        assertEquals("24분 후 도착", rowText(list, 0, R.id.TimeTableNowP04));
        assertEquals("01:14 PM", rowText(list, 1, R.id.TimeTableNowP02));
    }

    @Test
    public void afterTheLastTrainAndBeforeFiveTheListStartsWithTheFirstTrain() {
        ListView list = openAt(23, 0);
        // At 23:00 the list starts at 06:14, 7 h 14 min away, and row 9 is 11:14.
        assertEquals("06:14 AM", rowText(list, 0, R.id.TimeTableNowP02));
        assertEquals("7시간 14분 후 도착", rowText(list, 0, R.id.TimeTableNowP04));
        assertEquals("11:14 AM", rowText(list, 9, R.id.TimeTableNowP02));

        // At 03:00 the list also opens on the same morning's 06:14, 3 h 14 min on.
        list = openAt(3, 0);
        assertEquals("06:14 AM", rowText(list, 0, R.id.TimeTableNowP02));
        assertEquals("3시간 14분 후 도착", rowText(list, 0, R.id.TimeTableNowP04));
    }
}
