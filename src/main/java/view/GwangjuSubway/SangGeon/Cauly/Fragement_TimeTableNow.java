package view.GwangjuSubway.SangGeon.Cauly;

import Class.GwangjuSubway.SangGeon.Cauly.Constants;
import Class.GwangjuSubway.SangGeon.Cauly.MyDatabase;
import Class.GwangjuSubway.SangGeon.Cauly.MyDatabase2;
import Class.GwangjuSubway.SangGeon.Cauly.TimeTable;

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

public class Fragement_TimeTableNow extends Fragment implements View.OnClickListener {

	/**
	 * One slot per service hour: index n holds the space-separated departure minutes for hour n +
	 * 5, so slots 0..19 cover 05 to 24. getTimeTable fills these and makeArrayList reads them.
	 */
	private String[] timetableLeft = new String[20];
	private String[] timetableRight = new String[20];
	private View rootView;
	
	private Calendar today;
	
	private ListView list;
	private ArrayList<TimeTable> arrayList;
	
	/**
	 * hour and min are written by both makeArrayList and howMuchTime, each time from the current
	 * clock. week holds the Constants schedule type used in the query.
	 */
	private int number, line, week, hour, min;
	private String name;
	
	private Dialog dialog;
	private AlertDialog.Builder builder;
	
	public Fragement_TimeTableNow()
	{
		// Default station used when no arguments are given; onCreateView may replace it from the
		// saved state.
		line = 1;
		number = 50110;
		name = "녹동";
		
	}
	
