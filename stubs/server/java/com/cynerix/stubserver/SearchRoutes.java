// Stand-in web API (test-time server, not part of the app): search routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Product search over the catalogue. Search category ids are the app's search types
 * (SearchMoreRoutes.type; 0, 1 or absent = all types). Select_Product reads a
 * SearchProductRequest body: SearchParam.DepartCityID (or StationID), SearchParam.LabelIDList
 * (destination label ids), SearchCategoryID, optional Keyword (or SearchParam.KeyWordList), SortBy (1 = sales; 0, the
 * result list's price sort, and 2 = price; -1 or other = catalogue order), SortType (1 = descending), Start (0-based
 * offset) and Rows. With a list shorter than a page, RecommendCityProduct holds the search's products that leave only
 * from other cities, those of the first city offering some (RecommendCityName, ProductList).
 */
final class SearchRoutes {

    private SearchRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Search/Select_Product", r -> selectProduct(r, c));
        s.route("Search/Select_Label_ByKeyword", r -> labelsByKeyword(r, c));
    }

    static boolean matchesKeyword(Catalog c, JsonObject p, String kw) {
        if (kw == null || kw.trim().isEmpty()) {
            return true;
        }
        String k = kw.trim().toLowerCase();
        JsonObject d = c.destination(J.i(p, "destinationId"));
        return J.s(p, "name").toLowerCase().contains(k) || J.s(p, "subTitle").toLowerCase().contains(k)
                || (d != null && (J.s(d, "name").contains(k) || J.s(d, "pinyin").equalsIgnoreCase(k)))
                || DestinationRoutes.label(J.s(p, "type")).contains(k);
    }

    private static JsonObject selectProduct(Req r, Catalog c) throws J.Fail {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        JsonObject sp = body.has("SearchParam") && body.get("SearchParam").isJsonObject()
                ? body.getAsJsonObject("SearchParam") : new JsonObject();
        int cityId = sp.has("DepartCityID") ? sp.get("DepartCityID").getAsInt() : r.integer("StationID", 0);
        JsonObject city = null;
        if (cityId != 0) {
            city = c.city(cityId);
            if (city == null) {
                throw new J.Fail(1, "unknown city id " + cityId);
            }
        }
        Set<Integer> labels = new HashSet<>();
        for (JsonElement e : J.a(sp, "LabelIDList")) {
            labels.add(e.getAsInt());
        }
        int category = r.integer("SearchCategoryID", 0);
        if (category > 1 && SearchMoreRoutes.type(category) == null) {
            throw new J.Fail(1, "unknown search category " + category);
        }
        String keyword = SearchMoreRoutes.keyword(r, sp);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (matches(c, p, category, labels, keyword)) {
                hits.add(p);
            }
        }
        hits = sorted(r, SearchListRoutes.filtered(r, c, hits));
        int start = Math.max(r.integer("Start", 0), 0);
        int rows = r.integer("Rows", 20);
        List<JsonObject> page = start >= hits.size() ? new ArrayList<>()
                : hits.subList(start, rows <= 0 ? hits.size() : Math.min(hits.size(), start + rows));
        JsonArray list = new JsonArray();
        for (JsonObject p : page) {
            list.add(product(r, c, p, city));
        }
        // a list shorter than a page is followed by the search's products that leave only from other cities: those
        // of the first city offering some (the list heads them 推荐<city>出发的产品)
        JsonObject recommend = null;
        if (city != null && start == 0 && (rows <= 0 || hits.size() < rows)) {
            for (JsonObject other : c.cities()) {
                JsonArray more = new JsonArray();
                for (JsonObject p : sorted(r, SearchListRoutes.filtered(r, c, c.productsFrom(other)))) {
                    if (!J.arrayHasInt(J.a(p, "departCityIds"), J.i(city, "id")) && matches(c, p, category, labels, keyword)) {
                        more.add(product(r, c, p, other));
                    }
                }
                if (more.size() > 0) {
                    recommend = J.obj("RecommendCityName", J.s(other, "name"), "ProductList", more);
                    break;
                }
            }
        }
        return J.ok(J.obj("ProductList", list, "ProductTotalCount", hits.size(), "RecommendCityProduct", recommend));
    }

    private static boolean matches(Catalog c, JsonObject p, int category, Set<Integer> labels, String keyword) {
        JsonObject d = c.destination(J.i(p, "destinationId"));
        return (category <= 1 || J.s(p, "type").equals(SearchMoreRoutes.type(category)))
                && (labels.isEmpty() || (d != null && labels.contains(J.i(d, "labelId")))) && matchesKeyword(c, p, keyword);
    }

    /** The products in the request's order (SortBy, SortType). */
    static List<JsonObject> sorted(Req r, List<JsonObject> hits) {
        int sortBy = r.integer("SortBy", -1);
        Comparator<JsonObject> cmp = null;
        if (sortBy == 0 || sortBy == 2) {
            cmp = Comparator.comparingInt(p -> J.i(p, "price"));
        } else if (sortBy == 1) {
            cmp = Comparator.comparingInt(p -> J.i(p, "travelNumber"));
        }
        if (cmp != null) {
            hits.sort(r.integer("SortType", 0) == 1 ? cmp.reversed() : cmp);
        }
        return hits;
    }

    static JsonObject product(Req r, Catalog c, JsonObject p, JsonObject city) {
        int id = J.i(p, "id");
        JsonObject d = c.destination(J.i(p, "destinationId"));
        JsonArray dates = new JsonArray();
        for (JsonElement e : J.a(p, "dates")) {
            dates.add(Integer.parseInt(e.getAsString().replace("-", "")));
        }
        JsonArray showLabels = new JsonArray();
        for (JsonElement l : J.a(p, "labels")) {
            showLabels.add(J.obj("ShowLabelName", l.getAsString(), "ShowLabelDetail", "", "ShowLabelType", 1));
        }
        return J.obj("ProductID", id, "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"),
                "ProductPrice", J.i(p, "price"), "SalePrice", J.i(p, "discountPrice"),
                "ProductType", c.typeCode(J.s(p, "type")), "ProductSubType", 0, "ProductTemplate", 0,
                "ProductImageUrl", r.url(J.s(p, "image")), "ProductUrl", Views.wapUrl(r, id),
                "ProductUrlAndroid", Views.productLink(id), "ProductUrlIOS", "",
                "BeginCityName", city == null ? "" : J.s(city, "name"),
                "InterFlag", d != null && J.b(d, "domestic") ? 0 : 1, "DepartDateList", dates,
                "TravelNumber", J.i(p, "travelNumber"), "SaleCount", J.i(p, "travelNumber"), "EvaluateTotal", J.i(p, "travelNumber") / 3,
                "GoodValue", J.i(p, "satisfaction"), "ProductGrade", 5, "IsCombined", false, "IsHalfSelfHelp", false,
                "IsHasPreferential", J.b(p, "qiang"), "PreferentialMoney", J.i(p, "price") - J.i(p, "discountPrice"),
                "IsNationalBeginCity", false, "IsTopRecommendProduct", J.b(p, "hot"), "TopRecommendReason", "",
                "HolidayList", new JsonArray(), "ProductFlagList", new JsonArray(), "ProductCornerMarkList", new JsonArray(),
                "ShowLabelList", showLabels, "AccommodationStatistics", "", "MealsStatistics", "",
                "ScenicStatistics", "", "TrafficStatistics", "");
    }

    private static JsonObject labelsByKeyword(Req r, Catalog c) throws J.Fail {
        String kw = r.str("Keyword", "");
        JsonObject city = HomeRoutes.city(r, c, "DepartCityID");
        JsonArray items = new JsonArray();
        for (JsonObject d : c.destinations()) {
            if (kw.isEmpty() || J.s(d, "name").contains(kw) || J.s(d, "pinyin").startsWith(kw.toLowerCase())) {
                items.add(J.obj("LabelId", J.i(d, "labelId"), "LabelName", J.s(d, "name"),
                        "ParentLabelName", J.b(d, "domestic") ? "国内" : "出境"));
            }
        }
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (matchesKeyword(c, p, kw)) {
                matching.add(p);
            }
        }
        JsonArray totals = new JsonArray();
        for (String type : c.object("productTypes").keySet()) {
            int n = 0;
            for (JsonObject p : matching) {
                n += J.s(p, "type").equals(type) ? 1 : 0;
            }
            if (n > 0) {
                totals.add(J.obj("SearchCategoryID", SearchMoreRoutes.category(type), "SearchCategoryName", DestinationRoutes.label(type),
                        "ProductTotal", n, "ColumnSourceType", 0, "ProductView", null));
            }
        }
        // the flash-sale products among them (search category 999, 抢游惠)
        int qiang = 0;
        for (JsonObject p : matching) {
            qiang += J.b(p, "qiang") ? 1 : 0;
        }
        if (qiang > 0) {
            totals.add(J.obj("SearchCategoryID", 999, "SearchCategoryName", "抢游惠", "ProductTotal", qiang,
                    "ColumnSourceType", 0, "ProductView", null));
        }
        List<JsonObject> page = HomeRoutes.page(items.size() == 0 ? new ArrayList<>() : toList(items),
                r.integer("PageIndex", 1), r.integer("PageSize", 20));
        JsonArray pageItems = new JsonArray();
        for (JsonObject o : page) {
            pageItems.add(o);
        }
        JsonObject category = J.obj(
                "LabelInfo", J.obj("Country", "", "FilterItemList", new JsonArray(), "LabelItemList", pageItems),
                "LabelCategoryTotal", J.obj("DepartCityLabelID", city == null ? 0 : J.i(city, "labelId"),
                        "FilterItemList", new JsonArray(), "LabelQueryType", 1,
                        "SearchCategoryTotalList", totals, "SearchOtherCategoryTotalList", new JsonArray()));
        JsonArray recommend = new JsonArray();
        for (JsonObject p : matching.subList(0, Math.min(3, matching.size()))) {
            recommend.add(Views.photoFlew(r, c, p, recommend.size() + 1));
        }
        // without a matching destination label the keyword itself is searched (label list type 0)
        return J.ok(J.obj("LabelHomeCategory", items.size() == 0 ? new JsonArray() : J.arr(category),
                "DisMatchedKeywords", matching.isEmpty() ? J.arr(kw) : new JsonArray(),
                "LabelListType", items.size() == 0 ? 0 : 1, "RecommendProduct", recommend, "SearchCategory", totals));
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }
}
