package com.cynerix.android;

/**
 * Resource ids whose values share the high 16 bits 0x7f07, so all belong to one resource type.
 * Every field is public, static and not final, so any reassignment is seen by every later reader.
 */
public abstract class DrawableIds {

    /**
     * drawableIdUpperA and drawableIdUpperB are not in order with the lettered series. For
     * example, drawableIdUpperA is 0x7f070153, above drawableIdZ at 0x7f070145.
     */
    public  static int drawableIdUpperA = 0x7f070153;

    public  static int drawableIdUpperB = 0x7f0701f8;

    public  static int drawableIdA = 0x7f070053;

    public  static int drawableIdB = 0x7f070057;

    public  static int drawableIdC = 0x7f070058;

    public  static int drawableIdD = 0x7f070059;

    public  static int drawableIdE = 0x7f07006e;

    public  static int drawableIdF = 0x7f07007e;

    public  static int drawableIdG = 0x7f070098;

    public  static int drawableIdH = 0x7f0700a2;

    public  static int drawableIdI = 0x7f0700a6;

    public  static int drawableIdJ = 0x7f0700ae;

    public  static int drawableIdK = 0x7f0700b0;

    public  static int drawableIdL = 0x7f0700b1;

    public  static int drawableIdM = 0x7f0700dd;

    public  static int drawableIdN = 0x7f0700de;

    public  static int drawableIdO = 0x7f0700e6;

    public  static int drawableIdP = 0x7f0700e9;

    public  static int drawableIdQ = 0x7f0700f2;

    public  static int drawableIdR = 0x7f0700f7;

    public  static int drawableIdS = 0x7f070104;

    public  static int drawableIdT = 0x7f070113;

    public  static int drawableIdU = 0x7f070121;

    public  static int drawableIdV = 0x7f070122;

    public  static int drawableIdW = 0x7f070126;

    public  static int drawableIdX = 0x7f070138;

    public  static int drawableIdY = 0x7f070143;

    public  static int drawableIdZ = 0x7f070145;
}
