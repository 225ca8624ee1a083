/*
 * Bundles the inputs for a product filter screen: departure and destination city names, plus one
 * product search parameter object and one ticket search parameter object, all with plain
 * accessors.
 */
package com.cynerix.android.model;

import java.io.Serializable;

public class FilterProductFilterPara implements Serializable {
    /**
     * Serializing this object also writes both nested parameter objects, so each must be
     * Serializable whenever it is non-null; both are stored and returned by reference.
     */
    private static final long serialVersionUID = 3861943099280642012L;

    /*出发城市*/
    private String deptCityName;
    /*目的地城市*/
    private String destCityName;
    /*产品查询参数*/
    private SearchProductFilterPara searchProductFilterPara;
    /*机票查询参数*/
    private TicketSearchParam ticketSearchParam;

    public String getDeptCityName() {
        return deptCityName;
    }

    public void setDeptCityName(String deptCityName) {
        this.deptCityName = deptCityName;
    }

    public String getDestCityName() {
        return destCityName;
    }

    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }

    public SearchProductFilterPara getSearchProductFilterPara() {
        return searchProductFilterPara;
    }

    public void setSearchProductFilterPara(SearchProductFilterPara searchProductFilterPara) {
        this.searchProductFilterPara = searchProductFilterPara;
    }

    public TicketSearchParam getTicketSearchParam() {
        return ticketSearchParam;
    }

    public void setTicketSearchParam(TicketSearchParam ticketSearchParam) {
        this.ticketSearchParam = ticketSearchParam;
    }
}
