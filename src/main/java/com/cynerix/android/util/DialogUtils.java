package com.cynerix.android.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cynerix.android.view.widget.NewCynerixDialog;

/**
 * 封装dialog工具
 */
public class DialogUtils {

    /**
     * 展示对话框
     *
     * @param context                  上下文
     * @param title                    title
     * @param leftButtonTitle          左按钮标题
     * @param leftButtonOnClickListener 左按钮点击事件
     * @param rightButtonTitle         右按钮标题
     * @param rightButtonOnClickListener 右按钮点击事件
     * @param imageButtonOnClickListener 图片按钮事件
     * @param titleColor               标题颜色
     */
    public static void showDialog(Context context, String title, String leftButtonTitle, DialogInterface.OnClickListener leftButtonOnClickListener, String rightButtonTitle, DialogInterface.OnClickListener rightButtonOnClickListener, DialogInterface.OnClickListener imageButtonOnClickListener, String titleColor) {
        NewCynerixDialog.Builder builder = new NewCynerixDialog.Builder(context);
        Dialog dialog = builder.setMessage(title, titleColor)
                .setNegativeButton(leftButtonTitle, leftButtonOnClickListener)
                .setPositiveButton(rightButtonTitle, rightButtonOnClickListener)
                .setImageButton(imageButtonOnClickListener).create();
        dialog.setCancelable(false);
        dialog.show();
    }
}
