/*
 * Deletes every row from T_MANAGER_MSG, opening a fresh database connection for the call and
 * closing it afterwards.
 */
package app.database;

import database.DatabaseHelper;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 清空消息
 */
public class ManagerMsgCleaner {

    private Context context;

    public ManagerMsgCleaner(Context context){
        this.context=context;
    }

    /**
     * Prepares the database before asking for a writable handle; any failure is printed and gives
     * null.
     */
    private SQLiteDatabase openDatabase() {
        DatabaseHelper databaseHelper=new DatabaseHelper(context);
        SQLiteDatabase database;
        try {
            databaseHelper.prepareDatabase();
            database = databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return database;
    }

    public  void clearManagerMsg(){
        // If openDatabase returned null, execSQL throws a NullPointerException that the catch
        // below prints, so failures are printed rather than thrown.
        SQLiteDatabase db = openDatabase();
        try{
            // The database is closed once the delete finishes, like the other stores in this package.
            db.execSQL("delete from T_MANAGER_MSG");
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if (db != null) {
                db.close();
            }
        }

    }



}
