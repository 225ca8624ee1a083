/*
 * Static helper that shows a permission notice dialog from a shared layout, with the storage row
 * hidden and the location row visible. Tapping the cancel button invokes the optional success
 * callback and then dismisses the dialog.
 */
package com.cynerix.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cynerix.android.R;
import com.cynerix.android.impl.ISuccessCallback;
import com.cynerix.android.util.StringUtils;

public class PermissionDialog {

  /**
   * The callback is optional and is invoked before the dialog is dismissed.
   */
  private static void invokeCallbackAndDismiss(ISuccessCallback callback, Dialog dialog, View v) {
    if (callback != null) { callback.onSuccess(""); }
    dialog.dismiss();
  }

  public static void show(Context context, ISuccessCallback<String> callback) {
    show(context, null, callback);
  }

  public static void show(Context context, String cancelText, ISuccessCallback<String> callback) {
    final Dialog alertDialog = new Dialog(context, R.style.dialog);
    // Outside taps do not close the dialog, but the back key still can, since cancelability is
    // left at its default; closing that way does not invoke the callback.
    alertDialog.setCanceledOnTouchOutside(false);
    View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_filestorage_permisson_apply, null);
    contentView.findViewById(R.id.ll_sdcard).setVisibility(View.GONE);//内存权限
    contentView.findViewById(R.id.ll_location).setVisibility(View.VISIBLE);
    alertDialog.setContentView(contentView);

    // The one-argument overload passes null here, so the layout's cancel label is kept; an empty
    // string keeps it as well.
    if (StringUtils.isNonEmpty(cancelText)) {((TextView) contentView.findViewById(R.id.btnCancel)).setText(cancelText);}
    alertDialog.show();
    // The listener is attached after show(). btnCancel is the only view that gets a handler here.
    contentView.findViewById(R.id.btnCancel).setOnClickListener(v -> invokeCallbackAndDismiss(callback, alertDialog, v));
  }
}
