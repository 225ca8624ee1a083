/*
 * Empty marker type that the success and failure callback interfaces both extend.
 */
package com.cynerix.android.impl;

public interface IBaseCallback {
    //暂无内容
}
