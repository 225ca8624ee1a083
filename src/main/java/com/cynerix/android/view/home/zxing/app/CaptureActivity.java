/*
 * Scans QR and bar codes in the camera preview and returns the first text it reads. The camera
 * opens only once the surface exists and camera permission is granted, so openCamera is tried from
 * surfaceCreated, onResume and the permission result, and it returns early until both hold. Each
 * preview frame goes to a background HandlerThread, and the decoding flag lets one frame be
 * decoded at a time while the rest are dropped. A decoded text goes back to the UI thread, where
 * deliverResult returns it and finishes; onPause releases the camera and the thread, and onResume
 * creates them again.
 */
package com.cynerix.android.view.home.zxing.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：相机预览，逐帧识别二维码/条码，识别成功后以 RESULT_OK 返回，
 * 结果放在 extra "SCAN_RESULT" 中（首页、我的页面在 onActivityResult 中读取）
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final String SCAN_RESULT = "SCAN_RESULT";
    private static final int REQUEST_CAMERA = 1;

    private SurfaceView surfaceView;
    private Camera camera;
    private boolean surfaceReady = false;
    /**
     * Keeps the result from being delivered twice when a frame already in the queue decodes after
     * the first result.
     */
    private boolean finished = false;
    private HandlerThread decodeThread;
    private Handler decodeHandler;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set in onPreviewFrame and cleared on the decode thread, so it is volatile to keep both
     * threads seeing the same value.
     */
    private volatile boolean decoding = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        surfaceView = new SurfaceView(this);
        root.addView(surfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView hint = new TextView(this);
        hint.setText("将二维码放入框内，即可自动扫描");
        hint.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams hintLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintLp.bottomMargin = 120;
        root.addView(hint, hintLp);
        setContentView(root);

        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR, EAN-13, Code 128 and Data Matrix are searched for; other formats are not
        // recognised.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(BarcodeFormat.QR_CODE,
                BarcodeFormat.EAN_13, BarcodeFormat.CODE_128, BarcodeFormat.DATA_MATRIX));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh decode thread is made on each resume, because onPause quits the previous one.
        decodeThread = new HandlerThread("qr-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns early here; onRequestPermissionsResult opens the camera once the permission
            // is granted.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            decodeHandler = null;
            // decoding is reset so that after the next resume new frames are accepted, even if a
            // decode was still running when the thread quit.
            decoding = false;
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty grantResults array, as from an interrupted request, is treated as a denial and
        // cancels the scan.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // 没有相机权限，直接取消扫描
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void openCamera() {
        // Makes repeated calls harmless and waits until the surface exists.
        if (camera != null || !surfaceReady) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                return;
            }
            // Rotates only the displayed preview by 90 degrees for portrait; the frames passed to
            // decode keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only when the camera lists it; otherwise the camera keeps
            // its default focus mode.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            camera.setPreviewDisplay(surfaceView.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure releases a partly opened camera, so a later call can try again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            try {
                // The frame callback is removed before release, so no frame arrives for a released
                // camera.
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        // Frames are dropped while a decode is running, after a result has been delivered, and
        // after onPause has cleared the handler.
        if (finished || decoding || decodeHandler == null || data == null) {
            return;
        }
        final Camera.Size size;
        try {
            // The preview size is read for every frame, and a failing parameter read just skips
            // that frame.
            size = cam.getParameters().getPreviewSize();
        } catch (Exception e) {
            return;
        }
        decoding = true;
        final int width = size.width;
        final int height = size.height;
        decodeHandler.post(() -> {
            String text = decode(data, width, height);
            decoding = false;
            if (text != null) {
                runOnUiThread(() -> deliverResult(text));
            }
        });
    }

    /**
     * 识别一帧 NV21 预览数据，识别不出时返回 null
     */
    String decode(byte[] yuv, int width, int height) {
        try {
            // The whole frame is the crop area (left 0, top 0, full width and height) and is not
            // mirrored; only the luminance plane at the start of the NV21 data is read.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, 0, 0,
                    width, height, false);
            // A frame with no code makes the reader throw, which the catch below turns into null.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result == null ? null : result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            // The reader is reset after every frame, whether or not the decode succeeded.
            reader.reset();
        }
    }

    void deliverResult(String text) {
        if (finished) {
            return;
        }
        finished = true;
        Intent data = new Intent();
        data.putExtra(SCAN_RESULT, text);
        // Callers read the scanned text from the SCAN_RESULT extra.
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Before API 23 the permission is granted at install time, so the camera opens at
            // once.
            openCamera();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        // The camera lives only as long as the surface; surfaceReady being false keeps openCamera
        // from running until a new surface is created.
        closeCamera();
    }

    @Override
    public void onBackPressed() {
        // Back sets RESULT_CANCELED explicitly, so callers see a cancel with no data.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
