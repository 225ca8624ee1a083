/*
 * Adds five plain fields to those inherited from ProductBaseView, Destination, Pre_Booking_Day,
 * ProductDays, SeriesID and SeriesName, each with a getter and setter that store and return the
 * value unchanged, with no range or null checks.
 */
package com.cynerix.android.model;

public class LocalTourProductView extends ProductBaseView {
	private String Destination;
	private int Pre_Booking_Day;
	private int ProductDays;
	private int SeriesID;
	private String SeriesName;
	public String getDestination() {
		return Destination;
	}
	public int getPre_Booking_Day() {
		return Pre_Booking_Day;
	}
	public int getProductDays() {
		return ProductDays;
	}
	public int getSeriesID() {
		return SeriesID;
	}
	public String getSeriesName() {
		return SeriesName;
	}
	public void setDestination(String destination) {
		Destination = destination;
	}
	public void setPre_Booking_Day(int pre_Booking_Day) {
		Pre_Booking_Day = pre_Booking_Day;
	}
	public void setProductDays(int productDays) {
		ProductDays = productDays;
	}
	public void setSeriesID(int seriesID) {
		SeriesID = seriesID;
	}
	public void setSeriesName(String seriesName) {
		SeriesName = seriesName;
	}
}