	public Fragement_TimeTableNow(int line, String number, String name) {
		this.line = line;
		// number arrives as text and must parse as an int, or the constructor throws
		// NumberFormatException.
		this.number = Integer.parseInt(number);
		this.name = name;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView = inflater.inflate(R.layout.tab2_timetablenow, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		
		// A fragment the system recreates comes through the no-argument constructor; the station
		// shown before comes back from the saved state.
		if (savedInstanceState != null) {
			line = savedInstanceState.getInt("line");
			number = savedInstanceState.getInt("number");
			name = savedInstanceState.getString("name");
		}
		// Must follow the restore above so the strip and the later query use the restored station.
		setLine(this.line, this.number);
		
		setTimeTableButton();
		setDialog();
		// The dialog is not cancelable, so it stays up until handler dismisses it after the
		// background load.
		dialog.show();
		new MyThread().start();
		
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys must match the getInt and getString calls in onCreateView.
		outState.putInt("line", line);
		outState.putInt("number", number);
		outState.putString("name", name);
	}

	// handler for thread
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// getTimeTable has finished filling both arrays before the message is sent, so setList
			// reads complete data here, on the handler's thread rather than the worker.
			setList();
			dialog.dismiss();
		}
	};
	
	private void setDialog()
	{
		// Uses the layout R.layout.progress as the dialog body; no buttons are added, so only
		// handler closes it.
		builder = new AlertDialog.Builder(rootView.getContext());
		builder.setCancelable(false);
		builder.setView(R.layout.progress);

		dialog = builder.create();
	}
	TextView tvFavorite;
	private void setTimeTableButton()
	{
		tvFavorite = rootView.findViewById(R.id.TimeTableNowFavorite);
		
		// Saturday maps to SAT, Sunday to SUN and every other day to MON, which is the type value
		// getTimeTable filters on.
		today = Calendar.getInstance();
		int day_week = today.get(Calendar.DAY_OF_WEEK);
		if (day_week == Calendar.SATURDAY) // 토요일
		{
			week = Constants.SAT;
		} else if (day_week == Calendar.SUNDAY) // 일요일
		{
			week = Constants.SUN;
		} else
			// 평일
			week = Constants.MON;

		tvFavorite.setMovementMethod(LinkMovementMethod.getInstance());
		tvFavorite.setOnClickListener(this);
	}
	
	private void setLine(int line, int number) {

		TextView tv1 = rootView.findViewById(R.id.TimeTableNowDirection01);
		TextView tv2 = rootView.findViewById(R.id.TimeTableNowDirection02);
		ImageView image1 = rootView.findViewById(R.id.TimeTableNowImage1);
		ImageView image2 = rootView.findViewById(R.id.TimeTableNowImage2);
		ImageView image3 = rootView.findViewById(R.id.TimeTableNowImage3);
		TextView text1 = rootView.findViewById(R.id.TimeTableNowTEXT1);
		TextView text2 = rootView.findViewById(R.id.TimeTableNowTEXT2);
		TextView text3 = rootView.findViewById(R.id.TimeTableNowTEXT3);

		if (line == 1) {
			// The three slots show the stations at LinePic1 and LINESTRING1 indices number -
			// 50110, - 50109 and - 50108; for 50110 these are indices 0, 1 and 2, the middle one
			// being the current station.
			int n1 = number - 50110;
			int n2 = number - 50109;
			int n3 = number - 50108;

			tv1.setText(" <- 소태행");
			tv2.setText(" 평동행 -> ");

			image1.setBackgroundResource(Constants.LinePic1[n1]);
			image2.setBackgroundResource(Constants.LinePic1[n2]);
			image3.setBackgroundResource(Constants.LinePic1[n3]);
			text1.setText(Constants.LINESTRING1[n1]);
			text2.setText(Constants.LINESTRING1[n2]);
			text3.setText(Constants.LINESTRING1[n3]);
		}

		// The outer texts act as previous and next buttons handled in onClick; the middle one is
		// also registered.
		text1.setOnClickListener(this);
		text2.setOnClickListener(this);
		text3.setOnClickListener(this);
	}

	private void setList() {
		list = rootView.findViewById(R.id.listViewTimeTableNow);
		makeArrayList();
		DataAdapter myAdapter = new DataAdapter(rootView.getContext(),
				R.layout.tab2_timetablenow_p, arrayList);
		list.setAdapter(myAdapter);
	}

	private void makeArrayList() {
		// A fresh list each call, so a reload never keeps rows from the previous station.
		arrayList = new ArrayList<TimeTable>();
		String[] minutes;

		ArrayList<String> timeArrayLeft = new ArrayList<String>();
		ArrayList<String> timeArrayRight = new ArrayList<String>();

		for (int n = 0; n < timetableLeft.length; n++) {

			// An empty slot trims to "" and splits to [""], so the check below skips hours with no
			// trains.
			minutes = timetableLeft[n].trim().split(" ");
			if (!minutes[0].equals("")) {
				for (int m = 0; m < minutes.length; m++) {
					// Pads hours 5 to 9 to two digits so every entry is "HH:MM"; for example slot
					// 2 holding "03 15" gives "07:03" and "07:15". The substring(0, 2) and
					// substring(3, 5) parsing below relies on this shape.
					if (n > 4)
						timeArrayLeft.add((n + 5) + ":" + minutes[m]);
					else
						timeArrayLeft.add("0" + (n + 5) + ":" + minutes[m]);
				}
			}
		}

		for (int n = 0; n < timetableRight.length; n++) {

			minutes = timetableRight[n].trim().split(" ");
			if (!minutes[0].equals("")) {
				for (int m = 0; m < minutes.length; m++) {
					if (n > 4)
						timeArrayRight.add((n + 5) + ":" + minutes[m]);
					else
						timeArrayRight.add("0" + (n + 5) + ":" + minutes[m]);
				}
			}
		}

		Calendar calendar = Calendar.getInstance();
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		min = calendar.get(Calendar.MINUTE);
		// Midnight is counted as hour 24, matching slot 19 (05 + 19 = 24), so trains just after
		// midnight still compare as later than 23:xx.
		if (hour == 24 || hour == 0)
			hour = 24;

		int n;
		String[] stringLeft = new String[10];
		String[] stringRight = new String[10];
		
		// Hour 0 became 24 above, so only 1 to 4 o'clock takes the else branch.
		if (hour >= 5) {
			for (n = 0; n < timeArrayRight.size(); n++) {
				int hour1 = Integer.parseInt(timeArrayRight.get(n).substring(0, 2));
				int min1 = Integer.parseInt(timeArrayRight.get(n).substring(3, 5));
				// Stops at the first departure not earlier than now, comparing hour first and then
				// minute within the same hour.
				if ((hour == hour1 && min <= min1) || (hour < hour1))
					break;
			}
			// no upcoming train: start again from the first one
			if (n == timeArrayRight.size())
				n = 0;

			// n is 0 both when the first train of the day is next and when every train has left;
			// either way the first ten entries are shown.
			if (n == 0) {
				for (int m = 0; m < 10; m++)
				{
					if (timeArrayRight.size() == 0)
						stringRight[m] = "";
					else
						stringRight[m] = timeArrayRight.get(m);
				}
			} else {

				// Takes ten entries from n onward, wrapping to the start when the end is reached;
				// with 30 entries and n = 28 the picks are indices 28, 29, 0, 1 and so on.
				for (int x = 0; x < 10; x++) {
					n++;
					stringRight[x] = timeArrayRight.get(n - 1);
					if (n == timeArrayRight.size()) {
						n = 0;
					}
				}
			}

			for (n = 0; n < timeArrayLeft.size(); n++) {
				int hour1 = Integer.parseInt(timeArrayLeft.get(n).substring(0, 2));
				int min1 = Integer.parseInt(timeArrayLeft.get(n).substring(3, 5));

				if ((hour == hour1 && min <= min1) || (hour < hour1))
					break;
			}
			// no upcoming train: start again from the first one
			if (n == timeArrayLeft.size())
				n = 0;

			if (n == 0) {
				for (int m = 0; m < 10; m++)
				{
					if (timeArrayLeft.size() == 0)
						stringLeft[m] = "";
					else
						stringLeft[m] = timeArrayLeft.get(m);
				}
			} else {

				for (int x = 0; x < 10; x++) {
					n++;
					stringLeft[x] = timeArrayLeft.get(n - 1);
					if (n == timeArrayLeft.size()) {
						n = 0;
					}
				}
			}

		} else {
			// Between 1 and 4 o'clock no train is upcoming today, so both columns show the day's
			// first ten departures.
			for (int m = 0; m < 10; m++) {
				if (timeArrayRight.size() == 0)
					stringRight[m] = "";
				else
					stringRight[m] = timeArrayRight.get(m);
				if (timeArrayLeft.size() == 0)
					stringLeft[m] = "";
				else
					stringLeft[m] = timeArrayLeft.get(m);
			}
		}

		// Always exactly ten rows, pairing the same position from the left and right columns.
		for (n = 0; n < 10; n++)
			arrayList.add(new TimeTable((n + 5), stringLeft[n], stringRight[n]));
	}

	public void getTimeTable(int number, int week) {
		// Clears every slot first so a station with no matching row ends up with all-empty hours
		// rather than the previous station's times.
		for (int m = 0; m < 20; m++) {
			timetableLeft[m] = "";
			timetableRight[m] = "";
		}

		SQLiteDatabase myDatabase = new MyDatabase2(rootView.getContext()).getReadableDatabase();
		// number and week are ints, so the quoted values in this clause hold only digits.
		String sql = "lineNumber = '" + number + "' and type = '" + week + "'";

		Cursor cursor = myDatabase.query("timeTable", Constants.TIMETABLE, sql, null, null, null, null);

		// Columns alternate left, right for each hour, 40 in total. If several rows match, the
		// last one read overwrites the earlier ones.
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
		myDatabase.close();
	}

	public class DataAdapter extends ArrayAdapter<TimeTable> {
		private ArrayList<TimeTable> items;

		public DataAdapter(Context context, int textViewResourceId,
				ArrayList<TimeTable> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row view when the list offers one and inflates a new row only
			// otherwise.
			View view = convertView;
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) rootView.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.tab2_timetablenow_p, null);
			}
			TimeTable row = items.get(position);
			if (row != null) {
				TextView tvLeft = view.findViewById(R.id.TimeTableNowP01);
				TextView tvRight = view.findViewById(R.id.TimeTableNowP02);
				TextView tvHowManyLeft = view.findViewById(R.id.TimeTableNowP03);
				TextView tvHowManyRight = view.findViewById(R.id.TimeTableNowP04);

				// Both countdown cells are drawn in red; the clock times use amOrPm and the
				// countdowns use howMuchTime.
				tvHowManyLeft.setTextColor(Color.RED);
				tvHowManyRight.setTextColor(Color.RED);
				tvLeft.setText(amOrPm(row.getLeft()));
				tvRight.setText(amOrPm(row.getRight()));
				tvHowManyLeft.setText(howMuchTime(row.getLeft()));
				tvHowManyRight.setText(howMuchTime(row.getRight()));
			}
			return view;
		}
	}

	/**
	 * Converts "HH:MM" to 12-hour text: "24:10" becomes "12:10 AM", "12:05" becomes "12:05 PM",
	 * "13:05" becomes "01:05 PM", and "22:30" becomes "10:30 PM". Hours before 12 keep their text.
	 * Empty input returns a single space so the cell stays blank.
	 */
	private String amOrPm(String time) {
		String str = "";
		if (time.equals(""))
			str = " ";
		else {
			int hour = Integer.parseInt(time.substring(0, 2));
			if (hour == 24)
				str = (hour - 12) + time.substring(2) + " " + "AM";
			else if (hour < 12)
				str = time + " " + "AM";
			else if (hour == 12)
				str = time + " " + "PM";
			else if (hour - 12 >= 10)
				str = (hour - 12) + time.substring(2) + " " + "PM";
			else
				str = "0" + (hour - 12) + time.substring(2) + " " + "PM";
		}
		return str;
	}

	/**
	 * Returns time until a departure as Korean text; an empty time gives a single space so the
	 * cell stays blank.
	 */
	private String howMuchTime(String time) {
		String str = "";
		if (time.equals("")) {
			str = " ";
		} else {
			Calendar calendar = Calendar.getInstance();
			hour = calendar.get(Calendar.HOUR_OF_DAY);
			min = calendar.get(Calendar.MINUTE);

			if (hour == 24 || hour == 0)
				hour = 24;

			int hour1 = Integer.parseInt(time.substring(0, 2)), min1 = Integer
					.parseInt(time.substring(3, 5));

			// Subtracts now from the departure, borrowing an hour when minutes go negative and
			// adding 24 when hours do. At 23:50 a 24:05 train gives 1 h -45 min, then 0 h 15 min;
			// at 22:40 a 06:10 train from the wrapped list gives -16 h -30 min, then -17 h 30 min,
			// then 7 h 30 min.
			hour1 -= hour;
			min1 -= min;

			if (min1 < 0) {
				min1 += 60;
				hour1--;
			}

			if (hour1 < 0)
				hour1 += 24;

			// Under one hour only the minutes are shown.
			if (hour1 == 0)
				str = min1 + "분 후 도착";
			else
				str = hour1 + "시간 " + min1 + "분 후 도착";
		}
		return str;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.TimeTableNowFavorite) {
			// A station counts as saved if any favourite row has the same number, whatever its
			// line or name.
			if (findExisit()) {
				Toast.makeText(rootView.getContext(),
						"'" + name + "' 은(는) 즐겨찾기에 추가되어 있습니다. ", Toast.LENGTH_SHORT).show();
			} else {
				saveStation();
			}
		} else if (v.getId() == R.id.TimeTableNowTEXT1) {
			if (line == 1) {
				if (number - 50110 == 0) {
					Toast.makeText(rootView.getContext(),
							"이전 역이 존재 하지 않습니다.", Toast.LENGTH_SHORT).show();
					return;
				} else {
					number -= 1;
					// After the decrement, number - 50109 is the index of the new current station,
					// the same index setLine uses for the middle slot.
					name = Constants.LINESTRING1[number-50109];
				}
			}
			// Redraws the strip, recomputes the day type and reloads the timetable for the new
			// station, the same sequence onCreateView runs.
			setLine(line, number);
			setTimeTableButton();
			dialog.show();
			new MyThread().start();

		} else if (v.getId() == R.id.TimeTableNowTEXT2) {

		} else if (v.getId() == R.id.TimeTableNowTEXT3) {
			if (line == 1) {
				if (number == 50129) {
					Toast.makeText(rootView.getContext(),
							"다음 역이 존재 하지 않습니다.", Toast.LENGTH_SHORT).show();
					return;
				} else {
					number += 1;
					name = Constants.LINESTRING1[number-50109];
				}
			}
			setLine(line, number);
			setTimeTableButton();
			dialog.show();
			new MyThread().start();
		}

	}

	class MyThread extends Thread {
		public MyThread() {

		}

		public void run() {

			// Runs off the UI thread, so it only fills the arrays; building the list and touching
			// views happens in handler.
			getTimeTable(number, week);
			Message msg = handler.obtainMessage();
			handler.sendMessage(msg);

		}
	}

	private void saveStation() {
		SQLiteDatabase myDatabase = new MyDatabase(rootView.getContext())
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("line", line);
		values.put("linenumber", number);
		values.put("name", name);

		// insertOrThrow throws a SQLException if the insert fails, so the toast below is reached
		// only after a successful write.
		myDatabase.insertOrThrow("favorite", null, values);
		myDatabase.close();

		Toast.makeText(rootView.getContext(), "'" + name + "' 을(를) 저장 하였습니다. ",
				Toast.LENGTH_SHORT).show();

	}

	private boolean findExisit() {
		SQLiteDatabase myDatabase = new MyDatabase(rootView.getContext())
				.getReadableDatabase();
		// Matches on the station number only, the same key saveStation stores in linenumber.
		String sql = "linenumber = '" + number + "'";

		Cursor cursor = myDatabase.query("favorite", Constants.FAVORITE, sql,
				null, null, null, null);

		boolean value = false;
		// Any matching row makes the result true; an empty result leaves it false.
		while (cursor.moveToNext()) {
			value = true;
		}

		cursor.close();
		myDatabase.close();
		return value;
	}

}
