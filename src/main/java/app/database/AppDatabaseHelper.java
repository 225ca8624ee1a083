/*
 * Opens the app's SQLite database "travel.db" through SQLiteOpenHelper at version 9. The first
 * time no database file exists, it seeds the database by copying a prefilled file of the same name
 * from the app's assets. The constructor works out the real database path and copies the asset if
 * the file is missing. Only after that does SQLiteOpenHelper open the file, so onCreate does
 * nothing and onUpgrade holds every schema change. getInstance shares one helper per process.
 * prepareDatabase forces one open and close, so the copy and any upgrade are done before a caller
 * opens the database for real work.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AppDatabaseHelper extends SQLiteOpenHelper {
    private String dbDirectory = "/data/data/com.example.travel/databases/"; // 数据库目录
    private String dbFileName = "travel.db"; // 数据库名称
    /**
     * Built from the two fields above when the object is created; the constructor then points
     * both at the file that SQLiteOpenHelper opens.
     */
    private String dbFilePath = dbDirectory + dbFileName; // 数据库路径
    /**
     * Created on the first getInstance call and kept for the life of the process, so the context
     * passed on that first call is the one this helper holds from then on.
     */
    private static AppDatabaseHelper instance = null;
    /**
     * Closed by close() when set; when it is null, close() only shuts the connection that
     * SQLiteOpenHelper itself opened.
     */
    private SQLiteDatabase database;
    private final Context appContext;

    // 实现单例模式，防止出现多个对象的情况。
    public static synchronized AppDatabaseHelper getInstance(Context context) {
        // The method is synchronized, so two threads cannot both see null here and build two
        // helpers that each check and copy the same file.
        if (instance == null) {
            instance = new AppDatabaseHelper(context);
        }
        return instance;
    }

    @Override
    public synchronized void close() {
        // Reads the field once into a local, so the null check and the close act on the same
        // object.
        SQLiteClosable database = this.database;
        if (database != null) {
            database.close();
        }
        // Closes the connection handed out by getWritableDatabase or getReadableDatabase. Without
        // this, prepareDatabase would leave that connection open.
        super.close();
    }

    public void prepareDatabase() {
        // Opening compares the version stored in the file with 9. A brand-new file gets onCreate,
        // and a lower stored version gets onUpgrade. Both run before this call returns, and
        // close() then releases the connection.
        getWritableDatabase();
        close();
    }

    public AppDatabaseHelper(Context context) {
        // The name passed here must match dbFileName, because the copy is written to the path
        // SQLiteOpenHelper derives from this name.
        super(context, "travel.db", null, 9);
        // Must be set before the copy below, which reads the assets through this context.
        appContext = context;
        // The copy goes where SQLiteOpenHelper opens "travel.db": this app's databases folder.
        dbFilePath = context.getDatabasePath(dbFileName).getPath();
        // getParent drops the file name, so a path ending in "databases/travel.db" gives
        // "databases/". The slash is added back so the directory can be created before the copy.
        dbDirectory = new File(dbFilePath).getParent() + "/";
        File file = new File(dbFilePath);
        // 如果数据库文件不存在，拷贝包含数据的数据库文件
        if (!file.exists()) {
            // The copy has to happen before SQLiteOpenHelper first opens the file. If the open
            // came first, it would create an empty database, and the exists check would never copy
            // again.
            copyDatabaseFromAssets();
        }

    }

    /**
     * 复制数据库文件
     */
    private void copyDatabaseFromAssets() {
        try {
            // On a fresh install the databases folder may not exist yet, and FileOutputStream
            // cannot create missing parent folders. mkdirs creates the whole chain.
            File fulDir = new File(dbDirectory);
            if (!fulDir.exists()) {
                fulDir.mkdirs();
            }
            // The asset has the same name as the database file, so a single field names both ends
            // of the copy.
            InputStream input = appContext.getAssets().open(dbFileName);
            OutputStream outPut = new FileOutputStream(dbFilePath);
            int readSize = 0;
            byte[] temps = new byte[1024];
            // The loop copies in 1024-byte pieces until read reports no more data. For example, a
            // 2500-byte asset is written as 1024, 1024 and then 452 bytes.
            while ((readSize = input.read(temps)) > 0) {
                outPut.write(temps, 0, readSize);
            }
            // Output is flushed and closed before the input is closed, so all bytes reach the file
            // before the method returns.
            outPut.flush();
            outPut.close();
            input.close();
        } catch (Exception e) {
            // The error is printed and not rethrown, so the constructor always finishes, whether
            // or not the copy succeeded.
            e.printStackTrace();
            // 拷贝失败时删除不完整的文件，下次启动重新拷贝
            new File(dbFilePath).delete();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建数据库和表都是通过拷贝包含数据的数据库文件,所以此处不用执行sql语句
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 旧版本198只需要创建最后一张表
        if (oldVersion != 198) {
        // The cases have no breaks between them on purpose. An upgrade from version N runs the
        // step for N and every later step in order, up to case 12. For example, oldVersion 7
        // creates T_COUPON_STORE and the tables after it, then T_WELCOME_PAGE_ADVERTISES_NEW, and
        // so on through T_OBLERIA_CITY, and finally T_NEW_HOME_DEPT_CITY.
        switch (oldVersion) {
            // T_MY_FAVORITES, T_DEST_CITY and TABLE_TOTALCACHE are altered here and below, but no
            // step creates them. They must already be in the copied file, or execSQL throws.
            // SQLiteOpenHelper runs onUpgrade inside a transaction, so the throw rolls back the
            // whole upgrade.
            case 1:
                db.execSQL("Alter table T_MY_FAVORITES add column productsubtype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column isbannerproduct integer;");
            // Case 2 has no statements of its own, so versions 2 and 3 take exactly the same path.
            case 2:
            case 3:
                // This CREATE TABLE, like the others here, has no IF NOT EXISTS, so each step
                // assumes its tables are not yet in the file.
                db.execSQL("CREATE TABLE T_DEST_CITY_ANDROID (" +
                        "id integer PRIMARY KEY AUTOINCREMENT, " +
                        "groupname varchar(20), " +
                        "cityid integer, " +
                        "imgurl varchar(500), " +
                        "cityname varchar(20)," + "pinyin varchar(20), " + "isabroad boolean default 0, " + "version varchar(10), " + "hits integer default 0" + ")");
            case 4:
                String sql = "CREATE TABLE T_MESSAGE_ANDROID (" +
                        "id integer PRIMARY KEY AUTOINCREMENT, " +
                        "messageID integer, " +
                        "messageTitle nvarchar(1000), " +
                        "messageInfo " +
                        "TEXT, messageType integer," +
                        "messageDisplayStatus integer, " +
                        "messageStarttime " +
                        "varchar(20) , " +
                        "messageEndtime " +
                        "varchar(20), " +
                        "messageMemberId " +
                        "integer,CreateUser " +
                        "nvarchar(10)," +
                        "createTime varchar(20)," +
                        "modifyUser nvarchar(10)," +
                        "modifyTime " +
                        "varchar(20)," +
                        "destLabelID " +
                        "integer,sendFlag " +
                        "integer,messsageRead " +
                        "boolean)";
                db.execSQL(sql);
            case 5:
                db.execSQL("Alter table T_MY_FAVORITES add column channeltype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column isabroad integer;");
                db.execSQL("Alter table T_DEST_CITY add column jianpin varchar(10);");
                db.execSQL("Alter table T_DEST_CITY add column labeltype integer;");
                db.execSQL("Alter table T_MY_FAVORITES add column elementtype integer;");
            case 6:
                String destinationSql = "CREATE TABLE T_DESTINATION(" +
                        "id integer PRIMARY KEY AUTOINCREMENT," +
                        "cityname varchar(20), " +
                        "enname varchar(20)," +
                        "imgurl varchar(500)," +
                        "jumpurl varchar(500)," +
                        "themename varchar(20)," +
                        "themeid integer," +
                        "themeimage varchar(500)," +
                        "deptcityid integer)";
                db.execSQL(destinationSql);

                String homepageSql = "CREATE TABLE T_HOMEPAGE(" +
                        "url varchar(100), " +
                        "json varchar(4000)," +
                        "cityid integer)";
                db.execSQL(homepageSql);
                // Adds the column to an existing cache table, while the two statements above
                // create new tables.
                db.execSQL("Alter table TABLE_TOTALCACHE add column updataflag integer;");
            case 7:
                String homeCouponStoreSql = "CREATE TABLE T_COUPON_STORE (" +
                        "userid text PRIMARY KEY," +
                        "json text)";
                db.execSQL(homeCouponStoreSql);
                db.execSQL("Alter table T_MY_FAVORITES add column searchtype integer;");
                db.execSQL("CREATE TABLE T_DB_CACHE (" +
                        "cachetype integer, " +
                        "cachesubtype integer, " +
                        "jsonresult varchar(20), " +
                        "stationid integer)");
                db.execSQL("CREATE TABLE T_HOME_DEPARTCITY ("+
                        "cityname varchar(20), "+
                        "cityid integer, "+
                        "url varchar(500),"+
                        "phone varchar(50),"+
                        "ordernum integer,"+
                        "ecityname varchar(5),"+
                        "fullcityname varchar(20),"+
                        "isHot integer,"+
                        "version varchar(20),"+
                        "ecityNameEvery varchar(20),"+
                        "substationid integer)");

                db.execSQL("CREATE TABLE T_HOME_CAPITALCITY (" +
                        "cityid integer, " +
                        "cityname varchar(20), "+
                        "provincename varchar(20)," +
                        "letter varchar(5)," +
                        "version varchar(20)," +
                        "substationid integer)"
                );
                db.execSQL("CREATE TABLE T_HOME_HISTORY_DEPARTCITY ("+
                        "id integer PRIMARY KEY AUTOINCREMENT,"+
                        "cityname varchar(20), "+
                        "cityid integer, "+
                        "url varchar(500),"+
                        "phone varchar(50),"+
                        "ordernum integer,"+
                        "ecityname varchar(5),"+
                        "fullcityname varchar(20),"+
                        "isHot integer,"+
                        "version varchar(20),"+
                        "ecityNameEvery varchar(20),"+
                        "substationid integer)");
                db.execSQL("CREATE TABLE T_FLY_DEPARTCITY ("+
                        "cityname varchar(20), "+
                        "cityid integer, "+
                        "url varchar(500),"+
                        "phone varchar(50),"+
                        "ordernum integer,"+
                        "ecityname varchar(5),"+
                        "groupword varchar(20),"+
                        "isHot integer,"+
                        "citynamepy varchar(20),"+
                        "citycode varchar(20),"+
                        "channelid integer)");

                db.execSQL("CREATE TABLE T_FLY_HISTORY_DEPARTCITY ("+
                        "id integer PRIMARY KEY AUTOINCREMENT,"+
                        "cityname varchar(20), "+
                        "cityid integer, "+
                        "url varchar(500),"+
                        "phone varchar(50),"+
                        "ordernum integer,"+
                        "ecityname varchar(5),"+
                        "groupword varchar(20),"+
                        "isHot integer,"+
                        "citynamepy varchar(20),"+
                        "citycode varchar(20),"+
                        "channelid integer)");
            case 8:
                String welcomePageAdvertisesSql = "CREATE TABLE T_WELCOME_PAGE_ADVERTISES_NEW (" +
                        "id INTEGER PRIMARY KEY, " +
                        "AdvertId INTEGER," +
                        "AdvertDesc text," +
                        "AdvertImage text," +
                        "AdvertSubTitle text," +
                        "update_time BIGINT," +
                        "show_time INT,"+
                        "AdvertTitle text,"+
                        "AndroidUrl text," +
                        "PicDir text," +
                        "ValidStartDate BIGINT," +
                        "ValidEndDate BIGINT)";
                db.execSQL(welcomePageAdvertisesSql);
            case 9:
                db.execSQL("CREATE TABLE T_VISA_DEPARTCITY ("+
                        "cityname varchar(20), "+
                        "cityid integer, "+
                        "url varchar(500),"+
                        "phone varchar(50),"+
                        "ordernum integer,"+
                        "ecityname varchar(5),"+
                        "groupword varchar(20),"+
                        "isHot integer,"+
                        "citynamepy varchar(20),"+
                        "citycode varchar(20),"+
                        "channelid integer)");
            case 10:
                db.execSQL("CREATE TABLE T_HOME_DESTCITY (" +
						"id integer PRIMARY KEY AUTOINCREMENT, " +
						"cityid integer, " +
						"guid varchar(500), " +
						"cityname varchar(20)," +
						"pinyin varchar(20), " +
						"jianpin varchar(10), " +
						"version varchar(10) , " +
						"longname varchar(20), " +
						"shortname varchar(20), " +
						"remark1 varchar(500), " +
						"remark2 varchar(500), " +
						"sort integer" + ")"
				);
            case 11:
                String t_fly_interall_departcitySql = "CREATE TABLE T_FLY_INTERALL_DEPARTCITY (" +
                        "cityname varchar(100), " +
                        "cityid varchar(20), " +
                        "url varchar(500)," +
                        "phone varchar(50)," +
                        "ordernum integer," +
                        "ecityname varchar(100)," +
                        "groupword varchar(100)," +
                        "isHot integer," +
                        "citynamepy varchar(100)," +
                        "citycode varchar(20)," +
                        "channelid integer," +
                        "citytype integer," +
                        "cityenname varchar(100)," +
                        "countrycnname varchar(100)," +
                        "countryenname varchar(100))";
                db.execSQL(t_fly_interall_departcitySql);
                String t_fly_interhot_departcitySql = "CREATE TABLE T_FLY_INTERHOT_DEPARTCITY (" +
                        "cityname varchar(100), " +
                        "cityid varchar(20), " +
                        "url varchar(500)," +
                        "phone varchar(50)," +
                        "ordernum integer," +
                        "ecityname varchar(100)," +
                        "groupword varchar(100)," +
                        "isHot integer," +
                        "citynamepy varchar(100)," +
                        "citycode varchar(20)," +
                        "channelid integer," +
                        "citytype integer," +
                        "cityenname varchar(100)," +
                        "countrycnname varchar(100)," +
                        "countryenname varchar(100))";
                db.execSQL(t_fly_interhot_departcitySql);
            case 12:
                String obleriaSql = "CREATE TABLE T_OBLERIA_CITY (cityname varchar(20), cityid integer,firstletter varchar(5))";
                db.execSQL(obleriaSql);
                // This is the only break. It lets every upgrade from versions 1 to 12 go on to the
                // final table below.
                break;
            // Any other old version returns at once, without changes, and skips
            // T_NEW_HOME_DEPT_CITY too; 0 and 13 are examples. Only version 198 bypasses the
            // switch entirely.
            default:
                return;

        }
        }

        // Reached from versions 1 to 12 after their steps, and directly from version 198.
        // DepartCity is the primary key, so each departure city can appear in only one row.
        String destCitySql = "CREATE TABLE T_NEW_HOME_DEPT_CITY (" +
                "ProvinceName varchar(20)," +
                "ProvinceEnName varchar(20)," +
                "CityName varchar(20)," +
                "CityEnName varchar(20), " +
                "DepartCity integer PRIMARY KEY not null," +
                "Latitude double," +
                "Longitude double," +
                "ERPCityId integer," +
                "LabelId integer," +
                "SubStationID integer," +
                "Phone varchar(20), " +
                "PicDir text," +
                "GeoLevel integer)";
        db.execSQL(destCitySql);
    }
}
