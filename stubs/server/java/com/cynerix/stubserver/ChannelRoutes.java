// Stand-in web API (test-time server, not part of the app): the channel (second-level) pages' routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel pages (view.secondlevelpage over SecondLevelApi). A channel of the catalogue ("channels":
 * cid, name, guid, the city it is set up for, its sale channel id, its search type and product types)
 * is looked up by cid (GetChannelViewInfos); every space the pages then ask for is filled from the
 * catalogue products of the channel's types leaving from the sent city: adverts (space type 2) are its
 * products as pictures, keywords (type 3) the destinations they go to, each linking to the search list
 * of that destination and channel, products (type 1) the products themselves; a space asked for by
 * city only (the hot-spot adverts) holds the city's hot products. The new layout's space
 * types (Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid) are the banner, the regions (one
 * space abroad, one at home), the guide keywords with their products and the more-news keyword types.
 */
final class ChannelRoutes {

    private static final String BANNER = "901cb5e8-ac07-4afc-96ea-1ad31659a3ef";
    private static final String REGION = "194419fe-4ab5-48bd-a548-2c195f3079d0";
    /** keyword space types paired with the space type holding their products, abroad then at home */
    private static final String[][] GUIDES = {
            {"3d136706-2b69-4ade-89fb-bf7cf34b605f", "906a780c-c3ef-4a9b-a058-ed072d81a796"},
            {"5fe19a6f-3796-4254-a276-bba7eb85faa4", "395922c9-0b51-4ba3-8f60-f84973f3e0a9"}};
    private static final String MORE_KEYWORDS = "9887a066-8fc2-4a96-8d8c-f5df3b99cf4a";
    private static final String MORE_ADVERTS = "bc75ead5-13b9-4e9a-8776-de17cef69a30";
    private static final String MORE_PRODUCTS = "6646c2be-f729-404e-97d5-cf91c2ccb20d";

