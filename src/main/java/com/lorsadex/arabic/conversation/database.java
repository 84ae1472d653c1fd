/*
 * Gives the app read access, plus a few favourite-flag writes, to an SQLite file packaged in
 * assets under the name "arabic". Callers run useable() first, which copies the asset into the
 * app's databases folder when no openable file is there yet. Then they call open() to set mydb.
 * The query methods then read rows through mydb by cursor position and fixed column index, and
 * close() releases both handles. mydb is the one connection shared by every query method, so none
 * of them can run before open().
 */
package com.lorsadex.arabic.conversation;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Helper over a database file shipped in assets and copied to its databases folder; queries read
 * positionally by column index, so they depend on the bundled table layout.
 */
public class database extends SQLiteOpenHelper {

	/**
	 * Set only by open(); every query and update method uses this handle, not the helper's
	 * getReadableDatabase().
	 */
	public SQLiteDatabase mydb;

	private final Context mycontext;

	/**
	 * Directory of the database file with a trailing slash, so path + Name is the full file path,
	 * the same file the helper itself manages under the name "arabic".
	 */
	public final String path;

	public final String Name = "arabic";

	public database(Context context) {
		// Because onCreate and onUpgrade do nothing, the helper only creates an empty file stamped
		// with version 3; the real tables come from the copied asset.
		super(context, "arabic", null, 3);
		this.mycontext = context;
		this.path = context.getDatabasePath(Name).getParent() + "/";
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		// Write-ahead logging can keep committed changes in a side file next to the database;
		// turning it off keeps all data in the single file that copydatabase writes over.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
			db.disableWriteAheadLogging();
	}

	// Copies the bundled database from assets on first use.
	public void useable() {
		// A file that cannot be opened counts as absent, so a file that fails to open is copied
		// over again.
		boolean dbexist = checkdb();
		if (!dbexist) {
			// Creating the readable database first makes the helper create the databases
			// directory, so the FileOutputStream below has a folder to write into; its handle is
			// closed before the file is overwritten.
			this.getReadableDatabase().close();
			try {
				// Overwrites the empty file created just above with the asset's bytes.
				copydatabase();
			} catch (IOException e) {
				// A partial copy is removed, so the next start copies again.
				mycontext.deleteDatabase(Name);
				throw new RuntimeException("Error copying database", e);
			}
		}

	}

	public void open() {
		// Opens the file directly by path rather than through the helper, so no version check or
		// onUpgrade call happens here.
		mydb = SQLiteDatabase.openDatabase(path + Name, null,
				SQLiteDatabase.OPEN_READWRITE);
	}

	@Override
	public void close() {
		// Closes mydb and the helper's own handle; calling this before open() throws a
		// NullPointerException.
		mydb.close();
		super.close();
	}

	/**
	 * Existence is judged by whether the file opens read-only; the probe handle is closed at once.
	 */
	public boolean checkdb() {
		// Stays null unless openDatabase returns, and that is the only thing the result depends
		// on.
		SQLiteDatabase checkdb = null;
		boolean checked = true;
		try {
			checkdb = SQLiteDatabase.openDatabase(path + Name, null,
					SQLiteDatabase.OPEN_READONLY);
			checkdb.close();
		} catch (SQLException e) {
		}
		// When the file is missing, openDatabase throws an SQLException subclass, checkdb stays
		// null, and the method returns false; a file that opens returns true, even though it was
		// closed straight away.
		if (checkdb == null) {
			checked = false;
		}
		return checked;
	}

	public void copydatabase() throws IOException {
		// Creates or truncates the target file before the asset is opened.
		OutputStream output = new FileOutputStream(path + Name);
		byte[] buffer = new byte[1024];
		int length;

		InputStream input = mycontext.getAssets().open(Name);
		// read returns -1 at the end of the stream, which ends the loop; each pass writes only the
		// bytes actually read, so a short final chunk of, say, 300 bytes writes 300, not 1024.
		while ((length = input.read(buffer)) > 0) {
			output.write(buffer, 0, length);
		}

		input.close();
		output.flush();
		output.close();
	}

	/**
	 * Returns one cell from the whole table by row position and column index; a position with no
	 * row makes getString throw.
	 */
	public String Display(int position, int fieldnumber, String table) {
		Cursor cursor = mydb.rawQuery("select * from " + table, null);
		cursor.moveToPosition(position);
		String item = cursor.getString(fieldnumber);
		cursor.close();
		return item;
	}

