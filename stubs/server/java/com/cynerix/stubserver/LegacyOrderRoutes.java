// Stand-in web API (test-time server, not part of the app): the older order forms, their
// travellers and the older cashier (mservice.* Booking / Reservation / Member / Payment).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The booking input view (Booking/GetGroupTourBookingInputView) prices the chosen departure group
 * from the catalogue: each price line (adult, child) times its count, whatever price the app
 * sends. Reservation/Group keeps an order (in memory, under the member the request's User-Agent
 * names, "UserID/..."), refusing a group without seats, a traveller count that does not match the
 * guests, or a traveller without a name or certificate number. Payment/InitialPay describes the
 * orders to pay. A local service's day is priced by Booking/GetElementPreReserveView and kept by
 * Reservation/SingleProduct (its day a group of GROUP_SEATS, one traveller with a name and a
 * mobile). The orders stay unpaid: the UnionPay transaction number pays nothing by itself,
 * and only StubTest/PayLegacyOrder (a route the app never calls) marks an order paid.
 * Member/GetMemberTravellerList, AddOrUpdateMemberTraveller and DeleteMemberTraveller keep the
 * member's travellers; BaseInfo/GetProvince lists the departure cities' provinces.
 */
final class LegacyOrderRoutes {

    private LegacyOrderRoutes() {
    }

    /** An order placed through an older order form. */
    static final class Order {
        final int orderId;
        final String orderNo;
        final String memberId;
        final int productId;
        final int productType;
        final String productName;
        final int groupId;
        final int adults;
        final int children;
        final int amount;
        volatile boolean paid;

        Order(int orderId, String memberId, JsonObject p, int productType, int groupId, int adults, int children, int amount) {
            this.orderId = orderId;
            this.orderNo = "LY" + orderId;
            this.memberId = memberId;
            this.productId = J.i(p, "id");
            this.productType = productType;
            this.productName = J.s(p, "name");
            this.groupId = groupId;
            this.adults = adults;
            this.children = children;
            this.amount = amount;
        }
    }

    private static final List<Order> ORDERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_ORDER = new AtomicInteger(720001);
    /** member id -> travellers (each the JSON the app sent, with its ID) */
    private static final Map<String, List<JsonObject>> TRAVELLERS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_TRAVELLER = new AtomicInteger(5001);

    /** Seats taken on a departure group. */
    static int booked(int groupId) {
        int n = 0;
        for (Order o : ORDERS) {
            if (o.groupId == groupId) {
                n += o.adults + o.children;
            }
        }
        return n;
    }

    /** The orders a member placed through the older forms, newest first. */
    static List<Order> orders(String memberId) {
        List<Order> out = new ArrayList<>();
        for (Order o : ORDERS) {
            if (o.memberId != null && o.memberId.equals(memberId)) {
                out.add(0, o);
            }
        }
        return out;
    }

