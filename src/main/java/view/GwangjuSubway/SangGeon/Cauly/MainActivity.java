package view.GwangjuSubway.SangGeon.Cauly;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/**
 * The launcher. The app's four screens are tabs, and it opens on the subway map. A tap on a tab
 * shows its screen, made with the fragment's no-argument constructor.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private final int[] tabs = {R.id.tabMap, R.id.tabNow, R.id.tabTable, R.id.tabFavorite};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int tab : tabs)
            findViewById(tab).setOnClickListener(this);
        onClick(findViewById(R.id.tabMap));
    }

    @Override
    public void onClick(View v) {
        Fragment fragment;
        if (v.getId() == R.id.tabNow)
            fragment = new Fragement_TimeTableNow();
        else if (v.getId() == R.id.tabTable)
            fragment = new Fragement_TimeTable();
        else if (v.getId() == R.id.tabFavorite)
            fragment = new Fragment_Favorite();
        else
            fragment = new Fragement_SubwayMap2();
        for (int tab : tabs)
            findViewById(tab).setSelected(tab == v.getId());
        getSupportFragmentManager().beginTransaction().replace(R.id.tabContent, fragment).commit();
    }
}
