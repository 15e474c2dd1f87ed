/*
 * Opens PopupMain straight from an intent for 평동, 50129, at a fixed Monday 10:05. It checks that
 * both halves show that station, that both refuse a step past it, and that a recreated activity
 * keeps it.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.rowText;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.tap;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.text;

import android.content.Intent;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PopupMainTest {

    /**
     * Runs after each test even when an assertion fails, so the zone that setNow moved never
     * reaches the next test.
     */
    @After
    public void resetClock() {
        TimeZone.setDefault(null);
    }

    @Test
    public void showsTheStationsNextTrainsAndTimetable() {
        Screens.setNow(Calendar.MONDAY, 10, 5);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopupMain.class)
                .putExtra("line", 1).putExtra("number", "50129").putExtra("name", "평동");
        // setup() calls onCreate with no saved state, so PopupMain adds both fragments for the
        // extras.
        ActivityController<PopupMain> controller = Robolectric.buildActivity(PopupMain.class, intent).setup();
        PopupMain popup = controller.get();
        // Waits for the loads that both fragments start before any of their views is read.
        Screens.load();

        assertEquals("평동", text(popup, R.id.TimeTableNowTEXT2));
        assertEquals("도산", text(popup, R.id.TimeTableNowTEXT1));
        ListView next = popup.findViewById(R.id.listViewTimeTableNow);
        assertEquals(10, next.getAdapter().getCount());
        // At 10:05 the first left-hand train is 10:10, five minutes on.
        assertEquals("10:10 AM", rowText(next, 0, R.id.TimeTableNowP01));
        assertEquals("평동", text(popup, R.id.TimeTableTEXT2));
        ListView table = popup.findViewById(R.id.listViewTimeTable);
        // Rows start at 5 AM, so row 18 is the 11 PM hour.
        assertEquals("01 14 27", rowText(table, 18, R.id.TimeTableP01));

        tap(popup, R.id.TimeTableNowTEXT3);
        assertEquals("다음 역이 존재 하지 않습니다.", ShadowToast.getTextOfLatestToast());
        // Clearing the toasts makes the next check see only the timetable half's toast.
        ShadowToast.reset();
        tap(popup, R.id.TimeTableTEXT3);
        assertEquals("다음 역이 존재 하지 않습니다.", ShadowToast.getTextOfLatestToast());

        // Turning the screen recreates both halves on the same station.
        popup = controller.recreate().get();
        Screens.load();
        assertEquals("평동", text(popup, R.id.TimeTableNowTEXT2));
        assertEquals("평동", text(popup, R.id.TimeTableTEXT2));
    }
}
