/*
 * Opens a SQLite database with one COMPLAINT table, creating it on first use, then gives callers
 * raw SQL through two pass-through methods: one returns a cursor for reads, the other runs
 * statements that give no result.
 */
package com.soldenex.copa;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/// The app's local database: the complaints sent from ComplaintBox
public class SqlHandler {

	private static final String DATABASE_NAME = "complaint.db";
	private static final int DATABASE_VERSION = 1;
	private final SQLiteDatabase sqlDatabase;

	public SqlHandler(Context context) {
		// getWritableDatabase creates the file and runs onCreate only on first open; the helper
		// object itself is not kept, only the database it opened.
		sqlDatabase = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE COMPLAINT(complaintid INTEGER PRIMARY KEY AUTOINCREMENT, "
						+ "complaintnumber TEXT, complaint TEXT, complaintdate TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	/**
	 * The returned cursor belongs to the caller, which must close it.
	 */
	public Cursor selectQuery(String query) {
		return sqlDatabase.rawQuery(query, null);
	}

	public void executeQuery(String query) {
		sqlDatabase.execSQL(query);
	}
}
