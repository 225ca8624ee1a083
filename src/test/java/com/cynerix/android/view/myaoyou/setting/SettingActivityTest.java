package com.cynerix.android.view.myaoyou.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.android.view.widget.SlideSwitchButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The My tab's 设置 opens the settings with their switches; turning off message push is kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingActivityTest {

    private static SlideSwitchButton pushSwitch(AppDriver app) {
        return (SlideSwitchButton) AppDriver.find(app.current().getWindow().getDecorView(), "id/message_push");
    }

    @Test
    public void theSettingsOpenFromTheMyTabAndKeepMessagePushOff() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.launch();
        app.run("tap:同意;wait:7000;tap:id/iv_register_prompt_close;tap:id/bottom_my_ll;tap:设置");
        assertTrue(app.current() instanceof SettingActivity);
        assertTrue("push is on until turned off", pushSwitch(app).isChecked());

        app.run("tap:id/message_push;back;tap:设置");
        assertTrue(app.current() instanceof SettingActivity);
        assertFalse(pushSwitch(app).isChecked());
    }
}
