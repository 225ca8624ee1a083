// Stand-in for the Umeng share SDK (not served by any registry): the old 4.x social entity (never initialized here: no server).
package com.umeng.socialize.bean;

public class SocializeEntity {
    public boolean mInitialized;
}
