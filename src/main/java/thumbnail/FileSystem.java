package thumbnail;

import java.io.File;

/**
 * File access used by ThumbStreamOpener, kept in one place so another implementation can be
 * supplied.
 */
class FileSystem {

    File getFile(String path) {
        return new File(path);
    }

    boolean isFile(File file) {
        return file.isFile();
    }

    long length(File file) {
        return file.length();
    }
}