	/**
	 * Counts every row by running a full select and reading the cursor size.
	 */
	public Integer count(String table_name) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		int count = cursor.getCount();
		cursor.close();
		return count;

	}

	public String fehasli_Display(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		// Column 2 trimmed; fehasli_Display1 reads the same column in the same way.
		String item = cursor.getString(2).trim();
		cursor.close();
		return item;
	}

	public String fehasli_Display1(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(2).trim();
		cursor.close();
		return item;
	}

	public String fehasli_Display2(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(1).trim();
		cursor.close();
		return item;
	}

	public String fehasli_Display3(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(3).trim();
		cursor.close();
		return item;
	}

	public String fehasli_Display4(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(4).trim();
		cursor.close();
		return item;
	}

	/**
	 * The four fehasli_Display5 to 8 methods each return one column, trimmed, from the first 100
	 * rows; the table needs at least 100 rows, or the read past the end throws.
	 */
	public String[] fehasli_Display5(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(0).trim();

		}

		cursor.close();
		return items;
	}

	public String[] fehasli_Display6(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(1).trim();

		}

		cursor.close();
		return items;
	}

	public String[] fehasli_Display7(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(2).trim();

		}

		cursor.close();
		return items;
	}

	public String[] fehasli_Display8(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(3).trim();

		}

		cursor.close();
		return items;
	}

	/**
	 * The alefba1 to alefba4 methods do the same for the first 28 rows, reading columns 0 to 3.
	 */
	public String[] alefba1(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[28];
		for (i = 0; i < 28; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(0).trim();

		}

		cursor.close();
		return items;
	}

	public String[] alefba2(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[28];
		for (i = 0; i < 28; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(1).trim();

		}

		cursor.close();
		return items;
	}

	public String[] alefba3(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[28];
		for (i = 0; i < 28; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(2).trim();

		}

		cursor.close();
		return items;
	}

	public String[] alefba4(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[28];
		for (i = 0; i < 28; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(3).trim();

		}

		cursor.close();
		return items;
	}

	/**
	 * The tba to tbd methods take the row count from chander; chander 0 gives an empty array, and
	 * a negative value makes the array allocation throw.
	 */
	public String[] tba(String table_name, int chander) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[chander];
		for (i = 0; i < chander; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(0).trim();

		}

		cursor.close();
		return items;
	}

	public String[] tbb(String table_name, int chander) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[chander];
		for (i = 0; i < chander; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(1).trim();

		}

		cursor.close();
		return items;
	}

	public String[] tbc(String table_name, int chander) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[chander];
		for (i = 0; i < chander; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(2).trim();

		}

		cursor.close();
		return items;
	}

	public String[] tbd(String table_name, int chander) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[chander];
		for (i = 0; i < chander; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(3).trim();

		}

		cursor.close();
		return items;
	}

	public Integer favasli_Display(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		// Column 34 is read as an integer, so the table needs at least 35 columns.
		Integer item = cursor.getInt(34);
		cursor.close();
		return item;
	}

	public String shomared_Display(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(0).trim();
		cursor.close();
		return item;
	}

	public String liste_logat(String table_name, int pos) {

		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		// Unlike most getters here, the value is returned without trimming, so it may be null.
		String item = cursor.getString(2);
		cursor.close();
		return item;
	}

	/**
	 * Counts the distinct fehtow values among rows whose fehone equals mytitr, since group by
	 * leaves one row per distinct fehtow.
	 */
	public Integer fehtow_count(String table_name, String mytitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where fehone=? group by fehtow",
				new String[] { String.valueOf(mytitr) });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Runs the same grouped query as fehtow_count, so ids 0 up to that count minus one map to the
	 * same rows.
	 */
	public String fehtow_display(String table_name, int id, String mytitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where fehone=? group by fehtow",
				new String[] { String.valueOf(mytitr) });
		cursor.moveToPosition(id);
		String shomareloghat = cursor.getString(2);
		cursor.close();
		return shomareloghat;
	}

	/**
	 * Reads the first row whose mtitr matches; with no match moveToFirst fails and the getString
	 * calls throw.
	 */
	public String[] matn_display(String table_name, String mtitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where mtitr=? ", new String[] { String.valueOf(mtitr) });
		cursor.moveToFirst();
		int i;
		String[] dataarray = new String[40];
		// Starts at 2, so slots 0 and 1 of the 40-element result stay null and slots 2 to 39 hold
		// columns 2 to 39.
		for (i = 2; i < 40; i++) {
			dataarray[i] = cursor.getString(i);
		}
		cursor.close();
		return dataarray;
	}

	public String talafoz_display(String table_name, String mtitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where mtitr=? ", new String[] { String.valueOf(mtitr) });
		cursor.moveToFirst();
		String data = cursor.getString(1);

		cursor.close();
		return data;
	}

	public String shomare_dars(String table_name, String mytitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where titr=? ", new String[] { String.valueOf(mytitr) });
		cursor.moveToFirst();
		String data = cursor.getString(0).trim();
		cursor.close();
		return data;
	}

	/**
	 * Sets fav on every row whose loghat equals mtitr; update_display below does the same but
	 * matches on mtitr.
	 */
	public void update_display_del(String table_name, String mtitr, Integer fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		mydb.update(table_name, values, "loghat" + "=?",
				new String[] { String.valueOf(mtitr) });
	}

	/**
	 * Copies columns 0 to 13 of the first row whose shomareloghat equals mtitr; the number is
	 * bound as text, for example 7 becomes "7".
	 */
	public String[] next_display(String table_name, Integer mtitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where shomareloghat=? ",
				new String[] { String.valueOf(mtitr) });
		cursor.moveToFirst();
		int i;
		String[] dataarray = new String[14];
		for (i = 0; i < 14; i++) {
			dataarray[i] = cursor.getString(i);
		}
		cursor.close();
		return dataarray;
	}

	/**
	 * Writing 1 makes a row appear in fav_count, favorate_display and shomare_display; any other
	 * value hides it from them.
	 */
	public void update_display(String table_name, String mtitr, Integer fav) {
		ContentValues values = new ContentValues();
		values.put("fav", fav);
		mydb.update(table_name, values, "mtitr" + "=?",
				new String[] { String.valueOf(mtitr) });
	}

	/**
	 * Column 40 must be the fav flag for this table, since that is the only column read; the table
	 * needs at least 41 columns.
	 */
	public Integer fav_display(String table_name, String mtitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where mtitr=? ", new String[] { String.valueOf(mtitr) });
		cursor.moveToFirst();
		Integer data = cursor.getInt(40);
		cursor.close();
		return data;
	}

	/**
	 * Same lookup as fav_display, but takes an Integer and binds it through String.valueOf.
	 */
	public Integer fav_display_shomareloghat(String table_name, Integer mtitr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where mtitr=? ", new String[] { String.valueOf(mtitr) });
		cursor.moveToFirst();
		Integer data = cursor.getInt(40);
		cursor.close();
		return data;
	}

	/**
	 * Gives the row count that bounds pos in favorate_display and shomare_display, which run the
	 * same fav=1 query.
	 */
	public Integer fav_count(String table_name) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where fav=1", null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Counts the distinct values of the given column, one grouped row per value, with all null
	 * values counted as one group.
	 */
	public Integer titr_count(String table_name, String column) {
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name
				+ " group by " + column, null);
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Returns column 3, trimmed, of the pos-th favourite row, in the order that query returns the
	 * rows.
	 */
	public String favorate_display(String table_name, int pos) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where fav=1", null);
		cursor.moveToPosition(pos);
		String task = cursor.getString(3).trim();
		cursor.close();
		return task;
	}

	public String titr_display(String table_name, int pos) {
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(3).trim();
		cursor.close();
		return item;
	}

	/**
	 * Needs at least 100 rows; titr_t2 below reads the same column from only 15.
	 */
	public String[] titr_t1(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(3).trim();
		}

		cursor.close();
		return items;
	}

	public String[] titr_t2(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		// Paired with get_shomare_dars2, which reads column 0 of the same first 15 rows, so index
		// i in both arrays refers to the same row.
		String[] items = new String[15];
		for (i = 0; i < 15; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(3).trim();
		}

		cursor.close();
		return items;
	}

	public String[] get_shomare_dars1(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[100];
		for (i = 0; i < 100; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(0).trim();
		}

		cursor.close();
		return items;
	}

	public String[] get_shomare_dars2(String table_name) {
		int i;
		Cursor cursor = mydb.rawQuery("SELECT * FROM " + table_name, null);
		String[] items = new String[15];
		for (i = 0; i < 15; i++) {
			cursor.moveToPosition(i);
			items[i] = cursor.getString(0).trim();
		}

		cursor.close();
		return items;
	}

	/**
	 * Column 0 of the pos-th favourite row, untrimmed, matching the row favorate_display returns
	 * for the same pos.
	 */
	public String shomare_display(String table_name, int pos) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where fav=1", null);
		cursor.moveToPosition(pos);
		String item = cursor.getString(0);
		cursor.close();
		return item;
	}

	/**
	 * Wraps titr in % signs for a substring match, so "ab" matches any onvan containing "ab";
	 * SQLite's LIKE ignores case for ASCII letters, and group by onvan counts each distinct title
	 * once.
	 */
	public Integer count_serach(String table_name, String titr) {

		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where onvan Like ? group by onvan",
				new String[] { "%" + titr + "%" });
		int count = cursor.getCount();
		cursor.close();
		return count;
	}

	/**
	 * Uses the same pattern and grouping as count_serach, so ids below that count are valid and
	 * map to the same titles.
	 */
	public String serach(String table_name, int id, String titr) {

		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where onvan Like ? group by onvan",
				new String[] { "%" + titr + "%" });
		cursor.moveToPosition(id);
		String item = cursor.getString(1);
		cursor.close();
		return item;
	}

	/**
	 * Reports whether mtitr identifies exactly one row.
	 */
	public Integer serach_type(String table_name, String titr) {
		Cursor cursor = mydb.rawQuery("select * from " + table_name
				+ " where mtitr=?", new String[] { String.valueOf(titr) });
		cursor.moveToFirst();
		int count = cursor.getCount();
		cursor.close();
		// Zero matches and more than one match both give 0, so only a single exact match gives 1.
		if (count == 1) {
			return 1;
		} else
			return 0;
	}

}
