/*
 * Deletes every row from T_MANAGER_SETTINGS through a connection opened and closed within the
 * single call.
 */
package app.database;

import database.DatabaseHelper;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.cynerix.lib_base.utils.LogUtil;

/**
 * 设置清理
 */
public class ManagerSettingsCleaner {

    private Context context;

    public ManagerSettingsCleaner(Context context){
        this.context=context;
    }

    /**
     * Same opening sequence as the other stores: prepareDatabase, then getWritableDatabase, with
     * null on any exception.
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

    public void clearSettings(){
        SQLiteDatabase db=openDatabase();
        // When the database cannot be opened nothing is deleted and the method returns quietly;
        // only an SQLException from the delete is caught and logged, other exceptions reach the
        // caller after the database is closed.
        if(db!=null){
            try{
                db.execSQL("delete from T_MANAGER_SETTINGS", new String[0]);
            }catch(SQLException e){
                LogUtil.j(this, e.toString());
            }finally{
                if(db != null)
                    db.close();
            }
        }
    }
}
