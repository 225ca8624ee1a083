// Stand-in web API (test-time server, not part of the app): start path and home tab routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Adverts (open-screen, bounce), app version, home page content, page-space product feed,
 * flash-sale strip, departure / hot / destination cities, city by location, messages, RSA public key, stores.
 */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("HomePage/GetOpenScreenAdvertisement", r -> adverts(r, c, "welcome"));
        s.route("HomePage/GetBounceScreenAdvertisement", r -> adverts(r, c, "bounce"));
        s.route("AppVersion/GetAppVersion", r -> appVersion(r, c));
        s.route("HomePage/GetHomePageContent", r -> homeContent(r, c));
        s.route("HomePage/GetPageSpaceProductList", r -> pageSpaceProducts(r, c));
        s.route("element/GetQiangProduct", r -> qiang(r, c));
        s.route("HomePage/GetDepartCityList", r -> departCities(r, c));
        s.route("Element/GetHotCityList", r -> hotCities(r, c));
        s.route("HomePage/GetDepartCityByLocation", r -> cityByLocation(r, c));
        s.route("Message/GetMessageListNew", r -> messages(r, c));
        s.route("Message/GetMessageList", r -> messages(r, c));
        s.route("Message/GetTopOneMessage", r -> topMessage(r, c));
        s.route("CrmMember/GetRsaPubKey", r -> J.ok(J.obj("PublicKey", s.members.publicKeyBase64())));
        s.route("Store/GetStoreCityList", r -> storeCities(r, c));
        s.route("Store/GetStoreInfoByCityId", r -> storesByCity(r, c));
        s.route("baseInfo/DestinationCity", r -> destinationCities(r, c));
    }

    // ---- helpers ----

    /**
     * The city named by the first present parameter; null when none is sent or it is 0 (no
     * filter). An id the catalogue doesn't know fails the request.
     */
    static JsonObject city(Req r, Catalog c, String... names) throws J.Fail {
        int id = r.firstInt(0, names);
        if (id == 0) {
            String name = r.first("DepartCityName", "cityName");
            return name == null ? null : c.cityByName(name);
        }
        JsonObject city = c.city(id);
        if (city == null) {
            throw new J.Fail(1, "unknown city id " + id);
        }
        return city;
    }

    static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        int page = Math.max(pageIndex, 1);
        int from = (page - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    // ---- adverts ----

    private static JsonObject adverts(Req r, Catalog c, String space) throws J.Fail {
        JsonObject city = city(r, c, "cityId", "CityID", "DepartCity");
        JsonArray out = new JsonArray();
        for (JsonObject a : c.adverts(space, city)) {
            out.add(Views.advert(r, a));
        }
        return J.ok(out);
    }

    // ---- version ----

    private static JsonObject appVersion(Req r, Catalog c) throws J.Fail {
        String appType = r.str("apptype", "android");
        if (!"android".equalsIgnoreCase(appType)) {
            throw new J.Fail(1, "no version record for app type " + appType);
        }
        JsonObject v = c.object("version");
        int latest = J.i(v, "Version");
        int client = r.firstInt(0, "version", "versionCode");
        boolean newer = client < latest;
        boolean force = newer && client < J.i(v, "MinSupportedVersion");
        return J.ok(J.obj(
                "Version", latest,
                "VersionCode", latest,
                "VersionName", J.s(v, "VersionName"),
                "VersionForShow", J.s(v, "VersionForShow"),
                "ForceUpdate", force,
                "IsUpdate", newer,
                "State", newer ? J.i(v, "State") : 0,
                "Url", r.url(J.s(v, "Url")),
                "HeadMessage", newer ? J.s(v, "HeadMessage") : "",
                "Message", newer ? J.s(v, "Message") : "已是最新版本"));
    }

    // ---- home content ----

    private static JsonObject homeContent(Req r, Catalog c) throws J.Fail {
        JsonObject city = city(r, c, "DepartCity", "cityId");
        JsonObject sections = c.object("homeSections");
        JsonObject data = new JsonObject();
        int take = r.integer("ShowChannel", 0);
        for (String key : sections.keySet()) {
            JsonObject sec = sections.getAsJsonObject(key);
            String kind = J.s(sec, "kind");
            switch (kind) {
                case "topNavs": {
                    JsonArray navs = new JsonArray();
                    for (JsonObject n : c.list("topNavs")) {
                        JsonObject copy = n.deepCopy();
                        copy.addProperty("BgPic", r.url(J.s(n, "BgPic")));
                        copy.addProperty("MarkPic", r.url(J.s(n, "MarkPic")));
                        navs.add(copy);
                    }
                    data.add(key, navs);
                    break;
                }
                case "adverts": {
                    String space = sec.has("advertSpace") ? J.s(sec, "advertSpace") : key;
                    JsonArray list = new JsonArray();
                    for (JsonObject a : c.adverts(space, city)) {
                        list.add(Views.advert(r, a));
                    }
                    data.add(key, J.obj("SpaceName", J.s(sec, "SpaceName"), "AdvertList", list));
                    break;
                }
                case "cityDest": {
                    boolean domestic = J.b(sec, "domestic");
                    JsonArray list = new JsonArray();
                    int rank = 0;
                    for (JsonObject d : c.destinations()) {
                        if (J.b(d, "domestic") != domestic) {
                            continue;
                        }
                        int count = productsTo(c, city, J.i(d, "id")).size();
                        rank++;
                        list.add(J.obj("DestId", J.i(d, "id"), "LabelId", J.i(d, "labelId"), "CityId", J.i(d, "id"),
                                "CityName", J.s(d, "name"), "CityImage", r.url(J.s(d, "image")),
                                "CityDesc", J.s(d, "desc"), "CityLocation", rank, "Quantity", count,
                                "WapUrl", "", "IOSUrl", "", "AndroidUrl", Views.searchLink(J.s(d, "name"), 1)));
                    }
                    data.add(key, J.obj("SpaceName", J.s(sec, "SpaceName"), "CityDestList", list));
                    break;
                }
                case "products": {
                    JsonArray list = new JsonArray();
                    int n = 0;
                    for (JsonObject p : c.productsFrom(city)) {
                        if (J.b(p, "hot") && (take <= 0 || n < take)) {
                            list.add(Views.photoFlew(r, c, p, ++n));
                        }
                    }
                    data.add(key, J.obj("SpaceName", J.s(sec, "SpaceName"), "ProductList", list));
                    break;
                }
                case "destinations": {
                    JsonArray list = new JsonArray();
                    for (JsonObject d : c.destinations()) {
                        if (city != null && !J.arrayHasInt(J.a(d, "departCityIds"), J.i(city, "id"))) {
                            continue;
                        }
                        list.add(J.obj("DestId", J.i(d, "id"), "DestName", J.s(d, "name"), "DestDesc", J.s(d, "desc"),
                                "DestImage", r.url(J.s(d, "image")), "LabelId", J.i(d, "labelId"),
                                "DeptCity", city == null ? "" : J.s(city, "name"),
                                "AndroidUrl", Views.searchLink(J.s(d, "name"), 1)));
                    }
                    data.add(key, J.obj("SpaceName", J.s(sec, "SpaceName"), "DestinationList", list));
                    break;
                }
                case "flowSpaces": {
                    JsonArray list = new JsonArray();
                    for (JsonObject f : c.list("flowSpaces")) {
                        list.add(J.obj("SpaceID", J.i(f, "SpaceID"), "SpaceId", J.i(f, "SpaceID"),
                                "spaceName", J.s(f, "SpaceName")));
                    }
                    data.add(key, list);
                    break;
                }
                default:
                    break;
            }
        }
        if (city != null) {
            data.add("DepartCity", Views.deptCity(city));
        }
        return J.ok(data);
    }

    static List<JsonObject> productsTo(Catalog c, JsonObject city, int destinationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (J.i(p, "destinationId") == destinationId) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- product feed ----

    private static JsonObject pageSpaceProducts(Req r, Catalog c) throws J.Fail {
        JsonObject city = city(r, c, "DepartCity", "cityId");
        int spaceId = r.integer("SpaceId", 0);
        JsonObject space = null;
        for (JsonObject f : c.list("flowSpaces")) {
            if (J.i(f, "SpaceID") == spaceId) {
                space = f;
            }
        }
        if (space == null) {
            throw new J.Fail(1, "unknown space id " + spaceId);
        }
        JsonArray types = J.a(space, "types");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            boolean typeOk = types.size() == 0;
            for (JsonElement t : types) {
                typeOk |= t.getAsString().equals(J.s(p, "type"));
            }
            if (typeOk) {
                matches.add(p);
            }
        }
        List<JsonObject> page = page(matches, r.integer("PageIndex", 1), r.integer("PageSize", 20));
        int start = (Math.max(r.integer("PageIndex", 1), 1) - 1) * Math.max(r.integer("PageSize", 20), 0);
        JsonArray out = new JsonArray();
        for (JsonObject p : page) {
            out.add(Views.photoFlew(r, c, p, ++start));
        }
        return J.ok(out);
    }

    // ---- flash sale ----

    private static JsonObject qiang(Req r, Catalog c) throws J.Fail {
        JsonObject city = city(r, c, "cityId", "DepartCity");
        JsonObject q = c.object("qiang");
        JsonArray list = new JsonArray();
        for (JsonObject p : c.productsFrom(city)) {
            if (!J.b(p, "qiang")) {
                continue;
            }
            JsonObject dest = c.destination(J.i(p, "destinationId"));
            int id = J.i(p, "id");
            list.add(J.obj("id", id, "productName", J.s(p, "name"), "bigprice", J.i(p, "price"),
                    "samllprice", J.i(p, "discountPrice"), "interFlag", dest != null && J.b(dest, "domestic") ? 0 : 1,
                    "beginCityId", city == null ? J.a(p, "departCityIds").get(0).getAsInt() : J.i(city, "id"),
                    "picurl", r.url(J.s(p, "image")), "androidUrl", Views.productLink(id),
                    "productUrl", Views.wapUrl(r, id), "productType", c.typeCode(J.s(p, "type")),
                    "starLevel", 0, "spareQuota", 5 + id % 20, "labelViews", new JsonArray()));
        }
        return J.ok(J.obj("androidUrl", Views.link(q.get("more")), "columnName", J.s(q, "columnName"),
                "columnSubName", J.s(q, "columnSubName"), "listqiangProduct", list));
    }

    // ---- cities ----

    private static JsonObject departCities(Req r, Catalog c) {
        int current = c.root.get("cityListVersion").getAsInt();
        int client = r.integer("Version", -1);
        JsonArray list = new JsonArray();
        if (client != current) {
            List<JsonObject> cities = new ArrayList<>(c.cities());
            cities.sort(Comparator.comparing(x -> J.s(x, "pinyin")));
            for (JsonObject city : cities) {
                list.add(Views.deptCity(city));
            }
        }
        return J.ok(J.obj("Version", current, "DepartCitys", list));
    }

    /**
     * Destination cities of the start path (CommonBusinessImp / StartControllerImp): the catalogue
     * destinations abroad (ForeignFlag true) or at home, one group per pinyin initial, each group
     * carrying the list version as "Ver".
     */
    private static JsonObject destinationCities(Req r, Catalog c) {
        boolean foreign = Boolean.parseBoolean(r.str("ForeignFlag", "false"));
        String ver = String.valueOf(c.root.get("cityListVersion").getAsInt());
        java.util.Map<String, JsonArray> groups = new java.util.TreeMap<>();
        for (JsonObject d : c.destinations()) {
            if (J.b(d, "domestic") == foreign) {
                continue;
            }
            String pinyin = J.s(d, "pinyin");
            String letter = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase(java.util.Locale.ROOT);
            groups.computeIfAbsent(letter, k -> new JsonArray()).add(J.obj("CityID", J.i(d, "labelId"),
                    "CityName", J.s(d, "name"), "ImageUrl", r.url(J.s(d, "image")), "pinyin", pinyin,
                    "LabelType", 0));
        }
        JsonArray out = new JsonArray();
        int n = 0;
        for (java.util.Map.Entry<String, JsonArray> g : groups.entrySet()) {
            out.add(J.obj("GroupID", ++n, "GroupName", g.getKey(), "Ver", ver, "GroupCityList", g.getValue()));
        }
        return J.ok(out);
    }

    private static JsonObject hotCities(Req r, Catalog c) {
        JsonArray list = new JsonArray();
        for (JsonObject city : c.cities()) {
            if (J.b(city, "hot")) {
                list.add(J.obj("cityID", J.i(city, "labelId"), "cityName", J.s(city, "name"),
                        "ERPCityId", J.i(city, "erpCityId"), "ecityName", J.s(city, "pinyin"),
                        "ecityNameEvery", J.s(city, "firstLetter"), "fullCityName", J.s(city, "name"),
                        "Phone", J.s(city, "phone"), "SubStationID", J.i(city, "subStationId")));
            }
        }
        return J.ok(J.obj("hotCities", list));
    }

    private static JsonObject cityByLocation(Req r, Catalog c) throws J.Fail {
        if (!r.has("Longitude") || !r.has("Latitude")) {
            throw new J.Fail(1, "Longitude and Latitude are required");
        }
        double lng = r.dbl("Longitude", 0);
        double lat = r.dbl("Latitude", 0);
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180 || (lat == 0 && lng == 0)) {
            throw new J.Fail(1, "invalid location");
        }
        JsonObject best = null;
        double bestKm = Double.MAX_VALUE;
        for (JsonObject city : c.cities()) {
            double km = distanceKm(lat, lng, J.d(city, "latitude"), J.d(city, "longitude"));
            if (km < bestKm) {
                bestKm = km;
                best = city;
            }
        }
        if (best == null) {
            throw new J.Fail(1, "no departure city");
        }
        JsonObject out = Views.deptCity(best);
        out.addProperty("DistanceKm", Math.round(bestKm * 10) / 10.0);
        return J.ok(out);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- messages ----

    private static List<JsonObject> messagesOf(Catalog c, int type) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject m : c.list("messages")) {
            if (type != 0 && J.i(m, "type") != type) {
                continue;
            }
            if (today.isBefore(LocalDate.parse(J.s(m, "start"))) || today.isAfter(LocalDate.parse(J.s(m, "end")))) {
                continue;
            }
            out.add(m);
        }
        out.sort((x, y) -> J.s(y, "start").compareTo(J.s(x, "start")));
        return out;
    }

    static JsonObject message(Req r, JsonObject m) {
        // keys and epoch-second times as the app's MessageFindItemVo reads them
        long start = J.millis(J.s(m, "start")) / 1000;
        return J.obj("id", J.i(m, "id"), "messageType", J.i(m, "type"),
                "title", J.s(m, "title"), "subTitle", J.s(m, "subTitle"), "imageUrl", r.url(J.s(m, "image")),
                "goUrl", J.s(m, "url").isEmpty() ? "" : r.url(J.s(m, "url")), "tag", J.s(m, "tag"),
                "startTime", start, "endTime", J.millis(J.s(m, "end")) / 1000,
                "currentTime", System.currentTimeMillis() / 1000);
    }

    private static JsonObject messages(Req r, Catalog c) {
        List<JsonObject> all = messagesOf(c, r.integer("messageType", 0));
        JsonArray out = new JsonArray();
        for (JsonObject m : page(all, r.integer("pagenum", 1), r.integer("pagesize", 10))) {
            out.add(message(r, m));
        }
        return J.ok(out);
    }

    private static JsonObject topMessage(Req r, Catalog c) throws J.Fail {
        List<JsonObject> all = messagesOf(c, 0);
        if (all.isEmpty()) {
            throw new J.Fail(1, "no message");
        }
        return J.ok(message(r, all.get(0)));
    }

    // ---- stores ----

    private static JsonObject storeCities(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        int order = 0;
        for (JsonObject city : c.cities()) {
            boolean any = false;
            for (JsonObject st : c.list("stores")) {
                any |= J.i(st, "cityId") == J.i(city, "id");
            }
            if (any) {
                out.add(J.obj("id", J.i(city, "id"), "Name", J.s(city, "name"), "Disorder", ++order));
            }
        }
        return J.ok(out);
    }

    private static JsonObject storesByCity(Req r, Catalog c) throws J.Fail {
        JsonObject city = city(r, c, "CityId");
        if (city == null) {
            throw new J.Fail(1, "CityId is required");
        }
        JsonArray out = new JsonArray();
        for (JsonObject st : c.list("stores")) {
            if (J.i(st, "cityId") != J.i(city, "id")) {
                continue;
            }
            double km = distanceKm(J.d(city, "latitude"), J.d(city, "longitude"), J.d(st, "lat"), J.d(st, "lng"));
            out.add(J.obj("StoreId", J.i(st, "id"), "Ar_Id", StoreRoutes.areaId(c, st), "StoreName", J.s(st, "name"),
                    "StoreAddress", J.s(st, "address"), "StorePhone", J.s(st, "phone"),
                    "Latitude", String.valueOf(J.d(st, "lat")), "Longitude", String.valueOf(J.d(st, "lng")),
                    "SaleTime", J.s(st, "saleTime"), "km", String.format(java.util.Locale.ROOT, "%.1f", km)));
        }
        return J.ok(out);
    }

    static long todayMillis() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
