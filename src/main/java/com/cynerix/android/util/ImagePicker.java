/*
 * Singleton that lets a ComponentActivity pick an image from the gallery or capture one with the
 * camera and hands the resulting Uri to a PickCallback. init must run first: it binds the activity
 * and registers three result launchers, and getInstance throws until then. pickImage and takePhoto
 * store the callback and launch a request; each launcher callback reports success, cancel or error
 * and then clears the stored callback, and a new call replaces any callback still waiting. Capture
 * writes through MediaStore from API 29 on and through a FileProvider file after a CAMERA check
 * below that. Static and instance helpers turn bitmaps or Uris into Base64, decoded bitmaps, file
 * names, paths or readable streams.
 */
package com.cynerix.android.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.util.Base64;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import contract.RequestPermissionContract;
import contract.StartActivityContract;

public class ImagePicker {

    // —— Callback ——
    public interface PickCallback {
        /**
         * The picker calls one of these as a request ends and then drops its reference to the
         * callback.
         */
        void onImagePicked(Uri uri);
        void onError(String msg);
        void onCancel();
    }

    // —— Singleton & state ——
    private static ImagePicker instance;
    /**
     * Activity from the most recent init call; it supplies the launchers, the content resolver and
     * the storage directories, and stays referenced until init rebinds it.
     */
    private ComponentActivity activity;

    // 结果回调（跨 API 统一）
    private ActivityResultLauncher<Intent> pickLauncher;
    /**
     * Shared by both capture paths; its callback reads captureUri, so captureUri must be set
     * before this launcher starts.
     */
    private ActivityResultLauncher<Intent> cameraLauncher;
    private ActivityResultLauncher<String> permissionLauncher; // 仅 API 23-28 路线用

    // 业务回调与状态
    private PickCallback callback;

    // 拍照输出 URI（MediaStore 或 FileProvider）
    private Uri captureUri;

    /**
     * Private so the only instance is the one init creates.
     */
    private ImagePicker() {}

