// Stand-in web API (test-time server, not part of the app): the flight search screen's banner,
// notices, booking state, domestic low fares and international special fares.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Flight routes, computed from the catalogue "flight" section: getFlightLableInfo answers its
 * banners, its departure cities (hot ones as each group's hotCity), its trip defaults by voyage
 * (R1/R2/R3, city names from its cities) and its children's note; getFlightNotices its notices; checkUrlState whether the page sent is closed (with the
 * closing notice); getQueryFlightLowPrice the cheapest flight of each route on its next flying
 * day from tomorrow, cheapest routes first, at most RequestDataCount; GetInternationalSpecialPriceFlight
 * the international special fares by page, dates counted from today.
 */
final class FlightRoutes {

    private FlightRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("flight/getFlightLableInfo", r -> configuration(r, c));
        s.route("Flight/getFlightNotices", r -> notices(r, c));
        s.route("flight/checkUrlState", r -> urlState(r, c));
        s.route("flight/getQueryFlightLowPrice", r -> lowPrices(r, c));
        s.route("Flight/GetInternationalSpecialPriceFlight", r -> interSpecials(r, c));
    }

    private static JsonObject section(Catalog c) {
        return c.object("flight");
    }

    private static JsonObject configuration(Req r, Catalog c) {
        JsonArray ads = new JsonArray();
        for (JsonElement e : J.a(section(c), "banners")) {
            JsonObject a = e.getAsJsonObject();
            ads.add(J.obj("adId", J.i(a, "id"), "adName", J.s(a, "title"), "picUrl", r.url(J.s(a, "image")),
                    "androidUrl", Views.link(a.get("link"))));
        }
        Map<String, String> names = new LinkedHashMap<>();
        JsonArray hot = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : J.a(section(c), "cities")) {
            JsonObject city = e.getAsJsonObject();
            String letter = J.s(city, "pinyin").substring(0, 1).toUpperCase();
            JsonObject out = J.obj("CityName", J.s(city, "name"), "CityCode", J.s(city, "code"),
                    "CityNamePY", J.s(city, "pinyin"), "EcityName", letter, "GroupWord", letter);
            all.add(out);
            if (J.b(city, "hot")) {
                hot.add(out);
            }
            names.put(J.s(city, "code"), J.s(city, "name"));
        }
        JsonArray labels = new JsonArray();
        String[] legs = {"frist", "second", "third", "fourth"};
        for (JsonElement e : J.a(section(c), "tripDefaults")) {
            JsonObject t = e.getAsJsonObject();
            JsonArray codes = J.a(t, "cities");
            JsonObject label = J.obj("voyage", J.s(t, "voyage"), "oneWay", J.s(t, "name"),
                    "fristcabinName", J.s(t, "cabin"), "isChildren", "0");
            for (int i = 0; i < legs.length; i++) {
                String code = i < codes.size() ? codes.get(i).getAsString() : "";
                label.addProperty(legs[i] + "CityCode", code);
                label.addProperty(legs[i] + "CityName", names.getOrDefault(code, ""));
            }
            labels.add(label);
        }
        // the app reads flight_Lable and childrenDic beside ReturnCode, the cities inside Data
        JsonObject answer = J.ok(J.obj("advertises", ads, "flight_City", J.arr(J.obj("hotCity", hot, "cityInfo", all))));
        answer.add("flight_Lable", labels);
        answer.addProperty("childrenDic", J.s(section(c), "childrenNote"));
        return answer;
    }

    private static JsonObject notices(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : J.a(section(c), "notices")) {
            JsonObject n = e.getAsJsonObject();
            out.add(J.obj("title", J.s(n, "title"), "subTitle", J.s(n, "subTitle"), "imageUrl", "",
                    "goUrl", r.url(J.s(n, "goUrl")), "startTime", now, "endTime", now + 86_400_000L,
                    "currentTime", now));
        }
        return J.ok(out);
    }

    private static JsonObject urlState(Req r, Catalog c) {
        String page = r.str("RequestUrl", "");
        boolean closed = false;
        for (JsonElement e : J.a(section(c), "closedPages")) {
            closed |= e.getAsString().equalsIgnoreCase(page);
        }
        return J.ok(J.obj("UrlStatus", closed, "Content", closed ? J.s(section(c), "closedNotice") : ""));
    }

    /** The first day from tomorrow on which the flight flies (weekdays 1 = Monday .. 7 = Sunday). */
    private static LocalDate nextFlyingDay(JsonObject f) {
        LocalDate d = LocalDate.now().plusDays(1);
        for (int i = 0; i < 7; i++, d = d.plusDays(1)) {
            if (J.arrayHasInt(J.a(f, "weekdays"), d.getDayOfWeek().getValue())) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject lowPrices(Req r, Catalog c) {
        Map<String, JsonObject> cheapest = new LinkedHashMap<>();
        for (JsonElement e : J.a(section(c), "flights")) {
            JsonObject f = e.getAsJsonObject();
            String route = J.s(f, "from") + "-" + J.s(f, "to");
            JsonObject best = cheapest.get(route);
            if (nextFlyingDay(f) != null && (best == null || J.i(f, "fare") < J.i(best, "fare"))) {
                cheapest.put(route, f);
            }
        }
        List<JsonObject> routes = new ArrayList<>(cheapest.values());
        routes.sort(Comparator.comparingInt(f -> J.i(f, "fare")));
        int count = r.integer("RequestDataCount", routes.size());
        JsonArray out = new JsonArray();
        for (JsonObject f : routes.subList(0, Math.min(count, routes.size()))) {
            out.add(J.obj("FromCiytCode", J.s(f, "from"), "FromCiytName", J.s(f, "fromName"),
                    "ArriveCiytCode", J.s(f, "to"), "ArriveCiytName", J.s(f, "toName"),
                    "ClassCode", J.s(f, "class"), "FlightDate", nextFlyingDay(f).toString(),
                    "FlightNo", J.s(f, "no"), "Price", J.i(f, "fare")));
        }
        return J.ok(out);
    }

    private static JsonObject interSpecials(Req r, Catalog c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : J.a(section(c), "interSpecials")) {
            all.add(e.getAsJsonObject());
        }
        int size = r.integer("PageSize", all.size());
        int page = r.integer("PageIndex", 1);
        LocalDate today = LocalDate.now();
        JsonArray out = new JsonArray();
        for (JsonObject s : HomeRoutes.page(all, page, size)) {
            LocalDate depart = today.plusDays(J.i(s, "departIn"));
            int stay = J.i(s, "stay");
            int total = J.i(s, "departFare") + (stay > 0 ? J.i(s, "returnFare") : 0);
            out.add(J.obj("BeginCityCode", J.s(s, "from"), "BeginCityName", J.s(s, "fromName"),
                    "ArriveCityCode", J.s(s, "to"), "ArriveCityName", J.s(s, "toName"),
                    "DepartDate", depart + "T00:00:00", "ReturnDate", stay > 0 ? depart.plusDays(stay) + "T00:00:00" : "",
                    "DepartFare", J.i(s, "departFare"), "ReturnFare", stay > 0 ? J.i(s, "returnFare") : 0,
                    "TotalFare", String.valueOf(total), "UpdateDate", today.toString()));
        }
        return J.ok(J.obj("InternationalSpecialPriceFlightList", out, "TotalCount", all.size()));
    }
}
