// Stand-in web API (test-time server, not part of the app): the member's coupons.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The member's coupons: the catalogue's "coupons" are the vouchers there are (a code, amount,
 * threshold, product types, validity, range); a member gets one by its code (Payment/AddVoucherForApp)
 * and it is kept in MemberStore.coupons as {CouponId, CouponNo, GetCouponTime, Used}. The list of the
 * member centre (Payment/GetOrderCouponListOfUseOrderForApp) filters them by state (0 usable, 2 not
 * started, 1 used or expired) and range, sorts and pages them; the My tab shows the usable total.
 */
final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Payment/AddVoucherForApp", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberID");
            String code = r.str("CouponNo", "").trim();
            JsonObject voucher = voucher(c, code);
            if (voucher == null) {
                return J.ok(J.obj("ReturnCode", 1, "ReturnMsg", "券号不存在，请核对后重新输入"));
            }
            List<JsonObject> mine = MemberStore.of(m.coupons, mem.memberId);
            synchronized (mine) {
                for (JsonObject o : mine) {
                    if (J.s(o, "CouponNo").equalsIgnoreCase(code)) {
                        return J.ok(J.obj("ReturnCode", 2, "ReturnMsg", "该优惠券已添加"));
                    }
                }
            }
            if (LocalDate.now().isAfter(LocalDate.parse(J.s(voucher, "validEnd")))) {
                return J.ok(J.obj("ReturnCode", 3, "ReturnMsg", "该优惠券已过期"));
            }
            mine.add(J.obj("CouponId", m.newId(), "CouponNo", J.s(voucher, "code"), "MemberId", mem.memberId,
                    "GetCouponTime", System.currentTimeMillis(), "Used", false));
            return J.ok(J.obj("ReturnCode", 0, "ReturnMsg", "添加成功"));
        });
        s.route("Payment/GetOrderCouponListOfUseOrderForApp", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            int used = r.integer("Used", 0);
            List<String> ranges = r.list("RangeType");
            List<JsonObject> inState = new ArrayList<>();
            for (JsonObject o : items(c, m, mem.memberId)) {
                int status = J.i(o, "Status");
                if (used == 0 ? status == 1 : used == 2 ? status == 2 : status == 3 || status == 5) {
                    inState.add(o);
                }
            }
            // the ranges there are among this state's coupons
            Map<Integer, String> rangeNames = new LinkedHashMap<>();
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject o : inState) {
                rangeNames.put(J.i(o, "RangeType"), J.s(o, "RangeName"));
                if (ranges.isEmpty() || ranges.contains(String.valueOf(J.i(o, "RangeType")))) {
                    shown.add(o);
                }
            }
            int type = r.integer("Type", 3);
            if (type == 1) {
                shown.sort(Comparator.comparingInt((JsonObject o) -> J.i(o, "DiscountAmount")).reversed());
            } else if (type == 2) {
                shown.sort(Comparator.comparing((JsonObject o) -> J.s(o, "ValEndDate")));
            } else {
                shown.sort(Comparator.comparingLong((JsonObject o) -> J.i(o, "GetLongCouponTime")).reversed());
            }
            JsonArray all = new JsonArray();
            for (Map.Entry<Integer, String> e : rangeNames.entrySet()) {
                all.add(J.obj("Order", e.getKey(), "RangeName", e.getValue(), "RangeTypes", J.arr(e.getKey())));
            }
            List<JsonObject> page = HomeRoutes.page(shown, r.integer("PageIndex", 0) + 1, r.integer("PageSize", 10));
            return J.ok(J.obj("TotalCount", shown.size(), "CouponList", J.arr(page.toArray()), "AllRangeType", all));
        });
        s.route("Coupons/GetCouponsTotalMoneyByMemberId", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            int total = 0;
            long latest = 0;
            for (JsonObject o : items(c, m, mem.memberId)) {
                if (J.i(o, "Status") == 1) {
                    total += J.i(o, "DiscountAmount");
                }
                latest = Math.max(latest, J.i(o, "GetLongCouponTime"));
            }
            return J.ok(J.obj("TotalCouponsMoney", total, "GetCouponLatestTime", "", "GetCouponLatestTimeLong", latest));
        });
        // the coupon centre's entry shows while it still has a coupon the member hasn't got
        s.route("Coupons/GetCouponCenterEntrance", r -> {
            MemberStore.Member mem = m.byId(r.str("MemberId", null));
            if (mem == null) {
                return J.ok(false);
            }
            List<String> got = new ArrayList<>();
            for (JsonObject o : items(c, m, mem.memberId)) {
                got.add(J.s(o, "CouponNo"));
            }
            for (JsonObject v : c.list("coupons")) {
                if (J.b(v, "centre") && !got.contains(J.s(v, "code"))) {
                    return J.ok(true);
                }
            }
            return J.ok(false);
        });
        // 境外刷卡有礼: the catalogue's "unionPayAwards" are the overseas card swipes that earn a reward
        // (card number, exchange code, activity, yuan); a member redeems one with its card and code, once
        s.route("Coupons/UnionPayQuickChange", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            String card = r.str("Phone", "").trim();
            String code = r.str("ExchangeNo", "").trim();
            for (JsonObject a : c.list("unionPayAwards")) {
                if (J.s(a, "cardNo").equals(card) && J.s(a, "exchangeNo").equalsIgnoreCase(code)) {
                    if (MemberStore.find(m.unionPayAwards, "ExchangeNo", J.s(a, "exchangeNo")) != null) {
                        return J.fail(2, "该兑换码已兑换");
                    }
                    MemberStore.of(m.unionPayAwards, mem.memberId).add(J.obj("ActID", J.i(a, "actId"),
                            "ExchangeNo", J.s(a, "exchangeNo"), "ReWardCent", J.d(a, "reward"),
                            "ModifyTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"))));
                    return J.obj("ReturnCode", 0, "Data", null, "Message", "兑换成功");
                }
            }
            return J.fail(1, "卡号或兑换码有误");
        });
        s.route("Coupons/GetUnionPayReceiveRecord", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID", "MemberId");
            List<JsonObject> mine = new ArrayList<>(MemberStore.of(m.unionPayAwards, mem.memberId));
            java.util.Collections.reverse(mine);
            return J.ok(J.arr(mine.toArray()));
        });
    }

    static JsonObject voucher(Catalog c, String code) {
        for (JsonObject v : c.list("coupons")) {
            if (J.s(v, "code").equalsIgnoreCase(code)) {
                return v;
            }
        }
        return null;
    }

    /** The member's coupons as the list rows read them (Status 1 usable, 2 not started, 3 used, 5 expired). */
    static List<JsonObject> items(Catalog c, MemberStore m, String memberId) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> mine = MemberStore.of(m.coupons, memberId);
        LocalDate today = LocalDate.now();
        synchronized (mine) {
            for (JsonObject o : mine) {
                JsonObject v = voucher(c, J.s(o, "CouponNo"));
                if (v == null) {
                    continue;
                }
                LocalDate start = LocalDate.parse(J.s(v, "validStart"));
                LocalDate end = LocalDate.parse(J.s(v, "validEnd"));
                int status = J.b(o, "Used") ? 3 : today.isAfter(end) ? 5 : today.isBefore(start) ? 2 : 1;
                JsonArray types = new JsonArray();
                JsonArray samples = new JsonArray();
                for (JsonElement t : J.a(v, "productTypes")) {
                    types.add(J.obj("ProductName", DestinationRoutes.label(t.getAsString()), "ProductTypeId", c.typeCode(t.getAsString())));
                    samples.add(DestinationRoutes.label(t.getAsString()));
                }
                long got = o.get("GetCouponTime").getAsLong();
                out.add(J.obj("CouponId", J.s(o, "CouponId"), "CouponNo", J.s(v, "code"), "TypeName", J.s(v, "name"),
                        "DiscountAmount", J.i(v, "amount"), "Limitmoney", J.i(v, "limit"),
                        "ProductTypeList", types, "ProductTypeSampleList", samples,
                        "ValBeginDate", J.s(v, "validStart") + " 00:00:00", "ValEndDate", J.s(v, "validEnd") + " 23:59:59",
                        "Desc", J.s(v, "desc"), "Status", status,
                        "StatusName", status == 1 ? "可使用" : status == 2 ? "未开始" : status == 3 ? "已使用" : "已过期",
                        "GetCouponTime", LocalDate.ofInstant(java.time.Instant.ofEpochMilli(got), ZoneId.systemDefault()).toString(),
                        "GetLongCouponTime", got / 1000, "CouponType", 1,
                        "RangeType", J.i(v, "rangeType"), "RangeName", J.s(v, "rangeName")));
            }
        }
        return out;
    }
}