    static Order order(int orderId) {
        for (Order o : ORDERS) {
            if (o.orderId == orderId) {
                return o;
            }
        }
        return null;
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Booking/GetGroupTourBookingInputView", r -> J.ok(inputView(r, c)));
        s.route("Reservation/Group", r -> J.ok(reserve(r, c)));
        // a local service (single item): its day (PriceID, the day's group) times the count, at the catalogue's price
        s.route("Booking/GetElementPreReserveView", r -> {
            JsonObject p = LegacyTourRoutes.product(r, c);
            int day = r.firstInt(0, "priceID");
            String date = J.a(p, "dates").get(dateIndex(p, day)).getAsString();
            int count = Math.max(1, r.firstInt(1, "count"));
            return J.ok(J.obj("ProductID", J.i(p, "id"), "ProductName", J.s(p, "name"), "PriceID", day,
                    "Price", J.i(p, "price"), "Count", count, "ToPayMoney", J.i(p, "price") * count, "ConfirmType", 0,
                    "ProductDept", "", "ValidDate", date, "IsStock", true));
        });
        s.route("Reservation/SingleProduct", r -> {
            JsonObject p = LegacyTourRoutes.product(r, c);
            int day = r.firstInt(0, "PriceID");
            dateIndex(p, day);
            int count = r.firstInt(0, "Count");
            JsonObject body = r.json != null ? r.json : new JsonObject();
            if (count <= 0) {
                throw new J.Fail(1, "请选择数量");
            }
            if (J.s(body, "Contact").trim().isEmpty() || J.s(body, "ContactMobile").trim().isEmpty()) {
                throw new J.Fail(1, "请填写联系人");
            }
            // one traveller (the service's contact on the spot) with a name and a mobile
            JsonArray travellers = J.a(body, "TravelerList");
            if (travellers.size() == 0 || J.s(travellers.get(0).getAsJsonObject(), "Name").trim().isEmpty()
                    || J.s(travellers.get(0).getAsJsonObject(), "ContactMobile").trim().isEmpty()) {
                throw new J.Fail(1, "请填写出行人姓名和手机号");
            }
            Order o;
            synchronized (ORDERS) {
                if (count > LegacyTourRoutes.GROUP_SEATS - booked(day)) {
                    throw new J.Fail(1, "余位不足");
                }
                o = keep(r, p, LegacyTourRoutes.legacyType(c, p), day, count, J.i(p, "price") * count);
            }
            return J.ok(J.obj("PayID", o.orderId, "MainOrderID", o.orderId, "OrderID", o.orderId, "OrderNo", o.orderNo,
                    "OrderMoney", o.amount, "IsCanPay", true, "IsStockDeducted", true));
        });
        s.route("Payment/InitialPay", r -> J.ok(initialPay(r)));
        s.route("Member/GetUserValidCouponListOfOrder", r -> J.ok(new JsonArray()));
        s.route("Member/GetMemberTotalPoint", r -> J.ok(J.obj("TotalPoint", 0, "AvailablePoint", 0)));
        // a transaction number for the UnionPay control; it pays nothing by itself
        s.route("UnionPay/GetUnionPayTn", r -> {
            Order o = order(r.firstInt(0, "PayID", "PayId"));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            if (o.paid) {
                throw new J.Fail(1, "订单已支付");
            }
            return J.ok(J.obj("UnionPayTn", "TN" + o.orderNo + System.currentTimeMillis(), "MerchOrderAmt", o.amount * 100));
        });
        s.route("StubTest/PayLegacyOrder", r -> {
            Order o = order(r.integer("orderId", 0));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            o.paid = true;
            return J.ok(true);
        });
        // the provinces of the catalogue's departure cities (the traveller forms of China, country 44)
        s.route("BaseInfo/GetProvince", r -> {
            JsonArray out = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonObject city : c.cities()) {
                String name = J.s(city, "provinceName");
                if (!name.isEmpty() && !seen.contains(name)) {
                    seen.add(name);
                    out.add(J.obj("ProvinceID", seen.size(), "ProvinceName", name, "CountryID", r.integer("cid", 44)));
                }
            }
            return J.ok(out);
        });
        s.route("Member/GetMemberTravellerList", r -> J.ok(travellers(member(r))));
        s.route("Member/AddOrUpdateMemberTraveller", r -> J.ok(J.obj("IsFlag", saveTraveller(r))));
        s.route("Member/DeleteMemberTraveller", r -> {
            int id = r.firstInt(0, "ID", "travellerID", "TravellerID");
            return J.ok(J.obj("IsFlag", travellers(member(r)).removeIf(t -> J.i(t, "ID") == id)));
        });
    }

    /** The member the request's User-Agent names ("UserID/880001"); null for a visitor. */
    static String member(Req r) {
        String ua = r.header("User-Agent");
        int i = ua == null ? -1 : ua.indexOf("UserID/");
        if (i < 0) {
            return null;
        }
        String id = ua.substring(i + 7).split("[\\s;)]")[0];
        return id.isEmpty() || "0".equals(id) ? null : id;
    }

    // ---- booking ----

    /** The departure group of a product, or a failure. */
    static int dateIndex(JsonObject p, int groupId) throws J.Fail {
        for (int i = 0; i < J.a(p, "dates").size(); i++) {
            if (LegacyTourRoutes.groupId(p, i) == groupId) {
                return i;
            }
        }
        throw new J.Fail(1, "团期不存在");
    }

    /** Price of one line from the catalogue: PriceType 1 adult, 2 child. */
    private static int unitPrice(JsonObject p, int priceType) throws J.Fail {
        if (priceType == 1) {
            return J.i(p, "price");
        }
        if (priceType == 2) {
            return LegacyTourRoutes.childPrice(p);
        }
        throw new J.Fail(1, "价格类型不存在");
    }

    private static JsonObject inputView(Req r, Catalog c) throws J.Fail {
        JsonObject p = LegacyTourRoutes.product(r, c);
        int groupId = r.firstInt(0, "groupID", "GroupID");
        int index = dateIndex(p, groupId);
        JsonArray lines = r.json != null && r.json.has("priceView") ? r.json.getAsJsonArray("priceView") : new JsonArray();
        int adults = 0;
        int children = 0;
        int total = 0;
        JsonArray priceView = new JsonArray();
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            int type = J.i(l, "PriceType");
            int count = J.i(l, "ReserveCount");
            if (count <= 0) {
                continue;
            }
            int unit = unitPrice(p, type);
            total += unit * count;
            if (type == 1) {
                adults += count;
            } else {
                children += count;
            }
            priceView.add(J.obj("PriceID", J.i(l, "PriceID"), "Price", unit, "PriceType", type,
                    "PriceTypeText", type == 1 ? "成人价" : "儿童价", "ReserveCount", count));
        }
        if (adults + children == 0) {
            throw new J.Fail(1, "请选择出游人数");
        }
        if (adults + children > LegacyTourRoutes.GROUP_SEATS - booked(groupId)) {
            throw new J.Fail(1, "余位不足");
        }
        String day = J.a(p, "dates").get(index).getAsString();
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        return J.obj("ProductName", J.s(p, "name"), "BeginCityName", city == null ? "" : J.s(city, "name"),
                "ArriveCityName", dest == null ? "" : J.s(dest, "name"), "StartTime", LegacyTourRoutes.msDate(day),
                "GuestCount", adults + children, "AdultCount", adults, "ChildCount", children, "RoomCount", 0,
                "ProductDays", J.i(p, "days"), "OrginalPrice", total, "ToPayMoney", total, "PromotionalPrice", 0,
                "ConfirmType", 0, "ProductInterFlag", dest != null && J.b(dest, "domestic") ? 1 : 2,
                "ProductDept", "D" + (city == null ? 0 : J.i(city, "id")), "ContractType", 1,
                "GroupNo", "G" + groupId, "AdditionProductList", new JsonArray(), "PriceView", priceView);
    }

    private static JsonObject reserve(Req r, Catalog c) throws J.Fail {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        JsonObject p = LegacyTourRoutes.product(r, c);
        String groupNo = J.s(body, "GroupNo");
        int groupId = groupNo.startsWith("G") ? Integer.parseInt(groupNo.substring(1)) : 0;
        dateIndex(p, groupId);
        int adults = 0;
        int children = 0;
        int total = 0;
        for (JsonElement e : J.a(body, "PriceDetailList")) {
            JsonObject l = e.getAsJsonObject();
            int count = J.i(l, "ReserveCount");
            total += unitPrice(p, J.i(l, "PriceType")) * Math.max(0, count);
            if (J.i(l, "PriceType") == 1) {
                adults += Math.max(0, count);
            } else {
                children += Math.max(0, count);
            }
        }
        if (adults + children == 0) {
            throw new J.Fail(1, "请选择出游人数");
        }
        return book(r, c, p, groupId, adults, children, total);
    }

    /**
     * Keeps an order for a departure group once the contact and the travellers are given (one
     * traveller per guest, each with a name and a certificate number) and the group has the seats.
     */
    static JsonObject book(Req r, Catalog c, JsonObject p, int groupId, int adults, int children, int total) throws J.Fail {
        JsonObject body = r.json != null ? r.json : new JsonObject();
        if (J.s(body, "Contact").trim().isEmpty() || J.s(body, "ContactMobile").trim().isEmpty()) {
            throw new J.Fail(1, "请填写联系人");
        }
        JsonArray travellers = J.a(body, "TravelerList");
        if (travellers.size() != adults + children) {
            throw new J.Fail(1, "出游人数与预订人数不符");
        }
        for (JsonElement e : travellers) {
            JsonObject t = e.getAsJsonObject();
            if (J.s(t, "Name").trim().isEmpty() || J.s(t, "CertificateNo").trim().isEmpty()) {
                throw new J.Fail(1, "请填写出游人姓名和证件号码");
            }
        }
        Order o;
        synchronized (ORDERS) {
            if (adults + children > LegacyTourRoutes.GROUP_SEATS - booked(groupId)) {
                throw new J.Fail(1, "余位不足");
            }
            o = new Order(NEXT_ORDER.getAndIncrement(), member(r), p, LegacyTourRoutes.legacyType(c, p), groupId,
                    adults, children, total);
            ORDERS.add(o);
        }
        return J.obj("PayID", o.orderId, "MainOrderID", o.orderId, "OrderID", o.orderId, "OrderNo", o.orderNo,
                "OrderMoney", o.amount, "IsCanPay", true, "IsStockDeducted", true);
    }

    /** Keeps an unpaid order of the other older forms (tickets) for the request's member. */
    static Order keep(Req r, JsonObject p, int productType, int groupId, int count, int amount) {
        Order o = new Order(NEXT_ORDER.getAndIncrement(), member(r), p, productType, groupId, count, 0, amount);
        ORDERS.add(o);
        return o;
    }

    // ---- cashier ----

    private static JsonObject initialPay(Req r) throws J.Fail {
        List<Order> orders = new ArrayList<>();
        for (String id : r.list("OrderIDList")) {
            Order o = order(Integer.parseInt(id.trim()));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            if (!orders.contains(o)) {
                orders.add(o);
            }
        }
        if (orders.isEmpty()) {
            throw new J.Fail(1, "订单不存在");
        }
        int total = 0;
        int paid = 0;
        JsonArray info = new JsonArray();
        for (Order o : orders) {
            total += o.amount;
            paid += o.paid ? o.amount : 0;
            info.add(J.obj("OrderNumber", o.orderNo, "Order_Type", o.productType, "OrderSubType", 0,
                    "ProductName", o.productName, "ProductID", o.productId, "Order_ID", o.orderId,
                    "MainOrder_ID", o.orderId, "AdultNum", o.adults, "ChildNum", o.children, "CanPay", !o.paid,
                    "BookingDate", "", "CancelDate", "", "EndDate", ""));
        }
        return J.obj("AOPD_PayID", orders.get(0).orderId, "TotalCost", total, "RealPayCost", paid,
                "PrePayCost", total - paid, "FavorableMoney", 0, "UsePoint", 0, "PointEqualMoney", 0,
                "PointFlag", false, "VoucherFlag", false, "PointRatio", 0.01, "PointMin", 0, "PointMax", 0,
                "PointStep", 100, "IsBargain", false, "ShareAddress", "", "BargainAmount", 0,
                "vouList", new JsonArray(), "PreferentialPolicyList", new JsonArray(), "OrderInfoList", info);
    }

    // ---- travellers ----

    private static List<JsonObject> travellers(String memberId) throws J.Fail {
        if (memberId == null) {
            throw new J.Fail(1, "请先登录");
        }
        return TRAVELLERS.computeIfAbsent(memberId, k -> new CopyOnWriteArrayList<>());
    }

    private static boolean saveTraveller(Req r) throws J.Fail {
        List<JsonObject> list = travellers(member(r));
        JsonObject t = r.json != null ? r.json.deepCopy() : new JsonObject();
        if (J.s(t, "Name").trim().isEmpty()) {
            throw new J.Fail(1, "请填写姓名");
        }
        int id = J.i(t, "ID");
        if (id > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (J.i(list.get(i), "ID") == id) {
                    list.set(i, t);
                    return true;
                }
            }
        }
        t.addProperty("ID", NEXT_TRAVELLER.getAndIncrement());
        list.add(t);
        return true;
    }
}
