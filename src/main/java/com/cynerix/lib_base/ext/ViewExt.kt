/*
 * Keeps a single loading dialog at file level; hideLoading dismisses it and clears the reference.
 */
package com.cynerix.lib_base.ext

import android.annotation.SuppressLint

import com.afollestad.materialdialogs.MaterialDialog

@SuppressLint("StaticFieldLeak")
private var mLoadingDialog: MaterialDialog? = null

fun hideLoading() {
    mLoadingDialog?.dismiss()
    mLoadingDialog = null
}
