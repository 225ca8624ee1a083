/*
 * Search parameters for local services: destination city and service type have setters, while page
 * index, page size, sort mode and title are exposed through getters, starting at 0 or null.
 */
package com.cynerix.android.model;

/**
 * 当地服务搜索参数
 */
public class TourNativeServiceSearchParam extends BaseVo {

    private static final long serialVersionUID = 1L;

    private int destCityId;
    private int serviceType;
    private int pageIndex;
    private int pageSize;
    private int sortMode;
    private String title;

    public TourNativeServiceSearchParam() {
    }

    public int getDestCityId() {
        return destCityId;
    }

    public void setDestCityId(int destCityId) {
        this.destCityId = destCityId;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSortMode() {
        return sortMode;
    }

    public String getTitle() {
        return title;
    }
}
