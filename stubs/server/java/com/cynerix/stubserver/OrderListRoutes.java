// Stand-in web API (test-time server, not part of the app): the member's orders as the member centre reads them.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The member's orders kept by the booking routes (MemberStore.orders, JSON records in the field
 * names of OrderItemsVo), for the member centre: the My tab's counts (unpaid; paid and not yet
 * travelled; travelled, to review), its order cards (the unpaid orders) and the to-pay call that
 * gives the cashier the order's pay id; the visa tab's visa-order count; the native order list
 * (api35/Order/GetAllOrderList, the member named by the User-Agent) and an order's detail. The
 * order screens number the kinds of order otherwise than the catalogue: group tour 3 (a cruise 3
 * with sub type 5), free travel 4, ticket 26, visa 97, the rest 99; the cards: free travel 1,
 * group 2, cruise 3, local 4, ticket 5, visa 7.
 */
final class OrderListRoutes {

    private OrderListRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("MyAccount/GetOrderCount", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "customerId");
            int noPay = 0;
            int waiting = 0;
            int review = 0;
            for (JsonObject o : orders(m, mem.memberId)) {
                if (!J.b(o, "Paid")) {
                    noPay++;
                } else if (travelled(o)) {
                    review++;
                } else {
                    waiting++;
                }
            }
            return J.ok(J.obj("CountOfNoPay", noPay, "CountOfProcessing", 0, "CountOfWait", waiting, "CountOfWillComment", review));
        });
        s.route("MyAccount/GetOrderForTop", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "customerId");
            JsonArray items = new JsonArray();
            for (JsonObject o : orders(m, mem.memberId)) {
                if (!J.b(o, "Paid")) {
                    JsonObject item = o.deepCopy();
                    JsonObject p = c.product(Integer.parseInt(J.s(o, "ProductID")));
                    item.addProperty("OrderType_m", cardType(c, o));
                    item.addProperty("OrderNumber", J.i(o, "TravelerCount"));
                    item.addProperty("PaidActual", J.i(o, "Amount"));
                    item.addProperty("OnlinePayStatus", J.i(o, "IsCanPayOnline") == 1 ? 2 : 1);
                    item.addProperty("StartDate", day(o, "StartDate"));
                    item.addProperty("EndDate", day(o, "EndDate"));
                    item.add("PicUrls", p == null ? new JsonArray() : J.arr(r.url(J.s(p, "image"))));
                    items.add(item);
                }
            }
            return J.ok(J.obj("OrderItems", items));
        });
        s.route("MyAccount/topay", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            JsonObject o = BookingRoutes.order(m, r.str("orderNo", ""));
            if (o == null || !orders(m, mem.memberId).contains(o)) {
                throw new J.Fail(1, "订单不存在");
            }
            if (J.b(o, "Paid")) {
                throw new J.Fail(1, "订单已支付");
            }
            return J.ok(String.valueOf(J.i(o, "PayID")));
        });
        s.route("VisaStatusForWap/GetVisaOrderCount", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "customerId");
            int n = 0;
            for (JsonObject o : orders(m, mem.memberId)) {
                n += orderType(c, o) == 97 ? 1 : 0;
            }
            return J.ok(J.obj("OrderCount", n));
        });
        // OrderType (one or more, "3,4") picks the kinds, none all of them; IsGetLately keeps those not travelled yet
        s.route("Order/GetAllOrderList", r -> {
            String memberId = LegacyOrderRoutes.member(r);
            if (memberId == null || m.byId(memberId) == null) {
                throw new J.Fail(2, "member not logged in");
            }
            List<Integer> types = new ArrayList<>();
            for (String t : r.str("OrderType", "").split(",")) {
                if (t.trim().matches("\\d+")) {
                    types.add(Integer.parseInt(t.trim()));
                }
            }
            boolean lately = "true".equalsIgnoreCase(r.str("IsGetLately", "false"));
            List<JsonObject> rows = new ArrayList<>();
            List<JsonObject> mine = orders(m, memberId);
            Collections.reverse(mine);
            for (JsonObject o : mine) {
                if ((types.isEmpty() || types.contains(orderType(c, o))) && !(lately && travelled(o))) {
                    rows.add(listItem(c, o));
                }
            }
            List<JsonObject> page = HomeRoutes.page(rows, r.integer("PageIndex", 1), r.integer("TakeCount", 10));
            return J.ok(J.obj("TotalCount", rows.size(), "VisaOrderList", J.arr(page.toArray())));
        });
        s.route("Member/GetMemberTravelOrderDetail", r -> J.ok(detail(c, m, r, r.str("mainOrderID", ""))));
        s.route("Member/GetMemberOrderBySubIDDetail", r -> J.ok(detail(c, m, r, r.str("subOrderID", ""))));
        // the free-travel order's flights and hotels: none are booked with a departure group
        s.route("Order/GetMemberFreeTourOrderAH", r -> {
            detail(c, m, r, r.str("mainOrderID", ""));
            return J.ok(J.obj("AirProductList", new JsonArray(), "HotelProductList", new JsonArray()));
        });
    }

    /** A copy of the member's orders, oldest first. */
    private static List<JsonObject> orders(MemberStore m, String memberId) {
        List<JsonObject> list = MemberStore.of(m.orders, memberId);
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    private static boolean travelled(JsonObject o) {
        String d = day(o, "StartDate");
        return !d.isEmpty() && LocalDate.now().isAfter(LocalDate.parse(d));
    }

    private static String day(JsonObject o, String k) {
        String d = J.s(o, k);
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    private static String msDate(long millis) {
        return "/Date(" + millis + ")/";
    }

    /** The kind of order as the order screens number it. */
    static int orderType(Catalog c, JsonObject o) {
        String t = String.valueOf(c.typeName(J.i(o, "OrderType")));
        switch (t) {
            case "group":
            case "cruise":
                return 3;
            case "free":
                return 4;
            case "ticket":
                return 26;
            case "visa":
                return 97;
            default:
                return 99;
        }
    }

    /** The kind of order as the My tab's order cards number it. */
    private static int cardType(Catalog c, JsonObject o) {
        String t = String.valueOf(c.typeName(J.i(o, "OrderType")));
        switch (t) {
            case "free":
                return 1;
            case "group":
                return 2;
            case "cruise":
                return 3;
            case "ticket":
                return 5;
            case "visa":
                return 7;
            default:
                return 4;
        }
    }

    private static String statusText(JsonObject o) {
        return !J.b(o, "Paid") ? "待支付" : travelled(o) ? "已出行" : "待出行";
    }

    private static JsonObject listItem(Catalog c, JsonObject o) {
        boolean paid = J.b(o, "Paid");
        long booked = o.get("BookingTime").getAsLong();
        return J.obj("MainOrderID", String.valueOf(J.i(o, "MainOrderID")), "SubOrderID", J.s(o, "SubOrderID"),
                "OrderNO", J.s(o, "MainOrderNO"), "OrderName", J.s(o, "OrderName"), "OrderType", orderType(c, o),
                "OrderSubType", "cruise".equals(c.typeName(J.i(o, "OrderType"))) ? 5 : 0, "SourceType", 1,
                "StartDate", J.s(o, "StartDate"), "EndDate", J.s(o, "EndDate"), "BookingDate", msDate(booked),
                "CancelDate", msDate(booked + 24 * 3600_000L), "OrderMoney", J.i(o, "Amount"),
                "DiscoutAmount", J.i(o, "DiscountMoney"), "PaidAmount", paid ? J.i(o, "Amount") : 0,
                "NeedPay", paid ? 0 : J.i(o, "Amount"), "CashTotal", J.i(o, "Amount"), "OrderNum", 1,
                "travelerCount", J.i(o, "TravelerCount"), "OnlinePayStatus", paid ? 1 : 0, "BookingStatus", 1,
                "StatusEnum", paid ? 2 : 1, "StatusEnumText", statusText(o), "IsExistTripNotice", false, "TripNoticeWapUrl", "");
    }

    /** The order's detail for its member (the User-Agent's), in the fields OrderDetailVo reads. */
    private static JsonObject detail(Catalog c, MemberStore m, Req r, String id) throws J.Fail {
        JsonObject o = BookingRoutes.order(m, id);
        String memberId = LegacyOrderRoutes.member(r);
        if (o == null || memberId == null || !orders(m, memberId).contains(o)) {
            throw new J.Fail(1, "订单不存在");
        }
        boolean paid = J.b(o, "Paid");
        JsonArray travellers = new JsonArray();
        for (JsonElement name : J.a(o, "Travelers")) {
            travellers.add(J.obj("CustomName", name.getAsString()));
        }
        JsonObject p = c.product(Integer.parseInt(J.s(o, "ProductID")));
        JsonArray from = p == null ? new JsonArray() : J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        int people = J.i(o, "TravelerCount");
        return J.obj("OrderID", J.i(o, "MainOrderID"), "SubOrderID", Integer.parseInt(J.s(o, "SubOrderID")),
                "OrderNo", J.s(o, "MainOrderNO"), "OrderName", J.s(o, "OrderName"), "OrderStatus", statusText(o),
                "ProductID", Integer.parseInt(J.s(o, "ProductID")), "BeginCityID", city == null ? 0 : J.i(city, "id"),
                "DepartTime", msDate(J.millis(day(o, "StartDate"))), "BeginDate", msDate(J.millis(day(o, "StartDate"))),
                "EndDate", msDate(J.millis(day(o, "EndDate"))), "BookingDate", msDate(o.get("BookingTime").getAsLong()),
                "BookingCount", people, "TotalCount", people, "OrderMoney", J.i(o, "OrderMoney"),
                "PreferentialMoney", J.i(o, "DiscountMoney"), "VoucherMoney", 0, "PointMoney", 0,
                "PaidMoney", paid ? J.i(o, "Amount") : 0, "ToPayMoney", paid ? 0 : J.i(o, "Amount"),
                "CanOnlinePay", !paid, "CanCancelOrder", false, "ContactName", J.s(o, "Contact"),
                "ContactTel", J.s(o, "ContactMobile"), "ContactEmail", "", "Travellers", travellers,
                "OrderFeeList", new JsonArray(), "IsExistTripNotice", false, "TripNoticeWapUrl", "");
    }
}
