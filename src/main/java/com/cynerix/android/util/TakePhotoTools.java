/*
 * Keeps picture files in one images directory and drives the system camera, gallery and crop
 * screens through startActivityForResult, using the request codes declared here. imageDir tries
 * external app storage first, then internal storage, then the JVM temp directory when no
 * application context exists, and creates the folder if needed. getFileName builds every path
 * inside that folder. The camera always writes to the single shared fileName, so each capture
 * replaces the last one. The remaining methods convert between files, network streams, byte arrays
 * and Bitmaps, turning failures into null or an empty array.
 */
package com.cynerix.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.cynerix.android.CynerixApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 拍照/相册取图、裁剪以及本地图片存取。
 * 图片保存在应用目录下的 images 文件夹；拍照结果固定写到 {@link #fileName}。
 * 请求码：1 拍照，2 相册，3 裁剪完成。
 */
public abstract class TakePhotoTools {

    public static final int REQUEST_CAMERA = 1;
    public static final int REQUEST_GALLERY = 2;
    public static final int REQUEST_CROP = 3;

    /**
     * 拍照输出文件
     */
    public static String fileName = getFileName("camera_temp.jpg");

    private static File imageDir() {
        Context context = CynerixApplication.getMContext();
        File dir = null;
        if (context != null) {
            // getExternalFilesDir returns null when shared storage is unavailable, hence the
            // fallback to internal storage.
            dir = context.getExternalFilesDir("images");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "images");
            }
        } else {
            dir = new File(System.getProperty("java.io.tmpdir"), "images");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 新的图片文件路径（按当前时间命名）
     */
    public static String getFileName() {
        // Two calls in the same millisecond get the same path.
        return getFileName(System.currentTimeMillis() + ".jpg");
    }

    /**
     * 图片目录下指定文件名的路径
     */
    public static String getFileName(String name) {
        return new File(imageDir(), name).getAbsolutePath();
    }

    /**
     * type 为 1 时拍照（结果写入 fileName），为 2 时从相册选图；结果以 type 作为请求码返回
     */
    public static void startCameraOrGallery(Activity activity, int type) {
        Intent intent;
        // Any type other than REQUEST_CAMERA opens the gallery, and the value is still used as the
        // request code, so onActivityResult sees whatever type was passed in.
        if (type == REQUEST_CAMERA) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fileName)));
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
        }
        activity.startActivityForResult(intent, type);
    }

    /**
     * 系统裁剪：正方形，输出 size×size 写入 output，结果以请求码 3 返回
     */
    public static void startPhotoZoom(Activity activity, Uri source, Uri output, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // return-data false makes the crop screen write its result to output instead of returning
        // a bitmap inside the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Lets the crop activity read the source URI, which may belong to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * 把图片按 JPEG 保存到 path
     */
    public static void saveImg(String path, Bitmap bitmap) {
        if (path == null || bitmap == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Overwrites any existing file, and quality 100 gives the highest JPEG quality.
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 读取本地图片，文件不存在时返回 null
     */
    public static Bitmap loadPic(String path) {
        // A missing file returns null before any decoding. An image that cannot be decoded also
        // gives null from decodeFile.
        if (path == null || path.length() == 0 || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * 下载网络图片（须在子线程调用），失败时返回 null
     */
    public static Bitmap getPicByUrl(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        HttpURLConnection connection = null;
        InputStream input = null;
        try {
            // Connect and read each time out after ten seconds. On the main thread Android throws
            // a network exception, and the catch turns that into null as well.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            return BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The stream is closed before disconnect, so the connection is released in every
            // outcome, including a failed decode.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        // A null bitmap gives an empty array rather than null, so callers can read its length
        // without a null check.
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }
}
