/*
 * Setter-filled id and name pair; the id is a boxed Integer, so an unset type reads as null rather
 * than 0, and callers that unbox it must check for null first.
 */
package com.cynerix.android.model;

/**
 * 类型
 */
public class TypeVo extends BaseVo {

    private static final long serialVersionUID = 1L;

    private Integer typeID;
    private String typeName;

    public TypeVo() {
    }

    public Integer getTypeID() {
        return typeID;
    }

    public void setTypeID(Integer typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
