/*
 * Immutable pair of a description and a star count, set once in the constructor with no range
 * check.
 */
package com.sytenix.oslib.model.bean;

/**
 * 满意度星级：描述 + 星数
 */
public class InvestigationStar {
    private final String desc;
    private final int star;

    public InvestigationStar(String desc, int star) {
        this.desc = desc;
        this.star = star;
    }

    public String getDesc() {
        return desc;
    }

    public int getStar() {
        return star;
    }
}
