package com.cynerix.android.view.drawback;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.fragment.app.Fragment;
import com.cynerix.android.testing.AppDriver;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The My tab's 退税: a refund request (holder, bank account, the passport and refund-slip pictures
 * the photo picker hands in) checked by the form, its pictures uploaded, kept by the server, listed
 * among the member's refund orders, shown and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
// the form encodes the pictures on its own threads, which native graphics does not allow
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DrawbackActivityTest {

    /** Pictures as the photo picker hands their paths back to the form. */
    private static void pick(Activity form, int requestCode, String... names) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            File f = new File(form.getCacheDir(), name);
            Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(0xFF3366CC);
            try (FileOutputStream out = new FileOutputStream(f)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(f.getAbsolutePath());
        }
        Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(form, requestCode, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    @Test
    public void aRefundRequestIsCheckedKeptListedAndCancelled() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138109", "secret123");
        app.logIn("13800138109", "secret123");
        app.run("tap:id/layout_drawback");
        assertTrue(app.current() instanceof DrawbackActivity);
        app.run("tap:id/orderButton");
        Activity form = app.current();
        assertTrue(form instanceof FillInOrderActivity);
        app.run("tap:id/addLayout"); // the passport's add tile (a picture) opens the photo sheet
        assertTrue(app.texts().toString(), app.shows("拍照") && app.shows("从相册选择"));
        app.run("tap:取消");

        app.run("type:id/nameInput:张三;type:id/mobileInput:13900004444;type:id/bankCardInput:6222000011112222;"
                + "type:id/bankUserInput:张三;type:id/bankNameInput:光大银行;tap:id/submitButton");
        assertTrue(app.texts().toString(), app.texts().contains("护照照片不能为空"));
        pick(form, 1001, "passport.png");
        app.run("tap:删除"); // a finger on the picture's 删除 takes it out again
        app.waitFor(() -> !app.shows("删除"));
        pick(form, 1001, "passport.png");
        pick(form, 1002, "slip.png");
        app.run("wait:2100;tap:id/submitButton"); // the terms are accepted by default
        app.waitFor(() -> app.current() instanceof DrawbackOrderResaultActivity);
        assertTrue(app.texts().toString(), app.shows("退税申请已提交") && app.shows("完成"));

        app.run("back");
        app.waitFor(() -> app.current() instanceof DrawbackActivity);
        app.run("tap:id/myOrderTab");
        app.waitFor(() -> app.shows("张三") && app.shows("未结算"));
        assertTrue(app.texts().toString(), app.shows("我的退税") && !app.shows("id/cynerix_drawbackOrderListLoadingImage")); // no loading image left
        app.run("tap:张三");
        app.waitFor(() -> app.current() instanceof OrderDetailActivity && app.shows("id/cynerix_drawbackOrderDetailCancelText"));
        assertTrue(app.texts().toString(), app.shows("取消申请") && app.shows("护照照片")); // labelled
        app.run("tap:id/cynerix_drawbackOrderDetailCancelText");
        app.waitFor(() -> !app.shows("id/cynerix_drawbackOrderDetailCancelText"));
    }

    @Test
    public void theScreenMadeAgainAfterARotationShowsOnePageAtATime() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138111", "secret123");
        app.logIn("13800138111", "secret123");
        app.run("tap:id/layout_drawback");
        assertTrue(app.current() instanceof DrawbackActivity);
        // a rotation: the system makes the screen again and restores its page
        app.current().recreate();
        app.idle(0);
        app.run("tap:id/myOrderTab");
        app.waitFor(() -> app.shows("我的退税"));
        for (Fragment f : ((DrawbackActivity) app.current()).getSupportFragmentManager().getFragments()) {
            assertTrue(f + " still shows under the order list", !(f instanceof DrawbackFragment) || f.isHidden());
        }
    }

    @Test
    public void aSlipPictureTakenOutAfterItsEncodingIsNotSent() throws Exception {
        AppDriver.startStubServer();
        AppDriver app = new AppDriver();
        AppDriver.registerMember("13800138112", "secret123");
        app.logIn("13800138112", "secret123");
        app.run("tap:id/layout_drawback;tap:id/orderButton");
        Activity form = app.current();
        assertTrue(form instanceof FillInOrderActivity);
        app.run("type:id/nameInput:李四;type:id/mobileInput:13900005555;type:id/bankCardInput:6222000011113333;"
                + "type:id/bankUserInput:李四;type:id/bankNameInput:光大银行");
        pick(form, 1002, "slip1.png", "slip2.png");
        Field ready = FillInOrderActivity.class.getDeclaredField("slipStreamReady");
        ready.setAccessible(true);
        app.waitFor(() -> {
            try {
                return ready.getBoolean(form); // the form has encoded both slips
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        app.run("tap:删除"); // one slip is taken out again
        pick(form, 1001, "passport.png");
        app.run("tap:id/submitButton");
        app.waitFor(() -> app.current() instanceof DrawbackOrderResaultActivity);

        app.run("back");
        app.waitFor(() -> app.current() instanceof DrawbackActivity);
        app.run("tap:id/myOrderTab");
        app.waitFor(() -> app.shows("李四"));
        app.run("tap:李四");
        // the order's number comes with its detail, after the screen's labels
        app.waitFor(() -> app.current() instanceof OrderDetailActivity && app.shows("退税单照片")
                && app.texts().get(app.texts().indexOf("订单号") + 1).startsWith("RT"));
        List<String> texts = app.texts();
        String order = AppDriver.post("RefundTax/GetOrderDetail", "{\"orderno\":\"" + texts.get(texts.indexOf("订单号") + 1) + "\"}");
        String slips = JsonParser.parseString(order).getAsJsonObject().getAsJsonObject("Data")
                .getAsJsonArray("pictures").get(1).getAsString();
        assertTrue(slips, slips.contains("slip2") && !slips.contains("slip1")); // the slip taken out is not sent
    }
}
