// Stand-in web API (test-time server, not part of the app): the older discount ("特惠") product
// list, detail, price calendar and booking (mservice.* ActivityProduct / Booking / Reservation).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Every catalogue product of a type the discount screens sell (catalogue key
 * legacy.discountTypes: 3 group tour, 4 free travel, 6 single items with legacy.discountSubTypes,
 * 26 ticket) is on offer at its discountPrice, its activity id being its product id.
 * GetProductListByCondition lists those leaving from the city (cityid; ProductType 0 = any) page by
 * page; ActivityProduct/Index is one offer's detail; GetDiscountProductByProductIDNew its departure
 * groups with the seats left (the day's DiscountID is the group id); the group booking view and
 * Reservation/ActivityGroup price the guests at the offer price and keep the order as the older
 * tour booking does.
 */
final class LegacyDiscountRoutes {

    /** Every offer is open for booking since then (the detail counts down to the opening). */
    private static final String OPEN_SINCE = LegacyTourRoutes.msDate("2020-01-01");
    private static final String OPEN_UNTIL = LegacyTourRoutes.msDate("2030-12-31");

    private LegacyDiscountRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("ActivityProduct/ThursdayGroup", r -> J.ok(J.obj("ResDesc", "周四特惠", "ActivityType", r.integer("activityType", 0))));
        s.route("ActivityProduct/GetProductListByCondition", r -> J.ok(J.obj("activityProductList", list(r, c))));
        s.route("ActivityProduct/GetBeginCityList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : c.cities()) {
                if (!offers(c, city).isEmpty()) {
                    out.add(J.obj("Key", J.i(city, "id"), "Value", J.s(city, "name")));
                }
            }
            return J.ok(out);
        });
        s.route("ActivityProduct/GetDestCityList", r -> {
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : offers(c, c.city(r.firstInt(0, "cityid", "CityID")))) {
                JsonObject d = c.destination(J.i(p, "destinationId"));
                if (d != null && !seen.contains(J.i(d, "id"))) {
                    seen.add(J.i(d, "id"));
                    out.add(J.obj("Key", J.i(d, "id"), "Value", J.s(d, "name")));
                }
            }
            return J.ok(out);
        });
        // the newer discount list (DiscountListNewActivity) and its hot sales (CompeteDiscountListActivity)
        s.route("ActivityProduct/GetActivityProductList", r -> {
            List<JsonObject> found = sorted(r, filtered(r, c));
            int size = Math.max(1, r.firstInt(10, "PageCount"));
            int page = Math.max(1, r.firstInt(1, "PageIndex"));
            JsonArray rows = new JsonArray();
            for (JsonObject p : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
                rows.add(activityProduct(r, c, p));
            }
            return J.ok(J.obj("ProductNum", found.size(), "ActivityProducts", rows));
        });
        s.route("ActivityProduct/GetActivityHotSaleProducts", r -> J.ok(panics(r, c)));
        s.route("ActivityProduct/GetActivityPanicBuyingProducts", r -> J.ok(panics(r, c)));
        s.route("BaseInfo/GetHostTime", r -> J.ok(J.obj("Now", "/Date(" + System.currentTimeMillis() + ")/")));
        s.route("ActivityProduct/GetActivityDepartCityList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : c.cities()) {
                if (!offers(c, city).isEmpty()) {
                    out.add(J.obj("Key", J.i(city, "id"), "Value", J.s(city, "name")));
                }
            }
            return J.ok(out);
        });
        s.route("ActivityProduct/GetActivityDestCityList", r -> {
            JsonArray domestic = new JsonArray();
            JsonArray abroad = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : offers(c, c.city(r.firstInt(0, "cityID", "CityID", "cityid")))) {
                JsonObject d = c.destination(J.i(p, "destinationId"));
                if (d != null && !seen.contains(J.i(d, "id"))) {
                    seen.add(J.i(d, "id"));
                    int flag = J.b(d, "domestic") ? 1 : 2;
                    (flag == 1 ? domestic : abroad).add(J.obj("Key", J.i(d, "id"),
                            "DestCityInfo", J.obj("DestCityName", J.s(d, "name"), "InterFlag", flag)));
                }
            }
            return J.ok(J.arr(J.obj("InterFlagName", "国内", "DictionaryEntity", domestic),
                    J.obj("InterFlagName", "出境", "DictionaryEntity", abroad)));
        });
        s.route("ActivityProduct/GetActivityProductTypes", r -> {
            JsonArray out = new JsonArray();
            List<Integer> seen = new ArrayList<>();
            for (JsonObject p : offers(c, c.city(r.firstInt(0, "CityID", "cityid")))) {
                int t = discountType(c, p);
                if (!seen.contains(t)) {
                    seen.add(t);
                    out.add(J.obj("Key", t, "Value", DestinationRoutes.label(J.s(p, "type"))));
                }
            }
            return J.ok(out);
        });
        // a destination label (its id or label id) and the discount screens' destination id, both ways
        s.route("ProductSearch/GetCityIdByLabelId", r -> {
            int label = r.firstInt(0, "labelId");
            for (JsonObject d : c.destinations()) {
                if (J.i(d, "id") == label || J.i(d, "labelId") == label) {
                    return J.ok(J.obj("CityId", J.i(d, "id")));
                }
            }
            throw new J.Fail(1, "目的地不存在");
        });
        s.route("ProductSearch/GetLabelIdByCityId", r -> {
            JsonObject d = c.destination(r.firstInt(0, "cityId"));
            if (d == null) {
                throw new J.Fail(1, "目的地不存在");
            }
            return J.ok(J.obj("LabelId", J.i(d, "labelId")));
        });
        s.route("ActivityProduct/Index", r -> J.ok(detail(r, c, offer(c, r.firstInt(0, "ActivityID", "activityID")))));
        s.route("ProductInfo/GetDiscountProductByProductIDNew", r -> J.ok(months(c, LegacyTourRoutes.product(r, c))));
        s.route("Booking/GetActivityGroupTourBookingInputView", r -> J.ok(inputView(r, c)));
        s.route("Reservation/ActivityGroup", r -> {
            JsonObject p = LegacyTourRoutes.product(r, c);
            int groupId = r.firstInt(0, "GroupID");
            LegacyOrderRoutes.dateIndex(p, groupId);
            int guests = r.firstInt(0, "AdultCount") + r.firstInt(0, "ChildCount");
            if (guests <= 0) {
                throw new J.Fail(1, "请选择出游人数");
            }
            return J.ok(LegacyOrderRoutes.book(r, c, p, groupId, r.firstInt(0, "AdultCount"), r.firstInt(0, "ChildCount"),
                    price(p) * guests));
        });
        registerSingle(s);
    }

    /** The single items' offers (local services, visas): a day's booking view, then the order kept unpaid. */
    private static void registerSingle(StubServer s) {
        Catalog c = s.catalog;
        s.route("Booking/GetActivityElementPreReserveView", r -> {
            int group = r.firstInt(0, "activityID", "ActivityID");
            JsonObject p = c.product(group / 100);
            if (p == null) {
                throw new J.Fail(1, "活动不存在");
            }
            int index = LegacyOrderRoutes.dateIndex(p, group);
            int count = Math.max(1, r.firstInt(1, "count", "Count"));
            JsonObject city = c.city(J.a(p, "departCityIds").size() == 0 ? 0 : J.a(p, "departCityIds").get(0).getAsInt());
            return J.ok(J.obj("ProductID", J.i(p, "id"), "ProductName", J.s(p, "name"), "PriceID", group,
                    "Price", price(p), "Count", count, "ToPayMoney", price(p) * count, "ConfirmType", 0,
                    "ValidDate", J.a(p, "dates").get(index).getAsString(),
                    "ProductDept", "D" + (city == null ? 0 : J.i(city, "id"))));
        });
        s.route("Contract/GetSingleContract", r -> J.ok(singleContract(r, c)));
        s.route("Reservation/ActivitySingleProduct", r -> {
            int group = r.firstInt(0, "ActivityID");
            JsonObject p = c.product(group / 100);
            if (p == null || discountType(c, p) != 6) {
                throw new J.Fail(1, "活动不存在");
            }
            LegacyOrderRoutes.dateIndex(p, group);
            int count = r.firstInt(0, "Count");
            if (count <= 0) {
                throw new J.Fail(1, "请选择预订份数");
            }
            JsonObject body = r.json != null ? r.json : new JsonObject();
            if (J.s(body, "Contact").trim().isEmpty() || J.s(body, "ContactMobile").trim().isEmpty()) {
                throw new J.Fail(1, "请填写联系人");
            }
            // a visa takes one traveller a copy, a local service one consignee
            JsonArray travellers = J.a(body, "TravelerList");
            if (travellers.size() != (discountSubType(c, p) == 4 ? count : 1)) {
                throw new J.Fail(1, "出游人数与预订份数不符");
            }
            for (JsonElement e : travellers) {
                if (J.s(e.getAsJsonObject(), "Name").trim().isEmpty()) {
                    throw new J.Fail(1, "请填写出游人姓名");
                }
            }
            LegacyOrderRoutes.Order o;
            synchronized (LegacyOrderRoutes.class) {
                if (count > seatsLeft(c, p, group)) {
                    throw new J.Fail(1, "余位不足");
                }
                o = LegacyOrderRoutes.keep(r, p, LegacyTourRoutes.legacyType(c, p), group, count, price(p) * count);
            }
            return J.ok(J.obj("PayID", o.orderId, "MainOrderID", o.orderId, "OrderID", o.orderId, "OrderNo", o.orderNo,
                    "OrderMoney", o.amount, "IsCanPay", true, "IsStockDeducted", true));
        });
    }

    /** The contract of a single item (the older local-service order forms): the catalogue's terms for the product. */
    private static JsonObject singleContract(Req r, Catalog c) throws J.Fail {
        JsonObject p = LegacyTourRoutes.product(r, c);
        JsonObject texts = c.object("productTexts");
        String safety = "";
        for (JsonElement e : J.a(texts, "bookingPolicy")) {
            if ("安全提示".equals(J.s(e.getAsJsonObject(), "element"))) {
                safety = J.s(e.getAsJsonObject(), "desc");
            }
        }
        return J.obj("ProductId", J.i(p, "id"),
                "ContractTemplate", "<h3>" + J.s(p, "name") + " 服务合同</h3><p>" + J.s(texts, "termination") + "</p>",
                "Feature", J.s(p, "subTitle"), "FeeDetail", "服务费用：¥" + price(p) + "/份", "SafetyInstruction", safety);
    }

    /** The seats of an offer's departure group less those booked; none on a catalogue "soldOutDates" day. */
    private static int seatsLeft(Catalog c, JsonObject p, int group) throws J.Fail {
        String day = J.a(p, "dates").get(LegacyOrderRoutes.dateIndex(p, group)).getAsString();
        for (JsonObject sold : c.list("soldOutDates")) {
            if (J.i(sold, "productId") == J.i(p, "id") && day.equals(J.s(sold, "date"))) {
                return 0;
            }
        }
        return Math.max(0, LegacyTourRoutes.GROUP_SEATS - LegacyOrderRoutes.booked(group));
    }

    static int discountType(Catalog c, JsonObject p) {
        JsonObject types = c.object("legacy").getAsJsonObject("discountTypes");
        String t = J.s(p, "type");
        return types != null && types.has(t) ? types.get(t).getAsInt() : 0;
    }

    static int discountSubType(Catalog c, JsonObject p) {
        JsonObject types = c.object("legacy").getAsJsonObject("discountSubTypes");
        String t = J.s(p, "type");
        return types != null && types.has(t) ? types.get(t).getAsInt() : 0;
    }

    /** The offer price of one guest. */
    static int price(JsonObject p) {
        return J.i(p, "discountPrice") > 0 ? J.i(p, "discountPrice") : J.i(p, "price");
    }

    private static List<JsonObject> offers(Catalog c, JsonObject city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : c.productsFrom(city)) {
            if (discountType(c, p) != 0) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject offer(Catalog c, int activityId) throws J.Fail {
        JsonObject p = c.product(activityId);
        if (p == null || discountType(c, p) == 0) {
            throw new J.Fail(1, "活动不存在");
        }
        return p;
    }

    /** The offers grouped by destination, each group a panic-buying space. */
    private static JsonArray panics(Req r, Catalog c) {
        JsonArray out = new JsonArray();
        List<Integer> dests = new ArrayList<>();
        for (JsonObject p : offers(c, null)) {
            int d = J.i(p, "destinationId");
            if (!dests.contains(d)) {
                dests.add(d);
                JsonArray rows = new JsonArray();
                for (JsonObject q : offers(c, null)) {
                    if (J.i(q, "destinationId") == d) {
                        rows.add(activityProduct(r, c, q));
                    }
                }
                JsonObject dest = c.destination(d);
                out.add(J.obj("ActivityPanicName", dest == null ? "" : J.s(dest, "name"), "PanicType", 1,
                        "ProductNum", rows.size(), "DestCityID", d, "ActivityProductView", rows));
            }
        }
        return out;
    }

    /** Offers from the city (cityid) of the type (ProductType, 0 = any) to the destination (destcityid). */
    private static List<JsonObject> filtered(Req r, Catalog c) {
        int type = r.firstInt(0, "ProductType");
        int dest = r.firstInt(0, "destcityid");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : offers(c, c.city(r.firstInt(0, "cityid")))) {
            if ((type == 0 || discountType(c, p) == type) && (dest <= 0 || J.i(p, "destinationId") == dest)) {
                found.add(p);
            }
        }
        return found;
    }

    /**
     * The offers in the order of SortBy (QiangSortTypeEnum): 1 newest (the latest catalogue id first), 2 / 3 price
     * from low to high / high to low, 4 / 5 discount (offer price over price) from low to high / high to low;
     * else the catalogue's order.
     */
    private static List<JsonObject> sorted(Req r, List<JsonObject> found) {
        int sortBy = r.firstInt(0, "SortBy");
        Comparator<JsonObject> cmp = null;
        if (sortBy == 1) {
            cmp = Comparator.comparingInt(p -> -J.i(p, "id"));
        } else if (sortBy == 2 || sortBy == 3) {
            cmp = Comparator.comparingInt(LegacyDiscountRoutes::price);
        } else if (sortBy == 4 || sortBy == 5) {
            cmp = Comparator.comparingDouble(p -> (double) price(p) / J.i(p, "price"));
        }
        if (cmp != null) {
            found.sort(sortBy == 3 || sortBy == 5 ? cmp.reversed() : cmp);
        }
        return found;
    }

    /** An offer as the newer discount lists read it. */
    private static JsonObject activityProduct(Req r, Catalog c, JsonObject p) {
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray dates = new JsonArray();
        for (JsonElement d : J.a(p, "dates")) {
            dates.add(LegacyTourRoutes.msDate(d.getAsString()));
        }
        return J.obj("ActivityID", J.i(p, "id"), "ProductID", J.i(p, "id"), "ProductNo", "P" + J.i(p, "id"),
                "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"), "ProductType", discountType(c, p),
                "ProductSubType", discountSubType(c, p), "ProductDays", J.i(p, "days"), "ProductFeature", J.s(p, "subTitle"),
                "ProductDescription", J.s(p, "subTitle"), "OrginalPrice", J.i(p, "price"), "PromotionalPrice", price(p),
                "PruchasedNum", J.i(p, "travelNumber"), "SurplusNum", LegacyTourRoutes.GROUP_SEATS, "DiscountFLag", 0,
                "SalesChannel", 0, "ChannelType", 3, "ProductStatus", 1, "MinBookingNum", 1, "MaxBookingNum", 9,
                "SingleRoomPrice", 0, "AotuClearBookTime", 0, "GroupID", LegacyTourRoutes.groupId(p, 0),
                "BeginCityID", city == null ? 0 : J.i(city, "id"), "DepartCityName", city == null ? "" : J.s(city, "name"),
                "DestCityId", J.i(p, "destinationId"), "DestCityName", dest == null ? "" : J.s(dest, "name"),
                "ProductInterFlag", dest != null && J.b(dest, "domestic") ? 1 : 2, "ProductDept", "",
                "ImageUrlList", J.arr(r.url(J.s(p, "image"))), "PicFileURL", r.url(J.s(p, "image")),
                "DepartureDateList", dates, "DepartureStr", departures(p), "DepartureDate", dates.size() == 0 ? "" : dates.get(0).getAsString(),
                "StartBookingTime", OPEN_SINCE, "EffectiveStartTime", OPEN_SINCE, "EffectiveEndTime", OPEN_UNTIL, "EndTime", OPEN_UNTIL,
                "InputDate", OPEN_SINCE, "onlineTime", OPEN_SINCE, "ProductWebsiteDisplayUrl", "");
    }

    private static JsonArray list(Req r, Catalog c) {
        List<JsonObject> found = filtered(r, c);
        // the older lists count pages from 0; PageCount 0 (no size set) is a page of 10
        int size = r.firstInt(0, "PageCount") > 0 ? r.firstInt(0, "PageCount") : 10;
        int page = Math.max(0, r.firstInt(0, "PageIndex")) + 1;
        JsonArray out = new JsonArray();
        for (JsonObject p : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonArray from = J.a(p, "departCityIds");
            JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
            out.add(J.obj("ProductID", J.i(p, "id"), "ActivityID", J.i(p, "id"), "ProductName", J.s(p, "name"),
                    "ProductSubName", J.s(p, "subTitle"), "ProductType", discountType(c, p),
                    "ProductSubType", discountSubType(c, p), "SurplusNum", LegacyTourRoutes.GROUP_SEATS,
                    "SalesChannel", 0, "ChannelType", 3, "OrginalPrice", J.i(p, "price"), "PromotionalPrice", price(p),
                    "DiscountFLag", 0, "ImageUrlList", J.arr(r.url(J.s(p, "image"))), "StartBookingTime", OPEN_SINCE,
                    "DestCityId", J.i(p, "destinationId"), "DepartCityName", city == null ? "" : J.s(city, "name")));
        }
        return out;
    }

    private static JsonObject detail(Req r, Catalog c, JsonObject p) {
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonArray features = new JsonArray();
        for (JsonElement l : J.a(p, "labels")) {
            features.add(J.obj("ID", features.size() + 1, "Element", l.getAsString(), "Description", J.s(p, "subTitle")));
        }
        return J.obj("ProductID", J.i(p, "id"), "ProductNo", "P" + J.i(p, "id"), "ProductName", J.s(p, "name"),
                "ProductSubName", J.s(p, "subTitle"), "ProductType", discountType(c, p),
                "ProductSubType", discountSubType(c, p), "OrginalPrice", J.i(p, "price"), "PromotionalPrice", price(p),
                "ProductDays", J.i(p, "days"), "PruchasedNum", J.i(p, "travelNumber"), "StartBookingTime", OPEN_SINCE,
                "EndTime", OPEN_UNTIL, "DepartureStr", departures(p), "MinBookingNum", 1, "MaxBookingNum", 9,
                "DepartCityID", city == null ? 0 : J.i(city, "id"), "DepartCityName", city == null ? "" : J.s(city, "name"),
                "ImageUrlList", J.arr(r.url(J.s(p, "image"))), "ProductFeature", features,
                "HotelList", new JsonArray(), "AirTicketList", new JsonArray(), "ScheduleList", new JsonArray(),
                "ConfirmType", 0, "ProductDept", "D" + (city == null ? 0 : J.i(city, "id")));
    }

    /** The first three departures as the discount screens show them: "2027/01/04 2027/02/04". */
    private static String departures(JsonObject p) {
        JsonArray dates = J.a(p, "dates");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < dates.size() && i < 3; i++) {
            out.append(i > 0 ? " " : "").append(dates.get(i).getAsString().replace('-', '/'));
        }
        return out.toString();
    }

    /** The offer's departure groups by month: the offer price and the seats left. */
    private static JsonArray months(Catalog c, JsonObject p) throws J.Fail {
        java.util.Map<String, JsonArray> byMonth = new java.util.TreeMap<>();
        JsonArray dates = J.a(p, "dates");
        for (int i = 0; i < dates.size(); i++) {
            LocalDate d = LocalDate.parse(dates.get(i).getAsString());
            int group = LegacyTourRoutes.groupId(p, i);
            byMonth.computeIfAbsent(String.format("%04d-%02d", d.getYear(), d.getMonthValue()), k -> new JsonArray())
                    .add(J.obj("GroupID", group, "DiscountID", group,
                            "SpareQuota", seatsLeft(c, p, group),
                            "DepartDate", LegacyTourRoutes.msDate(d.toString()), "MaxBookingNum", 9, "MinBookingNum", 1,
                            "PromotionPrice", price(p), "SingleRoomBalance", 0,
                            "ReserveDeadLine", LegacyTourRoutes.msDate(d.minusDays(3).toString()), "Type", 0));
        }
        JsonArray out = new JsonArray();
        for (java.util.Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
            out.add(J.obj("year", Integer.parseInt(e.getKey().substring(0, 4)), "month", Integer.parseInt(e.getKey().substring(5)),
                    "DiscountSalesItemView", e.getValue()));
        }
        return out;
    }

    /** The booking view of a departure group (activityID = the group id) for guestCount guests. */
    private static JsonObject inputView(Req r, Catalog c) throws J.Fail {
        int group = r.firstInt(0, "activityID", "ActivityID");
        JsonObject p = c.product(group / 100);
        if (p == null) {
            throw new J.Fail(1, "活动不存在");
        }
        int index = LegacyOrderRoutes.dateIndex(p, group);
        int guests = r.firstInt(0, "guestCount");
        if (guests <= 0) {
            throw new J.Fail(1, "请选择出游人数");
        }
        if (guests > seatsLeft(c, p, group)) {
            throw new J.Fail(1, "余位不足");
        }
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        int total = price(p) * guests;
        return J.obj("ProductName", J.s(p, "name"), "BeginCityName", city == null ? "" : J.s(city, "name"),
                "ArriveCityName", dest == null ? "" : J.s(dest, "name"),
                "StartTime", LegacyTourRoutes.msDate(J.a(p, "dates").get(index).getAsString()),
                "GuestCount", guests, "AdultCount", guests, "ChildCount", 0, "ProductDays", J.i(p, "days"),
                "OrginalPrice", J.i(p, "price") * guests, "ToPayMoney", total, "PromotionalPrice", total,
                "ConfirmType", 0, "ProductInterFlag", dest != null && J.b(dest, "domestic") ? 1 : 2,
                "ProductDept", "D" + (city == null ? 0 : J.i(city, "id")), "ContractType", 1, "GroupNo", "G" + group,
                "AdditionProductList", new JsonArray(),
                "PriceView", J.arr(J.obj("PriceID", group, "Price", price(p), "PriceType", 1, "ReserveCount", guests)));
    }
}
