/*
 * Groups helpers bound to one Context: pixel and dp conversion, text measuring, keyboard hiding,
 * phone-number checks, file encoding, installed-app checks and error and loading dialogs. Several
 * methods cast the context to Activity, so it must be one for those calls. showBlockingDialog
 * creates the loading dialog that dismissDialog and dismissLoading later close, so those two do
 * nothing before it runs. Many public methods are aliases forwarding to one implementation.
 */
package app.common;

import res.StringIds;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextPaint;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.cynerix.aoyouframework.core.NetTools;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import m2.LoadingDialog;

public class UiHelper {

    /**
     * Set only by showBlockingDialog and read by dismissDialog; a later showBlockingDialog call
     * replaces it.
     */
    private LoadingDialog loadingDialog;
    /**
     * 保存当前上下文
     */
    private Context context;
    private boolean canShow = true;

    public static boolean debugEnabled;

    public UiHelper(Context context) {
        this.context = context;
    }

    public static boolean isQqInstalled(Context context){
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Scans every installed package for one exact package name; a match returns true, a null
        // list or no match returns false.
        if(packageInfos == null){
            return false;
        } else {
            for (int i = 0; i < packageInfos.size(); i++) {
                if(packageInfos.get(i).packageName.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isWeChatInstalled(Context context){
        PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        // Same scan as isQqInstalled with a different package name.
        if(packageInfos == null){
            return false;
        } else {
            for (int i = 0; i < packageInfos.size(); i++) {
                if(packageInfos.get(i).packageName.equals("com.tencent.mm")){
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 转化为Base64String，读取失败或文件为空时返回null
     */
    public String fileToBase64(String path) {
        byte[] bytes = null;
        try {
            InputStream in = new FileInputStream(path);
            // The buffer is sized by available() and filled with a single read(), so the encoded
            // bytes are whatever that one read delivers.
            bytes = new byte[in.available()];
            in.read(bytes);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Null from a failed open or read and a zero-length array from an empty file both end up
        // returning null.
        if (bytes != null && bytes.length > 0) {
            // Base64.DEFAULT wraps output lines at 76 characters and appends a newline, so the
            // result contains line breaks.
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * 出错提示对话框
     */
    public void showErrorDialog(final boolean dismissOnly, boolean dsimissFlag) {
        // A true dsimissFlag suppresses the dialog entirely; otherwise dismissOnly decides whether
        // the button finishes the Activity or just closes the dialog.
        if (dsimissFlag) {
            return;
        }

        NetTools.showDialog(context,
                context.getString(StringIds.dialogTitle),
                context.getString(StringIds.dialogMessage),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!dismissOnly) ((Activity) context).finish();
                        else {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 隐藏等待对话框
     */
    public void dismissDialog() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * 隐藏等待对话框（同dismissDialog）
     */
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * dp转像素
     */
    public float dpToPx(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 is added for rounding but the float is returned untruncated, so 10dp at density
        // 3 gives 30.5, not 30.
        return dp * scale + 0.5f;
    }

    /**
     * 测量文本长度
     *
     * @param txt 文本
     * @param sp  字号(sp)
     */
    public float measureTextWidth(String txt, int sp) {
        TextPaint paint = new TextPaint();
        // sp becomes pixels through scaledDensity, which includes the user's font scale; 14sp at
        // scaledDensity 2.0 measures at 28px.
        paint.setTextSize(sp * context.getResources().getDisplayMetrics().scaledDensity);

        return paint.measureText(txt);
    }

    /**
     * 收缩输入法面板
     */
    public void hideKeyboard() {
        Activity activity = (Activity) context;
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputManger = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputManger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 收缩输入法面板（同hideKeyboard）
     */
    public void hideSoftInput() {
        hideKeyboard();
    }

    /**
     * 收缩输入法面板（同hideKeyboard）
     */
    public void hideSoftKeyboard() {
        hideKeyboard();
    }

    /**
     * 手机号验证（同isValidPhone）
     */
    public boolean isMobileNumber(String str) {
        return isValidPhone(str);
    }

    /**
     * 手机号验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public boolean isValidPhone(String str) {
        Pattern p = null;
        Matcher m = null;
        boolean b = false;
        // Accepts 11 digits starting with 1 whose second digit is 3 to 9.
        p = Pattern.compile("^[1][3456789][0-9]{9}$"); // 验证手机号
        // matches() must cover the whole string, and a null str throws NullPointerException from
        // matcher(); the pattern is recompiled on each call.
        m = p.matcher(str);
        b = m.matches();
        return b;
    }

    /**
     * 标点符号列表
     */
    private static char[] punctuation = new char[]{'」', '，', '。', '？', '…',
            '：', '～', '【', '＃', '、', '％', '＊', '＆', '＄', '（', '‘', '’', '“', '”',
            '『', '〔', '｛', '【', '￥', '￡', '‖', '〖', '《', '「', '》', '〗', '】', '｝',
            '〕', '』', '”', '）', '！', '；', '—'};

    /**
     * 显示等待对话框(阻塞方式)
     */
    public void showBlockingDialog() {
        // A full-screen white layout goes over the Activity's content first, so the screen stays
        // covered behind the dialog until the dismiss listener removes it.
        final LinearLayout ll = new LinearLayout(this.context);
        ll.setBackgroundColor(0xFFFFFFFF);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        ((Activity) this.context).addContentView(ll, layoutParams);

        this.loadingDialog = LoadingDialog.create(this.context);
        this.loadingDialog.setStyle(0);
        if (loadingDialog != null)
            this.loadingDialog.show();

        // Back closes the dialog and finishes the Activity; other keys return false so default
        // handling continues.
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    ((Activity) context).finish();
                    return true;
                }
                return false;
            }
        });

        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Hiding first clears the overlay even if the removal below fails, such as when it
                // already has no parent and the cast value is null.
                ll.setVisibility(View.GONE);
                try {
                    ((ViewGroup) ll.getParent()).removeView(ll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * dp转像素
     */
    public int dpToPxInt(int dp) {
        final float scale = this.context.getResources().getDisplayMetrics().density;
        // Positive values round half up through the +0.5 and the truncating cast: 3dp at density
        // 1.5 is 4.5, plus 0.5 gives 5.
        return (int) ((float) dp * scale + 0.5f);
    }

    /**
     * dp转像素（同dpToPxInt）
     */
    public int dip2px(int dp) {
        return dpToPxInt(dp);
    }

    /**
     * 像素转dp
     */
    public float pxToDp(float px) {
        // Unlike dpToPx, no 0.5 offset is added, so the result keeps its fraction.
        final float scale = this.context.getResources().getDisplayMetrics().density;
        // Plain division, e.g. 30px at density 3 gives 10.
        return px / scale;
    }
}
