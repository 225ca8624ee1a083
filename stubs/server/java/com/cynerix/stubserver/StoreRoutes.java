// Stand-in web API (test-time server, not part of the app): store areas and the home-visit booking.
package com.cynerix.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The areas (districts) of a city's stores, from the catalogue's store addresses ("东城区..."), each
 * with an id its stores carry as Ar_Id; the store list itself is HomeRoutes'. The home-visit
 * booking (api35/Member/*): an SMS code to the guest's mobile, its check, then the booking kept
 * by the store it names.
 */
final class StoreRoutes {

    /** storeId -> bookings {GuestName, GuestPhone, GuestAddress, StoreName} */
    private static final Map<Integer, List<JsonObject>> VISITS = new ConcurrentHashMap<>();

    private StoreRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Store/GetStoreAreaListByCityId", r -> {
            int cityId = r.integer("CityId", 0);
            List<String> areas = areas(c, cityId);
            List<JsonObject> out = new ArrayList<>();
            for (int i = 0; i < areas.size(); i++) {
                out.add(J.obj("id", cityId * 100 + i + 1, "Name", areas.get(i), "Disorder", i + 1));
            }
            return J.ok(J.arr(out.toArray()));
        });
        s.route("Member/SendMemberMobileVerifyCodeNew", r -> {
            String mobile = r.str("Mobile", "").trim();
            if (!mobile.matches("1\\d{10}")) {
                return J.ok(1);
            }
            m.sendCode(mobile);
            return J.ok(0);
        });
        s.route("Member/CheckMemberMobileVerifyCodeNew", r -> {
            String mobile = r.str("mobile", "").trim();
            if (!m.checkCode(mobile, r.str("verifyCode", null), null)) {
                throw new J.Fail(1, "验证码错误");
            }
            m.consumeCode(mobile);
            return J.ok(true);
        });
        s.route("Member/SaveAoYouComeHomeInfo", r -> {
            int storeId = r.integer("StoreId", 0);
            boolean known = false;
            for (JsonObject st : c.list("stores")) {
                known |= J.i(st, "id") == storeId;
            }
            if (!known || r.str("GuestName", "").trim().isEmpty() || r.str("GuestPhone", "").trim().isEmpty()) {
                return J.ok(J.obj("IsFlag", false));
            }
            VISITS.computeIfAbsent(storeId, k -> new CopyOnWriteArrayList<>()).add(J.obj("GuestName", r.str("GuestName", ""),
                    "GuestPhone", r.str("GuestPhone", ""), "GuestAddress", r.str("GuestAddress", ""), "StoreName", r.str("StoreName", "")));
            return J.ok(J.obj("IsFlag", true));
        });
    }

    /** The home-visit bookings a store has (for whoever checks them). */
    static List<JsonObject> visits(int storeId) {
        return VISITS.getOrDefault(storeId, new ArrayList<>());
    }

    private static String area(JsonObject store) {
        String address = J.s(store, "address");
        int i = address.indexOf('区');
        return i > 0 ? address.substring(0, i + 1) : "";
    }

    private static List<String> areas(Catalog c, int cityId) {
        List<String> out = new ArrayList<>();
        for (JsonObject st : c.list("stores")) {
            String a = area(st);
            if (J.i(st, "cityId") == cityId && !a.isEmpty() && !out.contains(a)) {
                out.add(a);
            }
        }
        return out;
    }

    /** The id of the store's area, as Store/GetStoreAreaListByCityId lists it. */
    static int areaId(Catalog c, JsonObject store) {
        int cityId = J.i(store, "cityId");
        return cityId * 100 + areas(c, cityId).indexOf(area(store)) + 1;
    }
}
