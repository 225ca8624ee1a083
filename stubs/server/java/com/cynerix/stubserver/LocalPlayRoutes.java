// Stand-in web API (test-time server, not part of the app): the local-play product detail and its date pick.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Local-play detail (Tour/Select_TourProduct_ByProductID, the group detail's shape), its reviews,
 * evaluations and preferential, the day calendar with a price id a day
 * (Select_TourProductPriceCalendar_ByProductID), and for a day's price id the traveller types with
 * their prices (the catalogue's priceTypes) and the one package (Select_ProductPriceTypeDetail /
 * Select_ProductPriceTypeGroup_ByProductIDAndPriceID). Field names as GroupProductDetailInfoVo,
 * GroupProductDetailCalendarPriceVo, LocalPlayProductPriceTypeDetailVo and
 * LocalPlayProductPersonPriceDetailVo read them.
 */
final class LocalPlayRoutes {

    /** The one package each day sells (PriceTypeList's detail id). */
    private static final int PACKAGE = 1;

    private LocalPlayRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Tour/Select_TourProduct_ByProductID", r -> J.ok(DetailRoutes.detail(r, c, DetailRoutes.product(r, c))));
        s.route("Tour/Select_Review_ByProductID", r -> DetailRoutes.review(c, DetailRoutes.product(r, c)));
        s.route("Tour/Select_ProductPreferential_List_ByProductID", r -> DetailRoutes.preferential(DetailRoutes.product(r, c)));
        s.route("Tour/Select_OrderPreferential_List", r -> DetailRoutes.preferential(DetailRoutes.product(r, c)));
        s.route("Tour/Select_OrderEvaluate_ByProductID", r -> {
            JsonArray all = DetailRoutes.reviews(c, DetailRoutes.product(r, c));
            int take = r.integer("TakeCount", 10);
            JsonArray page = new JsonArray();
            for (int i = (r.integer("Page", 1) - 1) * take; i >= 0 && i < all.size() && page.size() < take; i++) {
                page.add(all.get(i));
            }
            return J.ok(J.obj("TotalCount", all.size(), "ReviewList", page));
        });
        s.route("Tour/Select_TourProductPriceCalendar_ByProductID", r -> J.ok(calendar(c, s.members, DetailRoutes.product(r, c))));
        s.route("Tour/Select_ProductPriceTypeDetail_ByProductIDAndPriceID", r -> {
            JsonObject p = DetailRoutes.product(r, c);
            int day = day(r, p);
            JsonArray persons = new JsonArray();
            int n = 0;
            for (JsonObject t : c.list("priceTypes")) {
                persons.add(J.obj("ProductID", J.i(p, "id"), "TypeID", 1, "DetailID", J.i(t, "priceType"), "TypeName", "出行人",
                        "DetailName", J.s(t, "text"), "OrderNo", ++n, "personPrice", BookingRoutes.price(c, p, J.i(t, "priceType"))));
            }
            JsonArray packages = J.arr(J.obj("ProductID", J.i(p, "id"), "TypeID", 2, "DetailID", PACKAGE, "TypeName", "套餐",
                    "DetailName", J.s(p, "name"), "OrderNo", 1));
            return J.ok(J.obj("ProductID", J.i(p, "id"), "Price", J.i(p, "price"), "PriceID", r.integer("PriceID", 0),
                    "AvailDate", BookingRoutes.dates(p).get(day) + "T00:00:00",
                    "PriceTypeList", J.arr(J.obj("TypeID", 2, "TypeName", "套餐", "OrderNo", 1, "DetialList", packages)),
                    "PersonList", J.arr(J.obj("TypeID", 1, "TypeName", "出行人", "OrderNo", 1, "DetialList", persons))));
        });
        // each traveller type's price in the day's package, keyed "type|package"
        s.route("Tour/Select_ProductPriceTypeGroup_ByProductIDAndPriceID", r -> {
            JsonObject p = DetailRoutes.product(r, c);
            day(r, p);
            JsonArray out = new JsonArray();
            for (JsonObject t : c.list("priceTypes")) {
                out.add(J.obj("PriceTypeGroupID", J.i(t, "priceType"), "CheckInNight", 0,
                        "PackageCode", J.i(t, "priceType") + "|" + PACKAGE, "Price", BookingRoutes.price(c, p, J.i(t, "priceType"))));
            }
            return J.ok(out);
        });
    }

    /** The departure day a price id names (the day's group id). */
    private static int day(Req r, JsonObject p) throws J.Fail {
        int priceId = r.integer("PriceID", 0);
        for (int i = 0; i < BookingRoutes.dates(p).size(); i++) {
            if (BookingRoutes.groupId(p, i) == priceId) {
                return i;
            }
        }
        throw new J.Fail(1, "价格不存在");
    }

    /** The days with seats left, by month, each with its price id; a sold-out day is left out. */
    private static JsonObject calendar(Catalog c, MemberStore members, JsonObject p) {
        Map<String, JsonArray> months = new LinkedHashMap<>();
        List<String> dates = BookingRoutes.dates(p);
        String first = "";
        for (int i = 0; i < dates.size(); i++) {
            int stock = BookingRoutes.spare(c, members, p, i);
            if (stock == 0) {
                continue;
            }
            String date = dates.get(i);
            first = first.isEmpty() ? date + "T00:00:00" : first;
            months.computeIfAbsent(date.substring(0, 7), k -> new JsonArray()).add(J.obj("DepartDate", date + "T00:00:00",
                    "ShowPrice", J.i(p, "price"), "TotalStock", stock, "PriceID", BookingRoutes.groupId(p, i),
                    "PackageCode", String.valueOf(PACKAGE)));
        }
        JsonArray out = new JsonArray();
        for (String month : months.keySet()) {
            out.add(J.obj("CurrentYear", Integer.parseInt(month.substring(0, 4)), "CurrentMonth", Integer.parseInt(month.substring(5, 7)),
                    "IsCurrentShow", out.size() == 0, "DayPriceCalendarList", months.get(month)));
        }
        return J.obj("MinPrice", J.i(p, "price"), "MinPriceDepartDate", first, "ShowPriceDesc", "起", "MonthPriceCalendarList", out);
    }
}
