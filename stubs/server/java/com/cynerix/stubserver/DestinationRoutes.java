// Stand-in web API (test-time server, not part of the app): destinations tab and visa tab routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Destinations tab: categories (GetParentSpace, GetParentSpaceGroup), each with an image space
 * (GetAdSpaceByParentGuid) and a keyword space (GetElementSpaceKeyWord), filled from the
 * catalogue destinations and the products leaving from the city. Visa tab: banner / preferential
 * spaces (GetElementSpaceForVisa) and destination groups (GetVisaListByKeyWord); the space GUIDs
 * are those the app sends, listed in catalog.json "visaTab".
 */
final class DestinationRoutes {

    private DestinationRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("element_Destination/GetParentSpace", r -> parentSpace(r, c));
        s.route("element_Destination/GetParentSpaceGroup", r -> parentSpace(r, c));
        s.route("element_Destination/GetAdSpaceByParentGuid", r -> imageSpace(r, c));
        s.route("element_Destination/GetElementSpaceKeyWord", r -> keywordSpace(r, c));
        s.route("element/GetElementSpaceForVisa", r -> visaSpace(r, c));
        s.route("element/GetVisaListByKeyWord", r -> visaDestinations(r, c));
    }

    private static JsonObject category(Catalog c, String space) {
        for (JsonObject cat : c.list("destinationTab")) {
            if (J.s(cat, "imageSpace").equalsIgnoreCase(space) || J.s(cat, "textSpace").equalsIgnoreCase(space)) {
                return cat;
            }
        }
        return null;
    }

    private static JsonObject parentSpace(Req r, Catalog c) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        JsonArray out = new JsonArray();
        for (JsonObject cat : c.list("destinationTab")) {
            boolean any = false;
            for (JsonElement id : J.a(cat, "destinationIds")) {
                any |= !HomeRoutes.productsTo(c, city, id.getAsInt()).isEmpty();
            }
            if (!any) {
                continue;
            }
            JsonArray guids = J.arr(J.obj("spaceGuid", J.s(cat, "imageSpace"), "spaceType", 2),
                    J.obj("spaceGuid", J.s(cat, "textSpace"), "spaceType", 3));
            out.add(J.obj("title", J.s(cat, "title"), "Description", J.s(cat, "description"),
                    "sortNum", J.i(cat, "sortNum"), "listguidAndType", guids));
        }
        return J.ok(out);
    }

    private static JsonObject imageSpace(Req r, Catalog c) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        String space = r.str("space", "");
        JsonObject cat = category(c, space);
        if (cat == null) {
            throw new J.Fail(1, "unknown space " + space);
        }
        JsonArray subs = new JsonArray();
        int sort = 0;
        for (JsonElement idEl : J.a(cat, "destinationIds")) {
            JsonObject d = c.destination(idEl.getAsInt());
            List<JsonObject> products = HomeRoutes.productsTo(c, city, idEl.getAsInt());
            if (d == null || products.isEmpty()) {
                continue;
            }
            JsonArray ads = new JsonArray();
            int n = 0;
            for (JsonObject p : products) {
                int pid = J.i(p, "id");
                ads.add(J.obj("adId", pid, "adName", J.s(p, "name"), "androidUrl", Views.productLink(pid),
                        "iosUrl", "", "wapUrl", Views.wapUrl(r, pid), "picUrl", r.url(J.s(p, "image")),
                        "backgroundcolo", "#FFFFFF", "cityid", city == null ? 0 : J.i(city, "id"),
                        "remarDoc", J.s(p, "subTitle"), "remark1", String.valueOf(J.i(p, "price")), "remark2", "", "remark3", "",
                        "sortNo", ++n, "updatetime", 0, "endtime", 0));
            }
            subs.add(J.obj("spaceName", J.s(d, "name"), "spaceDoc", J.s(d, "desc"), "spaceGUid", "dest-" + J.i(d, "id"),
                    "parentGuid", space, "spaceImgUrl", r.url(J.s(d, "image")), "sortNum", ++sort, "advertises", ads));
        }
        return J.ok(J.obj("spaceName", J.s(cat, "title"), "spaceDoc", J.s(cat, "description"), "spaceGUid", space,
                "parentGuid", "", "spaceImgUrl", "", "listappElementSpace", subs));
    }

    private static JsonObject keywordSpace(Req r, Catalog c) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        String space = r.str("space", "");
        JsonObject cat = category(c, space);
        if (cat == null) {
            throw new J.Fail(1, "unknown space " + space);
        }
        JsonArray groups = new JsonArray();
        int sortType = 0;
        for (JsonElement idEl : J.a(cat, "destinationIds")) {
            JsonObject d = c.destination(idEl.getAsInt());
            List<JsonObject> products = HomeRoutes.productsTo(c, city, idEl.getAsInt());
            if (d == null || products.isEmpty()) {
                continue;
            }
            JsonArray words = new JsonArray();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            for (JsonObject p : products) {
                seen.add(J.s(p, "type"));
            }
            int n = 0;
            for (String type : seen) {
                String word = J.s(d, "name") + label(type);
                words.add(J.obj("id", J.i(d, "id") * 100 + c.typeCode(type), "keyWordName", word, "linkUrl", "",
                        "sortNo", ++n, "spaceUrLAndroid", Views.searchLink(J.s(d, "name"), SearchMoreRoutes.category(type)), "spaceUrlIOS", ""));
            }
            groups.add(J.obj("keyWordTypeName", J.s(d, "name"), "sortNoType", ++sortType, "keyWords", words));
        }
        return J.ok(J.obj("spaceName", J.s(cat, "title"), "spaceDoc", J.s(cat, "description"), "spaceGUid", space,
                "parentGuid", "", "spaceImgUrl", "", "sortNum", J.i(cat, "sortNum"),
                "spaceUrLAndroid", Views.searchLink(J.s(cat, "title"), 0), "spaceUrlIOS", "", "keyWords", groups));
    }

    static String label(String type) {
        switch (type) {
            case "group": return "跟团游";
            case "free": return "自由行";
            case "local": return "当地游";
            case "ticket": return "门票";
            case "visa": return "签证";
            case "cruise": return "邮轮";
            case "hotel": return "酒店";
            case "semi": return "半自助";
            case "destGroup": return "目的地参团";
            case "transfer": return "接送机";
            case "highEnd": return "高端";
            default: return type;
        }
    }

    // ---- visa ----

    private static JsonObject visaSpace(Req r, Catalog c) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        JsonObject visa = c.object("visaTab");
        String space = r.str("space", "");
        JsonArray ads = new JsonArray();
        JsonArray products = new JsonArray();
        if (space.equalsIgnoreCase(J.s(visa, "bannerSpace"))) {
            int n = 0;
            for (JsonElement id : J.a(visa, "bannerAdvertIds")) {
                JsonObject a = c.advert(id.getAsInt());
                if (a == null) {
                    continue;
                }
                JsonArray cityIds = J.a(a, "cityIds");
                if (city != null && cityIds.size() > 0 && !J.arrayHasInt(cityIds, J.i(city, "id"))) {
                    continue;
                }
                ads.add(J.obj("adId", J.i(a, "id"), "adName", J.s(a, "title"), "androidUrl", Views.link(a.get("link")),
                        "iosUrl", "", "wapUrl", J.s(a, "wapUrl"), "picUrl", r.url(J.s(a, "image")),
                        "backgroundcolo", J.s(a, "bgColor"), "cityid", city == null ? 0 : J.i(city, "id"),
                        "remarDoc", J.s(a, "desc"), "sortNo", ++n, "updatetime", 0, "endtime", 0));
            }
        } else if (space.equalsIgnoreCase(J.s(visa, "preferentialSpace"))) {
            int n = 0;
            for (JsonObject p : c.productsFrom(city)) {
                if (!"visa".equals(J.s(p, "type"))) {
                    continue;
                }
                products.add(visaProduct(r, c, p, city, ++n));
            }
        } else {
            throw new J.Fail(1, "unknown space " + space);
        }
        return J.ok(J.obj("spaceName", "签证", "spaceDoc", "", "spaceGUid", space, "parentGuid", "",
                "spaceImgUrl", "", "spaceUrLAndroid", "", "spaceUrlIOS", "",
                "advertises", ads, "products", products, "keyWords", new JsonArray()));
    }

    private static JsonObject visaProduct(Req r, Catalog c, JsonObject p, JsonObject city, int sortNo) {
        int id = J.i(p, "id");
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        return J.obj("productID", id, "productName", J.s(p, "name"), "productSubName", J.s(p, "subTitle"),
                "productDoc", J.s(p, "subTitle"), "productPrice", J.i(p, "price"), "productType", c.typeCode("visa"),
                "productSubType", 0, "picUrl", r.url(J.s(p, "image")), "productUrl", Views.wapUrl(r, id),
                "ProductUrlAndroid", Views.productLink(id), "ProductUrlIOS", "",
                "beginCityId", city == null ? 0 : J.i(city, "id"), "beginCityName", city == null ? "" : J.s(city, "name"),
                "interFlag", dest != null && J.b(dest, "domestic") ? 0 : 1, "dateLabel", "", "featuresLabel", "",
                "featuresLabelList", new JsonArray(), "dataLabelList", new JsonArray(), "ProductCornerMarkId", 0,
                "sortNo", sortNo, "starLevel", 0);
    }

    private static JsonObject visaDestinations(Req r, Catalog c) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        JsonObject visa = c.object("visaTab");
        String space = r.str("space", "");
        if (!space.equalsIgnoreCase(J.s(visa, "destinationSpace"))) {
            throw new J.Fail(1, "unknown space " + space);
        }
        JsonArray groups = new JsonArray();
        int sortType = 0;
        for (JsonElement gEl : J.a(visa, "groups")) {
            JsonObject g = gEl.getAsJsonObject();
            JsonArray infos = new JsonArray();
            for (JsonElement dEl : J.a(g, "destinationIds")) {
                JsonObject d = c.destination(dEl.getAsInt());
                for (JsonObject p : HomeRoutes.productsTo(c, city, dEl.getAsInt())) {
                    if (!"visa".equals(J.s(p, "type")) || d == null) {
                        continue;
                    }
                    int id = J.i(p, "id");
                    infos.add(J.obj("visaid", id, "visaName", J.s(p, "name"), "money", J.i(p, "price"),
                            "bigpic", r.url(J.s(d, "image")), "smallpic", r.url(J.s(p, "image")),
                            "fullCountryName", J.s(d, "name"), "eCountryName", J.s(d, "pinyin"),
                            "visaurl", Views.wapUrl(r, id), "spaceUrLAndroid", Views.productLink(id), "spaceUrlIOS", ""));
                }
            }
            if (infos.size() > 0) {
                groups.add(J.obj("keyWordTypeName", J.s(g, "name"), "sortNoType", ++sortType, "visaInfoList", infos));
            }
        }
        JsonArray out = new JsonArray();
        out.add(J.obj("spaceName", "签证目的地", "spaceDoc", "", "spaceGUid", space, "parentGuid", null,
                "sortNum", 1, "spaceImgUrl", "", "SpaceUrLAndroid", "", "SpaceUrl", "", "SpaceUrlIOS", "",
                "keyWords", groups));
        return J.ok(out);
    }
}
