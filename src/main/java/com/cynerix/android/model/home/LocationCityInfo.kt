/*
 * Holds one city location record in read-only vals. Without @SerializedName, a Gson mapping would
 * use these capitalised property names as JSON keys.
 */
package com.cynerix.android.model.home

data class LocationCityInfo(
    val CityEnName: String,
    val CityName: String,
    val DepartCity: Int,
    val ERPCityId: Int,
    val GeoLevel: Int,
    val LabelId: Int,
    val Latitude: Double,
    val Longitude: Double,
    val Phone: String,
    val ProvinceEnName: String,
    val ProvinceName: String,
    val SubStationID: Int
)
