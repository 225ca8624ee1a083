/*
 * A process-wide singleton that tracks at most one dialog; showDialog closes any previous one
 * before showing the next.
 */
package app.payment2;

import android.app.Dialog;

/**
 * 插件内对话框管理：同一时间只保留一个对话框
 */
public class DialogManager {

    private static DialogManager instance;

    private Dialog currentDialog;

    private DialogManager() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * 显示对话框，之前的对话框先关闭
     */
    public void showDialog(Dialog dialog) {
        dismissDialog();
        // A null dialog is stored too, which leaves nothing current.
        currentDialog = dialog;
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 关闭当前对话框
     */
    public void dismissDialog() {
        if (currentDialog != null) {
            try {
                // Exceptions here are logged, and the reference is still cleared.
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            } catch (Exception e) {
                // 所在界面已经销毁
                e.printStackTrace();
            }
            currentDialog = null;
        }
    }

    /**
     * 切换界面时清掉对话框状态
     */
    public void reset() {
        dismissDialog();
    }
}
