/*
 * Supplies the app's SQLite database file, named "cynerix.db". On construction, if no file exists
 * at the path SQLiteOpenHelper will open, it copies a prebuilt database of the same name from the
 * app's assets to that path. After that, SQLiteOpenHelper's version handling decides whether
 * onUpgrade runs the schema migrations when the database is first opened. onCreate is empty, so
 * the tables come from the copied asset or from those migrations. getInstance hands out one shared
 * helper, and createDataBase opens the database once for writing so the version check runs, then
 * closes it.
 */
package com.cynerix.android.dao.imp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DataBaseHelper extends SQLiteOpenHelper
{   
    // The Android's default system path of your application database.
    private  String DB_PATH = "/data/data/com.cynerix.android/databases/";
    /**
     * Shared helper created lazily by getInstance; the constructor stays public, so other callers
     * can still build their own helpers.
     */
    private static DataBaseHelper instance;
    private  String DB_NAME = "cynerix.db";
    private SQLiteDatabase myDataBase; 
    private final Context myContext;
    /**
     * The initial concatenation is replaced in the constructor by the path the platform reports
     * for DB_NAME.
     */
    private String outFileName = DB_PATH + DB_NAME;
    
    
    public DataBaseHelper(Context context) 
    {
    	// The name must match DB_NAME so the copied file is the one the helper opens. A stored
    	// version below 9 makes the first open call onUpgrade.
    	super(context, "cynerix.db", null, 9);
        this.myContext = context;
        // The copy goes where SQLiteOpenHelper opens "cynerix.db" (the path above on a device).
        outFileName = context.getDatabasePath(DB_NAME).getPath();
        // Keeps the directory with a trailing slash so copyDataBase can create it before writing
        // the file.
        DB_PATH = new File(outFileName).getParent() + "/";
        // If the file already exists, the asset is never copied again, even after an app update.
        File  file = new  File(outFileName);
        if(!file.exists()){
            try {
        	    copyDataBase();
            } catch (IOException e) {
        	    e.printStackTrace();
            }
        }
    }	
    
    /**
     * Any failure inside, including a missing asset, is only printed; a partial file is removed
     * so the copy is tried again on the next start.
     */
    private void copyDataBase() throws IOException{
        InputStream myInput = null;
        OutputStream myOutput = null;
        try{
    	    // The databases directory may not exist before anything has been opened, and
    	    // FileOutputStream would fail without it.
    	    File file = new File(DB_PATH);
    	    if(!file.exists())
    	    	file.mkdirs();
    
    	    myInput = myContext.getAssets().open(DB_NAME);
    	    myOutput = new FileOutputStream(outFileName);
    		// Copies in chunks of 1024 bytes until read reports end of stream; for example, a
    		// 2500-byte asset is written as 1024, 1024 and 452 bytes.
    		byte[] buffer = new byte[1024];
    	    int length;
    	    while ((length = myInput.read(buffer))>0){
    	    	myOutput.write(buffer, 0, length);
    	    }
    		// These closes run only on the success path; the catch block closes both streams
    		// itself if anything fails.
    		myOutput.flush();
    	    myOutput.close();
    	    myInput.close();
        }catch (Exception e)
        {
            e.printStackTrace();
            closeQuietly(myOutput);
            closeQuietly(myInput);
            // Removing the partial file makes the constructor's exists() check fail next time, so
            // the copy is attempted again.
            new File(outFileName).delete();
        }
    }
    
    /**
     * Accepts null, because either stream may not have been opened yet, and ignores close errors
     * so the cleanup that follows still runs.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try { c.close(); } catch (IOException ignored) { }
    }
    
    /**
     * Synchronized so concurrent first calls build only one helper; the context from the first
     * call is kept, and contexts passed later are ignored.
     */
    public static synchronized DataBaseHelper getInstance(Context context) 
    {
        if (instance == null) 
        {
            instance = new DataBaseHelper(context);
        }
        return instance;
    }
    
    @Override
	public synchronized void close()
    {
        // Closes the separately held handle if one was set, then lets SQLiteOpenHelper close the
        // database it opened itself.
        if(myDataBase != null)
    		myDataBase.close();
    	super.close();
    }
    
    public void createDataBase()throws IOException
    {
    	// Copying already happened in the constructor; opening for writing is what triggers
    	// onUpgrade (or onCreate for an empty new file) before the handle is released.
    	getWritableDatabase();
    	close();
    }
    
    /**
     * Runs only when SQLiteOpenHelper creates a fresh database, for example after a failed asset
     * copy, and then no tables are created.
     */
    @Override
    public void onCreate(SQLiteDatabase db) 
    { 
           
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){ 
    	// There is no break, so execution starts at the case equal to oldVersion and falls through
    	// every later case to the end. For example, oldVersion 7 runs the statements of cases 7,
    	// 8, 9, 10, 11, 12 and 198, while oldVersion 2 or 3 starts at the T_DEST_CITY_ANDROID
    	// table. An oldVersion with no matching case runs nothing. SQLiteOpenHelper runs this
    	// method inside a transaction, so a failing statement rolls back the whole upgrade and the
    	// stored version is not raised.
    	switch(oldVersion)
    	{
    
		    case 1: 
		    	db.execSQL("Alter table T_MY_FAVORITES add column productsubtype integer;");
		    	db.execSQL("Alter table T_MY_FAVORITES add column isbannerproduct integer;");
		    case 2: 
		    case 3: 
		    	db.execSQL("CREATE TABLE T_DEST_CITY_ANDROID (id integer PRIMARY KEY AUTOINCREMENT, groupname varchar(20), cityid integer, imgurl varchar(500), cityname varchar(20),pinyin varchar(20), isabroad boolean default 0, version varchar(10), hits integer default 0)");
		    case 4:    	
				db.execSQL("CREATE TABLE T_MESSAGE_ANDROID (id integer PRIMARY KEY AUTOINCREMENT, messageID integer, messageTitle nvarchar(1000),"
						+" messageInfo TEXT, messageType integer,messageDisplayStatus integer, messageStarttime varchar(20) , messageEndtime varchar(20),"
						+" messageMemberId integer,CreateUser nvarchar(10),createTime varchar(20),modifyUser nvarchar(10),modifyTime varchar(20),"
						+"destLabelID integer,sendFlag integer,messsageRead boolean)");
		    case 5: 
				db.execSQL("Alter table T_MY_FAVORITES add column channeltype integer;");
				db.execSQL("Alter table T_MY_FAVORITES add column isabroad integer;");
				db.execSQL("Alter table T_DEST_CITY add column jianpin varchar(10);");
				db.execSQL("Alter table T_DEST_CITY add column labeltype integer;");
				db.execSQL("Alter table T_MY_FAVORITES add column elementtype integer;");
		    case 6: 
				db.execSQL("CREATE TABLE T_DESTINATION(id integer PRIMARY KEY AUTOINCREMENT,"
						+ "cityname varchar(20), enname varchar(20),imgurl varchar(500),jumpurl varchar(500),"
						+ "themename varchar(20),themeid integer,themeimage varchar(500),deptcityid integer)");
				db.execSQL("CREATE TABLE T_HOMEPAGE(url varchar(100), json varchar(4000),cityid integer)");
				db.execSQL("Alter table TABLE_TOTALCACHE add column updataflag integer;");
		    case 7: 
				db.execSQL("CREATE TABLE T_COUPON_STORE (userid text PRIMARY KEY,json text)");
				db.execSQL("Alter table T_MY_FAVORITES add column searchtype integer;");
				db.execSQL("CREATE TABLE T_DB_CACHE (cachetype integer, cachesubtype integer, jsonresult varchar(20), stationid integer)");
				db.execSQL("CREATE TABLE T_HOME_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");   
				db.execSQL("CREATE TABLE T_HOME_CAPITALCITY (cityid integer, cityname varchar(20), provincename varchar(20),letter varchar(5),"
						   +"version varchar(20),substationid integer)");
				db.execSQL("CREATE TABLE T_HOME_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(5),fullcityname varchar(20),isHot integer,version varchar(20),ecityNameEvery varchar(20),substationid integer)");   
				db.execSQL("CREATE TABLE T_FLY_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
				db.execSQL("CREATE TABLE T_FLY_HISTORY_DEPARTCITY (id integer PRIMARY KEY AUTOINCREMENT,cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");	   
		    case 8:
				db.execSQL("CREATE TABLE T_WELCOME_PAGE_ADVERTISES_NEW (id INTEGER PRIMARY KEY, AdvertId INTEGER,"
						   +"AdvertDesc text,AdvertImage text,AdvertSubTitle text,"
						   +"update_time BIGINT,show_time INT,AdvertTitle text,AndroidUrl text,"
						   +"PicDir text,ValidStartDate BIGINT,ValidEndDate BIGINT)");
		    case 9:
				db.execSQL("CREATE TABLE T_VISA_DEPARTCITY (cityname varchar(20), cityid integer, url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(5),groupword varchar(20),isHot integer,citynamepy varchar(20),citycode varchar(20),channelid integer)");
    	    case 10:
				db.execSQL("CREATE TABLE T_HOME_DESTCITY (id integer PRIMARY KEY AUTOINCREMENT, cityid integer, guid varchar(500), cityname varchar(20),pinyin varchar(20), jianpin varchar(10), " +
						"version varchar(10) , longname varchar(20), shortname varchar(20), remark1 varchar(500), remark2 varchar(500), sort integer)");
    	    case 11:
				db.execSQL("CREATE TABLE T_FLY_INTERALL_DEPARTCITY (cityname varchar(100), cityid varchar(20), url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(100),groupword varchar(100),isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer,citytype integer,cityenname varchar(100),countrycnname varchar(100),countryenname varchar(100))");	   
				db.execSQL("CREATE TABLE T_FLY_INTERHOT_DEPARTCITY (cityname varchar(100), cityid varchar(20), url varchar(500),phone varchar(50),"
						   +"ordernum integer,ecityname varchar(100),groupword varchar(100),isHot integer,citynamepy varchar(100),citycode varchar(20),channelid integer,citytype integer,cityenname varchar(100),countrycnname varchar(100),countryenname varchar(100))");
		    case 12:    	   
		    	db.execSQL("CREATE TABLE T_OBLERIA_CITY (cityname varchar(20), cityid integer,firstletter varchar(5))");
		    // Reached by fall-through from case 12, or directly when the stored version is 198.
		    case 198:
		    	db.execSQL("CREATE TABLE T_NEW_HOME_DEPT_CITY (ProvinceName varchar(20),ProvinceEnName varchar(20),CityName varchar(20),CityEnName varchar(20),"
					+" DepartCity integer PRIMARY KEY not null,Latitude double,Longitude double,ERPCityId integer,LabelId integer,SubStationID integer,"
					+"Phone varchar(20), PicDir text,GeoLevel integer)");
    	   
    	}
    }
    
 }
