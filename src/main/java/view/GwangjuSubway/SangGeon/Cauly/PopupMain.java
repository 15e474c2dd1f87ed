package view.GwangjuSubway.SangGeon.Cauly;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Opened from a favourite with the extras line, number and name. Shows that station's next
 * trains above its full timetable.
 */
public class PopupMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_main);

        Intent intent = getIntent();
        int line = intent.getIntExtra("line", 1);
        String number = intent.getStringExtra("number");
        String name = intent.getStringExtra("name");
        setTitle(name);

        // A recreated activity gets its fragments back from the fragment manager.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.popupTimeTableNow, new Fragement_TimeTableNow(line, number, name))
                    .add(R.id.popupTimeTable, new Fragement_TimeTable(line, number, name))
                    .commit();
    }
}
