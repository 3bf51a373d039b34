/*
 * Stores app entries as a name string plus a PNG-compressed icon blob in one SQLite table, and
 * loads them into list fields on the application object. getInstance should create the helper,
 * because it first copies the application's database name into the static DATABASE_NAME that the
 * constructor hands to SQLiteOpenHelper. addEntry writes rows through getBytes, and readDataBase
 * reads them back through getImage.
 */
package com.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.quanolix.MyApplication;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class DBDailyCardsInfo extends SQLiteOpenHelper
{
	private final String TAG = getClass().getName();
	private static DBDailyCardsInfo dbHelper = null;
	private Context mContext = null;
	public int total_record = 0;
	private static final int DATABASE_VERSION = 1;
	private static final String DB_TABLE = "quanolix";
	/**
	 * The constructor reads this when it runs, so it must be set before the first instance is
	 * built; calling the constructor directly uses whatever value it holds at that moment.
	 */
	private static String DATABASE_NAME = "database_name";
	private static final String CREATE_TABLE_IMAGE = "CREATE TABLE "+DB_TABLE+"(image_name TEXT,image_data BLOB);";
	
	private static final String KEY_NAME="image_name";
	private static final String KEY_IMAGE = "image_data";
    public DBDailyCardsInfo(Context context)
    {
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
        mContext = context;
    }
    private static MyApplication myApplication;
	/**
	 * Creates one shared helper on the first call; the context of that first call is kept, and
	 * later calls return the same instance.
	 */
	public static DBDailyCardsInfo getInstance(Context context) {
		if (dbHelper == null) {
			myApplication = MyApplication.getInstance();
			DATABASE_NAME = myApplication.getDataBaseName();
			dbHelper = new DBDailyCardsInfo(context);
		}
		return dbHelper;
	}
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL(CREATE_TABLE_IMAGE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Any version change drops the table and recreates it empty, so stored entries are lost.
		db.execSQL("DROP TABLE IF EXISTS " +DB_TABLE);
		onCreate(db);
	}
	public void readDataBase(){
		SQLiteDatabase sqLiteDatabase = null;
		Cursor c = null; 
		try{
			Log.i(TAG,"Reading the DailyCards App Info");
			// Looks the table up in sqlite_master before querying it, so a missing table leaves
			// the list fields unchanged instead of throwing.
			String countQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name='"+DB_TABLE+"'";
			sqLiteDatabase = this.getReadableDatabase();
			c = sqLiteDatabase.rawQuery(countQuery,null);

			if(c.getCount()==1){
				c.close();
				countQuery ="SELECT * FROM "+DB_TABLE;
				c = sqLiteDatabase.rawQuery(countQuery, null);
				// Counts every row, including the rows skipped below for this app's own package.
				total_record = c.getCount();
				
				myApplication.mCardsAppsName = new ArrayList<String>();
				myApplication.mCardsPackageName = new ArrayList<String>();
				myApplication.mCardsAppsIcon = new ArrayList<Bitmap>();
				
				if(c.moveToFirst()){
					do {
						String appName = c.getString(0);
						// Rows are expected as "name|package": "Notes | org.example.notes" gives
						// the name "Notes" and the package "org.example.notes". Rows containing
						// this app's package name are skipped, and a row with no "|" throws and
						// ends the read in the catch.
						if(appName.indexOf(mContext.getPackageName()) == -1){
							myApplication.mCardsAppsName.add(appName.substring(0, appName.indexOf("|")).trim());
							myApplication.mCardsPackageName.add(appName.substring(appName.indexOf("|")+1).trim());
							myApplication.mCardsAppsIcon.add(getImage(c.getBlob(1)));
						}
					} while (c.moveToNext());
				}
			}
			c.close();
			sqLiteDatabase.close();
		}
		catch(Exception e){
			if(sqLiteDatabase !=null)
				sqLiteDatabase.close();
			if(c !=null)
				c.close();
			e.printStackTrace();
		}
	}
	
	public void addEntry(String image_name,Bitmap image) throws SQLiteException
    {
		try{
	    	SQLiteDatabase db = this.getWritableDatabase();
	    	ContentValues cv = new ContentValues();
	        cv.put(KEY_NAME, image_name);
	        cv.put(KEY_IMAGE, getBytes(image));
	        db.insert(DB_TABLE, null, cv);
		}
		catch(Exception e){
			e.printStackTrace();
		}
    }

	public static Bitmap getImage(byte[] image) {
		 return BitmapFactory.decodeByteArray(image, 0, image.length);
	 }

	// convert bitmap to byte
	public static byte[] getBytes(Bitmap bitmap) {
		 ByteArrayOutputStream stream = new ByteArrayOutputStream();
		 // PNG is lossless, so the quality argument 0 does not change the stored bytes.
		 bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		 return stream.toByteArray();
	 }
}
