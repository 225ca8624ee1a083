// Stand-in web API (test-time server, not part of the app): visa countries, the visa hall's element
// spaces (hot visa countries, channel entries) and the label-type destination lists.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Visa routes, computed from the catalogue "visa" section, its destinations and its visa products:
 * GetVisaAll lists every country with a visa product on sale (index letter from the pinyin, as the
 * visa list and its cache read it); GetElementSpace answers the hot visa country space (keyword
 * groups whose spaceUrLAndroid carries the country id) and the channel space (one entry per
 * product type leaving from the city); Select_LabelType_List_ByLabelTypeGuid lists the
 * destinations of the label type whose GUID is sent, by their label ids (the searches' LabelIDList).
 */
final class VisaRoutes {

    private VisaRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("element/GetVisaAll", r -> visaAll(r, c));
        s.route("element/GetElementSpace", r -> elementSpace(r, c));
        s.route("newsearch/Select_LabelType_List_ByLabelTypeGuid", r -> labelType(r, c));
    }

    /** Visa products going to a destination, from any departure city when city is null. */
    private static List<JsonObject> visaProducts(Catalog c, JsonObject city, int destinationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if ("visa".equals(J.s(p, "type")) && J.i(p, "destinationId") == destinationId) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject visaAll(Req r, Catalog c) {
        List<JsonObject> countries = new ArrayList<>();
        for (JsonObject d : c.destinations()) {
            if (!visaProducts(c, null, J.i(d, "id")).isEmpty()) {
                countries.add(d);
            }
        }
        countries.sort(Comparator.comparing(d -> J.s(d, "pinyin")));
        JsonArray out = new JsonArray();
        for (JsonObject d : countries) {
            String pinyin = J.s(d, "pinyin");
            int first = J.i(visaProducts(c, null, J.i(d, "id")).get(0), "id");
            out.add(J.obj("visaid", J.i(d, "id"), "visaName", J.s(d, "name"),
                    "eCountryName", pinyin.isEmpty() ? "" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT),
                    "fullCountryName", pinyin, "visaurl", Views.wapUrl(r, first)));
        }
        return J.ok(out);
    }

    private static JsonObject elementSpace(Req r, Catalog c) throws J.Fail {
        JsonObject visa = c.object("visa");
        String space = r.str("space", "");
        JsonObject hotel = HotelRoutes.space(r, c, space);
        if (hotel != null) {
            return hotel;
        }
        JsonObject shops = ObleRiaRoutes.space(r, c, space);
        if (shops != null) {
            return shops;
        }
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        if (space.equalsIgnoreCase(J.s(visa, "hotCountrySpace"))) {
            JsonArray words = new JsonArray();
            int n = 0;
            for (JsonElement idEl : J.a(visa, "hotDestinationIds")) {
                JsonObject d = c.destination(idEl.getAsInt());
                if (d == null || visaProducts(c, city, J.i(d, "id")).isEmpty()) {
                    continue;
                }
                words.add(J.obj("id", J.i(d, "id"), "keyWordName", J.s(d, "name"), "linkUrl", "", "sortNo", ++n,
                        "spaceUrLAndroid", J.obj("cityID", J.i(d, "id"), "cityName", J.s(d, "name")).toString(),
                        "spaceUrlIOS", ""));
            }
            JsonArray groups = new JsonArray();
            groups.add(J.obj("keyWordTypeName", J.s(visa, "hotCountryTitle"), "sortNoType", 1, "keyWords", words));
            return J.ok(J.obj("spaceName", J.s(visa, "hotCountryTitle"), "spaceDoc", "", "spaceGUid", space,
                    "parentGuid", "", "spaceImgUrl", "", "spaceUrLAndroid", "", "spaceUrlIOS", "",
                    "advertises", new JsonArray(), "products", new JsonArray(), "keyWords", groups));
        }
        if (space.equalsIgnoreCase(J.s(visa, "channelSpace"))) {
            JsonArray ads = new JsonArray();
            int n = 0;
            for (JsonElement tEl : J.a(visa, "channelTypes")) {
                String type = tEl.getAsString();
                boolean any = false;
                for (JsonObject p : c.productsFrom(city)) {
                    any |= type.equals(J.s(p, "type"));
                }
                if (!any) {
                    continue;
                }
                String name = DestinationRoutes.label(type);
                ads.add(J.obj("adId", c.typeCode(type), "adName", name,
                        "androidUrl", Views.searchLink(name, c.typeCode(type)), "iosUrl", "", "wapUrl", "",
                        "picUrl", r.url("img/channel_" + type + ".png"), "remark2", "", "sortNo", ++n,
                        "cityid", city == null ? 0 : J.i(city, "id")));
            }
            return J.ok(J.obj("spaceName", J.s(visa, "channelTitle"), "spaceDoc", "", "spaceGUid", space,
                    "parentGuid", "", "spaceImgUrl", "", "spaceUrLAndroid", "", "spaceUrlIOS", "",
                    "advertises", ads, "products", new JsonArray(), "keyWords", new JsonArray()));
        }
        return ChannelRoutes.elementSpace(r, c);
    }

    private static JsonObject labelType(Req r, Catalog c) {
        String guid = r.str("TypeGuid", "");
        JsonArray out = new JsonArray();
        for (JsonElement tEl : J.a(c.object("visa"), "labelTypes")) {
            JsonObject t = tEl.getAsJsonObject();
            if (!J.s(t, "guid").equalsIgnoreCase(guid)) {
                continue;
            }
            for (JsonElement idEl : J.a(t, "destinationIds")) {
                JsonObject d = c.destination(idEl.getAsInt());
                if (d == null) {
                    continue;
                }
                String pinyin = J.s(d, "pinyin");
                out.add(J.obj("DepartureCityID", J.i(d, "labelId"), "DepartrueCityName", J.s(d, "name"),
                        "Guid", J.s(t, "guid"), "jianping", pinyin.isEmpty() ? "" : pinyin.substring(0, 1),
                        "pinyin", pinyin));
            }
        }
        return J.ok(out);
    }
}
