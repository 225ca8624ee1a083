// Stand-in web API (test-time server, not part of the app): the search result screen's routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search result screen: Select_IndexHome answers one tab per search category that has products
 * for the request's SearchParam (DepartCityID, LabelIDList of destination labels or KeyWordList; when none
 * leave from that city, those of the city Select_Product_NoResult recommends), "全部" first, none when nothing matches; Select_SearchFilter answers the filter choices and the
 * count of products passing the sent filters (SearchListRoutes) of the sent SearchCategoryID for the
 * same search. Search category ids are the app's search types:
 * 1 all, 2 free, 3 group, 4 cruise, 5 high-end, 6 local, 7 visa, 8 ticket, 9 semi-guided, 12 hotel,
 * 13 destination group, 14 transfer.
 */
final class SearchMoreRoutes {

    private static final String[] TYPES = {null, null, "free", "group", "cruise", "highEnd", "local", "visa", "ticket",
            "semi", null, null, "hotel", "destGroup", "transfer"};

    private SearchMoreRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Search/Select_IndexHome", r -> indexHome(r, c));
        s.route("Search/Select_SearchFilter", r -> searchFilter(r, c));
    }

    /** The catalogue product type of a search category, null for "all" and unknown ids. */
    static String type(int searchCategory) {
        return searchCategory > 0 && searchCategory < TYPES.length ? TYPES[searchCategory] : null;
    }

    /** The search category of a catalogue product type, 0 if the app has none for it. */
    static int category(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (type.equals(TYPES[i])) {
                return i;
            }
        }
        return 0;
    }

    /** The keyword of a search: a top-level Keyword/KeyWord, else the first of SearchParam.KeyWordList. */
    static String keyword(Req r, JsonObject searchParam) {
        String k = r.first("Keyword", "KeyWord");
        JsonArray words = J.a(searchParam, "KeyWordList");
        return k != null || words.size() == 0 ? k : words.get(0).getAsString();
    }

    private static JsonObject searchParam(Req r, String name) {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        return body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : new JsonObject();
    }

    /** The products leaving from the search's city that match its labels or its keyword. */
    private static List<JsonObject> matching(Req r, Catalog c, JsonObject sp) throws J.Fail {
        int cityId = J.i(sp, "DepartCityID");
        JsonObject city = cityId == 0 ? null : c.city(cityId);
        if (cityId != 0 && city == null) {
            throw new J.Fail(1, "unknown city id " + cityId);
        }
        Set<Integer> labels = new HashSet<>();
        for (JsonElement e : J.a(sp, "LabelIDList")) {
            labels.add(e.getAsInt());
        }
        String keyword = keyword(r, sp);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            JsonObject d = c.destination(J.i(p, "destinationId"));
            if (!labels.isEmpty() ? d != null && labels.contains(J.i(d, "labelId"))
                    : SearchRoutes.matchesKeyword(c, p, keyword)) {
                hits.add(p);
            }
        }
        return hits;
    }

    private static JsonObject indexHome(Req r, Catalog c) throws J.Fail {
        JsonObject sp = searchParam(r, "searchParam");
        List<JsonObject> hits = matching(r, c, sp);
        // none from the sent city: the tabs of the city the list's own search then recommends (Select_Product_NoResult)
        JsonObject other = SearchListRoutes.recommendedCity(r, c, sp, c.city(J.i(sp, "DepartCityID")));
        if (other != null) {
            hits = SearchListRoutes.found(r, c, sp, other);
        }
        JsonArray tabs = new JsonArray();
        if (!hits.isEmpty()) {
            tabs.add(tab(1, "全部", hits.size()));
        }
        for (String type : c.object("productTypes").keySet()) {
            int n = 0;
            for (JsonObject p : hits) {
                n += J.s(p, "type").equals(type) ? 1 : 0;
            }
            if (n > 0 && category(type) > 0) {
                tabs.add(tab(category(type), DestinationRoutes.label(type), n));
            }
        }
        JsonObject city = c.city(J.i(sp, "DepartCityID"));
        return J.ok(J.obj("SearchCategoryTotalList", tabs, "FilterItemList", new JsonArray(),
                "LabelQueryType", J.a(sp, "LabelIDList").size() > 0 ? 1 : 0,
                "DepartCityLabelID", city == null ? 0 : J.i(city, "labelId")));
    }

    private static JsonObject tab(int category, String name, int total) {
        return J.obj("SearchCategoryID", category, "SearchCategoryName", name, "ColumnSourceType", 0,
                "ProductTotal", total, "ProductView", null);
    }

    private static JsonObject searchFilter(Req r, Catalog c) throws J.Fail {
        String type = type(r.integer("SearchCategoryID", 1));
        List<JsonObject> ofType = new ArrayList<>();
        for (JsonObject p : matching(r, c, searchParam(r, "SearchParam"))) {
            if (type == null || J.s(p, "type").equals(type)) {
                ofType.add(p);
            }
        }
        return J.ok(J.obj("ProductTotalCount", SearchListRoutes.filtered(r, c, ofType).size(),
                "FilterItemList", SearchListRoutes.filterItems(r, c, ofType), "FilterItemRecommendList", new JsonArray()));
    }
}
