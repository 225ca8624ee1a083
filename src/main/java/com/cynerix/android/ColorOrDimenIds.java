package com.cynerix.android;

/**
 * Resource ids whose values share the high 16 bits 0x7f06, so all belong to one resource type.
 * Every field is public, static and not final, so a reassignment anywhere changes what every later
 * reader gets.
 */
public abstract class ColorOrDimenIds {
    /**
     * The Upper, Upper0, Lower and Lower0 fields are not in numeric order. For example,
     * colorIdUpperA is 0x7f060067 and colorIdUpperA0 is 0x7f0601af. Do not derive one id from
     * another by arithmetic on these names.
     */
    public static int colorIdUpperA = 0x7f060067;

    public static int colorIdUpperA0 = 0x7f0601af;

    public static int colorIdUpperB = 0x7f060068;

    public static int colorIdUpperB0 = 0x7f0601b0;

    public static int colorIdUpperC = 0x7f06006c;

    public static int colorIdUpperC0 = 0x7f0601bd;

    public static int colorIdUpperD = 0x7f06006d;

    public static int colorIdUpperD0 = 0x7f0601c0;

    public static int colorIdUpperE = 0x7f060071;

    public static int colorIdUpperE0 = 0x7f060460;

    public static int colorIdUpperF = 0x7f060074;

    public static int colorIdUpperF0 = 0x7f060463;

    public static int colorIdUpperG = 0x7f060075;

    public static int colorIdUpperG0 = 0x7f060470;

    public static int colorIdUpperH = 0x7f06007b;

    public static int colorIdUpperH0 = 0x7f060479;

    public static int colorIdUpperI = 0x7f06007c;

    public static int colorIdUpperI0 = 0x7f060490;

    public static int colorIdUpperJ = 0x7f06007d;

    public static int colorIdUpperJ0 = 0x7f060495;

    public static int colorIdUpperK = 0x7f06007f;

    public static int colorIdUpperK0 = 0x7f060496;

    public static int colorIdUpperL = 0x7f060083;

    public static int colorIdUpperL0 = 0x7f06049a;

    public static int colorIdUpperM = 0x7f060084;

    public static int colorIdUpperM0 = 0x7f06049d;

    public static int colorIdUpperN = 0x7f060085;

    public static int colorIdUpperN0 = 0x7f06049e;

    public static int colorIdUpperO = 0x7f060086;

    public static int colorIdUpperO0 = 0x7f0604ae;

    public static int colorIdUpperP = 0x7f060090;

    public static int colorIdUpperP0 = 0x7f0604ba;

    public static int colorIdUpperQ = 0x7f060093;

    public static int colorIdUpperQ0 = 0x7f0604ce;

    public static int colorIdUpperR = 0x7f060098;

    public static int colorIdUpperR0 = 0x7f0604da;

    /**
     * The Upper0 series stops at R0, so S through Z have no "0" partner.
     */
    public static int colorIdUpperS = 0x7f06009f;

    public static int colorIdUpperT = 0x7f0600a3;

    public static int colorIdUpperU = 0x7f0600a7;

    public static int colorIdUpperV = 0x7f0600a9;

    public static int colorIdUpperW = 0x7f0600ab;

    public static int colorIdUpperX = 0x7f0600ad;

    public static int colorIdUpperY = 0x7f0600b4;

    public static int colorIdUpperZ = 0x7f0600b6;

    public static int colorIdLowerA = 0x7f060011;

    public static int colorIdLowerA0 = 0x7f0600b7;

    public static int colorIdLowerB = 0x7f06002e;

    public static int colorIdLowerB0 = 0x7f0600bd;

    public static int colorIdLowerC = 0x7f060031;

    public static int colorIdLowerC0 = 0x7f0600c8;

    public static int colorIdLowerD = 0x7f060037;

    public static int colorIdLowerD0 = 0x7f0600cf;

    public static int colorIdLowerE = 0x7f060039;

    public static int colorIdLowerE0 = 0x7f0600d1;

    public static int colorIdLowerF = 0x7f06003c;

    public static int colorIdLowerF0 = 0x7f0600d4;

    public static int colorIdLowerG = 0x7f06003f;

    public static int colorIdLowerG0 = 0x7f0600d6;

    public static int colorIdLowerH = 0x7f060040;

    public static int colorIdLowerH0 = 0x7f0600d7;

    public static int colorIdLowerI = 0x7f060041;

    public static int colorIdLowerI0 = 0x7f0600d8;

    public static int colorIdLowerJ = 0x7f060042;

    public static int colorIdLowerJ0 = 0x7f0600d9;

    public static int colorIdLowerK = 0x7f060043;

    public static int colorIdLowerK0 = 0x7f0600dd;

    public static int colorIdLowerL = 0x7f060045;

    public static int colorIdLowerL0 = 0x7f0600de;

    public static int colorIdLowerM = 0x7f060046;

    public static int colorIdLowerM0 = 0x7f0600df;

    public static int colorIdLowerN = 0x7f060047;

    public static int colorIdLowerN0 = 0x7f0600e4;

    public static int colorIdLowerO = 0x7f060048;

    public static int colorIdLowerO0 = 0x7f0600e7;

    public static int colorIdLowerP = 0x7f06004d;

    public static int colorIdLowerP0 = 0x7f0600eb;

    public static int colorIdLowerQ = 0x7f06004f;

    public static int colorIdLowerQ0 = 0x7f0600f8;

    public static int colorIdLowerR = 0x7f060058;

    public static int colorIdLowerR0 = 0x7f0600fc;

    public static int colorIdLowerS = 0x7f060059;

    public static int colorIdLowerS0 = 0x7f06012a;

    public static int colorIdLowerT = 0x7f06005a;

    public static int colorIdLowerT0 = 0x7f06012c;

    public static int colorIdLowerU = 0x7f06005b;

    public static int colorIdLowerU0 = 0x7f060134;

    public static int colorIdLowerV = 0x7f06005c;

    public static int colorIdLowerV0 = 0x7f060137;

    public static int colorIdLowerW = 0x7f06005f;

    public static int colorIdLowerW0 = 0x7f06013a;

    public static int colorIdLowerX = 0x7f060062;

    public static int colorIdLowerX0 = 0x7f06013f;

    public static int colorIdLowerY = 0x7f060063;

    public static int colorIdLowerY0 = 0x7f060142;

    public static int colorIdLowerZ = 0x7f060066;

    public static int colorIdLowerZ0 = 0x7f0601ad;

}
