/*
 * Opens a stream for a content Uri by resolving it to a file path and then opening that file, and
 * reads an image's orientation with Glide's header parsers. openStream takes the first column of
 * the first cursor row as a path and checks through fileSystem that it names a non-empty regular
 * file before opening it as a file Uri. Each failure on that path yields null, except a
 * NullPointerException from the resolver.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

class ThumbStreamOpener {
    /**
     * Used by instances built with the four-argument constructor; the five-argument one accepts a
     * different FileSystem.
     */
    private static final FileSystem DEFAULT_FILE_SYSTEM = new FileSystem();

    private final ContentResolver contentResolver;
    private final List parsers;
    private final UriCursorSource uriCursorSource;
    private final ArrayPool arrayPool;
    private final FileSystem fileSystem;

    ThumbStreamOpener(
            List parsers,
            UriCursorSource uriCursorSource,
            ArrayPool byteArrayPool,
            ContentResolver contentResolver) {
        this(parsers, DEFAULT_FILE_SYSTEM, uriCursorSource, byteArrayPool, contentResolver);
    }

    /**
     * Returns column 0 of the cursor's first row, or null when there is no cursor, no row, or a
     * SecurityException; the finally block closes the cursor in every case.
     */
    private String queryFilePath(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = uriCursorSource.query(uri);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (SecurityException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                // Only evaluates the uri when debug logging is on.
                Objects.toString(uri);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isNonEmptyFile(File file) {
        return fileSystem.isFile(file) && 0 < fileSystem.length(file);
    }

    /**
     * Opens the Uri itself, not a resolved file, and returns the orientation Glide's parsers read
     * from the stream header; an IOException or NullPointerException gives -1.
     */
    int getImageType(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            return com.bumptech.glide.load.ImageHeaderParserUtils.getOrientation(parsers, is, arrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                // Only evaluates the uri when debug logging is on.
                Objects.toString(uri);
            }
            return -1;
        } finally {
            // The stream is closed even after a failure, and a close error is dropped so it cannot
            // replace the returned value.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignored.
                }
            }
        }
    }

    /**
     * Returns null when no path is found or the file is missing or empty, so callers must handle
     * null as well as FileNotFoundException.
     */
    public InputStream openStream(Uri uri) throws FileNotFoundException {
        String filePath = queryFilePath(uri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = fileSystem.getFile(filePath);
        if (!isNonEmptyFile(file)) {
            return null;
        }
        Uri fileUri = Uri.fromFile(file);
        try {
            return contentResolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // Rethrown as FileNotFoundException naming both Uris, with the original exception kept
            // as its cause.
            throw (FileNotFoundException)
                    new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri).initCause(e);
        }
    }

    ThumbStreamOpener(
            List parsers,
            FileSystem fileSystem,
            UriCursorSource uriCursorSource,
            ArrayPool arrayPool,
            ContentResolver contentResolver) {
        this.fileSystem = fileSystem;
        this.uriCursorSource = uriCursorSource;
        this.arrayPool = arrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
