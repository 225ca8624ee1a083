/*
 * Declares one method that takes a picture URL string and returns a String.
 */
package com.cynerix.android.controller.callback.mymessage;

public interface MyMessagePicCallback {
    String messagePicInfo(String pic_url);
}
