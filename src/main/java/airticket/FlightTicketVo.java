/*
 * Holds one special-price flight as plain fields, read and written through getters and setters
 * with no checks or conversion. Codes, names, dates and price stay as the server's strings, while
 * the trip kind and international kind are ints.
 */
package airticket;

/**
 * One special-price flight of the air ticket channel. internationalFlag: 0 domestic, 1 international;
 * tripType: 1 one way, 2 round trip. Dates are the server's text (yyyy-MM-dd).
 */
public class FlightTicketVo {
    private String departCityCode;
    private String departCityName;
    private String arriveCityCode;
    private String arriveCityName;
    private String classCode;
    private String flightNo;
    private String departDate;
    private String returnDate;
    /**
     * Price is text, so any formatting or sums need parsing first; FlightTicketAdapter prepends ¥
     * and shows it otherwise unchanged.
     */
    private String price;
    /**
     * Defaults to 0, so a flight whose flag is never set counts as domestic.
     */
    private int internationalFlag;
    /**
     * Defaults to 1 (one way), so an unset trip type shows the → arrow in FlightTicketAdapter;
     * only 2 switches it to ⇌.
     */
    private int tripType = 1;

    public String getDepartCityCode() {
        return departCityCode;
    }

    public void setDepartCityCode(String departCityCode) {
        this.departCityCode = departCityCode;
    }

    public String getDepartCityName() {
        return departCityName;
    }

    public void setDepartCityName(String departCityName) {
        this.departCityName = departCityName;
    }

    public String getArriveCityCode() {
        return arriveCityCode;
    }

    public void setArriveCityCode(String arriveCityCode) {
        this.arriveCityCode = arriveCityCode;
    }

    public String getArriveCityName() {
        return arriveCityName;
    }

    public void setArriveCityName(String arriveCityName) {
        this.arriveCityName = arriveCityName;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public String getDepartDate() {
        return departDate;
    }

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getInternationalFlag() {
        return internationalFlag;
    }

    public void setInternationalFlag(int internationalFlag) {
        this.internationalFlag = internationalFlag;
    }

    public int getTripType() {
        return tripType;
    }

    /**
     * Any int is accepted, and values other than 2 are displayed like one way.
     */
    public void setTripType(int tripType) {
        this.tripType = tripType;
    }
}