    private ChannelRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("element/GetChannelViewInfos", r -> channelInfo(r, c));
        s.route("element/Select_SpaceType_ByCityIDAndChannelTypeIDAndSpaceTypeGuid", r -> spaceTypes(r, c));
        s.route("element/Select_QiangProduct_ByCityIDAndSaleChannelID", r -> qiang(r, c));
        s.route("element/GetProductBySpaceForApp", r -> J.ok(J.obj("listappElementSpace",
                J.arr(productSpace(r, c, channel(c, r.first("channelGUID")))))));
        s.route("element/GetProductBySpaceGuidThree", r -> productSpacesByDestination(r, c));
    }

    private static JsonObject channelInfo(Req r, Catalog c) throws J.Fail {
        int cid = r.integer("cid", 0);
        for (JsonObject ch : c.list("channels")) {
            if (J.i(ch, "cid") == cid) {
                return J.ok(J.obj("cityID", J.i(ch, "cityId"), "channelGuid", J.s(ch, "guid"),
                        "channelName", J.s(ch, "name"), "Channel_SpecialTioLong", J.s(ch, "saleChannelId"),
                        "searchType", J.i(ch, "searchType")));
            }
        }
        throw new J.Fail(1, "unknown channel " + cid);
    }

    /** The channel of a GUID or sale channel id; a request naming none fails. */
    static JsonObject channel(Catalog c, String guidOrSaleId) throws J.Fail {
        for (JsonObject ch : c.list("channels")) {
            if (J.s(ch, "guid").equalsIgnoreCase(guidOrSaleId) || J.s(ch, "saleChannelId").equals(guidOrSaleId)) {
                return ch;
            }
        }
        throw new J.Fail(1, "unknown channel " + guidOrSaleId);
    }

    /** The channel's products leaving from the request's city, hot ones first (no channel: the hot ones). */
    private static List<JsonObject> products(Req r, Catalog c, JsonObject ch) throws J.Fail {
        JsonObject city = HomeRoutes.city(r, c, "cityId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (ch == null ? J.b(p, "hot") : J.a(ch, "types").contains(p.get("type"))) {
                out.add(p);
            }
        }
        out.sort((a, b) -> Boolean.compare(J.b(b, "hot"), J.b(a, "hot")));
        return out;
    }

    /** The destinations the channel's products go to, in catalogue order, each with its products. */
    private static List<JsonObject> destinations(Catalog c, List<JsonObject> products, Boolean domestic) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : c.destinations()) {
            if (domestic != null && J.b(d, "domestic") != domestic) {
                continue;
            }
            for (JsonObject p : products) {
                if (J.i(p, "destinationId") == J.i(d, "id")) {
                    out.add(d);
                    break;
                }
            }
        }
        return out;
    }

    private static List<JsonObject> to(List<JsonObject> products, JsonObject d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if (J.i(p, "destinationId") == J.i(d, "id")) {
                out.add(p);
            }
        }
        return out;
    }

    private static String searchLink(JsonObject ch, JsonObject d) {
        return Views.searchLink(J.s(d, "name"), ch == null ? 1 : J.i(ch, "searchType"));
    }

    // ---- the older pages' element spaces (GetElementSpace, answered through VisaRoutes) ----

    /**
     * An element space of a channel: adverts, keywords or products as the sent type asks; spaces
     * of other screens are not the channel pages' and fail.
     */
    static JsonObject elementSpace(Req r, Catalog c) throws J.Fail {
        String space = r.str("space", "");
        // the hot-spot adverts are asked for by city only: the city's hot products of every type
        JsonObject ch = r.has("channelGUID") ? channel(c, r.str("channelGUID", "")) : null;
        List<JsonObject> products = products(r, c, ch);
        JsonArray ads = new JsonArray();
        JsonArray items = new JsonArray();
        JsonArray words = new JsonArray();
        int type = r.integer("type", 0);
        int n = 0;
        if (type == 2) {
            for (JsonObject p : products) {
                int id = J.i(p, "id");
                ads.add(J.obj("adId", id, "adName", J.s(p, "name"), "aDName", J.s(p, "name"),
                        "androidUrl", Views.productLink(id), "AndroidUrl", Views.productLink(id), "iosUrl", "",
                        "wapUrl", Views.wapUrl(r, id), "picUrl", r.url(J.s(p, "image")),
                        "RemarkDoc", J.s(p, "subTitle"), "remark2", "", "sortNo", ++n));
            }
        } else if (type == 3) {
            for (JsonObject d : destinations(c, products, null)) {
                words.add(J.obj("id", J.i(d, "id"), "keyWordName", J.s(d, "name"), "linkUrl", "", "sortNo", ++n,
                        "spaceUrLAndroid", searchLink(ch, d), "spaceUrlIOS", ""));
            }
            words = J.arr(J.obj("keyWordTypeName", "热门目的地", "sortNoType", 1, "keyWords", words));
        } else if (type == 1) {
            items = productSpace(r, c, ch).getAsJsonArray("products");
        } else {
            throw new J.Fail(1, "unknown space type " + type);
        }
        return J.ok(J.obj("spaceName", ch == null ? "热门推荐" : J.s(ch, "name"), "spaceDoc", "", "spaceGUid", space, "parentGuid", "",
                "sapceImgUrl", "", "spaceImgUrl", "", "spaceUrLAndroid", "", "spaceUrlIOS", "",
                "advertises", ads, "products", items, "keyWords", words));
    }

    private static JsonObject product(Req r, Catalog c, JsonObject p, int sortNo) {
        int id = J.i(p, "id");
        JsonObject d = c.destination(J.i(p, "destinationId"));
        return J.obj("productID", id, "productName", J.s(p, "name"), "productSubName", J.s(p, "subTitle"),
                "productPrice", J.i(p, "discountPrice") > 0 ? J.i(p, "discountPrice") : J.i(p, "price"),
                "productType", c.typeCode(J.s(p, "type")), "productSubType", 0, "picUrl", r.url(J.s(p, "image")),
                "productUrl", Views.wapUrl(r, id), "productDoc", J.s(p, "subTitle"), "beginCityId", 0,
                "beginCityName", "", "interFlag", d != null && J.b(d, "domestic") ? 0 : 1, "sortNo", sortNo,
                "starLevel", 0, "dateLabel", "", "featuresLabel", "", "ProductCornerMarkId", 0,
                "dataLabelList", new JsonArray(), "featuresLabelList", Views.labels(p));
    }

    private static JsonObject productSpace(Req r, Catalog c, JsonObject ch) throws J.Fail {
        JsonArray list = new JsonArray();
        for (JsonObject p : products(r, c, ch)) {
            list.add(product(r, c, p, list.size() + 1));
        }
        return J.obj("spaceName", J.s(ch, "name") + "精选", "spaceDoc", "", "spaceImgUrl", "", "products", list);
    }

    /** Pass page products: one space per destination of the channel, each with its products. */
    private static JsonObject productSpacesByDestination(Req r, Catalog c) throws J.Fail {
        JsonObject ch = channel(c, r.str("channelGUID", ""));
        List<JsonObject> products = products(r, c, ch);
        JsonArray spaces = new JsonArray();
        for (JsonObject d : destinations(c, products, null)) {
            JsonArray list = new JsonArray();
            for (JsonObject p : to(products, d)) {
                list.add(product(r, c, p, list.size() + 1));
            }
            spaces.add(J.obj("spaceName", J.s(d, "name"), "spaceDoc", J.s(d, "desc"),
                    "spaceImgUrl", r.url(J.s(d, "image")), "products", list));
        }
        return J.ok(J.obj("listappElementSpaceProduct", J.arr(J.obj("spaceName", J.s(ch, "name"),
                "listappElementSpace", spaces))));
    }

    // ---- the new layout's space types ----

    private static JsonObject spaceTypes(Req r, Catalog c) throws J.Fail {
        JsonObject ch = channel(c, r.str("ChannelGuid", ""));
        List<JsonObject> products = products(r, c, ch);
        if (r.has("SpaceTypeGuid")) {
            return J.ok(J.obj("SpaceList", spaceList(r, c, ch, products, r.str("SpaceTypeGuid", "").toLowerCase())));
        }
        JsonArray out = new JsonArray();
        for (String guid : r.list("SpaceTypeGuidList")) {
            out.add(J.obj("SpaceTypeGuid", guid, "SpaceTypeDisplayName", displayName(guid.toLowerCase()),
                    "SpaceList", spaceList(r, c, ch, products, guid.toLowerCase())));
        }
        return J.ok(out);
    }

    private static String displayName(String guid) {
        if (guid.equals(GUIDES[0][0])) {
            return "出境精选";
        }
        return guid.equals(GUIDES[1][0]) ? "国内精选" : "";
    }

    private static JsonObject advert(Req r, JsonObject p) {
        int id = J.i(p, "id");
        return J.obj("ADName", J.s(p, "name"), "Description", J.s(p, "subTitle"), "PicUrl", r.url(J.s(p, "image")),
                "AndroidLinkUrl", Views.productLink(id), "LinkUrl", Views.wapUrl(r, id));
    }

    /** A product as NewSecondLevelProductVo reads it (the flash-sale and guide cards). */
    private static JsonObject card(Req r, JsonObject p) {
        int id = J.i(p, "id");
        return J.obj("SpaceName", J.s(p, "name"), "Bigprice", J.i(p, "price"), "Samllprice", J.i(p, "discountPrice"),
                "QiangpicUrl", r.url(J.s(p, "image")), "ProductUrlAndroid", Views.productLink(id),
                "productUrl", Views.wapUrl(r, id));
    }

    private static JsonObject keyword(JsonObject ch, JsonObject d) {
        return J.obj("KeyWordName", J.s(d, "name"), "AndroidLinkUrl", searchLink(ch, d), "LinkUrl", "");
    }

    private static JsonArray spaceList(Req r, Catalog c, JsonObject ch, List<JsonObject> products, String guid)
            throws J.Fail {
        JsonArray out = new JsonArray();
        if (guid.equals(BANNER)) {
            JsonArray ads = new JsonArray();
            for (JsonObject p : products) {
                if (J.b(p, "hot")) {
                    ads.add(advert(r, p));
                }
            }
            out.add(J.obj("SpaceName", J.s(ch, "name"), "AdvertisementList", ads));
            return out;
        }
        if (guid.equals(REGION)) {
            for (boolean domestic : new boolean[]{false, true}) {
                JsonArray words = new JsonArray();
                for (JsonObject d : destinations(c, products, domestic)) {
                    words.add(keyword(ch, d));
                }
                out.add(J.obj("SpaceName", domestic ? "国内" : "出境", "SpacePicUrl", r.url("img/region_" + domestic + ".png"),
                        "KeyWordTypeList", J.arr(J.obj("keyWordTypeName", domestic ? "国内" : "出境", "keyWordList", words))));
            }
            return out;
        }
        for (int g = 0; g < GUIDES.length; g++) {
            boolean domestic = g == 1;
            if (guid.equals(GUIDES[g][0]) || guid.equals(GUIDES[g][1])) {
                for (JsonObject d : destinations(c, products, domestic)) {
                    JsonArray cards = new JsonArray();
                    for (JsonObject p : to(products, d)) {
                        cards.add(card(r, p));
                    }
                    if (guid.equals(GUIDES[g][0])) {
                        out.add(J.obj("SpaceName", J.s(d, "name"), "AdvertisementList", J.arr(J.obj("ADName", J.s(d, "name"),
                                "Description", J.s(d, "desc"), "PicUrl", r.url(J.s(d, "image")),
                                "AndroidLinkUrl", searchLink(ch, d), "LinkUrl", ""))));
                    } else {
                        out.add(J.obj("ChildSpaceList", J.arr(J.obj("SpaceName", J.s(d, "name"), "ProductList", cards))));
                    }
                }
                return out;
            }
        }
        if (guid.equals(MORE_KEYWORDS) || guid.equals(MORE_ADVERTS) || guid.equals(MORE_PRODUCTS)) {
            // one keyword type per destination of the channel: its name, its products as adverts and cards
            JsonArray types = new JsonArray();
            for (JsonObject d : destinations(c, products, null)) {
                JsonArray big = new JsonArray();
                JsonArray cards = new JsonArray();
                for (JsonObject p : to(products, d)) {
                    big.add(advert(r, p));
                    cards.add(card(r, p));
                }
                if (guid.equals(MORE_KEYWORDS)) {
                    types.add(J.obj("keyWordTypeName", J.s(d, "name"), "keyWordList", J.arr(keyword(ch, d))));
                } else if (guid.equals(MORE_ADVERTS)) {
                    out.add(J.obj("ChildSpaceList", J.arr(J.obj("AdvertisementList", big))));
                } else {
                    out.add(J.obj("SpaceName", J.s(d, "name"), "ProductList", cards));
                }
            }
            if (guid.equals(MORE_KEYWORDS)) {
                out.add(J.obj("SpaceName", J.s(ch, "name"), "KeyWordTypeList", types));
            }
            return out;
        }
        throw new J.Fail(1, "unknown space type " + guid);
    }

    // ---- flash sale of a channel ----

    private static JsonObject qiang(Req r, Catalog c) throws J.Fail {
        JsonObject ch = channel(c, r.str("SaleChannelID", ""));
        JsonObject q = c.object("qiang");
        int take = r.integer("TakeNumber", 0);
        JsonArray list = new JsonArray();
        for (JsonObject p : products(r, c, ch)) {
            if (J.b(p, "qiang") && (take <= 0 || list.size() < take)) {
                list.add(card(r, p));
            }
        }
        return J.ok(J.obj("columnName", J.s(q, "columnName"), "columnSubName", J.s(q, "columnSubName"),
                "listqiangProduct", list));
    }
}
