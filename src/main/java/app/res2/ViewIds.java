/*
 * Holds sixty-three int ids in public, non-final static fields, grouped by name rather than sorted
 * by value.
 */
package app.res2;

public abstract class ViewIds {
    /**
     * UpperA through UpperG are consecutive, from 2131361845 to 2131361851, and directly follow
     * resIdLowerZ at 2131361844.
     */
    public static int resIdUpperA = 2131361845;
    public static int resIdUpperB = 2131361846;
    public static int resIdUpperC = 2131361847;
    public static int resIdUpperD = 2131361848;
    public static int resIdUpperE = 2131361849;
    public static int resIdUpperF = 2131361850;
    public static int resIdUpperG = 2131361851;
    /**
     * From UpperH on, the upper values leave gaps; UpperG at 2131361851 to UpperH at 2131361863
     * skips eleven values.
     */
    public static int resIdUpperH = 2131361863;
    public static int resIdUpperI = 2131361865;
    public static int resIdUpperJ = 2131361866;
    public static int resIdUpperK = 2131361872;
    public static int resIdUpperL = 2131361873;
    public static int resIdUpperM = 2131362158;
    public static int resIdUpperN = 2131362624;
    public static int resIdUpperO = 2131362720;
    public static int resIdUpperP = 2131363196;
    public static int resIdUpperQ = 2131363197;
    public static int resIdUpperR = 2131364095;
    public static int resIdUpperS = 2131364096;
    public static int resIdUpperT = 2131364255;
    public static int resIdUpperU = 2131364256;
    public static int resIdUpperV = 2131365086;
    public static int resIdUpperW = 2131365087;
    public static int resIdUpperX = 2131365088;
    public static int resIdUpperY = 2131365089;
    /**
     * UpperZ at 2131365091 is immediately followed in value by resIdLowerA0 at 2131365092.
     */
    public static int resIdUpperZ = 2131365091;
    /**
     * The plain lower names hold 26 consecutive values: 2131361819 for LowerA plus 25 gives
     * 2131361844 for LowerZ.
     */
    public static int resIdLowerA = 2131361819;
    /**
     * The fields with a 0 suffix are interleaved with the plain ones in declaration order but form
     * their own run from 2131365092; that run skips one value between D0 (2131365095) and E0
     * (2131365097).
     */
    public static int resIdLowerA0 = 2131365092;
    public static int resIdLowerB = 2131361820;
    public static int resIdLowerB0 = 2131365093;
    public static int resIdLowerC = 2131361821;
    public static int resIdLowerC0 = 2131365094;
    public static int resIdLowerD = 2131361822;
    public static int resIdLowerD0 = 2131365095;
    public static int resIdLowerE = 2131361823;
    public static int resIdLowerE0 = 2131365097;
    public static int resIdLowerF = 2131361824;
    public static int resIdLowerF0 = 2131365098;
    public static int resIdLowerG = 2131361825;
    public static int resIdLowerG0 = 2131365101;
    public static int resIdLowerH = 2131361826;
    public static int resIdLowerH0 = 2131365102;
    public static int resIdLowerI = 2131361827;
    public static int resIdLowerI0 = 2131365103;
    public static int resIdLowerJ = 2131361828;
    /**
     * J0 jumps to 2131365200, ninety-seven above I0's 2131365103, and K0 follows four higher at
     * 2131365204.
     */
    public static int resIdLowerJ0 = 2131365200;
    public static int resIdLowerK = 2131361829;
    public static int resIdLowerK0 = 2131365204;
    public static int resIdLowerL = 2131361830;
    /**
     * From LowerL on, only the plain names continue, with no 0-suffixed partner.
     */
    public static int resIdLowerM = 2131361831;
    public static int resIdLowerN = 2131361832;
    public static int resIdLowerO = 2131361833;
    public static int resIdLowerP = 2131361834;
    public static int resIdLowerQ = 2131361835;
    public static int resIdLowerR = 2131361836;
    public static int resIdLowerS = 2131361837;
    public static int resIdLowerT = 2131361838;
    public static int resIdLowerU = 2131361839;
    public static int resIdLowerV = 2131361840;
    public static int resIdLowerW = 2131361841;
    public static int resIdLowerX = 2131361842;
    public static int resIdLowerY = 2131361843;
    /**
     * LowerZ ends the plain lower run at 2131361844, one below resIdUpperA.
     */
    public static int resIdLowerZ = 2131361844;
}
