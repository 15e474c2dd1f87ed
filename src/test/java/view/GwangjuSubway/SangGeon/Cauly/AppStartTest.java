/*
 * Finds the launcher through the package manager's launch intent, so the test follows whatever
 * activity the manifest declares. It then checks the tab titles, the map tab's selection and the
 * map on screen, and draws the window.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host, Robolectric: opens the launcher activity that the manifest names,
 * as a user opens the app, and saves a picture of the screen as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void opensOnTheMapWithFourTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The component's class name is loaded by reflection and narrowed to Activity so
        // Robolectric can build it.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so
        // MainActivity's first onClick has already put the map fragment in place.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        int[] tabs = {R.id.tabMap, R.id.tabNow, R.id.tabTable, R.id.tabFavorite};
        String[] titles = {"노선도", "실시간", "시간표", "즐겨찾기"};
        for (int i = 0; i < tabs.length; i++)
            assertEquals(titles[i], ((TextView) activity.findViewById(tabs[i])).getText().toString());
        assertTrue(activity.findViewById(R.id.tabMap).isSelected());
        assertFalse(activity.findViewById(R.id.tabNow).isSelected());
        assertTrue(activity.findViewById(R.id.sv).isShown());

        View screen = activity.getWindow().getDecorView();
        // The decor view has a size only after setup laid it out; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream does not create the target directory, so it must already exist under
        // the working directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "start-screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
