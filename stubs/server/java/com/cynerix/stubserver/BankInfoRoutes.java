// Stand-in web API (test-time server, not part of the app): the ATM and merchant map (banks of a
// city, ATMs by bank, ATMs and merchants around a location, search, terms).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Map routes (legacy BankInfo paths), computed from the catalogue "bankInfo" section:
 * GetATMBankInfo the banks with ATMs in the city sent; GetSearchATM the city's ATMs of the bank
 * sent, by page; SearchLngAndLatForATM / SearchLngAndLatForPreferredMerchant the ATMs / merchants
 * within range (metres) of the location sent, nearest first; GetATMAndPreferred both whose name or
 * address holds the key; GetExceptionClause the terms; for the filters, GetInfoCountry the countries,
 * GetInfoForCity the cities of the country sent and GetNameList the banks of the country and city sent,
 * of the ATMs (type 1) or merchants (type 2); GetPreferredMerchantList the merchants of the Country, City
 * and Type sent (each left out: any), by page.
 */
final class BankInfoRoutes {

    private BankInfoRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("BankInfo/GetATMBankInfo", r -> banks(r, c));
        s.route("BankInfo/GetSearchATM", r -> atmsOfBank(r, c));
        s.route("BankInfo/SearchLngAndLatForATM", r -> near(r, c, "atms"));
        s.route("BankInfo/SearchLngAndLatForPreferredMerchant", r -> near(r, c, "merchants"));
        s.route("BankInfo/GetATMAndPreferred", r -> search(r, c));
        s.route("BankInfo/GetExceptionClause", r -> J.ok(J.obj("Content", J.s(c.object("bankInfo"), "clause"))));
        s.route("BankInfo/GetInfoCountry", r -> J.ok(J.obj("country", values(r, c, "country"))));
        s.route("BankInfo/GetInfoForCity", r -> J.ok(J.obj("cities", values(r, c, "city"))));
        s.route("BankInfo/GetNameList", r -> J.ok(J.obj("nameList", values(r, c, "bank"))));
        s.route("BankInfo/GetPreferredMerchantList", r -> merchants(r, c));
    }

    private static List<JsonObject> all(Catalog c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(c.object("bankInfo"), kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject banks(Req r, Catalog c) {
        String city = r.str("city", "");
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject a : all(c, "atms")) {
            if (J.s(a, "city").equals(city)) {
                names.add(J.s(a, "bank"));
            }
        }
        JsonArray out = new JsonArray();
        for (String n : names) {
            out.add(J.obj("Name", n));
        }
        return J.ok(J.obj("bankNameList", out));
    }

    /** The distinct values of a field over the ATMs (type 1) or merchants (type 2) of the country and city sent. */
    private static JsonArray values(Req r, Catalog c, String field) {
        String country = r.str("country", "");
        String city = r.str("city", "");
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject o : all(c, "2".equals(r.str("type", "1")) ? "merchants" : "atms")) {
            if ((country.isEmpty() || J.s(o, "country").equals(country)) && (city.isEmpty() || J.s(o, "city").equals(city))
                    && !J.s(o, field).isEmpty()) {
                seen.add(J.s(o, field));
            }
        }
        JsonArray out = new JsonArray();
        seen.forEach(out::add);
        return out;
    }

    private static JsonObject atm(JsonObject a) {
        return J.obj("ATM_ID", J.i(a, "id"), "ATM_Country", J.s(a, "country"), "ATM_Area", J.s(a, "area"),
                "ATM_City", J.s(a, "city"), "ATM_BankOrInstitution", J.s(a, "bank"), "ATM_Adresss", J.s(a, "address"),
                "ATM_IsChipCard", J.s(a, "chip"), "ATM_More", J.s(a, "more"));
    }

    private static JsonObject atmsOfBank(Req r, Catalog c) {
        String city = r.str("City", "");
        String bank = r.str("BankOrInstitution", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject a : all(c, "atms")) {
            if ((city.isEmpty() || J.s(a, "city").equals(city)) && (bank.isEmpty() || J.s(a, "bank").equals(bank))) {
                hits.add(a);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject a : HomeRoutes.page(hits, r.integer("pageIndex", 1), r.integer("pageCount", 10))) {
            out.add(atm(a));
        }
        return J.ok(out);
    }

    private static JsonObject near(Req r, Catalog c, String kind) throws J.Fail {
        if (!r.has("Longitude") || !r.has("Latitude")) {
            throw new J.Fail(1, "Longitude and Latitude are required");
        }
        double lat = r.dbl("Latitude", 0);
        double lng = r.dbl("Longitude", 0);
        double range = r.dbl("range", 1000) / 1000.0; // metres
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject o : all(c, kind)) {
            if (HomeRoutes.distanceKm(lat, lng, J.d(o, "lat"), J.d(o, "lng")) <= range) {
                hits.add(o);
            }
        }
        hits.sort(Comparator.comparingDouble(o -> HomeRoutes.distanceKm(lat, lng, J.d(o, "lat"), J.d(o, "lng"))));
        JsonArray out = new JsonArray();
        for (JsonObject o : hits) {
            boolean isAtm = "atms".equals(kind);
            out.add(J.obj("PMID", J.i(o, "id"), "PMCountry", J.s(o, "country"), "PMCity", J.s(o, "city"),
                    "PMName", isAtm ? J.s(o, "bank") : J.s(o, "name"), "PMIntroduce", isAtm ? J.s(o, "more") : J.s(o, "intro"),
                    "PMPhoneNumber", J.s(o, "phone"), "PMAddress", J.s(o, "address"),
                    "Longitude", String.valueOf(J.d(o, "lng")), "Latitude", String.valueOf(J.d(o, "lat")),
                    "PicUrl", r.url("img/map_" + J.i(o, "id") + ".png")));
        }
        return J.ok(out.toString());
    }

    private static JsonObject search(Req r, Catalog c) {
        String key = r.str("key", "").trim();
        JsonArray atms = new JsonArray();
        for (JsonObject a : all(c, "atms")) {
            if (!key.isEmpty() && (J.s(a, "bank").contains(key) || J.s(a, "address").contains(key))) {
                atms.add(atm(a));
            }
        }
        JsonArray pms = new JsonArray();
        for (JsonObject m : all(c, "merchants")) {
            if (!key.isEmpty() && (J.s(m, "name").contains(key) || J.s(m, "address").contains(key))) {
                pms.add(pm(m));
            }
        }
        return J.ok(J.obj("ATMInfList", atms, "PreferredMerchantInfo", pms));
    }

    private static JsonObject pm(JsonObject m) {
        return J.obj("PM_ID", J.i(m, "id"), "PM_Country", J.s(m, "country"), "PM_City", J.s(m, "city"),
                "PM_Name", J.s(m, "name"), "PM_Introduce", J.s(m, "intro"), "PM_Type", J.s(m, "type"),
                "IsDiscount", "1", "DiscountForm", J.s(m, "form"), "DiscountInfo", J.s(m, "info"),
                "ActivityStartTime", "", "ActivityEndTime", "", "CardTyoe", 1,
                "PMPhoneNumber", J.s(m, "phone"), "PMAddress", J.s(m, "address"), "PMCode", "");
    }

    private static JsonObject merchants(Req r, Catalog c) {
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject m : all(c, "merchants")) {
            if (J.s(m, "country").equals(r.str("Country", J.s(m, "country"))) && J.s(m, "city").equals(r.str("City", J.s(m, "city")))
                    && J.s(m, "type").equals(r.str("Type", J.s(m, "type")))) {
                hits.add(m);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject m : HomeRoutes.page(hits, r.integer("pageIndex", 1), r.integer("pageCount", 10))) {
            out.add(pm(m));
        }
        return J.ok(out);
    }
}
