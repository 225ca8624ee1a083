/*
 * Reads and writes UTF-8 text files in the app's internal files directory, and creates empty,
 * uniquely named JPEG files for the camera. The text methods print and swallow failures rather
 * than throwing them. So writeString gives callers no signal, and readString reports missing,
 * unreadable and empty files alike as "". createImageFile instead throws IOException.
 */
package app.storage;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 应用私有目录下的文件存取：文本缓存（如酒店城市数据）和拍照用的图片文件
 */
public class StorageHelper {

    private StorageHelper() {
    }

    /**
     * 写入文本文件
     *
     * @param content  内容
     * @param fileName 文件名（应用 files 目录下）
     * @param append   true 追加，false 覆盖
     */
    public static void writeString(Context context, String content, String fileName, boolean append) {
        // A null content returns before the file is opened, so even with append false an existing
        // file is left as it was.
        if (content == null) {
            return;
        }
        // fileName is resolved under getFilesDir, so a name with separators points into subfolders
        // that must already exist, or the open fails with the caught IOException.
        File file = new File(context.getFilesDir(), fileName);
        Writer writer = null;
        try {
            // With append false the file is truncated on open; with true, writing starts after its
            // current end. The encoding is fixed to UTF-8 to match readString.
            writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    // Closing flushes the buffered characters, and it runs in finally so the
                    // stream is released even when write fails.
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取文本文件，文件不存在或读取失败时返回空字符串（调用方以 isEmpty 判断有无缓存）
     */
    public static String readString(Context context, String fileName) {
        File file = new File(context.getFilesDir(), fileName);
        if (!file.exists()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            // Reads in 4096-char chunks until read returns -1, appending only the len chars each
            // call filled.
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 在应用的图片目录下新建一个空的 jpg 文件，供相机写入
     */
    public static File createImageFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        // getExternalFilesDir can return null when shared storage is unavailable; then a pictures
        // folder under the internal files directory is used.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        // mkdirs also creates missing parent folders; if the folder still cannot be made, this
        // throws before createTempFile runs.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // createTempFile creates the file empty and inserts a generated part between prefix and
        // suffix, so two calls in the same second still get different names:
        // JPEG_<yyyyMMdd_HHmmss>_<generated>.jpg.
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", dir);
    }
}
