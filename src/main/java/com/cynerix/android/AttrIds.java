package com.cynerix.android;

/**
 * Resource ids for attributes. The fields are public, static and not final, so any code can
 * reassign them at runtime, and readers see the current value, not one inlined when compiled.
 */
public abstract class AttrIds {

    public static int attrIdA = 0x7f01000e;

    public static int attrIdB = 0x7f01000f;

    public static int attrIdC = 0x7f010010;

    public static int attrIdD = 0x7f010012;

    public static int attrIdE = 0x7f010014;

    public static int attrIdF = 0x7f010015;

    public static int attrIdG = 0x7f01002f;

    public static int attrIdH = 0x7f01003c;

    public static int attrIdI = 0x7f01003d;

    public static int attrIdJ = 0x7f01004f;

    public static int attrIdK = 0x7f010050;

    public static int attrIdL = 0x7f010054;

    public static int attrIdM = 0x7f010055;


}
