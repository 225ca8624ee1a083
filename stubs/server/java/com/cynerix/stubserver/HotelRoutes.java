// Stand-in web API (test-time server, not part of the app): the hotel channel (cities, searches,
// recommendations, hotel detail with rooms) and the hotel channel's element spaces.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Hotel routes, computed from the catalogue "hotel" section: GetHotelCityList lists its cities;
 * GetSearchInfoByCityName matches cities by name or pinyin (with their districts);
 * GetSearchInfoByKeyword matches cities, places (district 1, metro 2, attraction 3) and hotels
 * (11) of the city sent; GetRecommendHotelList lists the city's hotels best-rated first, without
 * the hotel sent, each at its lowest nightly rate; GetHotelDetail answers one hotel with its rooms
 * priced for the nights between the two dates (departure after arrival). The channel's banner and
 * fixed-advert spaces answer the section's adverts.
 */
final class HotelRoutes {

    private HotelRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Hotel/GetHotelCityList", r -> J.ok(cities(c)));
        s.route("hotel/GetSearchInfoByCityName", r -> searchByCity(r, c));
        s.route("hotel/GetSearchInfoByKeyword", r -> searchByKeyword(r, c));
        s.route("Hotel/GetRecommendHotelList", r -> recommend(r, c));
        s.route("Hotel/GetHotelDetail", r -> detail(r, c));
    }

    private static JsonObject section(Catalog c) {
        return c.object("hotel");
    }

    private static JsonArray cities(Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(section(c), "cities")) {
            out.add(e.deepCopy());
        }
        return out;
    }

    private static JsonObject city(Catalog c, String cityId) {
        for (JsonElement e : J.a(section(c), "cities")) {
            if (J.s(e.getAsJsonObject(), "cityId").equals(cityId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> hotels(Catalog c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(section(c), "hotels")) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject place(Catalog c, String id) {
        for (JsonElement e : J.a(section(c), "places")) {
            if (J.s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean matches(String text, String keyword) {
        return !keyword.isEmpty() && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    private static JsonArray districts(Catalog c, String cityId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(section(c), "places")) {
            JsonObject p = e.getAsJsonObject();
            if (J.s(p, "cityId").equals(cityId) && J.i(p, "type") == 1) {
                out.add(J.obj("FilterId", J.s(p, "id"), "FilterName", J.s(p, "name")));
            }
        }
        return out;
    }

    private static JsonObject cityMatch(Catalog c, JsonObject city) {
        String id = J.s(city, "cityId");
        return J.obj("CityId", id, "CityName", J.s(city, "cityName"), "DestName", J.s(city, "cityName"),
                "DestSubName", "", "DestType", 0, "DestTypeText", "城市", "HotelId", "", "HotelName", "",
                "LocationId", "", "LocationName", "", "DistrictList", districts(c, id));
    }

    /** The whole answer is read as ElongCitySearchInfoVo (ReturnCode, Message, Data). */
    private static JsonObject searchByCity(Req r, Catalog c) {
        String keyword = r.str("Keyword", "").trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(section(c), "cities")) {
            JsonObject city = e.getAsJsonObject();
            if (matches(J.s(city, "cityName"), keyword) || matches(J.s(city, "cityNameEn"), keyword)) {
                out.add(cityMatch(c, city));
            }
        }
        return J.ok(out);
    }

    private static final String[] PLACE_TYPES = {"城市", "商圈", "地铁", "景区"};

    private static JsonObject searchByKeyword(Req r, Catalog c) {
        String keyword = r.str("Keyword", "").trim();
        String cityId = r.str("CityId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : J.a(section(c), "cities")) {
            JsonObject city = e.getAsJsonObject();
            if (matches(J.s(city, "cityName"), keyword)) {
                out.add(cityMatch(c, city));
            }
        }
        JsonObject city = city(c, cityId);
        String cityName = city == null ? "" : J.s(city, "cityName");
        for (JsonElement e : J.a(section(c), "places")) {
            JsonObject p = e.getAsJsonObject();
            if (J.s(p, "cityId").equals(cityId) && matches(J.s(p, "name"), keyword)) {
                int type = J.i(p, "type");
                out.add(J.obj("CityId", cityId, "CityName", cityName, "DestName", J.s(p, "name"),
                        "DestSubName", cityName, "DestType", type, "DestTypeText", PLACE_TYPES[type],
                        "HotelId", "", "HotelName", "", "LocationId", J.s(p, "id"), "LocationName", J.s(p, "name"),
                        "DistrictList", new JsonArray()));
            }
        }
        for (JsonObject h : hotels(c)) {
            if (J.s(h, "cityId").equals(cityId) && matches(J.s(h, "name"), keyword)) {
                out.add(J.obj("CityId", cityId, "CityName", cityName, "DestName", J.s(h, "name"),
                        "DestSubName", J.s(h, "address"), "DestType", 11, "DestTypeText", "酒店",
                        "HotelId", J.s(h, "id"), "HotelName", J.s(h, "name"), "LocationId", "", "LocationName", "",
                        "DistrictList", new JsonArray()));
            }
        }
        return J.ok(out);
    }

    private static int lowPrice(JsonObject h) {
        int low = Integer.MAX_VALUE;
        for (JsonElement room : J.a(h, "rooms")) {
            for (JsonElement rate : J.a(room.getAsJsonObject(), "rates")) {
                low = Math.min(low, J.i(rate.getAsJsonObject(), "price"));
            }
        }
        return low == Integer.MAX_VALUE ? 0 : low;
    }

    private static final String[] STARS = {"经济型", "经济型", "经济型", "舒适型", "高档型", "豪华型"};

    private static JsonObject listView(Catalog c, JsonObject h, double lat, double lng) {
        JsonObject p = place(c, J.s(h, "placeId"));
        JsonObject city = city(c, J.s(h, "cityId"));
        int star = J.i(h, "star");
        double km = lat == 0 && lng == 0 ? 0
                : HomeRoutes.distanceKm(lat, lng, J.d(h, "latitude"), J.d(h, "longitude"));
        return J.obj("HotelId", J.s(h, "id"), "HotelName", J.s(h, "name"),
                "CityName", city == null ? "" : J.s(city, "cityName"), "Address", J.s(h, "address"),
                "Longitude", J.d(h, "longitude"), "Latitude", J.d(h, "latitude"),
                "DistrictName", p == null ? "" : J.s(p, "name"), "PoiName", "",
                "BusinessZoneName", p == null ? "" : J.s(p, "name"), "Phone", J.s(h, "phone"),
                "Category", star, "CategoryText", STARS[star], "HotelPic", "img/hotel_" + J.s(h, "id") + ".png",
                "LowPrice", lowPrice(h), "ElongScore", J.d(h, "elongScore"), "CynerixScore", J.d(h, "score"),
                "Distance", Math.round(km * 10) / 10.0, "Status", true, "StarRate", star, "StarRateText", STARS[star]);
    }

    private static JsonObject recommend(Req r, Catalog c) {
        String cityId = r.str("CityId", "");
        String except = r.str("HotelId", "");
        double lat = r.dbl("Latitude", 0);
        double lng = r.dbl("Longitude", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject h : hotels(c)) {
            if (J.s(h, "cityId").equals(cityId) && !J.s(h, "id").equals(except)) {
                found.add(h);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject h) -> -J.d(h, "score")));
        JsonArray out = new JsonArray();
        for (JsonObject h : found) {
            JsonObject v = listView(c, h, lat, lng);
            v.addProperty("HotelPic", r.url(J.s(v, "HotelPic")));
            out.add(v);
        }
        return J.ok(out);
    }

    private static long nights(String arrival, String departure) throws J.Fail {
        try {
            long n = ChronoUnit.DAYS.between(LocalDate.parse(arrival.substring(0, 10)),
                    LocalDate.parse(departure.substring(0, 10)));
            if (n <= 0) {
                throw new J.Fail(1, "离店日期须晚于入住日期");
            }
            return n;
        } catch (DateTimeParseException | StringIndexOutOfBoundsException e) {
            throw new J.Fail(1, "日期有误");
        }
    }

    private static JsonArray items(JsonObject facilities, String kind) {
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : J.a(facilities, kind)) {
            out.add(J.obj("ItemId", ++n, "ItemName", e.getAsString()));
        }
        return out;
    }

    private static JsonObject rule(String id, String name, String desc) {
        return J.obj("RuleId", id, "RuleName", name, "Desc", desc);
    }

    private static JsonObject detail(Req r, Catalog c) throws J.Fail {
        String id = r.str("hotelId", "");
        JsonObject h = null;
        for (JsonObject x : hotels(c)) {
            if (J.s(x, "id").equals(id)) {
                h = x;
            }
        }
        if (h == null) {
            throw new J.Fail(1, "酒店不存在");
        }
        long nights = nights(r.str("arrivalDate", ""), r.str("departureDate", ""));
        JsonObject v = listView(c, h, 0, 0);
        JsonObject city = city(c, J.s(h, "cityId"));
        JsonObject f = h.getAsJsonObject("facilities");
        JsonArray rooms = new JsonArray();
        for (JsonElement roomEl : J.a(h, "rooms")) {
            JsonObject room = roomEl.getAsJsonObject();
            JsonArray plans = new JsonArray();
            int low = Integer.MAX_VALUE;
            for (JsonElement rateEl : J.a(room, "rates")) {
                JsonObject rate = rateEl.getAsJsonObject();
                int price = J.i(rate, "price");
                low = Math.min(low, price);
                int breakfast = J.i(rate, "breakfast");
                boolean guarantee = J.b(rate, "guarantee");
                plans.add(J.obj("AverageRate", price, "AverageBaseRate", price, "TotalRate", price * nights,
                        "CurrentAlloment", 5, "CurrentAllomentText", "", "CurrencyCode", "RMB",
                        "BreakfastRule", rule("B", breakfast == 0 ? "无早" : breakfast + "份早餐", ""),
                        "CancelRule", rule("C", "不可取消", ""),
                        "GuaranteeRule", guarantee ? rule("G", "需担保", "预订需信用卡担保") : null,
                        "HotelCode", J.s(h, "id"), "RoomTypeId", J.s(room, "id"),
                        "RatePlanId", J.i(rate, "id"), "RatePlanName", J.s(rate, "name"),
                        "PaymentType", J.s(rate, "payType"), "PaymentTypeText", "到店付",
                        "MinAmount", 1, "MaxCheckinRooms", 5, "InstantConfirmation", true, "Status", true,
                        "IsGuarantee", guarantee, "NeedIdNo", false));
            }
            rooms.add(J.obj("RoomId", J.s(room, "id"), "RoomName", J.s(room, "name"),
                    "Area", J.s(room, "area"), "BedTypeText", J.s(room, "bed"), "BroadnetText", "免费WiFi",
                    "Floor", J.s(room, "floor"), "WindowTypeText", J.s(room, "window"),
                    "Capcity", J.i(room, "capacity"), "Description", J.s(room, "name"), "Comments", "",
                    "ImageUrl", r.url("img/room_" + J.s(h, "id") + "_" + J.s(room, "id") + ".png"),
                    "RoomImgList", new JsonArray(), "RoomFacilityList", new JsonArray(), "Status", true,
                    "ShowPriceAmout", low, "ShowOldPriceAmout", low, "ShowYouhuiPirceAmout", 0,
                    "RatePlanList", plans, "BedAmount", 1));
        }
        JsonArray images = new JsonArray();
        images.add(J.obj("ImageUrl", r.url(J.s(v, "HotelPic")), "IsCoverImage", true));
        JsonArray cards = new JsonArray();
        for (JsonElement e : J.a(h, "cards")) {
            cards.add(e.getAsString());
        }
        v.addProperty("HotelPic", r.url(J.s(v, "HotelPic")));
        v.addProperty("CityId", J.s(h, "cityId"));
        v.addProperty("CityName", city == null ? "" : J.s(city, "cityName"));
        v.addProperty("Introduction", J.s(h, "intro"));
        v.addProperty("Description", J.s(h, "intro"));
        v.addProperty("ArrivalTime", J.s(h, "arrivalTime"));
        v.addProperty("DepartureTime", J.s(h, "departureTime"));
        v.addProperty("BookingPolicy", J.s(h, "policy"));
        v.addProperty("Traffic", J.s(h, "traffic"));
        v.add("CreditCardList", cards);
        v.add("GeneralFacilityList", items(f, "general"));
        v.add("ServiceFacilityList", items(f, "service"));
        v.add("RecreationFacilityList", items(f, "recreation"));
        v.add("HotelFacilityList", items(f, "general"));
        v.add("ThemeList", new JsonArray());
        v.add("HotelImgList", images);
        v.add("RoomList", rooms);
        return J.ok(v);
    }

    /** The hotel channel's banner / fixed-advert spaces (element/GetElementSpace); null for another space. */
    static JsonObject space(Req r, Catalog c, String space) {
        JsonObject hotel = section(c);
        if (!space.equalsIgnoreCase(J.s(hotel, "bannerSpace")) && !space.equalsIgnoreCase(J.s(hotel, "fixAdSpace"))) {
            return null;
        }
        String kind = space.equalsIgnoreCase(J.s(hotel, "bannerSpace")) ? "banners" : "fixAds";
        JsonArray ads = new JsonArray();
        int n = 0;
        for (JsonElement e : J.a(hotel, kind)) {
            JsonObject a = e.getAsJsonObject();
            ads.add(J.obj("adId", J.i(a, "id"), "adName", J.s(a, "title"), "androidUrl", Views.link(a.get("link")),
                    "iosUrl", "", "wapUrl", r.url(J.s(a, "wapUrl")), "picUrl", r.url(J.s(a, "image")),
                    "remark1", J.s(a, "subTitle"), "remark2", "", "sortNo", ++n, "cityid", 0));
        }
        return J.ok(J.obj("spaceName", kind, "spaceDoc", "", "spaceGUid", space, "parentGuid", "",
                "spaceImgUrl", "", "spaceUrLAndroid", "", "spaceUrlIOS", "",
                "advertises", ads, "products", new JsonArray(), "keyWords", new JsonArray()));
    }
}
