/*
 * Defines the SQLite schema for newspapers and their sections and lets SQLiteOpenHelper create,
 * open and rebuild the database file. Each newspaper row has a unique name and an order value.
 * Each section row points at a newspaper id, has a unique URL, and cascades when that newspaper is
 * deleted or its id changes. Foreign-key enforcement is switched on at every open, so the cascade
 * actually applies.
 */
package com.solsario.thenews.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbHelper extends SQLiteOpenHelper {

	public static final String TABLE_NEWSPAPERS = "newspapers";
	public static final String TABLE_SECTIONS = "sections";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_NEWSPAPER_ORDERID = "order_id";
	public static final String COLUMN_NEWSPAPER_NAME = "np_name";
	public static final String COLUMN_NEWSPAPER_DESCRIPTION = "np_desc";
	public static final String COLUMN_NEWSPAPER_IMAGE = "np_image";
	
	public static final String COLUMN_SECTION_NEWSPAPER_ID = "_newspaper_id";
	public static final String COLUMN_SECTION_NAME = "section_name";
	public static final String COLUMN_SECTION_URL = "section_url";
	public static final String COLUMN_SECTION_ORDERID = "section_order";

	// Database creation sql statement
	public static final String CREATE_TABLE_NEWSPAPERS = "CREATE TABLE "
			+TABLE_NEWSPAPERS
			+" (" 
			+ COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_NEWSPAPER_ORDERID+" INTEGER NOT NULL, "
			+ COLUMN_NEWSPAPER_NAME+" TEXT NOT NULL UNIQUE, "
			+ COLUMN_NEWSPAPER_DESCRIPTION+" TEXT NOT NULL, "
			+ COLUMN_NEWSPAPER_IMAGE+" TEXT NOT NULL);";
	
	/**
	 * Sections have no key column of their own, so the unique URL is what identifies a row.
	 * NewspapersDataSource matches on it when reordering, and an insert with an already stored URL
	 * conflicts.
	 */
	public static final String CREATE_TABLE_SECTIONS ="CREATE TABLE "
			+TABLE_SECTIONS
			+" (" 
			+ COLUMN_SECTION_NEWSPAPER_ID+" INTEGER NOT NULL REFERENCES "+TABLE_NEWSPAPERS+"("+COLUMN_ID+") ON DELETE CASCADE ON UPDATE CASCADE, "
			+ COLUMN_SECTION_NAME+" TEXT NOT NULL, "
			+ COLUMN_SECTION_URL+" TEXT NOT NULL UNIQUE, "
			+ COLUMN_SECTION_ORDERID+" INTEGER)";
	
	/**
	 * The index is named after the ordering column it covers. It backs the ascending sort used
	 * when a newspaper's sections are listed.
	 */
	public static final String CREATE_INDEX="CREATE INDEX "+COLUMN_SECTION_ORDERID+" ON "+TABLE_SECTIONS+" ( "+COLUMN_SECTION_ORDERID+" ASC );";

	private static final String DATABASE_NAME = "newspapers.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, and onUpgrade
	 * wipes every stored newspaper and section.
	 */
	private static final int DATABASE_VERSION = 18;

	public DbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		database.execSQL(CREATE_TABLE_NEWSPAPERS); 
		database.execSQL(CREATE_TABLE_SECTIONS);
		database.execSQL(CREATE_INDEX);
		database.execSQL("PRAGMA foreign_keys=ON;");
	}

	/** Foreign keys are set per connection, and not inside onCreate's transaction. */
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		db.execSQL("PRAGMA foreign_keys=ON;");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DbHelper.class.getName(),
				"Upgrading database from version " + oldVersion + " to "
						+ newVersion + ", which will destroy all old data");
		// Both tables are dropped and rebuilt through onCreate whatever the old version was, so no
		// row survives an upgrade.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NEWSPAPERS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SECTIONS);
		onCreate(db);
	}
}
