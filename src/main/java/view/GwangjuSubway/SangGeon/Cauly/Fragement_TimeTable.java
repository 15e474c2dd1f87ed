/*
 * Shows the hourly departure times of one subway station in both directions, with its neighbouring
 * stations and tabs for the weekday, Saturday and Sunday tables. Every load follows the same
 * order: the progress dialog is shown, a MyThread reads the station's row from the timeTable table
 * into timetableLeft and timetableRight, and then it posts a message to handler. Handler builds
 * the list through DataAdapter and dismisses the dialog. The station is held in line, number and
 * name, changed by tapping a neighbour and kept across recreation through the saved state.
 * Favorites are checked and written in a separate favorite table.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import Class.GwangjuSubway.SangGeon.Cauly.Constants;
import Class.GwangjuSubway.SangGeon.Cauly.MyDatabase;
import Class.GwangjuSubway.SangGeon.Cauly.MyDatabase2;
import Class.GwangjuSubway.SangGeon.Cauly.TimeTable;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;

public class Fragement_TimeTable extends Fragment implements View.OnClickListener {
    private View rootView;
    private ListView list;
    private ArrayList<TimeTable> arrayList;
    /**
     * Day type passed to the query as the type column: Constants.MON, SAT or SUN. It is written on
     * the UI thread and read by MyThread.
     */
    private int week;
    private Calendar today;
    /**
     * Twenty hourly slots each, index i holding the times for hour i + 5, so index 0 is 5 and
     * index 19 is 24; filled by getTimeTable and read by setList.
     */
    private String[] timetableLeft = new String[20];
    private String[] timetableRight = new String[20];
    TextView tvMON, tvSAT, tvSUN, tvFavorite;
    private Dialog dialog;
    private AlertDialog.Builder builder;

    int line;
    int number;
    String name;

    /**
     * Starts at the first line-1 station, code 50110, when no station is given.
     */
    public Fragement_TimeTable() {
        line = 1;
        number = 50110;
        name = "녹동";
    }
    /**
     * number must be a decimal string, because Integer.parseInt throws NumberFormatException
     * otherwise.
     */
    @SuppressLint("ValidFragment")
    public Fragement_TimeTable(int line, String number, String name) {
        this.line = line;
        this.number = Integer.parseInt(number);
        this.name = name;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab2_timetable, container, false);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A fragment the system recreates comes through the no-argument constructor; the station
        // shown before comes back from the saved state.
        if (savedInstanceState != null) {
            line = savedInstanceState.getInt("line");
            number = savedInstanceState.getInt("number");
            name = savedInstanceState.getString("name");
        }
        // setTimeTableButton must run before the thread starts because it sets week, which
        // MyThread reads; setDialog must create the dialog before it is shown.
        setLine(line, number);
        setTimeTableButton();
        setDialog();
        dialog.show();
        MyThread thread = new MyThread();
        thread.start();
        return rootView;
    }

    /**
     * Keys here must match those read back in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("line", line);
        outState.putInt("number", number);
        outState.putString("name", name);
    }

    private void setDialog(){
        builder = new AlertDialog.Builder(rootView.getContext());
        // Not cancelable, so the spinner stays until handler dismisses it once the load is done.
        builder.setCancelable(false);
        builder.setView(R.layout.progress);
        dialog = builder.create();
    }

    private void setTimeTableButton() {
        tvMON = rootView.findViewById(R.id.TimeTableMON);
        tvSAT = rootView.findViewById(R.id.TimeTableSAT);
        tvSUN = rootView.findViewById(R.id.TimeTableSUN);
        tvFavorite = rootView.findViewById(R.id.TimeTableFavorite);
        today = Calendar.getInstance();
        // Calendar.SATURDAY and SUNDAY pick those tables; every other day maps to Constants.MON,
        // and the chosen tab is drawn dark gray.
        int todayW = today.get(Calendar.DAY_OF_WEEK);
        if (todayW == Calendar.SATURDAY) {
            week = Constants.SAT;
            tvSAT.setTextColor(Color.DKGRAY);
            tvSUN.setTextColor(Color.WHITE);
            tvMON.setTextColor(Color.WHITE);
        } else if (todayW == Calendar.SUNDAY) {
            week = Constants.SUN;
            tvSUN.setTextColor(Color.DKGRAY);
            tvSAT.setTextColor(Color.WHITE);
            tvMON.setTextColor(Color.WHITE);
        } else {
            week = Constants.MON;
            tvMON.setTextColor(Color.DKGRAY);
            tvSUN.setTextColor(Color.WHITE);
            tvSAT.setTextColor(Color.WHITE);
        }
        tvMON.setMovementMethod(LinkMovementMethod.getInstance());
        tvSAT.setMovementMethod(LinkMovementMethod.getInstance());
        tvSUN.setMovementMethod(LinkMovementMethod.getInstance());
        tvFavorite.setMovementMethod(LinkMovementMethod.getInstance());
        tvMON.setOnClickListener(this);
        tvSAT.setOnClickListener(this);
        tvSUN.setOnClickListener(this);
        tvFavorite.setOnClickListener(this);
    }

    private void setLine(int line, int number) {
        TextView direction1 = rootView.findViewById(R.id.TimeTableDirection01);
        TextView direction2 = rootView.findViewById(R.id.TimeTableDirection02);

        ImageView imageView1 = rootView.findViewById(R.id.TimeTableImage1);
        ImageView imageView2 = rootView.findViewById(R.id.TimeTableImage2);
        ImageView imageView3 = rootView.findViewById(R.id.TimeTableImage3);
        TextView textView1 = rootView.findViewById(R.id.TimeTableTEXT1);
        TextView textView2 = rootView.findViewById(R.id.TimeTableTEXT2);
        TextView textView3 = rootView.findViewById(R.id.TimeTableTEXT3);

        switch (line) {
            case 1: {
                // LinePic1 and LINESTRING1 have a padding entry at each end, so number - 50109 is
                // the station's own index and the neighbours sit one either side. For 50110, left
                // is 0 (the padding), center 1 and right 2; for 50129, right is 21, the last
                // padding entry.
                int center = number - 50109;
                int left = number - 50110;
                int right = number - 50108;
                direction1.setText(" <- 소태행");
                direction2.setText(" 평동행 -> ");
                imageView1.setBackgroundResource(Constants.LinePic1[left]);
                imageView2.setBackgroundResource(Constants.LinePic1[center]);
                imageView3.setBackgroundResource(Constants.LinePic1[right]);
                textView1.setText(Constants.LINESTRING1[left]);
                textView2.setText(Constants.LINESTRING1[center]);
                textView3.setText(Constants.LINESTRING1[right]);
                break;
            }
        }
        textView1.setOnClickListener(this);
        textView2.setOnClickListener(this);
        textView3.setOnClickListener(this);
    }

    /**
     * Runs on the handler's thread after MyThread has filled the arrays, replacing the list's
     * adapter with a fresh one on every load.
     */
    private void setList() {
        list = rootView.findViewById(R.id.listViewTimeTable);
        arrayList = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            arrayList.add(new TimeTable(i + 5, timetableLeft[i], timetableRight[i]));
        }

        DataAdapter myAdapter = new DataAdapter(rootView.getContext(), R.layout.tab2_timetable_p, arrayList);
        list.setAdapter(myAdapter);
    }

    public class DataAdapter extends ArrayAdapter<TimeTable> {
        private ArrayList<TimeTable> items;

        public DataAdapter(Context context, int textViewResourceId, ArrayList<TimeTable> items) {
            super(context, textViewResourceId, items);
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its texts are rewritten; a new row is inflated
            // without a parent.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) rootView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.tab2_timetable_p, null);
            }
            TimeTable p = items.get(position);
            if (p != null) {
                TextView text1 = v.findViewById(R.id.TimeTableP01);
                TextView text2 = v.findViewById(R.id.TimeTableP02);
                TextView text3 = v.findViewById(R.id.TimeTableP03);

                text1.setText(p.getLeft());
                // Hours are 5 to 24: 24 shows as 12 AM, 12 as 12 PM, 13 to 23 drop 12 and show PM
                // (17 gives "| 5 PM |"), and 5 to 11 show AM.
                if (p.getHour() == 24)
                    text2.setText("| " + (p.getHour() - 12) + " AM |");
                else if (p.getHour() == 12)
                    text2.setText("| " + p.getHour() + " PM |");
                else if (p.getHour() > 12)
                    text2.setText("| " + (p.getHour() - 12) + " PM |");
                else
                    text2.setText("| " + p.getHour() + " AM |");
                text3.setText(p.getRight());
            }
            return v;
        }
    }

    /**
     * Runs on MyThread. Blanks all slots first, so a station and day type with no row shows empty
     * times instead of the previous station's.
     */
    public void getTimeTable(int number, int weeks) {
        for (int i = 0; i < 20; i++) {
            timetableLeft[i] = "";
            timetableRight[i] = "";
        }

        MyDatabase2 dB = new MyDatabase2(rootView.getContext());
        SQLiteDatabase sqLiteDatabase = dB.getReadableDatabase();
        // Selects rows whose lineNumber and type equal the given station code and day type;
        // columns come in Constants.TIMETABLE order, so index 2k is lText(k+1) and 2k+1 is
        // rText(k+1).
        Cursor cursor = sqLiteDatabase.query("timeTable", Constants.TIMETABLE, "lineNumber = '" + number + "' and type = '" + weeks + "'", null, null, null, null);
        // If several rows match, each overwrites the arrays and the last one read wins.
        while (cursor.moveToNext()) {
            timetableLeft[0] = cursor.getString(0);
            timetableRight[0] = cursor.getString(1);
            timetableLeft[1] = cursor.getString(2);
            timetableRight[1] = cursor.getString(3);
            timetableLeft[2] = cursor.getString(4);
            timetableRight[2] = cursor.getString(5);
            timetableLeft[3] = cursor.getString(6);
            timetableRight[3] = cursor.getString(7);
            timetableLeft[4] = cursor.getString(8);
            timetableRight[4] = cursor.getString(9);
            timetableLeft[5] = cursor.getString(10);
            timetableRight[5] = cursor.getString(11);
            timetableLeft[6] = cursor.getString(12);
            timetableRight[6] = cursor.getString(13);
            timetableLeft[7] = cursor.getString(14);
            timetableRight[7] = cursor.getString(15);
            timetableLeft[8] = cursor.getString(16);
            timetableRight[8] = cursor.getString(17);
            timetableLeft[9] = cursor.getString(18);
            timetableRight[9] = cursor.getString(19);
            timetableLeft[10] = cursor.getString(20);
            timetableRight[10] = cursor.getString(21);
            timetableLeft[11] = cursor.getString(22);
            timetableRight[11] = cursor.getString(23);
            timetableLeft[12] = cursor.getString(24);
            timetableRight[12] = cursor.getString(25);
            timetableLeft[13] = cursor.getString(26);
            timetableRight[13] = cursor.getString(27);
            timetableLeft[14] = cursor.getString(28);
            timetableRight[14] = cursor.getString(29);
            timetableLeft[15] = cursor.getString(30);
            timetableRight[15] = cursor.getString(31);
            timetableLeft[16] = cursor.getString(32);
            timetableRight[16] = cursor.getString(33);
            timetableLeft[17] = cursor.getString(34);
            timetableRight[17] = cursor.getString(35);
            timetableLeft[18] = cursor.getString(36);
            timetableRight[18] = cursor.getString(37);
            timetableLeft[19] = cursor.getString(38);
            timetableRight[19] = cursor.getString(39);
        }
        cursor.close();
        sqLiteDatabase.close();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.TimeTableMON) {
            week = Constants.MON;
            tvMON.setTextColor(Color.DKGRAY);
            tvSAT.setTextColor(Color.WHITE);
            tvSUN.setTextColor(Color.WHITE);
            dialog.show();
            MyThread thread = new MyThread();
            thread.start();
        } else if (v.getId() == R.id.TimeTableSAT) {
            week = Constants.SAT;
            tvMON.setTextColor(Color.WHITE);
            tvSAT.setTextColor(Color.DKGRAY);
            tvSUN.setTextColor(Color.WHITE);
            dialog.show();
            MyThread thread = new MyThread();
            thread.start();
        } else if (v.getId() == R.id.TimeTableSUN) {
            week = Constants.SUN;
            tvMON.setTextColor(Color.WHITE);
            tvSAT.setTextColor(Color.WHITE);
            tvSUN.setTextColor(Color.DKGRAY);
            dialog.show();
            MyThread thread = new MyThread();
            thread.start();
        } else if (v.getId() == R.id.TimeTableFavorite) {
            if (findExisit()) {
                Toast.makeText(rootView.getContext(), "'" + name + "' 은(는) 즐겨찾기에 추가되어 있습니다. ", Toast.LENGTH_SHORT).show();
            } else {
                saveStation();
            }
        } else if (v.getId() == R.id.TimeTableTEXT1) {
            if (line == 1) {
                // 50110 is the first station, so there is nothing before it.
                if ((number - 50110) == 0) {
                    Toast.makeText(rootView.getContext(), "이전 역이 존재 하지 않습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                number -= 1;
                // The name index is number - 50109, the same padded index setLine uses: moving
                // from 50115 to 50114 reads LINESTRING1[5].
                name = Constants.LINESTRING1[number - 50109];
            }
            setLine(line, number);
            setTimeTableButton();
            dialog.show();
            MyThread thread = new MyThread();
            thread.start();
        } else if (v.getId() == R.id.TimeTableTEXT2) {

        } else if (v.getId() == R.id.TimeTableTEXT3) {
            if (line == 1) {
                // 50129 is the last station code; stepping past it would land on the padding
                // entry.
                if ((number + 1) == 50130) {
                    Toast.makeText(rootView.getContext(), "다음 역이 존재 하지 않습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }
                number += 1;
                name = Constants.LINESTRING1[number - 50109];
            }
            // Redraws the neighbours and, through setTimeTableButton, resets week to today's day
            // type before the reload reads it.
            setLine(line, number);
            setTimeTableButton();
            dialog.show();
            MyThread thread = new MyThread();
            thread.start();
        }
    }

    /**
     * Called only when findExisit found no row with this number. insertOrThrow throws SQLException
     * if the insert fails, and the close and success toast are then skipped.
     */
    private void saveStation() {
        MyDatabase myDatabase = new MyDatabase(rootView.getContext());
        SQLiteDatabase sqLiteDatabase = myDatabase.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("line", line);
        values.put("linenumber", number);
        values.put("name", name);

        sqLiteDatabase.insertOrThrow("favorite", null, values);

        sqLiteDatabase.close();

        Toast.makeText(rootView.getContext(), "'" + name + "' 을(를) 저장 하였습니다. ", Toast.LENGTH_SHORT).show();

    }

    /**
     * True when at least one favorite row has this station's linenumber; the loop only checks
     * whether any row exists.
     */
    private boolean findExisit() {
        boolean value = false;
        MyDatabase myDatabase = new MyDatabase(rootView.getContext());
        SQLiteDatabase sqLiteDatabase = myDatabase.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("favorite", Constants.FAVORITE, "linenumber = '" + number + "'", null, null, null, null);
        while (cursor.moveToNext()) {
            value = true;
        }
        cursor.close();
        sqLiteDatabase.close();
        return value;
    }

    /**
     * Created with no Looper argument, so it binds to the looper of the thread that constructs the
     * fragment and handleMessage runs there; setList touches views, so that must be the UI thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            setList();
            dialog.dismiss();
        }
    };

    /**
     * Loads on a background thread so the database read stays off the UI thread, then signals
     * handler; number and week are read when getTimeTable is called, so later changes go to the
     * next load.
     */
    class MyThread extends Thread {
        public MyThread() {
        }

        public void run() {
            getTimeTable(number, week);
            Message msg = handler.obtainMessage();
            handler.sendMessage(msg);
        }
    }
}
