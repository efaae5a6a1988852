/*
 * Gives access to a prebuilt SQLite database of SMS texts, categories and subcategories that ships
 * as an app asset. prepareDatabase must run before any query: when no openable database is present
 * it copies the asset into the app's databases folder, since onCreate and onUpgrade do nothing and
 * would leave an empty database without tables. The query methods return pages of messages and
 * liked messages, categories, subcategories and counts, and the mark methods change flags in
 * place. Every sms query skips rows with deleted = '1', so deleting here changes a flag and keeps
 * the row.
 */
package ir.selnolin.twoMsms.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import ir.selnolin.twoMsms.model.Category;
import ir.selnolin.twoMsms.model.SmsMessage;
import ir.selnolin.twoMsms.model.Subcategory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SmsDatabase extends SQLiteOpenHelper {
	/**
	 * Folder of the database file with a trailing separator; the constructor fills it in and it is
	 * used to build the file path.
	 */
	private static String databaseDir;
	/**
	 * Name of both the asset and the database file.
	 */
	private static String databaseName = "R.java";
	private final Context context;
	private SQLiteDatabase database;
	
	public SmsDatabase(Context context) {
		// Version 1; raising it would run the empty onUpgrade and change nothing in the data.
		super(context, databaseName, null, 1);
		this.context = context;
		File file = context.getDatabasePath(databaseName);
		
		databaseDir = file.getParent() + File.separator;
	}
	
	/**
	 * Returns <code>true</code> if database exists in the application data directory,
	 * <code>false</code> otherwise.
	 */
	private boolean databaseExists() {
		SQLiteDatabase db = null;
		
		try {
			String filePath = databaseDir + databaseName;
			// A missing or unreadable file raises SQLiteException and leaves db null; the two
			// flags are separate bits, so adding them equals OR-ing them.
			db = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.OPEN_READONLY + SQLiteDatabase.NO_LOCALIZED_COLLATORS);	
		} catch (SQLiteException e) {}
		
		if (db != null) {
			db.close();
		}
		
		return db != null;
	}
	
	/** Copies database from local assets-folder to application data directory. */
	private void copyDatabaseFromAssets() throws IOException {
		// Overwrites the database file with the asset's bytes, copied 1 KB at a time until read
		// reports the end of the stream.
		InputStream in = context.getAssets().open(databaseName);
		String outFile = databaseDir + databaseName;
		OutputStream out = new FileOutputStream(outFile);
		
		int size = 1024;
		byte[] buffer = new byte[size];
		int nr = in.read(buffer);
		
		while (nr > 0) {
			out.write(buffer, 0 , nr);
			nr = in.read(buffer);
		}
		
		out.flush();
		out.close();
		in.close();
	}
	
	/**
	 * Builds Subcategory objects from subcat rows of one category, highest id first. Columns are
	 * read by position, so the table's column order must stay id, title, order.
	 */
	public List getSubcategories(String catId) {
		List<Subcategory> tempdata = new ArrayList<Subcategory>();
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "SELECT * from subcat WHERE cat_id=? ORDER BY id Desc";
		Cursor cursor = db.rawQuery(sql, new String[] {catId});
				
		if (cursor.moveToFirst()) {
			do {
				Subcategory subcat = new Subcategory();
				subcat.setId(cursor.getInt(0));
				subcat.setTitle(cursor.getString(1));
				subcat.setOrder(cursor.getInt(2));
				tempdata.add(subcat);
			} while (cursor.moveToNext());
		}
				
		cursor.close();
		// Closes the helper's database after reading; a later getReadableDatabase call opens it
		// again.
		db.close();
		return tempdata;
	}
	
	/**
	 * start and limit fill SQL "LIMIT offset,count". For example, "20","10" returns the 21st to
	 * 30th matching rows. Rows are read by position into SmsMessage.
	 */
	public List getLikedSms(String start, String limit) {
		List<SmsMessage> tempdata = new ArrayList<SmsMessage>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Liked messages come lowest id first, unlike the category listing.
		String sql = "SELECT * from sms WHERE deleted='0' AND liked='1' ORDER BY id LIMIT ?,?";
		
		Cursor cursor = db.rawQuery(sql, new String[] {start, limit});
			
		if (cursor.moveToFirst()) {
			do {
				SmsMessage sms = new SmsMessage();
				sms.setId(cursor.getInt(0));
				sms.setBody(cursor.getString(1));
				sms.setCategoryId(cursor.getInt(2));
				sms.setStatus(cursor.getInt(3));
				
				tempdata.add(sms);
			} while (cursor.moveToNext());
		}
		
		cursor.close();
		return tempdata;
	}
	
	public List getSmsByCategory(String catId, String start, String limit) {
		List<SmsMessage> tempdata = new ArrayList<SmsMessage>();
		
		SQLiteDatabase db = this.getReadableDatabase();
		// Newest first; column 4 is read as the order, which the liked query does not read.
		String sql = "SELECT * from sms WHERE deleted='0' AND cat_id=? ORDER BY id Desc LIMIT ?,?";
		
		Cursor cursor = db.rawQuery(sql, new String[] {catId, start, limit});
			
		if (cursor.moveToFirst()) {
			do {
				SmsMessage sms = new SmsMessage();
				sms.setId(cursor.getInt(0));
				sms.setBody(cursor.getString(1));
				sms.setCategoryId(cursor.getInt(2));
				sms.setStatus(cursor.getInt(3));
				sms.setOrder(cursor.getInt(4));
				tempdata.add(sms);
			} while (cursor.moveToNext());
		}
			
		cursor.close();
		return tempdata;
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own database.
	 * */
	public void prepareDatabase() throws IOException {
		boolean dbExist = databaseExists();
		
		if (!dbExist) {
			// Opening once first lets the helper create the databases directory and an empty file,
			// which the copy then overwrites once that connection is closed.
			this.getReadableDatabase().close();
			
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				// A failed copy surfaces as an Error, not the declared IOException.
				throw new Error("Error copying database");
			}
		}
	}
	
	public String countSmsByCategory(String catId) {
		SQLiteDatabase db = this.getReadableDatabase();
		// count(*) always returns one row, so the result is a number as text, "0" when nothing
		// matches, not null.
		String sql = "SELECT count(*) as cnt from sms WHERE deleted='0' AND cat_id=?";
		Cursor cursor = db.rawQuery(sql, new String[] {catId});
		String count = null;
		
		if(cursor.moveToFirst()){
			count = cursor.getString(cursor.getColumnIndex("cnt"));
		}
		
		cursor.close();
		return count;
	}
	
	public List getCategories() {
		List<Category> tempdata = new ArrayList<Category>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Category rows are read by position: column 0 is the id, column 1 the title.
		String sql = "SELECT * from category ORDER BY id Asc";
		Cursor cursor = db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			do {
				Category cat = new Category();
				cat.setId(cursor.getInt(0));
				cat.setTitle(cursor.getString(1));				
				tempdata.add(cat);
			} while (cursor.moveToNext());
		}
			
		db.close();
		return tempdata;
	}
	
	public int markSmsDeleted(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		ContentValues cv = new ContentValues();
		// Soft delete: the row stays but drops out of every listing and count that filters on
		// deleted='0'.
		cv.put("deleted", "1");
		
		// Returns the number of rows changed, 0 when no message has this id.
		return db.update("sms", cv, "id = ?", new String[] { id });
	}
	
	public String countLikedSms() {
		SQLiteDatabase db = this.getReadableDatabase();
		String sql = "SELECT count(*) as cnt from sms WHERE deleted='0' AND liked='1'";
		
		Cursor cursor = db.rawQuery(sql, null);
		String count = null;
		
		if(cursor.moveToFirst()){
			count = cursor.getString(cursor.getColumnIndex("cnt"));
		}
		
		cursor.close();
		return count;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

	@Override
	public synchronized void close() {
		if (database != null)
			database.close();
		
		super.close();
	}

	public int markSmsLiked(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		ContentValues cv = new ContentValues();
		// Sets the flag that getLikedSms and countLikedSms select on.
		cv.put("liked", "1");
		
		return db.update("sms", cv, "id = ?", new String[] { id });
	}
	
	public int markSmsUnliked(String id) {
		SQLiteDatabase db = this.getReadableDatabase();
		
		ContentValues cv = new ContentValues();
		// Clears the liked flag, which takes the message out of the liked list and count.
		cv.put("liked", "0");
		
		return db.update("sms", cv, "id = ?", new String[] { id });
	}
}
