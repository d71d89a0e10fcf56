/*
 * Wraps the SQLite database built by DbHelper with the reads and writes the app needs for
 * newspapers and their sections. open() must run before any other call, because it fills the
 * database field every method uses, and close() releases the helper's connection. Writes group
 * their rows in transactions. writeNewspapers inserts newspapers, then passes the same objects to
 * insertSections, so the ids assigned on insert tie each section to its row. Ordering lives in
 * integer columns that the two update methods rewrite and the read methods sort by.
 */
package com.solsario.thenews.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.solsario.thenews.models.Newspaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewspapersDataSource {
	// Database fields
	private SQLiteDatabase database;
	private DbHelper dbHelper;
	/**
	 * This column order fixes the indices 0 to 4 that cursorToNewspaper reads back.
	 */
	private String[] allColumns = { DbHelper.COLUMN_ID,
			DbHelper.COLUMN_NEWSPAPER_ORDERID, DbHelper.COLUMN_NEWSPAPER_NAME,
			DbHelper.COLUMN_NEWSPAPER_DESCRIPTION, DbHelper.COLUMN_NEWSPAPER_IMAGE };
	
	private String[] allColumns_section = {DbHelper.COLUMN_SECTION_NAME, DbHelper.COLUMN_SECTION_URL, DbHelper.COLUMN_SECTION_ORDERID};

	public NewspapersDataSource(Context context) {
		dbHelper = new DbHelper(context);
	}

	public synchronized void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	public synchronized void close() {
		dbHelper.close();
	}

	public synchronized Newspaper createnewspaper(Newspaper np) {
		ContentValues values = new ContentValues();
		
		values.put(DbHelper.COLUMN_NEWSPAPER_ORDERID, np.getOrderId());
		values.put(DbHelper.COLUMN_NEWSPAPER_NAME, np.getName());
		values.put(DbHelper.COLUMN_NEWSPAPER_DESCRIPTION, np.getDescription());
		values.put(DbHelper.COLUMN_NEWSPAPER_IMAGE, np.getImageUrl());
		// When the database is closed, nothing is written and the newspaper is returned unchanged.
		if (database.isOpen()) {
			// A name that is already stored turns the insert into a no-op that returns -1. The
			// object's id then stays as it was, which is null for a freshly built Newspaper.
			long insertId = database.insertWithOnConflict(DbHelper.TABLE_NEWSPAPERS, null,
					values, SQLiteDatabase.CONFLICT_IGNORE);

			if (insertId != -1) np.setId(insertId);		
			
		}
		return np;
	}
	
	public synchronized List<Newspaper> writeNewspapers (List<Newspaper> newspapers) {
		List<Newspaper> persisted = new ArrayList<Newspaper>(); 
		database.beginTransaction();
		for (Newspaper p : newspapers) {
			Newspaper tmp = createnewspaper(p);
			persisted.add(tmp);
		}
		
		database.setTransactionSuccessful();
		database.endTransaction();
		// The newspaper inserts are committed before the section inserts start, so an exception in
		// insertSections leaves the newspapers stored.
		insertSections(persisted);
		return persisted;
		
	}

	public synchronized List<Newspaper> getAllNewspapers() {
		List<Newspaper> newspapers = new ArrayList<Newspaper>();
		
		Cursor cursor = database.query(DbHelper.TABLE_NEWSPAPERS,
				allColumns, null, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			
			Newspaper newspaper = cursorToNewspaper(cursor);
			newspapers.add(newspaper);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		
		// The query has no ORDER BY, so this sort by orderId through Newspaper.compareTo gives the
		// returned order.
		Collections.sort(newspapers);
		return newspapers;
	}

	public synchronized void createSection(Long newspaperId, String name, String url) {

		// Zero is rejected as well as null, since neither can match an AUTOINCREMENT id.
		if (newspaperId == null || newspaperId == 0) throw new IllegalArgumentException("Newspaper id cannot be null");
		
		ContentValues values = new ContentValues();
		values.put(DbHelper.COLUMN_SECTION_NEWSPAPER_ID, newspaperId);
		values.put(DbHelper.COLUMN_SECTION_NAME, name);
		values.put(DbHelper.COLUMN_SECTION_URL, url);
		// New sections get the largest int as their order, so they list after every section that
		// already has an explicit position.
		values.put(DbHelper.COLUMN_SECTION_ORDERID, Integer.MAX_VALUE);
	
		// A URL that is already stored makes this a silent no-op.
		if (database.isOpen())
			database.insertWithOnConflict(DbHelper.TABLE_SECTIONS, null,
					values, SQLiteDatabase.CONFLICT_IGNORE);
	}
	
	public synchronized void updateOrderingNewspapers (List<Newspaper> papers) {
		
		database.beginTransaction();
		for (Newspaper p : papers) {
			// An id of 0 marks a newspaper that has not been stored yet. It is inserted with its
			// current order instead of being updated.
			if (p.getId()==0) {
				createnewspaper(p);
				continue;
			}
				ContentValues args = new ContentValues();
				args.put(DbHelper.COLUMN_NEWSPAPER_ORDERID, p.getOrderId());
				database.update(DbHelper.TABLE_NEWSPAPERS, args, DbHelper.COLUMN_ID+"="+p.getId(), null); 
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}
	
	public synchronized List<String[]> getAllSections(long newspaperId) {
		List<String[]> sections = new ArrayList<String[]>();
		
		Cursor cursor = database.query(DbHelper.TABLE_SECTIONS,
				allColumns_section, DbHelper.COLUMN_SECTION_NEWSPAPER_ID+" = "+newspaperId, null, null, null, DbHelper.COLUMN_SECTION_ORDERID+" ASC");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Only name and URL are kept, giving each element the same {name, url} shape that
			// insertSections reads as s[0] and s[1].
			String[] section = {cursor.getString(0), cursor.getString(1)}; 
			sections.add(section);
			cursor.moveToNext();
		}
		// make sure to close the cursor
		cursor.close();
		return sections;
	}

	private Newspaper cursorToNewspaper(Cursor cursor) {
		Newspaper newspaper = new Newspaper();
		newspaper.setId(cursor.getLong(0));
		newspaper.setOrder(cursor.getInt(1));
		newspaper.setName(cursor.getString(2));
		newspaper.setDescription(cursor.getString(3));
		newspaper.setImageUrl(cursor.getString(4));

		return newspaper;
	}
	
	public synchronized int getNewspaperCount () {
		// Counts by loading and sorting every newspaper.
		return getAllNewspapers().size();
	}

	public synchronized void insertSections(List<Newspaper> persisted) {
		database.beginTransaction();
		for (Newspaper p : persisted) {
			if (p.getId()==null) {
				// Ending without setTransactionSuccessful rolls back any sections already inserted
				// by this call before the exception is thrown.
				database.endTransaction();
				throw new IllegalStateException("Id cannot be null when sections needs to be persisted");
			}
			
			for (String[] s : p.getSections()) {
				createSection(p.getId(), s[0], s[1]);
			}
		}
		database.setTransactionSuccessful();
		database.endTransaction();
		
	}

	public boolean deleteNewspaper(Long id) {
		// The removed newspaper's sections go too, through ON DELETE CASCADE, which applies
		// because DbHelper enables foreign keys at each open.
		return database.delete(DbHelper.TABLE_NEWSPAPERS, DbHelper.COLUMN_ID+"="+id, null) > 0;
	}
	
	public boolean deleteSections(Long id) {
		return database.delete(DbHelper.TABLE_SECTIONS, DbHelper.COLUMN_SECTION_NEWSPAPER_ID+"="+id, null) > 0;
	}

	public synchronized void updateSectionOrdering(SparseArray<String[]> ordered_sections) {
		
		database.beginTransaction();
		for (int i=0; i<=ordered_sections.size()-1; i++) {
				ContentValues args = new ContentValues();
				// The SparseArray key becomes the new order, and element 1 of the value, the URL,
				// picks the row. For example, key 3 with value {"World", u} sets the order of the
				// section whose URL is u to 3.
				args.put(DbHelper.COLUMN_SECTION_ORDERID, ordered_sections.keyAt(i));
				database.update(DbHelper.TABLE_SECTIONS, args, DbHelper.COLUMN_SECTION_URL+"=?",
						new String[] { String.valueOf(ordered_sections.valueAt(i)[1]) }); 
		}
		database.setTransactionSuccessful();
		database.endTransaction();
	}	
}
