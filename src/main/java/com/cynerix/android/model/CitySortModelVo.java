/*
 * Name of a city together with its sort letters, filled only through setters because the sole
 * constructor never runs BaseVo's JSON parsing.
 */
package com.cynerix.android.model;

/**
 * 按字母排序的城市
 */
public class CitySortModelVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * This id hides BaseVo's protected id, and these accessors override BaseVo's, so BaseVo code
     * that reads its own id field sees 0 for these objects.
     */
    private int id;
    private String name;
    private String sortLetters;

    public CitySortModelVo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
