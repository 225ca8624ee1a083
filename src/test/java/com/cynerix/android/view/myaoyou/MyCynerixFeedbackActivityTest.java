package com.cynerix.android.view.myaoyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.cynerix.android.testing.AppDriver;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Feedback: the My tab's 意见反馈 (a text and a Chinese name are required; a picture from the album is uploaded
 * and sent with the text) and the settings screen's older one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixFeedbackActivityTest {

    @Test
    public void anEmptyTextIsRefusedAndAFeedbackWithAnAlbumPictureIsSent() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138006", "Secret123");
        app.logIn("13800138006", "Secret123");
        app.run("tap:id/layout_feedback");
        Activity feedback = app.current();
        assertTrue(feedback instanceof MyCynerixFeedbackNewActivity);

        app.run("tap:id/id_drawback_save_btn");
        assertTrue(app.texts().contains("请填写问题描述"));
        assertFalse(AppDriver.logged(": 行程单下载后打不开 ("));

        app.run("type:id/id_question_description_edit:行程单下载后打不开; tap:id/id_drawback_add_photo_btn;"
                + " tap:开启; grant; tap:id/id_drawback_add_photo_btn; tap:id/show_the_photo_text"); // the camera permission first
        Intent pick = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(feedback.getCacheDir(), "screen.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run("wait:100");
        assertTrue(app.shows("id/id_pic_preview_image"));
        // the name filled in from the member (用户8006) is not all Chinese characters: the screen asks for one
        app.run("tap:id/id_drawback_save_btn");
        assertTrue(app.texts().contains("中文姓名请输入汉字"));
        // a tag of the kind is sent with it; the success dialog says so above its close button
        app.run("type:id/id_user_name_edit:张三; tap:闪退卡顿; tap:id/id_drawback_save_btn");
        app.waitFor(() -> AppDriver.logged(": 行程单下载后打不开 (1 picture(s)) 闪退卡顿"));
        app.waitFor(() -> app.shows("反馈提交成功") && app.shows("id/id_dialog_close"));
    }

    @Test
    public void theSettingsScreensOlderFeedbackNeedsItsContentAndIsSent() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        app.startHome();
        app.run("tap:id/settings_banner; tap:id/feedback_item_tab");
        assertTrue(app.current() instanceof MyCynerixFeedbackActivity);
        assertFalse(app.shows("id/feedback_loading_layout")); // until it is sent
        app.run("tap:id/feedback_submit");
        assertTrue(app.texts().contains("请填写反馈内容"));
        app.run("type:id/feedback_content_input:希望增加夜间模式; tap:id/feedback_submit");
        app.waitFor(() -> AppDriver.logged(": 希望增加夜间模式 (0 picture(s))"));
        app.waitFor(() -> app.shows("id/feedback_loading_layout") && app.shows("提交成功，感谢您的反馈"));
    }
}
