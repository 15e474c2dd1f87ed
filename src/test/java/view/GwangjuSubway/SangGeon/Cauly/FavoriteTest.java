/*
 * Saves two stations from the live tab, then checks the favourites screen: its count, a row's
 * heading, name and line badge, the popup intent a tap starts, and deleting a row through the
 * long-press menu.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.rowText;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.tap;
import static view.GwangjuSubway.SangGeon.Cauly.Screens.text;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest {

    @Test
    public void savedStationsAreListedOpenedAndDeleted() {
        MainActivity activity = Screens.launch();
        tap(activity, R.id.tabNow);
        tap(activity, R.id.TimeTableNowFavorite);
        // Stepping to the next station makes the second save a different station from the first,
        // 녹동.
        tap(activity, R.id.TimeTableNowTEXT3);
        tap(activity, R.id.TimeTableNowFavorite);
        tap(activity, R.id.tabFavorite);

        ListView list = activity.findViewById(R.id.listViewFavorite1);
        assertEquals(" 총 : 2개", text(activity, R.id.TextViewFovorite));
        // Row 1 holds the second save, 소태; the list keeps the order of saving.
        assertEquals("[ 1 호선 ] - [ 2 번 역 ]", rowText(list, 1, R.id.NameSearch01));
        assertEquals("소태", rowText(list, 1, R.id.NameSearch03));
        // getView with no convertView builds the row afresh, so the image is read as the adapter
        // makes it.
        ImageView badge = list.getAdapter().getView(1, null, list).findViewById(R.id.NameSearch02);
        assertEquals(R.drawable.line101, shadowOf(badge.getDrawable()).getCreatedFromResId());

        list.performItemClick(list.getChildAt(1), 1, 1);
        // The shadow records the started intent instead of launching it, so its extras can be read
        // here; they are the ones PopupMain reads.
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(PopupMain.class.getName(), popup.getComponent().getClassName());
        assertEquals(1, popup.getIntExtra("line", 0));
        assertEquals("50111", popup.getStringExtra("number"));
        assertEquals("소태", popup.getStringExtra("name"));

        // Row 0 is the first save, so deleting it must leave 소태 alone as row 0.
        list.getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("삭제", menu.getListView().getAdapter().getItem(0).toString());
        shadowOf(menu).clickOnItem(0);
        assertEquals("'녹동' 을(를) 삭제 하였습니다. ", ShadowToast.getTextOfLatestToast());
        assertEquals(" 총 : 1개", text(activity, R.id.TextViewFovorite));
        assertEquals("소태", rowText(list, 0, R.id.NameSearch03));
    }
}
