/*
 * Serializable holder for one chosen filter, with public fields for its display name, ID and type,
 * and a toString that prints all three.
 */
package com.cynerix.android.model.productlist;

import java.io.Serializable;

public class SelectedFilterItem implements Serializable{
    public String displayName;
    public int filterID;
    public int filterType;


    @Override
    public String toString() {
        return "SelectedFilterItem{" +
                "displayName='" + displayName + '\'' +
                ", filterID=" + filterID +
                ", filterType=" + filterType +
                '}';
    }
}
