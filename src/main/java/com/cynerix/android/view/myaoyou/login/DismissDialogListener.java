/*
 * Closes whichever dialog was clicked, whatever the button index; the fragment passed to the
 * constructor is only stored and never read in this class.
 */
package com.cynerix.android.view.myaoyou.login;

import android.content.DialogInterface;

/**
 * 取消对话框
 */

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MyCynerixLoginFragment loginFragment;

    DismissDialogListener(MyCynerixLoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
