/*
 * Describes one flight leg of a tour, filled from a JSON object by init. init copies airline,
 * airports, cities, cabin, flight number, plane type and day number, sending the two times through
 * their setters, which keep colon-formatted values and rebuild four-digit values with toTime. The
 * content type and depart date are never read from JSON and change only through their setters.
 */
package com.cynerix.android.model;

import org.json.JSONObject;

public class AirTicketVo extends BaseVo {


    private static final long serialVersionUID = 4826751292918902220L;



    /**
     * Offered as values for airContentType; nothing in this class assigns it except
     * setAirContentType, so it stays 0 after parsing.
     */
    public static final int TYPE_AIR_TICKET = 1;
    public static final int TYPE_AIR_CABIN = 2;

    private int airContentType;




    private String cabinType;

    private int dayOfTour;

    private String arrivelTime;

    private String departTime;

    private String arrivelCityName;

    private String departCityName;

    private String airLineName;

    private String planeTypeDesc;

    private String departAirportName;

    private String arrivelAirportName;

    private String departDate;

    private String flightNo;

    public AirTicketVo()
    {
        // Delegates with null data, so nothing is parsed into the fields.
        this(null);
    }
    public AirTicketVo(JSONObject data)
    {
        super(data);
    }


    public int getAirContentType() {
        return airContentType;
    }
    public String getAirLineName() {
        return airLineName;
    }
    public String getArrivelAirportName() {
        return arrivelAirportName;
    }
    public String getArrivelCityName() {
        return arrivelCityName;
    }
    public String getArrivelTime() {
        return arrivelTime;
    }
    public String getCabinType() {
        return cabinType;
    }
    public int getDayOfTour() {
        return dayOfTour;
    }
    public String getDepartAirportName() {
        return departAirportName;
    }
    public String getDepartCityName() {
        return departCityName;
    }
    public String getDepartDate() {
        return departDate;
    }
    public String getDepartTime() {
        return departTime;
    }

    public String getFlightNo() {
        return flightNo;
    }
    public String getPlaneTypeDesc() {
        return planeTypeDesc;
    }
    @Override
    protected void init(JSONObject data) {
        // A null object leaves every field at its default.
        if(data == null)
        {
            return;
        }
        setAirLineName(data.optString("AirLineName"));
        setArrivelAirportName(data.optString("ArriveAirportName"));
        setArrivelCityName(data.optString("ArriveCityName"));
        // optString gives "" for a missing key; "" has no colon, goes to toTime and comes back
        // unchanged, so a missing time is stored as "" rather than null.
        setArrivelTime(data.optString("ArriveTime"));
        setCabinType(data.optString("FlightCabinTypeDesc"));
        setDepartAirportName(data.optString("DepartAirportName"));
        setDepartCityName(data.optString("DepartCityName"));
        setDepartTime(data.optString("DepartTime"));
        setFlightNo(data.optString("FlightNo"));
        // DayNo feeds dayOfTour and becomes 0 when absent.
        setDayOfTour(data.optInt("DayNo"));
        setPlaneTypeDesc(data.optString("PlaneTypeDesc"));
    }

    public void setAirContentType(int airContentType) {
        this.airContentType = airContentType;
    }
    public void setAirLineName(String airLineName) {
        this.airLineName = airLineName;
    }

    public void setArrivelAirportName(String arrivelAirportName) {
        this.arrivelAirportName = arrivelAirportName;
    }

    public void setArrivelCityName(String arrivelCityName) {
        this.arrivelCityName = arrivelCityName;
    }

    /**
     * Times that already contain a colon are kept as they are. Any other value is reformatted by
     * toTime, so it must be non-null.
     */
    public void setArrivelTime(String aTime)
    {
        if(aTime.contains(":"))
        {
            this.arrivelTime = aTime;
        }else
        {
            this.arrivelTime = toTime(aTime);
        }

    }
    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public void setDayOfTour(int dayOfTour) {
        this.dayOfTour = dayOfTour;
    }

    public void setDepartAirportName(String departAirportName) {
        this.departAirportName = departAirportName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    /**
     * Same rule as setArrivelTime: "14:05" is stored unchanged and "1405" becomes "14:05"; a null
     * argument throws NullPointerException at contains.
     */
    public void setDepartTime(String dTime)
    {
        if(dTime.contains(":"))
        {
            this.departTime = dTime;
        }else
        {
            this.departTime = toTime(dTime);
        }

    }
    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }
    public void setPlaneTypeDesc(String planeTypeDesc) {
        this.planeTypeDesc = planeTypeDesc;
    }

    /**
     * Inserts a colon after the first two characters and drops anything past the fourth, e.g.
     * "0930" becomes "09:30". Input shorter than four characters, such as the "" of a missing
     * key, is kept as it is.
     */
    public String toTime(String tTime)
    {
        // A three-character value such as "930" is returned as is, not padded.
        if(tTime.length() < 4)
        {
            return tTime;
        }
        return tTime.substring(0, 2) + ":" + tTime.substring(2, 4);
    }
}
