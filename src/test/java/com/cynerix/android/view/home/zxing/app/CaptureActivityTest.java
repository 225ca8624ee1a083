package com.cynerix.android.view.home.zxing.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.myaoyou.login.MyQRCodeLoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The QR scan of the home screen: the camera (the device, played by the test) hands the scanner a
 * preview frame showing the PC site's login code; the scan result opens the PC login page, whose
 * confirmation logs the member in on the PC.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    @Test
    public void aScannedPcLoginCodeIsConfirmedForTheMember() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13700001203", "Passw0rd1");
        app.logIn("13700001203", "Passw0rd1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.run("tap:id/bottom_home_ll;tap:id/rl_qr_code");
        assertTrue(app.current() instanceof CaptureActivity);

        // the preview surface comes up and the camera starts
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface(app.current().getWindow().getDecorView()))
                .getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        Field f = CaptureActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(app.current());
        Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(320, 240);
        camera.setParameters(p);

        // a frame (NV21: the luminance plane, then the colour) with the PC site's code in view
        BitMatrix code = new QRCodeWriter().encode("pcloginT0K3N42", BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[320 * 240 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                if (code.get(x, y)) frame[(y + 20) * 320 + x + 60] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        app.waitFor(() -> app.current() instanceof MyQRCodeLoginActivity);
        assertEquals("pcloginT0K3N42", app.current().getIntent().getStringExtra("pclogin"));

        app.waitFor(() -> AppDriver.logged("token T0K3N42 scanned")); // the PC page shows the scan the app reported
        app.run("tap:id/tv_login");
        app.waitFor(() -> "登录成功".equals(AppDriver.toast()));
        app.waitFor(() -> !(app.current() instanceof MyQRCodeLoginActivity));
    }

    private static SurfaceView surface(View v) {
        if (v instanceof SurfaceView) return (SurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                SurfaceView s = surface(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        }
        return null;
    }
}
