/*
 * Holds one picture for a refund request as a name plus its content held in a String. Both are set
 * and read through plain accessors with no conversion.
 */
package com.cynerix.android.model.drawback;

import com.cynerix.android.model.BaseVo;

/**
 * 退款上传图片
 */
public class DrawbackUploadPicItemVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private String picName;
    private String picStream;

    public DrawbackUploadPicItemVo() {
    }

    public String getPicName() {
        return picName;
    }

    public void setPicName(String picName) {
        this.picName = picName;
    }

    public String getPicStream() {
        return picStream;
    }

    public void setPicStream(String picStream) {
        this.picStream = picStream;
    }
}
