/*
 * When the media store reports a change, reads the file path of the most recently added external
 * image. If that path contains "screenshot" in any letter case and differs from the last one sent,
 * it is posted to the Handler with what 0x110. The same Handler is given to the ContentObserver
 * constructor, so onChange runs on that Handler's thread.
 */
package observer;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

/**
 * 截屏监听：媒体库新增图片时，若是截屏图片，把图片路径通过 Handler 发出（what = 0x110）
 */
public class MediaObserver extends ContentObserver {

    private static final int MSG_SCREENSHOT = 0x110;

    private final Context context;
    private final Handler handler;
    /**
     * Path of the last screenshot sent, and null until the first one. Paths that are not
     * screenshots never update it, so a repeated notification for the same screenshot is sent only
     * once.
     */
    private String lastPath;

    public MediaObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        String path = queryLatestImage(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (path == null || path.equals(lastPath)) {
            return;
        }
        if (path.toLowerCase().contains("screenshot")) {
            lastPath = path;
            Message msg = handler.obtainMessage(MSG_SCREENSHOT, path);
            handler.sendMessage(msg);
        }
    }

    private String queryLatestImage(Uri uri) {
        Cursor cursor = null;
        try {
            // Only the DATA column is requested, sorted by DATE_ADDED descending, so the first row
            // is the newest image.
            cursor = context.getContentResolver().query(uri,
                    new String[] { MediaStore.Images.Media.DATA },
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // A failed query is printed and falls through to return null, which onChange treats as
            // nothing to report.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
