// Stand-in web API (test-time server, not part of the app): the free-travel (package) order form.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/**
 * The free-travel order form (FreeOrderWriteActivity): its pre-reserve view worked out from the
 * catalogue's free product, the departure date and the counts (each adult and child at the price
 * types' share of the price, the product's discount off each adult, a room per two adults), and
 * its reservation, kept unpaid among the member's orders as BookingRoutes keeps the group ones
 * (a reservation that names a group still goes to BookingRoutes).
 */
final class FreeBookingRoutes {

    private FreeBookingRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Booking/GetFreePreReserveView", r -> J.ok(view(c, r.json == null ? new JsonObject() : r.json)));
        Route groups = s.registered("Booking/Reserve");
        s.route("Booking/Reserve", r -> {
            JsonObject v = r.json == null || !r.json.has("ReserveView") ? null : r.json.getAsJsonObject("ReserveView");
            if (v == null || v.has("GroupID") || !v.has("ProductID")) {
                return groups.handle(r);
            }
            return reserve(c, m, v);
        });
    }

    private static JsonObject view(Catalog c, JsonObject q) throws J.Fail {
        JsonObject p = BookingRoutes.product(c, J.i(q, "ProductID"));
        if (!"free".equals(J.s(p, "type"))) {
            throw new J.Fail(1, "该产品不是自由行产品");
        }
        String date = J.s(q, "DepartDate").length() > 10 ? J.s(q, "DepartDate").substring(0, 10) : J.s(q, "DepartDate");
        if (!BookingRoutes.dates(p).contains(date)) {
            throw new J.Fail(1, "该日期不可预订");
        }
        int adults = J.i(q, "AdultCount");
        int children = J.i(q, "ChildCount");
        if (adults < 1 || children < 0) {
            throw new J.Fail(1, "请选择出行人数");
        }
        int id = J.i(p, "id");
        int adultPrice = BookingRoutes.price(c, p, 1);
        int childPrice = BookingRoutes.price(c, p, 2);
        int money = adults * adultPrice + children * childPrice;
        int off = J.i(p, "discountPrice") > 0 ? (J.i(p, "price") - J.i(p, "discountPrice")) * adults : 0;
        JsonArray discounts = new JsonArray();
        if (off > 0) {
            discounts.add(J.obj("DiscountName", "产品优惠", "DiscountMoney", off));
        }
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        String end = LocalDate.parse(date).plusDays(Math.max(0, J.i(p, "days") - 1)).toString();
        return J.obj("ProductID", id, "ProductName", J.s(p, "name"), "StartTime", date + "T00:00:00", "EndDate", end + "T00:00:00",
                "ProductDays", J.i(p, "days"), "BeginCityName", city == null ? "" : J.s(city, "name"),
                "BeginCityID", city == null ? 0 : J.i(city, "id"), "AdultCount", adults, "ChildCount", children,
                "RoomCount", Math.max(J.i(q, "RoomCount"), (adults + 1) / 2), "AdultPrice", adultPrice, "ChildPrice", childPrice,
                "RoomPrice", 0, "SingleRoomPrice", 0, "BasicMoney", money, "DiscountPrice", off, "TotalAmount", money - off,
                "ToPayMoney", money - off, "ActivityType", 0, "ProductDept", "D" + id, "ProductType", c.typeCode("free"),
                "ConfirmType", 0, "ProductInterFlag", dest != null && J.b(dest, "domestic") ? 0 : 1, "ContractType", 1,
                "MinTripNumber", 1, "ResultDescription", 0, "AirSlnId", "", "HotelSlnIDList", new JsonArray(),
                "AdditionProductList", new JsonArray(), "DiscountInfoList", discounts);
    }

    /** Keeps the reservation as an unpaid order of the member, its amount worked out again. */
    private static JsonObject reserve(Catalog c, MemberStore m, JsonObject v) throws J.Fail {
        MemberStore.Member mem = m.byId(J.s(v, "MemberId"));
        if (mem == null) {
            throw new J.Fail(2, "请先登录");
        }
        JsonObject form = view(c, J.obj("ProductID", J.i(v, "ProductID"), "DepartDate", J.s(v, "DepartDate"),
                "AdultCount", J.i(v, "AdultCount"), "ChildCount", J.i(v, "ChildCount"), "RoomCount", J.i(v, "RoomCount")));
        int people = J.i(form, "AdultCount") + J.i(form, "ChildCount");
        boolean later = J.b(v, "IsTempSave");
        JsonArray names = BookingRoutes.travellerNames(v, people);
        int id = m.nextOrderId.getAndIncrement();
        JsonObject o = J.obj("MainOrderID", id, "SubOrderID", String.valueOf(id), "MainOrderNO", "CY" + id,
                "PayID", id + 100000, "OrderName", J.s(form, "ProductName"), "ProductID", String.valueOf(J.i(form, "ProductID")),
                "OrderType", J.i(form, "ProductType"), "GroupID", 0, "GroupNo", "",
                "StartDate", J.s(form, "StartTime"), "EndDate", J.s(form, "EndDate"), "TravelerCount", people,
                "number", J.i(form, "AdultCount"), "chdNumber", J.i(form, "ChildCount"), "OrderMoney", J.i(form, "BasicMoney"),
                "DiscountMoney", J.i(form, "DiscountPrice"), "Amount", J.i(form, "TotalAmount"), "PaidActual", 0,
                "IsCanPayOnline", 1, "Status_m", 1, "StatusText_m", "待支付", "Paid", false, "ContractStatus", later ? 1 : 2,
                "Contact", J.s(v, "Contact"), "ContactMobile", J.s(v, "ContactMobile"), "Travelers", names,
                "BookingTime", System.currentTimeMillis());
        return BookingRoutes.kept(m, mem, v, o);
    }
}
