/*
 * Lists the stations saved as favourites, with a total count, opens PopupMain for a tapped station
 * and deletes one through a long-press context menu. onCreateView must call setListListener first,
 * because it assigns list, which setMyContextMenu registers and listPrint fills. listPrint reads
 * every favourite row into arrayList through DataAdapter, and countPrint reports that list's size.
 * A long press records the row in position_long before the menu opens, and choosing delete removes
 * rows by that station's number and reloads both list and count.
 */
package view.GwangjuSubway.SangGeon.Cauly;

import Class.GwangjuSubway.SangGeon.Cauly.Constants;
import Class.GwangjuSubway.SangGeon.Cauly.MyDatabase;
import Class.GwangjuSubway.SangGeon.Cauly.StationInfo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Fragment_Favorite extends Fragment {

	private View rootView;
	private ListView list;
	private ArrayList<StationInfo> arrayList;
	private int position_long;

	public Fragment_Favorite() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.tab_favorite, container, false);
		rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		setListListener();
		setMyContextMenu();
		listPrint();
		countPrint();
		return rootView;
	}

	private void countPrint() {
		TextView tv = rootView.findViewById(R.id.TextViewFovorite);
		// Reads arrayList, so it must run after listPrint has rebuilt it.
		tv.setText(" 총 : " + arrayList.size() + "개");
	}

	private void listPrint() {
		// Rebuilt from the database on each call, so after a delete the list reflects the table,
		// not the old in-memory rows.
		arrayList = new ArrayList<StationInfo>();

		SQLiteDatabase myDatabase = new MyDatabase(rootView.getContext())
				.getReadableDatabase();
		Cursor cursor = myDatabase.query("favorite", Constants.FAVORITE, null,
				null, null, null, null);

		while (cursor.moveToNext())
			arrayList.add(new StationInfo(cursor.getInt(0), cursor
					.getString(1), cursor.getString(2)));

		cursor.close();
		myDatabase.close();
		DataAdapter myAdapter = new DataAdapter(
				rootView.getContext(), R.layout.tab_namesearch_p, arrayList);
		list.setAdapter(myAdapter);
	}

	private void setListListener() {
		list = rootView.findViewById(R.id.listViewFavorite1);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				Intent intent = new Intent(rootView.getContext(),
						PopupMain.class);
				// Passes the row's line, number and name under the same keys other screens read as
				// the station.
				intent.putExtra("line", arrayList.get(position).getLine());
				intent.putExtra("number", arrayList.get(position).getNumber());
				intent.putExtra("name", arrayList.get(position).getName());
				startActivity(intent);
			}
		});

		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// ArrayAdapter gives each row its position as its id, so this is the list index
				// later used by the delete.
				position_long = (int) id;

				// Returning false leaves the long press unconsumed, so the context menu registered
				// on list still opens.
				return false;
			}
		});
	}

	private void setMyContextMenu() {
		this.registerForContextMenu(list);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// Only the favourites list gets the single delete item, with id 1.
		if (v == list) {
			menu.setHeaderTitle("즐겨찾기 삭제");
			menu.add(0, 1, 0, "삭제");
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1:
			SQLiteDatabase myDatabase = new MyDatabase(rootView.getContext())
					.getWritableDatabase();
			String sql = "linenumber = ";
			// The clause matches on station number, so every favourite row with that number is
			// deleted, duplicates included.
			sql += "'" + arrayList.get(position_long).getNumber() + "'";

			myDatabase.delete("favorite", sql, null);
			myDatabase.close();
			// arrayList still holds the deleted row here, so its name can be shown before
			// listPrint rebuilds the list.
			Toast.makeText(
					rootView.getContext(),
					"'" + arrayList.get(position_long).getName() + "' 을(를) 삭제 하였습니다. ",
					Toast.LENGTH_SHORT).show();
			listPrint();
			countPrint();
			break;
		}
		return super.onContextItemSelected(item);
	}

	public class DataAdapter extends ArrayAdapter<StationInfo> {
		private ArrayList<StationInfo> items;

		public DataAdapter(Context context, int textViewResourceId,
				ArrayList<StationInfo> objects) {
			super(context, textViewResourceId, objects);
			this.items = objects;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null) {
				LayoutInflater vi = (LayoutInflater) rootView.getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = vi.inflate(R.layout.tab_namesearch_p, null);
			}
			StationInfo station = items.get(position);
			if (station != null) {
				TextView tvTitle = view.findViewById(R.id.NameSearch01);
				ImageView ivicon = view.findViewById(R.id.NameSearch02);
				TextView tvNumber = view.findViewById(R.id.NameSearch03);

				int i = Integer.parseInt(station.getNumber());
				int j = i - 50000;
				if (station.getLine() == 1) {
					j = i - 50109;
					ivicon.setImageResource(Constants.LinePic1[j]);
				} else
					ivicon.setImageDrawable(null);

				tvTitle.setText("[ " + station.getLine() + " 호선 ]" + " - "
						+ "[ " + j + " 번 역 ]");
				tvNumber.setText(station.getName());
			}
			return view;
		}
	}
}
