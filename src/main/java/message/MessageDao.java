/*
 * Stores and retrieves pushed user messages in the local SQLite table T_MESSAGE_ANDROID. Each
 * public method opens its own database through openDatabase and closes it before returning. Dates
 * are written and read as text using the shared pattern. Reading the table also deletes messages
 * whose end time has passed. SQL and date parse errors are logged and swallowed. Any other
 * throwable closes the open resources and is rethrown.
 */
package message;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

import com.cynerix.android.model.mymesssage.MyMessageResultVo;
import com.cynerix.android.model.mymesssage.MyMessageVo;
import com.cynerix.android.util.CollectionUtils;
import com.cynerix.lib_base.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageDao {
    private Context context;
    /**
     * One pattern is shared by saveMessages and queryMessages, so stored date strings parse back
     * into the same Date values.
     */
    private SimpleDateFormat dateFormat;

    public MessageDao(Context context) {
        this.context = context;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Builds a new DatabaseHelper on each call. Returns null if preparing or opening fails, and
     * every caller then skips its work silently.
     */
    private SQLiteDatabase openDatabase() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this.context);
        try {
            databaseHelper.prepareDatabase();
            return databaseHelper.getWritableDatabase();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the current, unexpired messages from queryMessages as the new-message list of a fresh
     * result object.
     */
    public MyMessageResultVo getMessageResult(Header[] headers) {
        MyMessageResultVo myMessageResultVo = new MyMessageResultVo();
        myMessageResultVo.setNewMessageList(queryMessages());
        return myMessageResultVo;
    }

    // Expired messages are deleted from the table instead of being returned
    public List queryMessages() {
        // Reads every row of the table with no filter. Rows come back in whatever order SQLite
        // returns them.
        List<MyMessageVo> messages = new ArrayList<>();
        SQLiteDatabase database = openDatabase();
        if (database != null) {
            Cursor cursor = null;
            try {
                cursor = database.rawQuery("select * from T_MESSAGE_ANDROID", new String[0]);
                while (true) {
                    // The loop stops when the cursor is null, the table is empty or the last row
                    // has been read.
                    if (cursor == null || cursor.getCount() <= 0 || !cursor.moveToNext()) {
                        break;
                    }
                    int columnIndex = cursor.getColumnIndex("id");
                    int columnIndex2 = cursor.getColumnIndex("messageID");
                    int columnIndex3 = cursor.getColumnIndex("messageTitle");
                    int columnIndex4 = cursor.getColumnIndex("messageInfo");
                    int columnIndex5 = cursor.getColumnIndex("messageType");
                    int columnIndex6 = cursor.getColumnIndex("messageDisplayStatus");
                    int columnIndex7 = cursor.getColumnIndex("messageStarttime");
                    int columnIndex8 = cursor.getColumnIndex("messageEndtime");
                    int columnIndex9 = cursor.getColumnIndex("messageMemberId");
                    int columnIndex10 = cursor.getColumnIndex("CreateUser");
                    int columnIndex11 = cursor.getColumnIndex("createTime");
                    int columnIndex12 = cursor.getColumnIndex("modifyTime");
                    int columnIndex13 = cursor.getColumnIndex("modifyUser");
                    int columnIndex14 = cursor.getColumnIndex("destLabelID");
                    int columnIndex15 = cursor.getColumnIndex("sendFlag");
                    int columnIndex16 = cursor.getColumnIndex("messsageRead");
                    MyMessageVo myMessageVo = new MyMessageVo();
                    myMessageVo.setId(cursor.getInt(columnIndex));
                    myMessageVo.setMessageId(cursor.getInt(columnIndex2));
                    myMessageVo.setMesssageTitle(cursor.getString(columnIndex3));
                    myMessageVo.setMessageInfo(cursor.getString(columnIndex4));
                    myMessageVo.setMessageType(cursor.getInt(columnIndex5));
                    myMessageVo.setMessageDisplayStatus(cursor.getInt(columnIndex6));
                    cursor.getString(columnIndex7);
                    myMessageVo.setMessageStarttime(this.dateFormat.parse(cursor.getString(columnIndex7)));
                    myMessageVo.setMessageEndtime(this.dateFormat.parse(cursor.getString(columnIndex8)));
                    // A message whose end time is earlier than the current clock is removed. For
                    // example, an end time of one minute ago is deleted here and never added to
                    // the result.
                    if (myMessageVo.getMessageEndtime().getTime() < new Date().getTime()) {
                        // Removing the row goes through deleteMessage, which opens and closes its
                        // own database connection while this cursor is still open.
                        deleteMessage(myMessageVo.getMessageId());
                    } else {
                        myMessageVo.setMessageMemberId(cursor.getInt(columnIndex9));
                        myMessageVo.setMessageCreateUser(cursor.getString(columnIndex10));
                        myMessageVo.setMessageCreateTime(this.dateFormat.parse(cursor.getString(columnIndex11)));
                        myMessageVo.setMessageModifyUser(cursor.getString(columnIndex13));
                        myMessageVo.setMessageModifyTime(this.dateFormat.parse(cursor.getString(columnIndex12)));
                        myMessageVo.setMessageDestLabelID(cursor.getInt(columnIndex14));
                        myMessageVo.setMessageSendFlag(cursor.getInt(columnIndex15));
                        // Any stored read flag greater than zero counts as read.
                        myMessageVo.setMesssageRead(cursor.getInt(columnIndex16) > 0);
                        messages.add(myMessageVo);
                    }
                }
            } catch (SQLException e) {
                LogUtil.j(this, e.toString());
            } catch (ParseException e2) {
                LogUtil.j(this, e2.toString());
            } catch (Throwable t) {
                if (cursor != null) {
                    cursor.close();
                }
                if (database != null) {
                    database.close();
                }
                throw t;
            }
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                database.close();
            }
        }
        return messages;
    }

    /**
     * Sets the read flag on every row with the given message ID. If several rows share that ID,
     * all of them are updated.
     */
    public void markAsRead(int messageId) {
        SQLiteDatabase database = openDatabase();
        if (database != null) {
            try {
                database.execSQL("update T_MESSAGE_ANDROID set messsageRead=1 where messageID = ?", new Object[]{Integer.valueOf(messageId)});
            } catch (SQLException e) {
                LogUtil.j(this, e.toString());
            } catch (Throwable t) {
                if (database != null) {
                    database.close();
                }
                throw t;
            }
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Marks the message read locally before the response is inspected, so the flag is set even
     * when the response cannot be parsed. Returns the response's boolean "Data" field, or false if
     * that field is missing or not a boolean.
     */
    public Boolean handleReadResponse(JSONObject response, int messageId) {
        Boolean fallback = Boolean.FALSE;
        try {
            markAsRead(messageId);
            return Boolean.valueOf(response.getBoolean("Data"));
        } catch (JSONException e) {
            e.printStackTrace();
            return fallback;
        }
    }

    /**
     * Deletes every row carrying the given message ID. If no row matches, nothing happens.
     */
    public void deleteMessage(int messageId) {
        SQLiteDatabase database = openDatabase();
        if (database != null) {
            try {
                database.execSQL("delete  from T_MESSAGE_ANDROID where messageID = ?", new Object[]{Integer.valueOf(messageId)});
            } catch (SQLException e) {
                LogUtil.j(this, e.toString());
            } catch (Throwable t) {
                if (database != null) {
                    database.close();
                }
                throw t;
            }
            if (database != null) {
                database.close();
            }
        }
    }

    /**
     * Inserts each message as a new row. No existing row is checked first, so saving the same
     * message ID twice stores it twice.
     */
    public void saveMessages(List list) {
        SQLiteDatabase database = openDatabase();
        if (database != null) {
            try {
                if (CollectionUtils.isNotEmpty(list)) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        MyMessageVo myMessageVo = (MyMessageVo) it.next();
                        // The display-status column is always written as 0, whatever the message
                        // holds. Dates go through the same pattern that queryMessages parses.
                        database.execSQL("insert into T_MESSAGE_ANDROID (messageID, messageTitle , messageInfo, messageType,messageDisplayStatus, messageStarttime , messageEndtime, messageMemberId,CreateUser ,createTime,modifyUser,modifyTime,destLabelID,sendFlag,messsageRead) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[]{Integer.valueOf(myMessageVo.getMessageId()), myMessageVo.getMesssageTitle(), myMessageVo.getMessageInfo(), Integer.valueOf(myMessageVo.getMessageType()), 0, this.dateFormat.format(myMessageVo.getMessageStarttime()), this.dateFormat.format(myMessageVo.getMessageEndtime()), Integer.valueOf(myMessageVo.getMessageMemberId()), myMessageVo.getMessageCreateUser(), this.dateFormat.format(myMessageVo.getMessageCreateTime()), myMessageVo.getMessageModifyUser(), this.dateFormat.format(myMessageVo.getMessageModifyTime()), Integer.valueOf(myMessageVo.getMessageDestLabelID()), Integer.valueOf(myMessageVo.getMessageSendFlag()), myMessageVo.getMesssageRead()});
                    }
                }
            } catch (SQLException e) {
                LogUtil.j(this, e.toString());
            } catch (Throwable t) {
                if (database != null) {
                    database.close();
                }
                throw t;
            }
            if (database != null) {
                database.close();
            }
        }
    }
}
