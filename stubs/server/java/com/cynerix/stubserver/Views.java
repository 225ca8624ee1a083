// Stand-in web API (test-time server, not part of the app): the JSON shapes the app's parsers read.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Turns catalogue entries into the field names each app model reads. */
final class Views {

    static final String DETAIL_CLASS = "com.cynerix.android.view.productdetail.MyGroupProductDetailActivity";
    static final String SEARCH_CLASS = "com.cynerix.android.view.product.productlist.searchlist.TabLayoutActivity";

    private Views() {
    }

    /** The app keeps links as a JSON string {"className":...,"param":{...}}. */
    static String link(JsonElement link) {
        return link == null || link.isJsonNull() ? "" : link.toString();
    }

    static String productLink(int productId) {
        return J.obj("className", DETAIL_CLASS, "param", J.obj("productId", productId)).toString();
    }

    static String searchLink(String keyword, int categoryId) {
        return J.obj("className", SEARCH_CLASS, "param",
                J.obj("KeyWord", keyword, "Title", keyword, "SearchCategoryID", categoryId)).toString();
    }

    static String wapUrl(Req req, int productId) {
        return req.url("stub/pages/product/" + productId + ".html");
    }

    /**
     * Advert as AdvVo / AdvChannelNavsVo / AdvTopNavsVo read it (all keys present; dates as epoch
     * milliseconds, which getLong and getString both accept).
     */
    static JsonObject advert(Req req, JsonObject a) {
        return J.obj(
                "AdvertId", J.i(a, "id"),
                "AdvertTitle", J.s(a, "title"),
                "AdvertSubTitle", J.s(a, "subTitle"),
                "AdvertDesc", J.s(a, "desc"),
                "AdvertImage", req.url(J.s(a, "image")),
                "AndroidUrl", link(a.get("link")),
                "IOSUrl", "",
                "WapUrl", J.s(a, "wapUrl"),
                "BgColor", J.s(a, "bgColor"),
                "MarkName", J.s(a, "markName"),
                "MarkPic", req.url(J.s(a, "markPic")),
                "ValidStartDate", J.millis(J.s(a, "validStart")),
                "ValidEndDate", J.millis(J.s(a, "validEnd")));
    }

    static JsonArray labels(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(p, "labels")) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** Product as PhotoFlewVo (home feed, page-space lists, hot recommend) reads it. */
    static JsonObject photoFlew(Req req, Catalog c, JsonObject p, int sortNo) {
        int id = J.i(p, "id");
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        String type = J.s(p, "type");
        return J.obj(
                "ProductID", id,
                "ProductTitle", J.s(p, "name"),
                "ProductSubTitle", J.s(p, "subTitle"),
                "ProductImage", req.url(J.s(p, "image")),
                "FirstImage", req.url(J.s(p, "image")),
                "ProductPrice", J.i(p, "price"),
                "ChannelDiscountPrice", J.i(p, "discountPrice"),
                "QiangPricce", J.b(p, "qiang") ? J.i(p, "discountPrice") : 0,
                "ProductType", c.typeCode(type),
                "ProductSubType", 0,
                "ProductTypeName", type,
                "ProductLabels", labels(p),
                "MarkName", J.b(p, "hot") ? "热卖" : "",
                "AttractionDesc", dest == null ? "" : J.s(dest, "desc"),
                "HotelDesc", "",
                "MealDesc", "",
                "TrafficDesc", "",
                "RecommendedReason", J.s(p, "subTitle"),
                "Satisfaction", J.i(p, "satisfaction"),
                "TravelNumber", J.i(p, "travelNumber"),
                "SortNo", sortNo,
                "VidioPictureUrl", "",
                "VidioUrl", "",
                "VisaTypeText", "visa".equals(type) ? "旅游签证" : "",
                "VisaValidDate", "",
                "AndroidUrl", productLink(id),
                "IOSUrl", "",
                "WapUrl", wapUrl(req, id),
                "ShowAycmsLabelList", new JsonArray());
    }

    /** Departure city as HomeFragmentDeptVo / LocationCityInfo read it. */
    static JsonObject deptCity(JsonObject city) {
        return J.obj(
                "DepartCity", J.i(city, "id"),
                "CityName", J.s(city, "name"),
                "CityEnName", J.s(city, "pinyin"),
                "FirstLetter", J.s(city, "firstLetter"),
                "IsHot", J.b(city, "hot"),
                "ProvinceName", J.s(city, "provinceName"),
                "ProvinceEnName", J.s(city, "provinceEnName"),
                "Latitude", J.d(city, "latitude"),
                "Longitude", J.d(city, "longitude"),
                "ERPCityId", J.i(city, "erpCityId"),
                "LabelId", J.i(city, "labelId"),
                "SubStationID", J.i(city, "subStationId"),
                "Phone", J.s(city, "phone"),
                "GeoLevel", J.i(city, "geoLevel"));
    }
}
