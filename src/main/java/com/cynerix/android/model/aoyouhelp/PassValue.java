/*
 * Serializable holder for a list of classification types, so the list can travel as one object
 * where a Serializable value is needed. It keeps the list reference it is given.
 */
package com.cynerix.android.model.aoyouhelp;

import java.io.Serializable;
import java.util.List;

public class PassValue implements Serializable {
    private List<AYBangClassificationType> classificationType_list ;
    public List<AYBangClassificationType> getClassificationType_list() {
        return classificationType_list;
    }

    public void setClassificationType_list(List<AYBangClassificationType> classificationType_list) {
        this.classificationType_list = classificationType_list;
    }
}
