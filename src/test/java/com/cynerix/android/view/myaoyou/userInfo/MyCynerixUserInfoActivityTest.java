package com.cynerix.android.view.myaoyou.userInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import com.cynerix.android.testing.AppDriver;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The My tab's avatar opens the member's data: a new avatar from the album, a new name and a new mobile, kept by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCynerixUserInfoActivityTest {
    private static final String MOBILE = "13800138004";
    private AppDriver app;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.startStubServer();
        app = new AppDriver();
        AppDriver.registerMember(MOBILE, "Secret123");
        home = app.logIn(MOBILE, "Secret123");
        app.waitFor(() -> app.shows("用户8004"));
        app.run("tap:id/itemImage2");
        assertTrue(app.current() instanceof MyCynerixUserInfoActivity);
    }

    private static void writePicture(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheAvatarTheServerKeeps() throws Exception {
        Activity info = app.current();
        // the camera permission is explained and asked for first, then the sheet opens
        app.run("tap:id/activity_my_cynerix_user_info_image_layout; tap:确定; grant; tap:从相册选择");
        Intent pick = app.outside.get(app.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the album hands back a picture, the crop app writes its square where the app asked
        File picture = new File(info.getCacheDir(), "album.png");
        writePicture(picture);
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        app.run("wait:100");
        Intent crop = app.outside.get(app.outside.size() - 1);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        writePicture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        app.waitFor(() -> "修改成功".equals(AppDriver.toast()));

        String member = AppDriver.get("MyAccount/GetMemberInfo?memberID=" + app.current()
                .getSharedPreferences("cynerix", Context.MODE_PRIVATE).getString("user_id", ""));
        assertTrue(member, member.contains("stub/img/upload/BaseDataOperation/"));
        // the My tab reads the new avatar's address back from the server
        app.run("back");
        app.waitFor(() -> app.current().getSharedPreferences("cynerix", Context.MODE_PRIVATE)
                .getString("uesr_headPicture", "").contains("stub/img/upload/BaseDataOperation/"));
    }

    @Test
    public void aCropThatLeftNoPictureSaysTheAvatarFailed() throws Exception {
        Activity info = app.current();
        app.run("tap:id/activity_my_cynerix_user_info_image_layout; tap:确定; grant; tap:从相册选择");
        File picture = new File(info.getCacheDir(), "album.png");
        writePicture(picture);
        shadowOf(info).receiveResult(app.outside.get(app.outside.size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        app.waitFor(() -> "com.android.camera.action.CROP".equals(app.outside.get(app.outside.size() - 1).getAction()));
        // the crop app reports success but wrote nothing where the app asked
        shadowOf(info).receiveResult(app.outside.get(app.outside.size() - 1), Activity.RESULT_OK, null);
        app.waitFor(() -> "头像上传失败".equals(AppDriver.toast()));
    }

    @Test
    public void aNewNameIsKeptAndTheMyTabShowsIt() throws Exception {
        app.run("tap:id/activity_my_cynerix_user_info_name_layout");
        assertTrue(app.current() instanceof UpName);
        app.run("type:id/et_name:张三; tap:id/btn_save");
        app.waitFor(() -> app.current() instanceof MyCynerixUserInfoActivity && app.texts().contains("张三"));
        // the other rows' picks read their choices
        app.run("tap:id/activity_my_cynerix_user_info_sex_layout");
        assertTrue(app.texts().toString(), app.shows("女") && app.shows("取消"));
        app.run("tap:取消;tap:id/activity_my_cynerix_user_info_depart_city_layout");
        assertTrue(app.texts().toString(), app.shows("上海") && app.shows("广州"));
        app.run("tap:取消");
        // 邮箱 offers a call to the service line, its buttons read 拨打 / 取消
        app.run("tap:邮箱");
        assertTrue(app.texts().toString(), app.shows("拨打客服电话 400-123-4567") && app.shows("拨打"));
        app.run("tap:取消;tap:id/activity_my_cynerix_user_info_job_title_layout");
        assertTrue(app.texts().toString(), app.shows("学生") && app.shows("退休"));
        app.run("tap:取消");
        app.run("back");
        app.waitFor(() -> app.current() == home && app.shows("张三"));
    }

    @Test
    public void aNewMobileNeedsItsSmsCodeAndIsKept() throws Exception {
        app.run("tap:id/activity_my_cynerix_user_info_phone_layout");
        assertTrue(app.current() instanceof UpPhone);
        assertTrue(!app.shows("id/new_phone_input")); // one step at a time
        // the member proves the account with the mobile's middle digits and the password
        app.run("type:id/last_digits_input:" + MOBILE.substring(3, 7) + "; type:id/password_input:Secret123; tap:id/login_button");
        // the new mobile's step asks for a new captcha: it is read off its picture once that shows
        app.waitFor(() -> app.shows("id/new_phone_input")
                && ((android.widget.ImageView) app.current().findViewById(com.cynerix.android.R.id.captcha_image)).getDrawable() != null);
        app.run("type:id/new_phone_input:13800138005; type:id/captcha_input:{captcha}; tap:id/send_code_button");
        app.waitFor(() -> AppDriver.logged("SMS code for 13800138005"));
        app.run("type:id/verify_code_input:000000; tap:id/confirm_button");
        app.waitFor(() -> "验证码错误，请重试。".equals(AppDriver.toast()));
        app.run("type:id/verify_code_input:{sms}; tap:id/confirm_button");
        app.waitFor(() -> "13800138005".equals(app.current().getSharedPreferences("cynerix", Context.MODE_PRIVATE).getString("user_phone", "")));
        assertTrue(AppDriver.get("CrmMember/MemberLogin?loginName=13800138005&password=Secret123").contains("\"isSuccess\":true"));
    }

    @Test
    public void theServiceRowOffersACallWithCancelAndCall() throws Exception {
        assertTrue(app.texts().toString(), app.shows("未设置")); // the birthday not set yet
        app.run("tap:id/activity_my_cynerix_user_info_service_layout");
        assertTrue(app.texts().toString(), app.shows("取消") && app.shows("拨打"));
        app.run("tap:拨打");
        Intent dial = app.outside.get(app.outside.size() - 1);
        assertEquals(Uri.parse("tel:4001234567"), dial.getData());
    }
}
