/*
 * Holds one decoded GIF frame and its delay in milliseconds, chained through nextFrame into a
 * singly linked list.
 */
package com.cynerix.gif;

import android.graphics.Bitmap;

public class GifFrame {
    /**
     * 解码的图像
     */
    public Bitmap image;
    /**
     * 该帧要延时多少毫秒
     */
    public int delay;
    /**
     * 指向下一帧
     */
    public GifFrame nextFrame = null;

    /**
     * nextFrame starts null, so a newly built frame ends the chain.
     */
    public GifFrame(Bitmap im, int del) {
        image = im;
        delay = del;
    }
}