    /**
     * Scales down only when both limits are positive and the bitmap exceeds either one, keeping
     * the aspect ratio: 4000x3000 with limits 1000x1000 gives s = 0.25 and a 1000x750 copy. The
     * caller's bitmap is left alone; only a scaled copy is recycled in finally. Base64.DEFAULT
     * inserts line breaks, and any exception yields null.
     */
    public static String toBase64Scaled(Bitmap bmp, int maxW, int maxH) {
        if (bmp == null || bmp.isRecycled()) return null;
        boolean scaled = false;
        Bitmap out = bmp;
        try {
            if (maxW > 0 && maxH > 0 && (bmp.getWidth() > maxW || bmp.getHeight() > maxH)) {
                float s = Math.min((float) maxW / bmp.getWidth(), (float) maxH / bmp.getHeight());
                // Math.max keeps each side at least one pixel: a 5000x2 bitmap scaled by 0.2 would
                // otherwise round its height of 0.4 down to 0.
                int w = Math.max(1, Math.round(bmp.getWidth() * s));
                int h = Math.max(1, Math.round(bmp.getHeight() * s));
                out = Bitmap.createScaledBitmap(bmp, w, h, true); // true: 缓慢但更好的采样
                // createScaledBitmap may hand back the same object when no change is needed, so
                // only a distinct copy is marked for recycling.
                scaled = (out != bmp);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 does not change the output.
            out.compress(Bitmap.CompressFormat.PNG, 100, bos);
            return android.util.Base64.encodeToString(bos.toByteArray(), android.util.Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (scaled && out != null && !out.isRecycled()) {
                // 如果是缩放出的新图，记得回收，防止占内存
                out.recycle();
            }
        }
    }

    /**
     * Copies the content Uri into the cache directory under its display name, or
     * temp_img_<millis>.jpg when no name is found, then opens the copy; an existing file with that
     * name is truncated and overwritten. The caller owns the returned stream and must close it.
     */
    private FileInputStream copyToCacheFile(Uri uri) throws Exception {
        String name = getFileName(uri);
        if (name == null) name = "temp_img_" + System.currentTimeMillis() + ".jpg";
        // 只保留文件名部分，防止写到缓存目录之外
        name = new File(name).getName();
        File tmp = new File(activity.getCacheDir(), name);
        try (InputStream is = activity.getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(tmp)) {
            // Throwing here, inside try-with-resources, still closes the output stream that was
            // already opened.
            if (is == null) throw new Exception("Cannot open input stream for URI: " + uri);
            byte[] buf = new byte[8192];
            int len;
            while ((len = is.read(buf)) > 0) os.write(buf, 0, len);
            os.flush();
        }
        // The copy is reopened only after both copy streams are closed, so reading starts at the
        // beginning of the complete file.
        return new FileInputStream(tmp);
    }
    /**
     * createTempFile appends a generated number to the JPEG_<time>_ prefix, so two captures in the
     * same second get different files; an I/O failure returns null, which startCameraWithFile
     * reports as an error.
     */
    private File createImageFile() {
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String filename = "JPEG_" + ts + "_";
        File storageDir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        try {
            return File.createTempFile(filename, ".jpg", storageDir);
        } catch (IOException e) { e.printStackTrace(); return null; }
    }
    private String buildImageFileName() {
        String ts = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return "IMG_" + ts + ".jpg";
    }
    /**
     * Decodes at full resolution with no sampling, so a large photo becomes a bitmap of its full
     * pixel size; any failure is logged and returns null.
     */
    public static Bitmap decodeUriBitmap(Context ctx, Uri uri) {
        // The stream is closed once decoding ends.
        try (InputStream is = ctx.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) { e.printStackTrace(); return null; }
    }
    public static ImagePicker getInstance() {
        if (instance == null) throw new IllegalStateException("Must call init() first");
        return instance;
    }
    /**
     * Below API 23 permissions are granted at install, so the check returns true without calling
     * checkSelfPermission, which exists only from API 23.
     */
    private boolean hasCameraPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * A second init, for example from a recreated activity, keeps the same instance but rebinds it
     * and registers new launchers; registerForActivityResult must run before the activity starts,
     * so init belongs in onCreate.
     */
    public static void init(ComponentActivity activity) {
        if (instance == null) instance = new ImagePicker();
        instance.activity = activity;
        instance.registerLaunchers();
    }

    /**
     * Each callback clears the stored callback after reporting, so a result that arrives with no
     * new request calls nothing.
     */
    private void registerLaunchers() {
        // 相册选择
        pickLauncher = activity.registerForActivityResult(
                new StartActivityContract(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A result of OK with no data Intent is reported as a cancel, as is OK
                        // whose Intent carries no Uri.
                        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                            Intent data = result.getData();
                            Uri uri = data.getData();
                            if (callback != null) {
                                if (uri != null) callback.onImagePicked(uri);
                                else callback.onCancel();
                            }
                        } else {
                            if (callback != null) callback.onCancel();
                        }
                        callback = null;
                    }
                }
        );

        // 拍照（API 29 MediaStore 写入 / API 23-28 FileProvider）
        cameraLauncher = activity.registerForActivityResult(
                new StartActivityContract(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // The camera writes to captureUri and returns no Uri of its own, so
                        // success is judged by the result code.
                        if (result.getResultCode() == Activity.RESULT_OK && captureUri != null) {
                            if (callback != null) callback.onImagePicked(captureUri);
                        } else {
                            // From API 29 on, the MediaStore row inserted before launch is deleted
                            // on cancel or failure, so no empty image entry remains.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && captureUri != null) {
                                try {
                                    activity.getContentResolver().delete(captureUri, null, null);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            if (callback != null) callback.onCancel();
                        }
                        callback = null;
                        // Reset after every capture result so the next takePhoto sets its own
                        // target.
                        captureUri = null;
                    }
                }
        );

        // 运行时权限（API 23-28）
        permissionLauncher = activity.registerForActivityResult(
                new RequestPermissionContract(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean granted) {
                        // Only the pre-29 capture path asks for this permission, so a grant
                        // continues straight into the file-based capture; a denial reports an
                        // error.
                        if (granted) startCameraWithFile(); // 28-以下路径
                        else {
                            if (callback != null) {
                                callback.onError("需要相机权限才能拍照");
                                callback = null;
                            }
                        }
                    }
                }
        );
    }
    /**
     * Inserts an image row under Pictures/MyApp and passes its Uri to the camera as EXTRA_OUTPUT,
     * so the photo is written into that row; insert returns null when the row cannot be created,
     * reported as an error.
     */
    private void startCameraWithMediaStore() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, buildImageFileName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // 指定相对路径（Pictures/MyApp）
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MyApp");

        captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (captureUri != null) {
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            cameraLauncher.launch(camera);
        } else {
            if (callback != null) {
                callback.onError("无法创建图片文件");
                callback = null;
            }
        }
    }
    /**
     * resolveActivity returns null when no app handles ACTION_IMAGE_CAPTURE. The authority,
     * package name plus .fileprovider, must match a FileProvider declared in the manifest, or
     * getUriForFile throws.
     */
    private void startCameraWithFile() {
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (camera.resolveActivity(activity.getPackageManager()) != null) {
            File photoFile = createImageFile();
            if (photoFile != null) {
                captureUri = FileProvider.getUriForFile(
                        activity,
                        activity.getPackageName() + ".fileprovider",
                        photoFile
                );
                camera.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                cameraLauncher.launch(camera);
            } else {
                if (callback != null) { callback.onError("无法创建图片文件"); callback = null; }
            }
        } else {
            if (callback != null) { callback.onError("设备不支持拍照"); callback = null; }
        }
    }
    /**
     * Reached only when hasCameraPermission is false, which happens only from API 23 on, where the
     * permission launcher can run.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionLauncher.launch(Manifest.permission.CAMERA);
        }
    }

    /**
     * From API 29 on this returns the Uri text itself, not a file path, so callers must handle
     * both forms; below that it reads MediaStore's DATA column and returns null when there is no
     * row or the query fails.
     */
    public String getRealPathFromUri(Uri uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return uri.toString();
        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    return cursor.getString(column);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public String getFileName(Uri uri) {
        String result = null;
        if ("content".equals(uri.getScheme())) {
            try (Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (idx != -1) result = cursor.getString(idx);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (result == null) {
            String path = uri.getPath();
            if (path != null) {
                result = new File(path).getName();
            }
        }
        return result;
    }
    /**
     * file Uris open their path directly; content Uris are copied whole into the cache directory
     * first; any other scheme, or none, throws.
     */
    public FileInputStream openFileInputStream(Uri uri) throws Exception {
        if (uri == null) throw new Exception("Uri is null");
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            return new FileInputStream(uri.getPath());
        } else if ("content".equals(scheme)) {
            return copyToCacheFile(uri);
        } else {
            throw new Exception("Unsupported URI scheme: " + scheme);
        }
    }
    /**
     * Reads the whole stream into memory and encodes the original bytes, with no decoding or
     * scaling as in toBase64Scaled.
     */
    public static String uriToBase64(Context context, Uri uri) {
        if (uri == null || context == null) return null;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            if (inputStream == null) return null;
            byte[] bytes = readStreamBytes(inputStream);
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace(); return null;
        }
    }
    /**
     * Stores cb and launches the gallery picker; a call made while another request is pending
     * replaces the earlier callback.
     */
    public void pickImage(PickCallback cb) {
        this.callback = cb;
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pick.setType("image/*");
        pickLauncher.launch(pick);
    }
    /**
     * From API 29 on, capture goes through MediaStore; below that it uses a FileProvider file,
     * first requesting CAMERA when not granted, and the capture then starts from the permission
     * result.
     */
    public void takePhoto(PickCallback cb) {
        this.callback = cb;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 统一 MediaStore 写入
            startCameraWithMediaStore();
        } else {
            // API 23-28：先确保 CAMERA 权限
            if (hasCameraPermission()) startCameraWithFile();
            else requestCameraPermission();
        }
    }
    /**
     * Reads 8 KB chunks until read returns -1; the caller closes the stream.
     */
    private static byte[] readStreamBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int len;
        while ((len = is.read(chunk)) != -1) bos.write(chunk, 0, len);
        return bos.toByteArray();
    }

    /**
     * 裁剪输出位置：在应用的图片目录（无外部存储时用缓存目录）下新建 crop_<时间>.png，返回其 file:// 地址。
     * 源图片只用于取扩展名之外的信息，这里固定输出 PNG。
     */
    public String createCropUri(Uri source) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the cache
        // directory is used instead; only the directory is created here, not the file.
        java.io.File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        java.io.File out = new java.io.File(dir, "crop_" + System.currentTimeMillis() + ".png");
        return Uri.fromFile(out).toString();
    }
}
