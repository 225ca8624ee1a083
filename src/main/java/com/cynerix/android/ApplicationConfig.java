package com.cynerix.android;

/**
 * Drawables of the refund form (sample pictures of the documents, agreement check box states),
 * each pointing at the drawable of the same name.
 */
public abstract class ApplicationConfig {
    public static int samplePicture1 = R.drawable.sample_picture_1;
    public static int samplePicture2 = R.drawable.sample_picture_2;
    public static int samplePicture3 = R.drawable.sample_picture_3;
    public static int samplePicture4 = R.drawable.sample_picture_4;
    public static int samplePicture5 = R.drawable.sample_picture_5;
    public static int agreeUnchecked = R.drawable.agree_unchecked;
    public static int agreeChecked = R.drawable.agree_checked;
}
