package com.cynerix.android.view.shake;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import com.cynerix.android.testing.AppDriver;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;

/**
 * Shake for prizes, as the home feed's 摇一摇 link opens it: each shake of the phone (accelerometer
 * events the test hands in, as the device would, which also plays the sounds) draws once; a miss, a won coupon that a member takes,
 * and no draw left for the day.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShakeIndexActivityTest {
    private AppDriver app;
    private SensorManager sensors;
    private Sensor accelerometer;

    @Before
    public void setUp() {
        AppDriver.startStubServer();
        app = new AppDriver();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    /** Two readings of the accelerometer 100 ms apart (real time), far enough apart to count as a shake. */
    private void shake() throws InterruptedException {
        for (float v : new float[] {0f, 200f}) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[] {v, v, v}).build());
            Thread.sleep(100); // the listener reads the wall clock between readings
        }
        app.idle(0);
    }

    private boolean says(String text) {
        return String.join("|", app.texts()).contains(text);
    }

    @Test
    public void aMembersShakesDrawUntilTheDaysDrawsAreUsed() throws Exception {
        AppDriver.registerMember("13700001202", "Passw0rd1");
        app.logIn("13700001202", "Passw0rd1");
        app.start(new Intent(RuntimeEnvironment.getApplication(), ShakeIndexActivity.class));
        app.waitFor(() -> says("今天还有 3 次机会") && says("每天可摇3次"));
        shake();
        app.waitFor(() -> says("没摇中，再试试吧"));
        app.run("tap:关闭");
        app.waitFor(() -> says("今天还有 2 次机会"));
        shake();
        app.waitFor(() -> says("恭喜您摇到50元优惠券"));
        app.run("tap:立即领取");
        app.waitFor(() -> says("优惠券已领取"));
        app.run("tap:确定");
        app.waitFor(() -> says("今天还有 1 次机会"));
        shake();
        app.waitFor(() -> says("没摇中，再试试吧"));
        app.run("tap:关闭");
        app.waitFor(() -> says("今天还有 0 次机会"));
        shake();
        app.waitFor(() -> says("今天的机会用完了，明天再来"));
        assertTrue(app.current() instanceof ShakeIndexActivity);
    }

    /** A draw that gets no answer (nothing answers on the network) ends the shake, and the next shake draws. */
    @Test
    public void aShakeWhoseDrawGetsNoAnswerLetsTheNextShakeDraw() throws Exception {
        AppDriver.registerMember("13700001203", "Passw0rd1");
        app.logIn("13700001203", "Passw0rd1");
        app.start(new Intent(RuntimeEnvironment.getApplication(), ShakeIndexActivity.class));
        app.waitFor(() -> says("今天还有 3 次机会"));
        View anima = AppDriver.find(app.current().getWindow().getDecorView(), "id/shake_anima");
        String base = System.getProperty("cynerix.api.base");
        System.setProperty("cynerix.api.base", "http://127.0.0.1:1");
        try {
            shake();
            app.waitFor(() -> anima.getVisibility() == View.VISIBLE);
            app.waitFor(() -> anima.getVisibility() == View.GONE);
        } finally {
            System.setProperty("cynerix.api.base", base);
        }
        shake();
        app.waitFor(() -> says("没摇中，再试试吧"));
    }
}
