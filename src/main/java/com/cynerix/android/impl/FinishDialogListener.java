/*
 * Dialog button listener that dismisses the dialog whichever button was pressed, ignoring the
 * which index.
 */
package com.cynerix.android.impl;

import android.content.DialogInterface;

/**
 * 点击后直接关闭Dialog
 */

public class FinishDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
