/*
 * Holds one shared instance that stores a current guid and a count, which callers set and which
 * reset clears; neither value is read back here.
 */
package com.cynerix.android.util;

public class PraiseUtil {
    /**
     * 禁止new直接调用
     */
    private PraiseUtil(){}

    private String currentGuid="";

    private int count;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static  PraiseUtil instance = new PraiseUtil();

    public static PraiseUtil getInstance(){
        return instance;
    }

    public void reset() { //重置点赞计数
        currentGuid = "";
        count = 0;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGuid(String guid) {
        this.currentGuid = guid;
    }
}
