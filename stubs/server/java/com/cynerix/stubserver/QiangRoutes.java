// Stand-in web API (test-time server, not part of the app): the flash-sale ("抢抢看") routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The flash sale (QiangMainActivity over api.ProductFilterApi): the catalogue's flash-sale products
 * ("qiang") leaving from the site city (SiteCityID, a sub-station; 0 = every city).
 * Qiang/ChannelSearch answers the channels: 全部 (key 0) and one per product type on sale (key = the
 * type's code). Qiang/Search answers the filter choices of the channel's products (departure cities,
 * destinations at home (InterFlag 1) and abroad (2; the screen keys the groups' views by it), departure months yyyyMM, product types), each
 * marked IsSelected as the request chose it, the request's condition, and with IsGetProduct the page
 * (PageIndex from 1, PageSize) of the products that pass the chosen filters, sorted by SortType
 * (0 catalogue order, 1 newest, 2/3 price up/down, 4/5 saving up/down). The flash-sale search
 * (QiangSearchActivity) sends LabelIdList, destination labels, and always gets products. Times are Unix
 * seconds.
 */
final class QiangRoutes {

    private QiangRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Qiang/ChannelSearch", r -> channels(r, c));
        s.route("Qiang/Search", r -> search(r, c));
    }

    private static List<JsonObject> onSale(Req r, Catalog c) throws J.Fail {
        int site = r.integer("SiteCityID", 0);
        JsonObject city = site == 0 ? null : c.city(site);
        if (site != 0 && city == null) {
            throw new J.Fail(1, "unknown site city " + site);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (J.b(p, "qiang")) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject item(int key, String val, boolean selected) {
        return J.obj("Key", key, "Val", val, "IsSelected", selected);
    }

    private static JsonObject channels(Req r, Catalog c) throws J.Fail {
        int channel = r.integer("ChannelId", 0);
        Map<Integer, String> types = new LinkedHashMap<>();
        for (JsonObject p : onSale(r, c)) {
            types.put(c.typeCode(J.s(p, "type")), DestinationRoutes.label(J.s(p, "type")));
        }
        JsonArray list = new JsonArray();
        list.add(item(0, "全部", channel == 0));
        for (Map.Entry<Integer, String> t : types.entrySet()) {
            list.add(item(t.getKey(), t.getValue(), channel == t.getKey()));
        }
        return J.ok(J.obj("ChannelList", list));
    }

    private static Set<Integer> chosen(Req r, String name) {
        Set<Integer> out = new TreeSet<>();
        for (String v : r.list(name)) {
            out.add((int) Double.parseDouble(v));
        }
        return out;
    }

    private static int month(String isoDate) {
        return Integer.parseInt(isoDate.substring(0, 7).replace("-", ""));
    }

    private static boolean domestic(Catalog c, JsonObject p) {
        JsonObject d = c.destination(J.i(p, "destinationId"));
        return d != null && J.b(d, "domestic");
    }

    /**
     * The product type code of a flash-sale offer as the app reads it (ProductTypeEnum: 1 group, 4 free,
     * 5 cruise, 26 ticket, 96 visa; its offer rows show 29 as hotel); other types keep the catalogue's code.
     */
    private static int saleType(Catalog c, String type) {
        switch (type) {
            case "group": return 1;
            case "free": return 4;
            case "cruise": return 5;
            case "ticket": return 26;
            case "visa": return 96;
            case "hotel": return 29;
            default: return c.typeCode(type);
        }
    }

    private static JsonObject search(Req r, Catalog c) throws J.Fail {
        int channel = r.integer("ChannelId", 0);
        List<JsonObject> inChannel = new ArrayList<>();
        for (JsonObject p : onSale(r, c)) {
            if (channel == 0 || c.typeCode(J.s(p, "type")) == channel) {
                inChannel.add(p);
            }
        }
        Set<Integer> cities = chosen(r, "DepartCityId");
        Set<Integer> flags = chosen(r, "InterFlag");
        Set<Integer> dests = chosen(r, "DestCityId");
        Set<Integer> months = chosen(r, "DepartDate");
        Set<Integer> types = chosen(r, "ProductType");
        Set<Integer> labels = chosen(r, "LabelIdList"); // the flash-sale search: destination labels
        Set<Integer> departFrom = chosen(r, "DepartCityIdList");
        cities.addAll(departFrom);

        // the choices, from the channel's products
        Map<Integer, String> cityChoices = new LinkedHashMap<>();
        Map<Integer, JsonObject> destChoices = new LinkedHashMap<>();
        Set<Integer> monthChoices = new TreeSet<>();
        Map<Integer, String> typeChoices = new LinkedHashMap<>();
        for (JsonObject p : inChannel) {
            for (JsonElement id : J.a(p, "departCityIds")) {
                JsonObject city = c.city(id.getAsInt());
                if (city != null) {
                    cityChoices.put(J.i(city, "id"), J.s(city, "name"));
                }
            }
            JsonObject d = c.destination(J.i(p, "destinationId"));
            if (d != null) {
                destChoices.put(J.i(d, "id"), d);
            }
            for (JsonElement date : J.a(p, "dates")) {
                monthChoices.add(month(date.getAsString()));
            }
            typeChoices.put(saleType(c, J.s(p, "type")), DestinationRoutes.label(J.s(p, "type")));
        }
        JsonArray cityList = new JsonArray();
        cityChoices.forEach((id, name) -> cityList.add(item(id, name, cities.contains(id))));
        JsonArray exit = new JsonArray();
        JsonArray home = new JsonArray();
        for (JsonObject d : destChoices.values()) {
            JsonObject o = item(J.i(d, "id"), J.s(d, "name"), dests.contains(J.i(d, "id")));
            o.addProperty("InterFlag", J.b(d, "domestic") ? 1 : 2);
            o.addProperty("InterFlagDesc", J.b(d, "domestic") ? "国内" : "出境");
            (J.b(d, "domestic") ? home : exit).add(o);
        }
        JsonArray monthList = new JsonArray();
        for (int m : monthChoices) {
            monthList.add(item(m, (m / 100) + "年" + String.format("%02d", m % 100) + "月", months.contains(m)));
        }
        JsonArray typeList = new JsonArray();
        typeChoices.forEach((code, name) -> typeList.add(item(code, name, types.contains(code))));

        JsonObject condition = J.obj("ChannelId", channel, "DepartCityId", cities, "InterFlag", flags,
                "DestCityId", dests, "DepartDate", months, "ProductType", types,
                "PageSize", r.integer("PageSize", 10), "PageIndex", r.integer("PageIndex", 1),
                "SortType", r.integer("SortType", 0), "IsGetProduct", "true".equalsIgnoreCase(r.str("IsGetProduct", "false")),
                "SiteCityID", r.integer("SiteCityID", 0));
        JsonObject data = J.obj("DepartCityList", cityList, "ExitDestCityList", exit, "DomesticDestCityList", home,
                "DepartDateList", monthList, "ProductTypeList", typeList, "SearchCondition", condition);
        if (!"true".equalsIgnoreCase(r.str("IsGetProduct", "false")) && !r.has("LabelIdList")) {
            return J.ok(data);
        }
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : inChannel) {
            boolean ok = cities.isEmpty();
            for (JsonElement id : J.a(p, "departCityIds")) {
                JsonObject city = c.city(id.getAsInt());
                ok |= city != null && cities.contains(J.i(city, "id"));
            }
            ok &= flags.isEmpty() || flags.contains(domestic(c, p) ? 1 : 2);
            ok &= dests.isEmpty() || dests.contains(J.i(p, "destinationId"));
            JsonObject dest = c.destination(J.i(p, "destinationId"));
            ok &= labels.isEmpty() || dest != null && labels.contains(J.i(dest, "labelId"));
            boolean inMonth = months.isEmpty();
            for (JsonElement date : J.a(p, "dates")) {
                inMonth |= months.contains(month(date.getAsString()));
            }
            ok &= inMonth && (types.isEmpty() || types.contains(saleType(c, J.s(p, "type"))));
            if (ok) {
                hits.add(p);
            }
        }
        Comparator<JsonObject> price = Comparator.comparingInt(p -> J.i(p, "discountPrice"));
        Comparator<JsonObject> saving = Comparator.comparingInt(p -> J.i(p, "price") - J.i(p, "discountPrice"));
        switch (r.integer("SortType", 0)) {
            case 1: hits.sort(Comparator.comparingInt((JsonObject p) -> J.i(p, "id")).reversed()); break;
            case 2: hits.sort(price); break;
            case 3: hits.sort(price.reversed()); break;
            case 4: hits.sort(saving); break;
            case 5: hits.sort(saving.reversed()); break;
            default: break;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray views = new JsonArray();
        int site = r.integer("SiteCityID", 0);
        for (JsonObject p : HomeRoutes.page(hits, r.integer("PageIndex", 1), r.integer("PageSize", 10))) {
            int id = J.i(p, "id");
            JsonObject from = site == 0 ? c.city(J.a(p, "departCityIds").get(0).getAsInt()) : c.city(site);
            JsonArray dates = new JsonArray();
            for (JsonElement date : J.a(p, "dates")) {
                dates.add(LocalDate.parse(date.getAsString()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond());
            }
            views.add(J.obj("ProductId", id, "ProductType", saleType(c, J.s(p, "type")),
                    "ProductTypeName", DestinationRoutes.label(J.s(p, "type")), "ProductName", J.s(p, "name"),
                    "ProductSubName", J.s(p, "subTitle"), "DepartCityId", J.i(from, "id"),
                    "DepartCityName", J.s(from, "name"), "DepartDateList", dates,
                    "MinStartBookingDate", "", "MinStartBookingDateUnixTimestamp", now - 86_400,
                    "ServerTime", "", "ServerTimeUnixTimestamp", now, "MaxEndDate", "",
                    "MaxEndDateUnixTimestamp", now + 3 * 86_400, "SalesChannelList", new JsonArray(),
                    "TotalStock", 30, "ResidueStock", 5 + id % 20, "PicUrl", r.url(J.s(p, "image")),
                    "OrigPrice", J.i(p, "price"), "DiscountPrice", J.i(p, "discountPrice"),
                    "PreferntialAmt", J.i(p, "price") - J.i(p, "discountPrice"), "IsSecKillProduct", true,
                    "Href", Views.wapUrl(r, id), "ChannelSortNumber", views.size() + 1, "LastOnLineTime", ""));
        }
        data.add("ProductViewList", views);
        data.addProperty("TotalCount", hits.size());
        return J.ok(data);
    }
}
