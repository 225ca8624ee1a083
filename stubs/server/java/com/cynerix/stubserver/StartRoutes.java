// Stand-in web API (test-time server, not part of the app): routes the start path calls besides the home feed.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Start path (HomeDataPresenter / StartControllerImp, InitDataService):
 * <ul>
 * <li>element/GetCityRelationShip: the provincial capitals among the catalogue's departure cities
 * (one per province: the city named like its province, else the first one the catalogue lists for
 * it), versioned with "cityListVersion". The list is sent when the client's "version" is missing or
 * older; an up-to-date client gets the version with an empty list (the app then keeps its rows).
 * Data {"Version":"3","CapitalCityList":[{"CityId","CityName","ProvinceName","Letter","SubStationId"}]}
 * as HomeCapitalCityList reads it.</li>
 * <li>CrmMember/GetBlackList: the catalogue's "blackList" numbers as [{"Mobile":...}] (a "Mobile"
 * in the request narrows it to that number).</li>
 * <li>Coupons/GetDestionationInfo: the coupon (shops abroad) areas, i.e. the catalogue destinations
 * abroad, as [{"AreaId","AreaName","FirstLetter"}] ordered by pinyin; an "AreaId" in the request
 * narrows it to that area.</li>
 * </ul>
 */
final class StartRoutes {

    private StartRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("element/GetCityRelationShip", r -> capitalCities(r, c));
        s.route("CrmMember/GetBlackList", r -> blackList(r, c));
        s.route("Coupons/GetDestionationInfo", r -> couponAreas(r, c));
    }

    private static JsonObject capitalCities(Req r, Catalog c) {
        int current = c.root.get("cityListVersion").getAsInt();
        String client = r.str("version", "").trim();
        boolean older;
        try {
            older = client.isEmpty() || Double.parseDouble(client) < current;
        } catch (NumberFormatException e) {
            older = true; // an unreadable stored version is replaced
        }
        JsonArray list = new JsonArray();
        if (older) {
            Map<String, JsonObject> byProvince = new LinkedHashMap<>();
            for (JsonObject city : c.cities()) {
                String province = J.s(city, "provinceName");
                JsonObject seat = byProvince.get(province);
                if (seat == null || (!J.s(seat, "name").equals(province) && J.s(city, "name").equals(province))) {
                    byProvince.put(province, city);
                }
            }
            List<JsonObject> seats = new ArrayList<>(byProvince.values());
            seats.sort(Comparator.comparing(x -> J.s(x, "pinyin")));
            for (JsonObject city : seats) {
                list.add(J.obj("CityId", J.i(city, "id"), "CityName", J.s(city, "name"),
                        "ProvinceName", J.s(city, "provinceName"), "Letter", J.s(city, "firstLetter"),
                        "SubStationId", J.i(city, "subStationId")));
            }
        }
        return J.ok(J.obj("Version", String.valueOf(current), "CapitalCityList", list));
    }

    private static JsonObject blackList(Req r, Catalog c) {
        String only = r.str("Mobile", "").trim();
        Set<String> numbers = new LinkedHashSet<>();
        for (JsonElement e : J.a(c.root, "blackList")) {
            String n = e.getAsString().trim();
            if (!n.isEmpty() && (only.isEmpty() || only.equals(n))) {
                numbers.add(n);
            }
        }
        JsonArray out = new JsonArray();
        for (String n : numbers) {
            out.add(J.obj("Mobile", n));
        }
        return J.ok(out);
    }

    private static JsonObject couponAreas(Req r, Catalog c) {
        int only = r.integer("AreaId", 0);
        List<JsonObject> areas = new ArrayList<>();
        for (JsonObject d : c.destinations()) {
            if (!J.b(d, "domestic") && (only <= 0 || J.i(d, "id") == only)) {
                areas.add(d);
            }
        }
        areas.sort(Comparator.comparing(x -> J.s(x, "pinyin")));
        JsonArray out = new JsonArray();
        for (JsonObject d : areas) {
            String pinyin = J.s(d, "pinyin");
            out.add(J.obj("AreaId", J.i(d, "id"), "AreaName", J.s(d, "name"),
                    "FirstLetter", pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT)));
        }
        return J.ok(out);
    }
}
