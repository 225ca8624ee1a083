package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail row of a content Uri; the cursor's first column holds the file path.
 */
interface UriCursorSource {
    Cursor query(Uri uri);
}
