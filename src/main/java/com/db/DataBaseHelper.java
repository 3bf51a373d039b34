package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.quanolix.MyApplication;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper {
	private final String TAG = getClass().getName();
	private static DataBaseHelper _dbHelper = null;
	
	// The Android's default system path of your application database.
	private String DB_PATH = "";
	// Context to access resources and open the database
	private Context mycontext;
	public SQLiteDatabase myDataBase = null;
	static MyApplication myApplication;
	public static final String DATABASE_TABLE_PEDIA = "Pediadaily";

	private static final String DATABASE_CREATE_with_Cat = "create table DATABASE_TABLE_NAME(Item_ID integer primary key autoincrement, Item_txt text not null,"+"Item_Cat text not null);";
	private static final String  DATABASE_CREATE = "create table DATABASE_TABLE_NAME(Item_txt text not null, Item_ID integer primary key autoincrement);";
	/**
	 * Constructor of DataBaseHelper. When the app version has changed, the bundled
	 * database is copied from the assets folder of the application.
	 * @param context = Context
	 * @throws IOException
	*/
	private static String DB_NAME = "quanolix.db" ;
	private static String DB_NAME_Default = "quanolix.db" ;
	public DataBaseHelper(Context context) throws IOException {
		super(context, DB_NAME, null, 1);
		this.mycontext = context;
		DB_PATH = mycontext.getDatabasePath(DB_NAME).getPath();
		Log.d(TAG,"DB_PATH: "+DB_PATH);
		boolean dbexist = false;
		try {
			dbexist = checkAppVersion();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		if (dbexist == false) {

			System.out.println("Database doesn't exist");
			this.getReadableDatabase();
			// closed first, so the copy does not replace a file that is still open
			close();
			// to copy the database from assets
			copydatabase();
		}
	}         
	public static DataBaseHelper getInstance(Context context) {
		if (_dbHelper == null) {
			try {
				myApplication = MyApplication.getInstance();
				DB_NAME = myApplication.getDataBaseName();
				_dbHelper = new DataBaseHelper(context);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return _dbHelper;
	}
	/**
	 * to check the app version
	 * @return false if the database has to be replaced for a newer app version
	 */
	private boolean checkAppVersion() {
		boolean dbexist =  false;
		SharedPreferences pref = mycontext.getSharedPreferences(
				DB_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		try {
			PackageInfo pInfo = mycontext.getPackageManager().getPackageInfo(
					mycontext.getPackageName(), 0);
			float manifest_verion = Float.parseFloat(pInfo.versionName);
			float db_version = pref.getFloat("manifest_version",0);
			if (manifest_verion > db_version && editor != null) {
				editor.putFloat("manifest_version",manifest_verion);
				editor.commit();
				mycontext.deleteDatabase(DB_NAME);
			}
			else
				dbexist = true;
		} catch (Exception e) {
			Log.e(TAG,"exception checkAppVersion: "+e);
			e.printStackTrace();
		}
		return dbexist;
	}
	/**
	 * to get total count of the record
	 */
	private void getTotalRecord() {
		Cursor mcursor = null;
		if (MyApplication.total_record <= 0) {
			try {
				myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
				mcursor = myDataBase.rawQuery("select count(*) from "+DATABASE_TABLE_PEDIA,null);
				mcursor.moveToFirst();
				int i = mcursor.getInt(0);
				MyApplication.total_record = i;
				Log.e(TAG, "no_of_ques" +i);
			} 
			catch (Exception e) {
				Log.e(TAG,"Exception getTotalRecord: "+e);
				if (myDataBase != null)
					myDataBase.close();
				myDataBase = null;
				try {
					copydatabase();
				}
				catch (IOException ioe) {
					ioe.printStackTrace();
				}
			}
			finally {
				if (MyApplication.total_record == 0) {
					myDataBase = this.getReadableDatabase();
					mcursor = myDataBase.rawQuery("select count(*) from "+DATABASE_TABLE_PEDIA,null);
					mcursor.moveToFirst();
					int i = mcursor.getInt(0);
					MyApplication.total_record = i;
				}
				if (mcursor != null && !mcursor.isClosed()) {
					mcursor.close();
				}
				if (myDataBase != null && myDataBase.isOpen()) {
					myDataBase.close();
					myDataBase = null;
				}
			}
		}
	}
	/**
	 * to check the database
	 * @return true if the database is exist else false
	 */
	@SuppressWarnings("unused")
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;
		try {
			checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			Log.e(TAG,"Exception checkDataBase: "+e);
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	}
	/**
	 * Copies the bundled database from the assets folder over the database at DB_PATH.
	 * */
	public void copydatabase() throws IOException  
	{
		try {
			// Open the bundled database as input stream
			InputStream myinput = mycontext.getAssets().open(DB_NAME_Default);

			// Open the database file as the output stream
			OutputStream myoutput = new FileOutputStream(DB_PATH);

			// transfer bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myinput.read(buffer)) > 0) {
				myoutput.write(buffer, 0, length);
			}
			// Close the streams
			myoutput.flush();
			myoutput.close();
			myinput.close();
		}
		catch (Exception e) {
			Log.e(TAG, "Exception Copydatabase" + e);
		}
	}

	
	/**
	 * This method is used to open database
	 * 
	 * @throws SQLException
	 */
	public void opendatabase() throws SQLException {
		try {
			getTotalRecord();
			if (myDataBase == null) {
				myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);
			}
			Cursor cursor = selectItemDetails();
			getData(cursor);
		} 
		catch (Exception e) {
			if (myDataBase != null)
				myDataBase.close();
			Log.e(TAG, "Exception opendatabase" + e);
			e.printStackTrace();
			myDataBase = this.getReadableDatabase();
			Cursor cursor = selectItemDetails();
			getData(cursor);
		}
	}
	
	/**
	 * to close the database
	 */
	public synchronized void close() {
		if (myDataBase != null)
			myDataBase.close();
		super.close();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	private String createTables(String databaseName) {
		String createQuery = DATABASE_CREATE;
		if(myApplication.isHasCategory())
			createQuery = DATABASE_CREATE_with_Cat;
		createQuery = createQuery.replace("DATABASE_TABLE_NAME", databaseName);
		return createQuery;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(createTables(DATABASE_TABLE_PEDIA));
		} 
		catch (Exception e) {
			Log.e(TAG,"Exception onCreate:"+e);
		}
	}
	/**
	 * to get the item details from database
	 * @return Cursor object
	 */
	public Cursor selectItemDetails() {
		Cursor c = null; 
		try {
			String query = "SELECT * FROM "+DATABASE_TABLE_PEDIA+"";
			c = myDataBase.rawQuery(query, null);
		} catch (Exception e) {
			Log.d(TAG,"exception selectItemDetails:"+e);
		}
		return c;
	}
	/**
	 * to get the data from cursor object
	 * @param c -- object of Cursor
	 */
	public void getData(Cursor c) {
		MyApplication.item_details = new ArrayList<String>();
		myApplication.item_cats = new ArrayList<String>();
		if (c.moveToFirst()) {
			do {
				MyApplication.item_details.add(c.getString(c.getColumnIndex("Item_txt")).trim());
				if(myApplication.isHasCategory()){
					myApplication.item_cats.add(c.getString(c.getColumnIndex("Item_Cat")).trim());
				}
			} while (c.moveToNext());
		}
		c.close();
	}
	private SQLiteDatabase getDataBase(boolean writable) {
		return !writable ? this.getReadableDatabase() : this.getWritableDatabase();
	}
	public int update(String tblName, ContentValues cv, String where, String[] args) {
		return getDataBase(true).update(tblName, cv, where, args);
	}

}
