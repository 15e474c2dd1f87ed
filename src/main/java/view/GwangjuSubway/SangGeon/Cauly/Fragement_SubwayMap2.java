/*
 * Shows the subway map inside a vertical scroll view and a horizontal one, and pans both together
 * with one drag. A single touch listener on both views keeps the last raw touch point in x and y.
 * It turns each move step into scrollby, which moves the horizontal view by the x step and the
 * vertical view by the y step.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

public class Fragement_SubwayMap2 extends Fragment {
    private ScrollView Scroll_Vertical;
    private HorizontalScrollView Scroll_horizontal;
    private View rootView;
    /**
     * Last touch position in screen pixels, shared by both views' events.
     */
    private int x = 0, y = 0;

    public Fragement_SubwayMap2() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_subwaymap, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Scroll_Vertical = rootView.findViewById(R.id.sv);
        Scroll_horizontal = rootView.findViewById(R.id.hv);

        View.OnTouchListener touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen coordinates give the same values whichever of the two views
                        // reports the event.
                        x = (int) event.getRawX();
                        y = (int) event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        int nowX = (int) event.getRawX();
                        int nowY = (int) event.getRawY();
                        // The delta is old minus new, so the content follows the finger: a drag
                        // from x 300 to 280 gives moveX 20 and scrolls 20 pixels further right.
                        int moveX = x - nowX;
                        int moveY = y - nowY;

                        scrollby(moveX, moveY);
                        x = nowX;
                        y = nowY;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;

                }
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                // Returning true keeps each scroll view from scrolling the same step again itself.
                return true;
            }
        };
        Scroll_Vertical.setOnTouchListener(touchListener);
        Scroll_horizontal.setOnTouchListener(touchListener);
        return rootView;
    }

    public void scrollby(int moveX, int moveY) {
        Scroll_horizontal.scrollBy(moveX, 0);
        Scroll_Vertical.scrollBy(0, moveY);

    }
}
