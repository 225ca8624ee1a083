/*
 * Extends ProductBaseView with attraction feature text, an attraction address and an integer TPID.
 * Each is exposed through a plain getter and setter with no checks.
 */
package com.cynerix.android.model;

public class TicketProductView extends ProductBaseView {

    private String AttractionFeature;
    private String AttractionAddress;
    private int TPID;

    public String getAttractionFeature() {
        return AttractionFeature;
    }

    public void setAttractionFeature(String attractionFeature) {
        AttractionFeature = attractionFeature;
    }

    public String getAttractionAddress() {
        return AttractionAddress;
    }

    public void setAttractionAddress(String attractionAddress) {
        AttractionAddress = attractionAddress;
    }

    public int getTPID() {
        return TPID;
    }

    public void setTPID(int tPID) {
        TPID = tPID;
    }

}
