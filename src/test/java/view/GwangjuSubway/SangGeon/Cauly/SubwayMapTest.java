/*
 * Drags across the map's horizontal scroll view and checks that the vertical one follows too.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubwayMapTest {

    @Test
    public void aDragPansTheMapBothWays() {
        MainActivity activity = Screens.launch();
        ScrollView sv = activity.findViewById(R.id.sv);
        HorizontalScrollView hv = activity.findViewById(R.id.hv);

        long time = SystemClock.uptimeMillis();
        hv.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 200, 300, 0));
        // The finger goes from (200, 300) to (170, 260), 30 px left and 40 px up, so the map
        // scrolls 30 right and 40 down.
        hv.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 170, 260, 0));
        // The shared listener moves both views once by the finger's step.
        assertEquals(30, hv.getScrollX());
        assertEquals(40, sv.getScrollY());
    }
}
