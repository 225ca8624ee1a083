// Stand-in web API (test-time server, not part of the app): the result list's filters, its search
// with recommendations and the flight cities of its labels.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The result list by product type (TabLayoutActivity). Its filters (FilterParam of the search
 * requests): FilterItemList {"2": destination label ids, "7": trip days}, MinPrice / MaxPrice, and
 * StartDepartDate / EndDepartDate (epoch seconds; a product passes with a departure in the range).
 * The filter choices offered (FilterItemList of the answers) are those of the products found,
 * marked IsSelected as the request chose them, with the departure date range (item type 202).
 * Search/Select_Product_NoResult is the list's own search: the tabs (SearchCategoryTotalList), the
 * filters and a page of products (Start, Rows) in the request's order (SearchRoutes.sorted); when
 * no product leaves from the sent city (DepartCityID, DepartCityName) but some leave from another, it answers
 * SearchResultCode 129 with that city (RecommendCityID, RecommendCityName, RecommendCityLabelID) and its products. search/Select_FlightCities_ByLabelIds answers the flight cities (catalogue
 * "flightCities", keyed by label id) of departure-city and destination labels.
 */
final class SearchListRoutes {

    private SearchListRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Search/Select_Product_NoResult", r -> noResult(r, c));
        s.route("search/Select_FlightCities_ByLabelIds", r -> flightCities(r, c));
    }

    private static JsonObject filterParam(Req r) {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        return body.has("FilterParam") && body.get("FilterParam").isJsonObject()
                ? body.getAsJsonObject("FilterParam") : new JsonObject();
    }

    /** The values chosen for a filter item type. */
    private static Set<Integer> chosen(Req r, int itemType) {
        Set<Integer> out = new HashSet<>();
        JsonObject list = filterParam(r).has("FilterItemList") && filterParam(r).get("FilterItemList").isJsonObject()
                ? filterParam(r).getAsJsonObject("FilterItemList") : new JsonObject();
        for (JsonElement v : J.a(list, String.valueOf(itemType))) {
            out.add(v.getAsInt());
        }
        return out;
    }

    private static int labelOf(Catalog c, JsonObject p) {
        JsonObject d = c.destination(J.i(p, "destinationId"));
        return d == null ? 0 : J.i(d, "labelId");
    }

    /** The products that pass the request's filters. */
    static List<JsonObject> filtered(Req r, Catalog c, List<JsonObject> products) {
        Set<Integer> labels = chosen(r, 2);
        Set<Integer> days = chosen(r, 7);
        JsonObject f = filterParam(r);
        int min = J.i(f, "MinPrice");
        int max = J.i(f, "MaxPrice");
        long from = f.has("StartDepartDate") ? f.get("StartDepartDate").getAsLong() : 0;
        long to = f.has("EndDepartDate") ? f.get("EndDepartDate").getAsLong() : Long.MAX_VALUE;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            boolean inRange = from == 0 && to == Long.MAX_VALUE;
            for (JsonElement d : J.a(p, "dates")) {
                long s = LocalDate.parse(d.getAsString()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
                inRange |= s >= from && s <= to;
            }
            if ((labels.isEmpty() || labels.contains(labelOf(c, p))) && (days.isEmpty() || days.contains(J.i(p, "days")))
                    && (min <= 0 || J.i(p, "price") >= min) && (max <= 0 || J.i(p, "price") <= max) && inRange) {
                out.add(p);
            }
        }
        return out;
    }

    /** The filter choices of the products found, marked as the request chose them. */
    static JsonArray filterItems(Req r, Catalog c, List<JsonObject> products) {
        Set<Integer> labels = chosen(r, 2);
        Set<Integer> days = chosen(r, 7);
        Map<Integer, String> dests = new LinkedHashMap<>();
        Map<Integer, Integer> destCount = new LinkedHashMap<>();
        Map<Integer, Integer> dayCount = new LinkedHashMap<>();
        for (JsonObject p : products) {
            JsonObject d = c.destination(J.i(p, "destinationId"));
            if (d != null) {
                dests.put(J.i(d, "labelId"), J.s(d, "name"));
                destCount.merge(J.i(d, "labelId"), 1, Integer::sum);
            }
            dayCount.merge(J.i(p, "days"), 1, Integer::sum);
        }
        JsonArray destValues = new JsonArray();
        dests.forEach((label, name) -> destValues.add(J.obj("ShowName", name, "Value", label, "ProductCount",
                destCount.get(label), "IsSelected", labels.contains(label), "ItemType", 2)));
        JsonArray dayValues = new JsonArray();
        for (int n : new TreeSet<>(dayCount.keySet())) {
            dayValues.add(J.obj("ShowName", n + "天", "Value", n, "ProductCount", dayCount.get(n),
                    "IsSelected", days.contains(n), "ItemType", 7));
        }
        return J.arr(J.obj("ItemType", 2, "ShowName", "目的地", "ItemValueList", destValues),
                J.obj("ItemType", 7, "ShowName", "行程天数", "ItemValueList", dayValues),
                J.obj("ItemType", 202, "ShowName", "出发日期", "ItemValueList", new JsonArray()));
    }

    private static JsonObject searchParam(Req r) {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        return body.has("SearchParam") && body.get("SearchParam").isJsonObject()
                ? body.getAsJsonObject("SearchParam") : new JsonObject();
    }

    /** The products leaving from the city (null: every city) that the search's labels or keyword name. */
    static List<JsonObject> found(Req r, Catalog c, JsonObject sp, JsonObject city) {
        Set<Integer> labels = new HashSet<>();
        for (JsonElement e : J.a(sp, "LabelIDList")) {
            labels.add(e.getAsInt());
        }
        String keyword = SearchMoreRoutes.keyword(r, sp);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (!labels.isEmpty() ? labels.contains(labelOf(c, p)) : SearchRoutes.matchesKeyword(c, p, keyword)) {
                out.add(p);
            }
        }
        return out;
    }

    /** The first city the search's products leave from when none leave from the sent city, else null. */
    static JsonObject recommendedCity(Req r, Catalog c, JsonObject sp, JsonObject city) {
        if (city != null && found(r, c, sp, city).isEmpty()) {
            for (JsonObject other : c.cities()) {
                if (!found(r, c, sp, other).isEmpty()) {
                    return other;
                }
            }
        }
        return null;
    }

    private static JsonObject noResult(Req r, Catalog c) throws J.Fail {
        JsonObject sp = searchParam(r);
        int cityId = J.i(sp, "DepartCityID");
        JsonObject city = cityId == 0 ? null : c.city(cityId);
        if (cityId != 0 && city == null) {
            throw new J.Fail(1, "unknown city id " + cityId);
        }
        JsonObject recommended = recommendedCity(r, c, sp, city);
        List<JsonObject> hits = found(r, c, sp, recommended != null ? recommended : city);
        int resultCode = recommended != null ? 129 : 0;
        JsonObject from = recommended != null ? recommended : city;
        String type = SearchMoreRoutes.type(r.integer("SearchCategoryID", 1));
        JsonArray tabs = new JsonArray();
        if (!hits.isEmpty()) {
            tabs.add(J.obj("SearchCategoryID", 1, "SearchCategoryName", "全部", "ColumnSourceType", 0,
                    "ProductTotal", hits.size(), "ProductView", null));
        }
        for (String t : c.object("productTypes").keySet()) {
            int n = 0;
            for (JsonObject p : hits) {
                n += J.s(p, "type").equals(t) ? 1 : 0;
            }
            if (n > 0 && SearchMoreRoutes.category(t) > 0) {
                tabs.add(J.obj("SearchCategoryID", SearchMoreRoutes.category(t), "SearchCategoryName",
                        DestinationRoutes.label(t), "ColumnSourceType", 0, "ProductTotal", n, "ProductView", null));
            }
        }
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject p : hits) {
            if (type == null || J.s(p, "type").equals(type)) {
                ofType.add(p);
            }
        }
        List<JsonObject> passing = SearchRoutes.sorted(r, filtered(r, c, ofType));
        int start = Math.max(r.integer("Start", 0), 0);
        int rows = r.integer("Rows", 10);
        JsonArray list = new JsonArray();
        for (JsonObject p : passing.subList(Math.min(start, passing.size()),
                rows <= 0 ? passing.size() : Math.min(passing.size(), start + rows))) {
            list.add(SearchRoutes.product(r, c, p, from));
        }
        return J.ok(J.obj("SearchResultCode", resultCode, "SearchCategoryTotalList", tabs,
                "FilterItemList", hits.isEmpty() ? new JsonArray() : filterItems(r, c, ofType),
                "FilterItemRecommendList", new JsonArray(), "ProductTotalCount", passing.size(), "ProductList", list,
                "DepartCityID", city == null ? 0 : J.i(city, "id"), "DepartCityName", city == null ? "" : J.s(city, "name"),
                "DepartCityLabelID", city == null ? 0 : J.i(city, "labelId"),
                "RecommendCityID", recommended == null ? 0 : J.i(recommended, "id"),
                "RecommendCityName", recommended == null ? "" : J.s(recommended, "name"),
                "RecommendCityLabelID", recommended == null ? 0 : J.i(recommended, "labelId"),
                "LabelQueryType", J.a(sp, "LabelIDList").size() > 0 ? 1 : 0));
    }

    private static JsonObject flightCities(Req r, Catalog c) {
        JsonObject cities = c.object("flightCities");
        JsonArray out = new JsonArray();
        for (String label : r.list("LabelIds")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : J.a(cities, label)) {
                JsonObject fc = e.getAsJsonObject();
                list.add(J.obj("CityName", J.s(fc, "name"), "CityCode", J.s(fc, "code"),
                        "IsInternational", J.b(fc, "international")));
            }
            out.add(J.obj("LabelId", Integer.parseInt(label), "FlightCities", list));
        }
        return J.ok(out);
    }
}
