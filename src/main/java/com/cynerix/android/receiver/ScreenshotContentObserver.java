/*
 * Watches the external images store and reports new screenshots to the handler passed in. If both
 * storage permissions are granted, the constructor records the path of the last row currently
 * returned, so an image that already exists is not reported. Each onChange queries again and takes
 * the last row's path. When that path contains "Screenshot" and differs from the recorded one, it
 * is sent to the handler as message 272 and then recorded.
 */
package com.cynerix.android.receiver;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

public class ScreenshotContentObserver extends ContentObserver {

    private Context mContext;
    private Handler mHandler;
    /**
     * Holds the path last reported or seen at construction, and onChange compares against it to
     * skip repeats.
     */
    private String filePathDump = "";

    /**
     * Creates a content observer.
     *
     * @param handler The handler to run {@link #onChange} on, or null if none.
     */
    public ScreenshotContentObserver(Context context, Handler handler) {
        super(handler);
        this.mContext = context;
        this.mHandler = handler;
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Need to fetch file path from a cursor
        String[] projection = { MediaStore.Images.Media.DATA };
        String filePath = "";
        // Without both permissions no query runs and filePathDump keeps its initial value.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mContext
                , Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED )
        {
            Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null, null);
            if ( cursor != null) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // The loop runs to the end so filePath holds the last row's path. Which row is
                // last depends on the provider's default order, because no sort order is given.
                while (cursor.moveToNext()) {
                    filePath = cursor.getString(columnIndex);
                }
                filePathDump = filePath;
                cursor.close();
            }
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String filePath = "";
        // Need to fetch file path from a cursor
        String[] projection = { MediaStore.Images.Media.DATA };
        String[] projection2 = new String[] {
                MediaStore.Images.ImageColumns.DATE_ADDED,
        };
        // 查询外部存储中的图片
        Cursor cursor = mContext.getContentResolver().query(uri, projection, null, null
                , null);
        Cursor cursor2 = mContext.getContentResolver().query(uri, projection2, null, null
                , null);
        // Both queries must succeed and the path query must have rows; otherwise both cursors are
        // closed and nothing is sent.
        if (cursor != null && cursor.getCount() > 0 && cursor2 != null) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                filePath = cursor.getString(columnIndex);
            }
            cursor.close();
            cursor2.close();
            if (filePath.contains("Screenshot") && ! filePathDump.equals(filePath)) {
                // Sends what 272 with the path as obj to the handler's target, so mHandler must
                // not be null here.
                mHandler.obtainMessage(272, filePath.toString()).sendToTarget();
                filePathDump = filePath;
            }

        } else {
            if (cursor != null) cursor.close();
            if (cursor2 != null) cursor2.close();
        }
    }

}
