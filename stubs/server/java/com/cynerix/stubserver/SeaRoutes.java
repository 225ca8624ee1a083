// Stand-in web API (test-time server, not part of the app): the overseas-pay promotions (adverts,
// preferred merchants by city, type and keyword, their cities).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Overseas-pay routes (legacy BankInfo paths), computed from the catalogue "overseapay" section:
 * GetTheSeaAdvertising answers its adverts (type 1 promotions, 2 boutique, else a web page);
 * GetPreferredMerchantListInfo the preferred merchants of the city sent (all when none), of the
 * type and discount form sent, 10 a page; GetSearchPreferredMerchantList those whose name or address
 * holds the key; GetPreferredMerchant one merchant by PM_ID; GetChoiceCityInfo the cities with
 * their merchant counts; GetInfoCountryForCity the cities by country; GetAppPrefMapAds the city's
 * picture.
 */
final class SeaRoutes {

    private static final int PAGE = 10;

    private SeaRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("BankInfo/GetTheSeaAdvertising", r -> ads(r, c));
        s.route("BankInfo/GetPreferredMerchantListInfo", r -> merchants(r, c));
        s.route("BankInfo/GetSearchPreferredMerchantList", r -> search(r, c));
        s.route("BankInfo/GetPreferredMerchant", r -> merchant(r, c));
        s.route("BankInfo/GetChoiceCityInfo", r -> cities(r, c));
        s.route("BankInfo/GetAppPrefMapAds", r -> cityPicture(r, c));
        s.route("BankInfo/GetInfoCountryForCity", r -> countries(c));
    }

    private static List<JsonObject> all(Catalog c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(c.object("overseapay"), kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject ads(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : all(c, "ads")) {
            out.add(J.obj("Title", J.s(a, "title"), "Description", J.s(a, "description"),
                    "ImageName", J.s(a, "title"), "ImageUrl", r.url(J.s(a, "image")),
                    "JumpUrl", r.url(J.s(a, "jumpUrl")), "AdvType", J.i(a, "type")));
        }
        return J.ok(out);
    }

    private static JsonObject view(JsonObject m) {
        return J.obj("PM_ID", J.s(m, "id"), "PM_Name", J.s(m, "name"), "PM_Type", J.s(m, "type"),
                "PM_City", J.s(m, "city"), "PMAddress", J.s(m, "address"), "PMPhoneNumber", J.s(m, "phone"),
                "DiscountForm", J.s(m, "form"), "DiscountInfo", J.s(m, "info"),
                "ActivityStartTime", J.s(m, "start"), "ActivityEndTime", J.s(m, "end"));
    }

    private static JsonObject page(Req r, List<JsonObject> hits) {
        JsonArray out = new JsonArray();
        for (JsonObject m : HomeRoutes.page(hits, r.integer("pageIndex", 1), PAGE)) {
            out.add(view(m));
        }
        return J.ok(out);
    }

    private static JsonObject merchants(Req r, Catalog c) {
        String city = r.str("city", "");
        String type = r.str("type", "");
        String form = r.str("PrefType", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : all(c, "merchants")) {
            if ((city.isEmpty() || J.s(m, "city").equals(city)) && (type.isEmpty() || J.s(m, "type").equals(type))
                    && (form.isEmpty() || J.s(m, "form").equals(form))) {
                hits.add(m);
            }
        }
        return page(r, hits);
    }

    private static JsonObject search(Req r, Catalog c) {
        String key = r.str("Key", "").trim();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : all(c, "merchants")) {
            if (!key.isEmpty() && (J.s(m, "name").contains(key) || J.s(m, "address").contains(key))) {
                hits.add(m);
            }
        }
        return page(r, hits);
    }

    private static JsonObject merchant(Req r, Catalog c) throws J.Fail {
        String id = r.str("PMID", "");
        for (JsonObject m : all(c, "merchants")) {
            if (J.s(m, "id").equals(id)) {
                return J.ok(J.arr(view(m)));
            }
        }
        throw new J.Fail(1, "商户不存在");
    }

    private static JsonObject cities(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonObject city : all(c, "cities")) {
            int n = 0;
            for (JsonObject m : all(c, "merchants")) {
                n += J.s(m, "city").equals(J.s(city, "city")) ? 1 : 0;
            }
            out.add(J.obj("City", J.s(city, "city"), "DiscountCount", n, "PicUrl", r.url(J.s(city, "image"))));
        }
        return J.ok(out);
    }

    private static JsonObject countries(Catalog c) {
        java.util.Map<String, JsonArray> byCountry = new java.util.LinkedHashMap<>();
        for (JsonObject city : all(c, "cities")) {
            byCountry.computeIfAbsent(J.s(city, "country"), k -> new JsonArray()).add(J.s(city, "city"));
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> e : byCountry.entrySet()) {
            out.add(J.obj("Country", e.getKey(), "City", e.getValue()));
        }
        return J.ok(out);
    }

    private static JsonObject cityPicture(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonObject city : all(c, "cities")) {
            if (J.s(city, "city").equals(r.str("CityName", ""))) {
                out.add(J.obj("ImageUrl", r.url(J.s(city, "image"))));
            }
        }
        return J.ok(out);
    }
}
