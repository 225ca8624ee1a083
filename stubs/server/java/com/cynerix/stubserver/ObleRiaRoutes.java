// Stand-in web API (test-time server, not part of the app): the overseas shops' coupons (merchants,
// brands, their offers, taking a coupon, the member's taken coupons).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Overseas shop routes, computed from the catalogue "obleria" section: the shop channel and banner
 * spaces; GetMerchantViewList lists merchants by area, channel, brand, offer or keyword (special
 * stores first when asked), by page, each with its offer and how often it was taken; the merchant,
 * brand, offer and coupon details; GetOneCoupon takes the offer for the member (once: taking it
 * again answers the same coupon), kept in MemberStore.coupons as
 * {CouponId, Kind "obleria", ActivityId, MerchantId, MemberName, GetCouponTime};
 * GetCouponDetailInfoViewListByMemberId lists them; SaveMemberInfo keeps the name the member gives
 * for the coupons (as the member's name); GetDestionationInfo lists the areas (destinations) that
 * have merchants, with their first letters.
 */
final class ObleRiaRoutes {

    private ObleRiaRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Coupons/GetMerchantViewList", r -> merchants(r, c, m));
        s.route("Coupons/GetMerchantDetailViewByID", r -> merchantDetail(r, c, m));
        s.route("Coupons/GetBrandViewList", r -> brands(r, c));
        s.route("Coupons/GetBrandViewByID", r -> brandDetail(r, c, m));
        s.route("Coupons/GetActivityDetailViewByID", r -> J.ok(activityView(r, c, m, activity(c, r.integer("ActivityId", 0)))));
        s.route("Coupons/GetCouponDetailByCouponId", r -> couponDetail(r, c, m));
        s.route("Coupons/IsFirstGetCoupon", r -> J.ok(mine(m, r.str("MemberId", "")).isEmpty()));
        s.route("Coupons/GetOneCoupon", r -> takeCoupon(r, c, m));
        s.route("Coupons/SaveMemberInfo", r -> saveName(r, m));
        s.route("Coupons/GetCouponDetailInfoViewListByMemberId", r -> memberCoupons(r, c, m));
        s.route("Coupons/GetDestionationInfo", r -> areas(c));
    }

    private static JsonObject section(Catalog c) {
        return c.object("obleria");
    }

    private static List<JsonObject> all(Catalog c, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : J.a(section(c), kind)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    private static JsonObject byId(Catalog c, String kind, int id) {
        for (JsonObject o : all(c, kind)) {
            if (J.i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject activity(Catalog c, int id) throws J.Fail {
        JsonObject a = byId(c, "activities", id);
        if (a == null) {
            throw new J.Fail(1, "优惠活动不存在");
        }
        return a;
    }

    /** The member's taken shop coupons (the member-centre vouchers in the same list are left out). */
    private static List<JsonObject> mine(MemberStore m, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        if (memberId.isEmpty() || m.byId(memberId) == null) {
            return out;
        }
        List<JsonObject> list = MemberStore.of(m.coupons, memberId);
        synchronized (list) {
            for (JsonObject o : list) {
                if ("obleria".equals(J.s(o, "Kind"))) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    private static JsonObject taken(MemberStore m, String memberId, int activityId) {
        for (JsonObject o : mine(m, memberId)) {
            if (J.i(o, "ActivityId") == activityId) {
                return o;
            }
        }
        return null;
    }

    private static int timesTaken(MemberStore m, int activityId) {
        int n = 0;
        for (String memberId : m.coupons.keySet()) {
            n += taken(m, memberId, activityId) != null ? 1 : 0;
        }
        return n;
    }

    /** The first offer a merchant has (null when none). */
    private static JsonObject offerOf(Catalog c, int merchantId) {
        for (JsonObject a : all(c, "activities")) {
            if (J.arrayHasInt(J.a(a, "merchantIds"), merchantId)) {
                return a;
            }
        }
        return null;
    }

    private static String merchantNames(Catalog c, JsonObject a) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement id : J.a(a, "merchantIds")) {
            JsonObject mer = byId(c, "merchants", id.getAsInt());
            if (mer != null) {
                sb.append(sb.length() == 0 ? "" : "、").append(J.s(mer, "name"));
            }
        }
        return sb.toString();
    }

    private static JsonObject activityView(Req r, Catalog c, MemberStore m, JsonObject a) {
        JsonObject brand = byId(c, "brands", J.i(a, "brandId"));
        String memberId = r.str("MemberId", "");
        return J.obj("ActivityId", J.i(a, "id"), "ActivityName", J.s(a, "name"), "BeginTime", J.s(a, "begin"),
                "EndTime", J.s(a, "end"), "IsGet", taken(m, memberId, J.i(a, "id")) != null,
                "TotalGet", timesTaken(m, J.i(a, "id")), "ActivityDetail", J.s(a, "detail"),
                "ActivityRule", J.s(a, "rule"), "CanUseMerchantName", merchantNames(c, a),
                "CanUseMerchantId", J.a(a, "merchantIds").size() > 0 ? J.a(a, "merchantIds").get(0).getAsInt() : 0,
                "LogoPic", brand == null ? "" : r.url(J.s(brand, "logo")), "BrandId", J.i(a, "brandId"),
                "BrandName", brand == null ? "" : J.s(brand, "name"));
    }

    private static JsonObject merchants(Req r, Catalog c, MemberStore m) {
        int area = r.integer("AreaId", 0);
        int channel = r.integer("ChannelType", 0);
        int brand = r.integer("BrandId", 0);
        int activityId = r.integer("ActivityId", 0);
        String keyword = r.str("KeyWords", "").trim().toLowerCase(Locale.ROOT);
        boolean specialOnly = Boolean.parseBoolean(r.str("IsSpecialStore", "false"));
        String memberId = r.str("MemberId", "");
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject mer : all(c, "merchants")) {
            JsonObject offer = offerOf(c, J.i(mer, "id"));
            if ((area > 0 && J.i(mer, "areaId") != area) || (channel > 0 && J.i(mer, "channel") != channel)
                    || (brand > 0 && J.i(mer, "brandId") != brand) || (specialOnly && !J.b(mer, "special"))
                    || (activityId > 0 && (offer == null || J.i(offer, "id") != activityId))
                    || (!keyword.isEmpty() && !J.s(mer, "name").toLowerCase(Locale.ROOT).contains(keyword)
                        && !J.s(mer, "address").toLowerCase(Locale.ROOT).contains(keyword))) {
                continue;
            }
            hits.add(mer);
        }
        JsonArray list = new JsonArray();
        for (JsonObject mer : HomeRoutes.page(hits, r.integer("PageNo", 1), r.integer("PageRows", 10))) {
            JsonObject offer = offerOf(c, J.i(mer, "id"));
            int offerId = offer == null ? 0 : J.i(offer, "id");
            list.add(J.obj("MerchantId", J.i(mer, "id"), "ForwardUrl", r.url(J.s(mer, "web")),
                    "ImagSrc", r.url(J.s(mer, "image")), "MerName", J.s(mer, "name"), "Address", J.s(mer, "address"),
                    "AreaId", J.i(mer, "areaId"), "ActivityName", offer == null ? "" : J.s(offer, "name"),
                    "ActivityId", offerId, "BrandId", J.i(mer, "brandId"), "IsUnionU", J.b(mer, "unionPay"),
                    "TotalGet", offer == null ? 0 : timesTaken(m, offerId),
                    "IsGet", offer != null && taken(m, memberId, offerId) != null));
        }
        JsonArray brands = new JsonArray();
        if (!keyword.isEmpty()) {
            for (JsonObject b : all(c, "brands")) {
                if (J.s(b, "name").toLowerCase(Locale.ROOT).contains(keyword)) {
                    brands.add(brandView(r, c, m, b));
                }
            }
        }
        return J.ok(J.obj("TotalCount", hits.size(), "MerchantViewList", list, "BrandViewList", brands));
    }

    private static JsonObject brandView(Req r, Catalog c, MemberStore m, JsonObject b) {
        JsonArray offers = new JsonArray();
        for (JsonObject a : all(c, "activities")) {
            if (J.i(a, "brandId") == J.i(b, "id")) {
                offers.add(activityView(r, c, m, a));
            }
        }
        return J.obj("BrandId", J.i(b, "id"), "BrandName", J.s(b, "name"), "EngBrandName", J.s(b, "enName"),
                "PicUrl", r.url(J.s(b, "pic")), "LogoPic", r.url(J.s(b, "logo")), "ActivityViewLst", offers);
    }

    private static JsonObject brands(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonObject b : all(c, "brands")) {
            out.add(J.obj("BrandId", J.i(b, "id"), "BrandName", J.s(b, "name"), "PicUrl", r.url(J.s(b, "pic")),
                    "LogoPic", r.url(J.s(b, "logo"))));
        }
        return J.ok(out);
    }

    private static JsonObject brandDetail(Req r, Catalog c, MemberStore m) throws J.Fail {
        JsonObject b = byId(c, "brands", r.integer("BrandId", 0));
        if (b == null) {
            throw new J.Fail(1, "品牌不存在");
        }
        return J.ok(brandView(r, c, m, b));
    }

    private static JsonObject merchantDetail(Req r, Catalog c, MemberStore m) throws J.Fail {
        JsonObject mer = byId(c, "merchants", r.integer("ID", 0));
        if (mer == null) {
            throw new J.Fail(1, "商户不存在");
        }
        JsonArray offers = new JsonArray();
        for (JsonObject a : all(c, "activities")) {
            if (J.arrayHasInt(J.a(a, "merchantIds"), J.i(mer, "id"))) {
                offers.add(activityView(r, c, m, a));
            }
        }
        return J.ok(J.obj("MerchantId", J.i(mer, "id"), "MerchantName", J.s(mer, "name"),
                "StorePicUrlLst", J.arr(r.url(J.s(mer, "image"))), "Address", J.s(mer, "address"),
                "NetAddress", r.url(J.s(mer, "web")), "TelNo", J.s(mer, "tel"), "DutyTime", J.s(mer, "dutyTime"),
                "Introduce", J.s(mer, "intro"), "ActivityViewList", offers));
    }

    /** A taken coupon as ObleRiaDetailMsgVo reads it. */
    private static JsonObject couponView(Req r, Catalog c, JsonObject coupon) throws J.Fail {
        JsonObject a = activity(c, J.i(coupon, "ActivityId"));
        JsonObject brand = byId(c, "brands", J.i(a, "brandId"));
        String id = J.s(coupon, "CouponId");
        JsonArray merchants = new JsonArray();
        for (JsonElement mid : J.a(a, "merchantIds")) {
            JsonObject mer = byId(c, "merchants", mid.getAsInt());
            if (mer != null) {
                merchants.add(J.obj("MerchantId", J.i(mer, "id"), "MerName", J.s(mer, "name"), "Address", J.s(mer, "address")));
            }
        }
        return J.obj("CouponId", id, "ActivityId", J.i(a, "id"), "MerchantId", J.i(coupon, "MerchantId"),
                "CouponStatus", 1, "CouponType", 1, "ActivityName", J.s(a, "name"), "ActivityDetail", J.s(a, "detail"),
                "ActivityRule", J.s(a, "rule"), "ActivityMemo", J.s(a, "memo"), "BarCode", "CX" + id,
                "BarCodeDesc", "CX" + id, "QrCode", "CX" + id, "QrCodeDesc", "出示二维码使用",
                "BrandPicUrl", brand == null ? "" : r.url(J.s(brand, "logo")), "CanUseMerchantName", merchantNames(c, a),
                "MemberName", J.s(coupon, "MemberName"), "OnlineAddress", "", "ValidTime", J.s(a, "begin"),
                "InvalidTime", J.s(a, "end"), "MerchantLst", merchants);
    }

    private static JsonObject takeCoupon(Req r, Catalog c, MemberStore m) throws J.Fail {
        MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
        JsonObject a = activity(c, r.integer("ActivityId", 0));
        JsonObject coupon = taken(m, mem.memberId, J.i(a, "id"));
        if (coupon == null) {
            coupon = J.obj("CouponId", m.newId(), "Kind", "obleria", "ActivityId", J.i(a, "id"),
                    "MerchantId", r.integer("ID", 0), "MemberName", mem.name, "GetCouponTime", System.currentTimeMillis());
            MemberStore.of(m.coupons, mem.memberId).add(coupon);
        }
        return J.ok(couponView(r, c, coupon));
    }

    private static JsonObject couponDetail(Req r, Catalog c, MemberStore m) throws J.Fail {
        String id = r.str("CouponId", "");
        for (JsonObject o : mine(m, r.str("MemberId", ""))) {
            if (J.s(o, "CouponId").equals(id)) {
                return J.ok(couponView(r, c, o));
            }
        }
        throw new J.Fail(1, "优惠券不存在");
    }

    private static JsonObject saveName(Req r, MemberStore m) throws J.Fail {
        MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
        String name = r.str("MemberName", "").trim();
        if (name.isEmpty()) {
            throw new J.Fail(1, "姓名不能为空");
        }
        mem.name = name;
        for (JsonObject o : mine(m, mem.memberId)) {
            o.addProperty("MemberName", name);
        }
        return J.ok(true);
    }

    private static JsonObject areas(Catalog c) {
        JsonArray out = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject mer : all(c, "merchants")) {
            JsonObject d = c.destination(J.i(mer, "areaId"));
            if (d != null && !seen.contains(J.i(d, "id"))) {
                seen.add(J.i(d, "id"));
                out.add(J.obj("AreaId", J.i(d, "id"), "AreaName", J.s(d, "name"),
                        "FirstLetter", J.s(d, "pinyin").substring(0, 1).toUpperCase(Locale.ROOT)));
            }
        }
        return J.ok(out);
    }

    private static JsonObject memberCoupons(Req r, Catalog c, MemberStore m) throws J.Fail {
        MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
        List<JsonObject> list = mine(m, mem.memberId);
        JsonArray out = new JsonArray();
        for (JsonObject o : HomeRoutes.page(list, r.integer("PageNumber", 1), r.integer("PageRows", 10))) {
            JsonObject a = activity(c, J.i(o, "ActivityId"));
            JsonObject brand = byId(c, "brands", J.i(a, "brandId"));
            JsonArray names = new JsonArray();
            JsonArray areas = new JsonArray();
            for (JsonElement mid : J.a(a, "merchantIds")) {
                JsonObject mer = byId(c, "merchants", mid.getAsInt());
                if (mer != null) {
                    names.add(J.s(mer, "name"));
                    JsonObject d = c.destination(J.i(mer, "areaId"));
                    if (d != null && !areas.toString().contains("\"AreaId\":\"" + J.i(d, "id") + "\"")) {
                        areas.add(J.obj("AreaId", String.valueOf(J.i(d, "id")), "AreaName", J.s(d, "name")));
                    }
                }
            }
            out.add(J.obj("CouponId", J.i(o, "CouponId"), "ActivityId", J.i(a, "id"), "Title", J.s(a, "name"),
                    "ActivityDetail", J.s(a, "detail"), "ActivityRule", J.s(a, "rule"),
                    "BrandName", brand == null ? "" : J.s(brand, "name"), "MemberName", J.s(o, "MemberName"),
                    "AreaInfoList", areas, "BarCode", "CX" + J.s(o, "CouponId"), "QrCode", "CX" + J.s(o, "CouponId"),
                    "CanUseMerUrl", "", "LogoPic", brand == null ? "" : r.url(J.s(brand, "logo")), "LogoSquPic", "",
                    "Memo1", J.s(a, "memo"), "MerChinaName", names, "Status", "0",
                    "ValidStartDate", J.s(a, "begin"), "ValidEndDate", J.s(a, "end")));
        }
        return J.ok(J.obj("CouponStoreList", out, "TotalRows", String.valueOf(list.size())));
    }

    /** The shop channel's entries and banner spaces (element/GetElementSpace); null for another space. */
    static JsonObject space(Req r, Catalog c, String space) {
        JsonObject ob = section(c);
        String kind = space.equalsIgnoreCase(J.s(ob, "channelSpace")) ? "channels"
                : space.equalsIgnoreCase(J.s(ob, "bannerSpace")) ? "banners" : null;
        if (kind == null) {
            return null;
        }
        JsonArray ads = new JsonArray();
        for (JsonObject a : all(c, kind)) {
            ads.add(J.obj("adId", J.i(a, "id"), "adName", J.s(a, "title"), "picUrl", r.url(J.s(a, "image")),
                    "androidUrl", Views.link(a.get("link")), "wapUrl", "", "iosUrl", ""));
        }
        return J.ok(J.obj("spaceName", kind, "spaceGUid", space, "advertises", ads, "products", new JsonArray(),
                "keyWords", new JsonArray()));
    }
}
