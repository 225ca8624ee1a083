// Stand-in web API (test-time server, not part of the app): shake for prizes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shake for prizes (ShakeIndexActivity, ShakeBusunessImp): the catalogue's "shake" gives the draws a
 * device has a day (dailyDraws), the screen's text (desc) and what each draw of the day wins in turn
 * (draws: a coupon code of "coupons", or "" for a miss). A draw past the day's count answers
 * LotteryStatus 3 (try tomorrow); a won coupon may be bound once (CouponBindMember).
 */
final class ShakeRoutes {

    private ShakeRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        JsonObject shake = c.object("shake");
        Map<String, Integer> draws = new ConcurrentHashMap<>(); // device and day -> draws made
        Map<String, Set<String>> won = new ConcurrentHashMap<>(); // device -> coupon codes not bound yet
        s.route("ShakePreferential/LuckyShakeDesc", r -> J.ok(J.obj("LuckyShakeDesc", J.s(shake, "desc"))));
        s.route("ShakePreferential/LuckyDrawCount", r -> J.ok(J.obj("ResCount",
                Math.max(0, J.i(shake, "dailyDraws") - draws.getOrDefault(today(r), 0)))));
        s.route("ShakePreferential/LuckyDraw", r -> {
            int made = draws.getOrDefault(today(r), 0);
            if (made >= J.i(shake, "dailyDraws")) {
                return J.ok(J.obj("LotteryStatus", 3, "PreferentialType", 0));
            }
            draws.put(today(r), made + 1);
            JsonArray seq = J.a(shake, "draws");
            String code = seq.get(made % seq.size()).getAsString();
            for (JsonObject coupon : c.list("coupons")) {
                if (J.s(coupon, "code").equals(code)) {
                    won.computeIfAbsent(r.str("deviceID", ""), k -> ConcurrentHashMap.newKeySet()).add(code);
                    return J.ok(J.obj("LotteryStatus", 1, "PreferentialType", 1, "Coupon", J.obj("CouponCode", code,
                            "CouponName", J.s(coupon, "name"), "CouponDesc", J.s(coupon, "desc"), "CouponID", made + 1,
                            "Prize", J.i(coupon, "amount"))));
                }
            }
            return J.ok(J.obj("LotteryStatus", 0, "PreferentialType", 0));
        });
        s.route("ShakePreferential/CouponBindMember", r -> {
            Set<String> codes = won.get(r.str("deviceID", ""));
            return J.ok(J.obj("IsFlag", codes != null && codes.remove(r.str("couponCode", ""))));
        });
    }

    private static String today(Req r) {
        return r.str("deviceID", "") + "/" + LocalDate.now();
    }
}
