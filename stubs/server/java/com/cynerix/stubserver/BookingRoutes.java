// Stand-in web API (test-time server, not part of the app): departure groups, prices, order writing and booking.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * A product's departure groups (one per catalogue date; group id = product id * 100 + the date's
 * position), their price types (catalogue "priceTypes": share of the product price) and seats
 * (10 a group, none on a catalogue "soldOutDates" day, less what orders took), the group order's
 * deductions (the product's discountPrice off each adult), the pre-reserve view the order form
 * shows, its contract and the reservation, which keeps an unpaid order in MemberStore.orders (in
 * the field names of the member's order list, OrderItemsVo, with the booking's own: PayID, GroupID,
 * the money, the contact, the travellers and Paid). Field names as GroupPriceDateInfoVo,
 * GroupPriceDateInfoListVo, GroupDetailDatePriceDiscountListVo, OrderWriteDetailVo and
 * OrderBookingResultVo read them.
 */
final class BookingRoutes {

    static final int SEATS = 10;

    private BookingRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Group/Select_GroupPrice_List_ByProductIDAndDate", r -> {
            JsonObject p = product(c, r.firstInt(0, "ProductID"));
            String date = r.str("DepartDate", "");
            JsonArray out = new JsonArray();
            List<String> dates = dates(p);
            for (int i = 0; i < dates.size(); i++) {
                int gid = groupId(p, i);
                if (date.startsWith(dates.get(i)) && spare(c, m, p, i) > 0) {
                    JsonObject g = group(c, m, p, i);
                    g.addProperty("GroupID", String.valueOf(gid));
                    out.add(g);
                }
            }
            return J.ok(out);
        });
        s.route("Group/Select_GroupPrice_ByGroupID", r -> {
            int gid = r.firstInt(0, "GroupID");
            JsonObject p = product(c, gid / 100);
            int i = gid % 100 - 1;
            if (i < 0 || i >= dates(p).size()) {
                throw new J.Fail(1, "团期不存在");
            }
            return J.ok(group(c, m, p, i));
        });
        s.route("Group/Select_OrderPreferential_List", r -> {
            JsonObject p = product(c, r.firstInt(0, "ProductID"));
            return J.ok(deductions(p, r.integer("AdultAmount", 0)));
        });
        s.route("Booking/GetGroupPreReserveView", r -> J.ok(preReserve(c, m, r.json)));
        s.route("Booking/Reserve", r -> reserve(c, m, r));
        s.route("Contract/GetGroupBookContractSimple", r -> J.ok(J.obj("ContractTypeName", "团队出境旅游合同",
                "LicenceNum", "L-CY-00001", "GroupNo", r.str("GroupNo", ""))));
        s.route("Contract/GetGroupBookContractV2", r -> J.obj("ErrorCode", 0, "JsonResult", contract(r)));
        s.route("Share/GetProductShareUrl", r -> J.ok(Views.wapUrl(r, r.firstInt(0, "ProductId"))));
        s.route("Booking/GetServiceTelByDeptCode", r -> J.ok(c.cities().isEmpty() ? "" : J.s(c.cities().get(0), "phone")));
        s.route("CrmMember/AddSaleOpportunity", r -> J.ok(true));
        s.route("CrmMember/SendVerifyCodeForLoginAndRegister", r -> {
            String mobile = r.str("mobile", "").trim();
            String shown = m.captchaText(r.str("yidunCode", null));
            if (shown == null || !shown.equalsIgnoreCase(r.str("InputCode", "").trim())) {
                return J.ok(J.obj("isSuccess", false, "resultCode", 1, "resultDesc", "图形验证码错误"));
            }
            if (!mobile.matches("1\\d{10}")) {
                return J.ok(J.obj("isSuccess", false, "resultCode", 2, "resultDesc", "请输入正确的手机号"));
            }
            String[] sent = m.sendCode(mobile);
            return J.ok(J.obj("isSuccess", true, "resultCode", 0, "resultDesc", "", "verifyCodeId", sent[1],
                    "verifyCodeType", 1));
        });
        s.route("CrmMember/ValidVerifyCodeForLoginAndRegister", r -> {
            String mobile = r.str("mobile", "").trim();
            if (!m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null))) {
                return J.ok(J.obj("isSuccess", false));
            }
            m.consumeCode(mobile);
            MemberStore.Member mem = m.byMobile(mobile);
            if (mem == null) {
                mem = m.register(mobile, null);
            }
            return J.ok(J.obj("isSuccess", true, "MemberID", Integer.parseInt(mem.memberId), "MobileNo", mem.mobile,
                    "UserName", mem.name, "UserEmail", mem.email));
        });
    }

    // ---- groups and prices ----

    static JsonObject product(Catalog c, int id) throws J.Fail {
        JsonObject p = c.product(id);
        if (p == null) {
            throw new J.Fail(1, "产品不存在");
        }
        return p;
    }

    static List<String> dates(JsonObject p) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : J.a(p, "dates")) {
            out.add(e.getAsString());
        }
        return out;
    }

    static int groupId(JsonObject p, int dateIndex) {
        return J.i(p, "id") * 100 + dateIndex + 1;
    }

    /** Seats left on the product's dateIndex-th departure. */
    static int spare(Catalog c, MemberStore m, JsonObject p, int dateIndex) {
        String date = dates(p).get(dateIndex);
        for (JsonObject sold : c.list("soldOutDates")) {
            if (J.i(sold, "productId") == J.i(p, "id") && J.s(sold, "date").equals(date)) {
                return 0;
            }
        }
        return Math.max(0, SEATS - booked(m, groupId(p, dateIndex)));
    }

    /** The price of one traveller of a price type: the type's share of the product price. */
    static int price(Catalog c, JsonObject p, int priceType) throws J.Fail {
        for (JsonObject t : c.list("priceTypes")) {
            if (J.i(t, "priceType") == priceType) {
                return J.i(p, "price") * J.i(t, "percent") / 100;
            }
        }
        throw new J.Fail(1, "价格类型不存在");
    }

    private static JsonObject group(Catalog c, MemberStore m, JsonObject p, int i) throws J.Fail {
        int gid = groupId(p, i);
        String date = dates(p).get(i);
        JsonArray prices = new JsonArray();
        for (JsonObject t : c.list("priceTypes")) {
            int type = J.i(t, "priceType");
            prices.add(J.obj("PriceID", gid * 10 + type, "PriceType", type, "PriceTypeText", J.s(t, "text"),
                    "AYItemName", J.s(t, "item"), "AYRemarks", J.s(t, "remark"), "SalePrice", price(c, p, type),
                    "AgentPrice", price(c, p, type), "AgentShowPrice", price(c, p, type), "AgentDiffPrice", 0, "Remark", ""));
        }
        return J.obj("GroupID", gid, "GroupNo", "G" + gid, "JourneyId", J.i(p, "id"), "JourneyCode", "J" + J.i(p, "id"),
                "JourneyDesc", J.s(p, "name"), "DepartDate", date + "T00:00:00", "ReturnDate", endDate(p, date) + "T00:00:00",
                "BookingDeadline", date + "T00:00:00", "VisaSubmitDate", "", "EarnestEndDate", "",
                "ShowPrice", J.i(p, "price"), "SparePax", spare(c, m, p, i), "ConfirmFlag", 2, "IsCompleteGroup", false,
                "HolderPayedCount", 0, "HolderUnpaidCount", 0, "LineupCount", 0, "PriceList", prices);
    }

    private static String endDate(JsonObject p, String date) {
        return LocalDate.parse(date).plusDays(Math.max(0, J.i(p, "days") - 1)).toString();
    }

    /** The product's discountPrice off the price for each adult, when it has one. */
    private static JsonArray deductions(JsonObject p, int adults) {
        JsonArray out = new JsonArray();
        int off = J.i(p, "discountPrice") > 0 ? J.i(p, "price") - J.i(p, "discountPrice") : 0;
        if (off > 0 && adults > 0) {
            out.add(J.obj("DeductionName", "立减优惠", "DeductionNum", adults, "DeductionTotal", off * adults,
                    "DeductionFee", off, "DeductionRule", "每位成人立减" + off + "元", "Remark", "",
                    "DeductionGear", 1, "DeductionTypeId", 1, "DeductionTypeName", "立减", "Preferential_Category", 2));
        }
        return out;
    }

    /** The order form of a group for the counts asked: {..., GroupID, PriceView:[{PriceID, ReserveCount}]}. */
    private static JsonObject preReserve(Catalog c, MemberStore m, JsonObject param) throws J.Fail {
        if (param == null) {
            throw new J.Fail(1, "参数错误");
        }
        int gid = J.i(param, "GroupID");
        JsonObject p = product(c, gid / 100);
        int i = gid % 100 - 1;
        if (i < 0 || i >= dates(p).size()) {
            throw new J.Fail(1, "团期不存在");
        }
        int adults = 0;
        int children = 0;
        int money = 0;
        JsonArray lines = new JsonArray();
        for (JsonElement e : J.a(param, "PriceView")) {
            JsonObject v = e.getAsJsonObject();
            int priceId = J.i(v, "PriceID");
            int count = J.i(v, "ReserveCount");
            if (priceId / 10 != gid) {
                throw new J.Fail(1, "价格不属于该团期");
            }
            int type = priceId % 10;
            int price = price(c, p, type);
            if (type == 1) {
                adults += count;
            } else {
                children += count;
            }
            money += price * count;
            String text = "";
            for (JsonObject t : c.list("priceTypes")) {
                if (J.i(t, "priceType") == type) {
                    text = J.s(t, "text");
                }
            }
            lines.add(J.obj("PriceID", priceId, "PriceType", type, "PriceTypeText", text, "ReserveCount", count,
                    "Price", price, "ToTPrice", price * count));
        }
        if (adults + children <= 0) {
            throw new J.Fail(1, "请选择出行人数");
        }
        if (adults + children > spare(c, m, p, i)) {
            throw new J.Fail(1, "余位不足");
        }
        int discount = 0;
        JsonArray discounts = new JsonArray();
        for (JsonElement e : deductions(p, adults)) {
            JsonObject d = e.getAsJsonObject();
            discount += J.i(d, "DeductionTotal");
            discounts.add(J.obj("DiscountName", J.s(d, "DeductionName"), "DiscountMoney", J.i(d, "DeductionTotal"),
                    "DiscountType", 0, "Preferential_Category", 2, "DeductionRule", J.s(d, "DeductionRule"),
                    "DeductionFee", J.i(d, "DeductionFee"), "DeductionTotal", J.i(d, "DeductionTotal")));
        }
        JsonArray from = J.a(p, "departCityIds");
        JsonObject city = from.size() == 0 ? null : c.city(from.get(0).getAsInt());
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        String date = dates(p).get(i);
        return J.obj("ProductID", J.i(p, "id"), "ProductName", J.s(p, "name"), "GroupNo", "G" + gid, "GroupID", gid,
                "JourneyId", J.i(p, "id"), "DepartDate", date + "T00:00:00", "EndDate", endDate(p, date) + "T00:00:00",
                "ProductDays", J.i(p, "days"), "BeginCityName", city == null ? "" : J.s(city, "name"),
                "BeginCityID", city == null ? 0 : J.i(city, "id"), "OrderMoney", money, "SingleRoomPrice", 0,
                "TotalAmount", money - discount, "DiscountPrice", discount, "GuestNum", adults + children,
                "AdultCount", adults, "ChildCount", children, "ActivityType", 0, "ProductDept", "D" + J.i(p, "id"),
                "ProductType", c.typeCode(J.s(p, "type")), "ConfirmType", 0,
                "ProductInterFlag", dest != null && J.b(dest, "domestic") ? 0 : 1, "ContractType", 1, "MinGroupCount", 2,
                "PriceDetailList", lines, "DiscountInfoList", discounts);
    }

    /**
     * Keeps the reservation as an unpaid order of the member: the prices are worked out again from
     * the group, the seats must be there and, unless it is kept for later (IsTempSave), each
     * traveller must be given and the contract signed.
     */
    private static JsonObject reserve(Catalog c, MemberStore m, Req r) throws J.Fail {
        JsonObject view = r.json == null ? null : r.json.getAsJsonObject("ReserveView");
        if (view == null) {
            throw new J.Fail(1, "参数错误");
        }
        MemberStore.Member mem = m.byId(J.s(view, "MemberId"));
        if (mem == null) {
            throw new J.Fail(2, "请先登录");
        }
        JsonObject priceViews = new JsonObject();
        JsonArray pv = new JsonArray();
        for (JsonElement e : J.a(view, "PriceDetailList")) {
            JsonObject d = e.getAsJsonObject();
            pv.add(J.obj("PriceID", J.i(d, "PriceID"), "ReserveCount", J.i(d, "ReserveCount")));
        }
        priceViews.addProperty("GroupID", J.i(view, "GroupID"));
        priceViews.add("PriceView", pv);
        JsonObject form = preReserve(c, m, priceViews);
        int people = J.i(form, "AdultCount") + J.i(form, "ChildCount");
        boolean later = J.b(view, "IsTempSave");
        JsonArray names = travellerNames(view, people);
        int id = m.nextOrderId.getAndIncrement();
        JsonObject o = J.obj("MainOrderID", id, "SubOrderID", String.valueOf(id), "MainOrderNO", "CY" + id,
                "PayID", id + 100000, "OrderName", J.s(form, "ProductName"), "ProductID", String.valueOf(J.i(form, "ProductID")),
                "OrderType", J.i(form, "ProductType"), "GroupID", J.i(form, "GroupID"), "GroupNo", J.s(form, "GroupNo"),
                "StartDate", J.s(form, "DepartDate"), "EndDate", J.s(form, "EndDate"), "TravelerCount", people,
                "number", J.i(form, "AdultCount"), "chdNumber", J.i(form, "ChildCount"), "OrderMoney", J.i(form, "OrderMoney"),
                "DiscountMoney", J.i(form, "DiscountPrice"), "Amount", J.i(form, "TotalAmount"), "PaidActual", 0,
                "IsCanPayOnline", 1, "Status_m", 1, "StatusText_m", "待支付", "Paid", false, "ContractStatus", later ? 1 : 2,
                "Contact", J.s(view, "Contact"), "ContactMobile", J.s(view, "ContactMobile"), "Travelers", names,
                "BookingTime", System.currentTimeMillis());
        return kept(m, mem, view, o);
    }

    /**
     * The travellers' names of a reservation; unless it is kept for later (IsTempSave) each of the
     * people must be given and the contract signed, and the contact is always needed.
     */
    static JsonArray travellerNames(JsonObject view, int people) throws J.Fail {
        JsonArray travellers = J.a(view, "TravelerList");
        if (!J.b(view, "IsTempSave")) {
            if (travellers.size() < people) {
                throw new J.Fail(1, "请选择出行人");
            }
            if (!J.b(view, "IsContractConfirmed") || J.s(view, "PicBaseStr").isEmpty()) {
                throw new J.Fail(1, "请签订合同");
            }
        }
        if (J.s(view, "Contact").trim().isEmpty() || !J.s(view, "ContactMobile").matches("1\\d{10}")) {
            throw new J.Fail(1, "请填写联系人信息");
        }
        JsonArray names = new JsonArray();
        for (JsonElement e : travellers) {
            names.add(J.s(e.getAsJsonObject(), "Name"));
        }
        return names;
    }

    /** Keeps the order as the member's and answers the reservation. */
    static JsonObject kept(MemberStore m, MemberStore.Member mem, JsonObject view, JsonObject o) {
        int id = J.i(o, "MainOrderID");
        MemberStore.of(m.orders, mem.memberId).add(o);
        return J.ok(J.obj("OrderID", id, "MainOrderID", id, "OrderNo", "CY" + id, "PayID", id + 100000,
                "IsCanPay", true, "IsStockDeducted", true, "MessageType", 0, "Contact", J.s(view, "Contact"),
                "ContactMobile", J.s(view, "ContactMobile"), "OrderMoney", J.i(o, "Amount"), "CouponMoney", 0,
                "VoucherMoney", 0, "PointMoney", 0, "ProductName", J.s(o, "OrderName"),
                "ProductType", String.valueOf(J.i(o, "OrderType")), "Msg1", "", "IsSendSms", false));
    }

    // ---- the orders kept ----

    /** A kept order by its id, pay id or number, whoever's it is; null if none. */
    static JsonObject order(MemberStore m, String any) {
        if (any == null || any.isEmpty()) {
            return null;
        }
        for (List<JsonObject> list : m.orders.values()) {
            synchronized (list) {
                for (JsonObject o : list) {
                    if (o.has("PayID") && (any.equals(J.s(o, "MainOrderNO")) || any.equals(J.s(o, "MainOrderID"))
                            || any.equals(J.s(o, "PayID")))) {
                        return o;
                    }
                }
            }
        }
        return null;
    }

    /** Marks a kept order paid (the member's order list follows). */
    static void markPaid(JsonObject o) {
        o.addProperty("Paid", true);
        o.addProperty("PaidActual", J.i(o, "Amount"));
        o.addProperty("IsCanPayOnline", 0);
        o.addProperty("Status_m", 2);
        o.addProperty("StatusText_m", "已支付");
    }

    /** Travellers booked on a departure group, over every member's orders. */
    static int booked(MemberStore m, int groupId) {
        int n = 0;
        for (List<JsonObject> list : m.orders.values()) {
            synchronized (list) {
                for (JsonObject o : list) {
                    if (J.i(o, "GroupID") == groupId) {
                        n += J.i(o, "TravelerCount");
                    }
                }
            }
        }
        return n;
    }

    /**
     * The group contract's text for the order being written: parties, product and dates, the
     * travellers, the price and the traveller's signature once it is given. This endpoint's own
     * envelope is {"ErrorCode":0,"JsonResult":html}.
     */
    private static String contract(Req r) {
        JsonObject q = r.json == null ? new JsonObject() : r.json;
        StringBuilder html = new StringBuilder("<h3>团队出境旅游合同</h3>");
        html.append("<p>旅游者：").append(J.s(q, "Contact")).append("（").append(J.s(q, "ContactMobile")).append("）</p>");
        html.append("<p>旅行社：Cynerix 旅行社，经营许可证号 L-CY-00001</p>");
        html.append("<p>产品：").append(J.s(q, "ProductName")).append("（团号 ").append(J.s(q, "GroupNo")).append("）</p>");
        html.append("<p>行程：").append(J.s(q, "StartTime").replace("T00:00:00", "")).append(" 至 ")
                .append(J.s(q, "EndTime").replace("T00:00:00", "")).append("，共").append(J.i(q, "ProductDays")).append("天，")
                .append(J.s(q, "BeginCityName")).append("出发</p>");
        html.append("<p>成人").append(J.i(q, "AdultCount")).append("人，儿童").append(J.i(q, "ChildCount"))
                .append("人，费用合计").append(J.i(q, "TotalMoney")).append("元</p><p>出行人：");
        for (JsonElement e : J.a(q, "TravelerList")) {
            html.append(J.s(e.getAsJsonObject(), "Name")).append(" ");
        }
        html.append("</p>");
        String sign = J.s(q, "TravelerSignBase64");
        html.append(sign.isEmpty() ? "<p>旅游者签名：（待签署）</p>"
                : "<p>旅游者签名：<img src=\"data:image/png;base64," + sign + "\"/></p>");
        return html.toString();
    }
}
