package view.GwangjuSubway.SangGeon.Cauly;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Test helpers: the app opened from its launcher, taps, the clock, and waiting for the timetable
 * loads that run on a worker thread behind a progress dialog.
 */
final class Screens {
    private Screens() {
    }

    static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps the view and waits until every load that it started has ended. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        load();
    }

    static void load() {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            do {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            } while (loading() && System.currentTimeMillis() < deadline);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (loading())
            throw new AssertionError("the progress dialog is still shown");
    }

    static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing())
                return true;
        return false;
    }

    /**
     * Makes the local time now the given day of the week, hour and minute, with 0 seconds, through
     * the default time zone. TimeZone.setDefault(null) undoes it.
     */
    static void setNow(int dayOfWeek, int hour, int minute) {
        long now = System.currentTimeMillis();
        Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        target.setTimeInMillis(now);
        target.add(Calendar.DAY_OF_MONTH, dayOfWeek - target.get(Calendar.DAY_OF_WEEK));
        target.set(Calendar.HOUR_OF_DAY, hour);
        target.set(Calendar.MINUTE, minute);
        target.set(Calendar.SECOND, 0);
        target.set(Calendar.MILLISECOND, 0);
        TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - now), "test"));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of view id in row position of the list, as its adapter makes the row. */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }
}
