/*
 * Pairs a package name with a list of TicketVo entries, both set only through setters, since init
 * ignores the JSON it receives.
 */
package com.cynerix.android.model;

import java.util.List;

import org.json.JSONObject;

// 门票所属套票信息
public class TicketPackageVo extends BaseVo {

    private static final long serialVersionUID = -3724183505319725392L;
    private String packageName;
    private List<TicketVo> ticketList;

    public TicketPackageVo() {
        super(null);
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public List<TicketVo> getTicketList() {
        return ticketList;
    }

    /**
     * The list reference is stored as is, with no copy and no null check.
     */
    public void setTicketList(List<TicketVo> ticketList) {
        this.ticketList = ticketList;
    }

    public TicketPackageVo(JSONObject data) {
        super(data);
    }

    @Override
    protected void init(JSONObject data) {
    }
}
