// Stand-in web API (test-time server, not part of the app): the older ticket screens' routes
// (mservice.tickets.* Ticket / ActivityProduct ticket prices / Reservation of tickets).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Each catalogue product of type ticket is an attraction (its TPID the product id) whose
 * attraction data (address, hours, themes, notices, ticket kinds and the traveller fields a
 * booking needs) stand under legacy.tickets. A kind is a ticket (TicketID = product id * 10 +
 * its number) sold at its share of the product's price, or of its discountPrice on offer; each
 * of the product's dates is a day of that ticket (TPPID = TicketID * 100 + the date's number)
 * with DAY_TICKETS tickets, less those sold. Ticket/Search finds the attractions by keyword,
 * city, theme and "today", sorted by sales or price and paged; Reservation/CreateTicket and
 * Reservation/ActivityTickeProduct price the days' tickets from the catalogue and keep one
 * unpaid order for the member (LegacyOrderRoutes), once the travellers carry the fields the
 * ticket asks for.
 */
final class LegacyTicketRoutes {

    /** Tickets on sale for one ticket on one day. */
    static final int DAY_TICKETS = 50;
    private static final Map<Integer, Integer> SOLD = new ConcurrentHashMap<>();

    private LegacyTicketRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Ticket/Search", r -> J.ok(search(r, c)));
        s.route("Ticket/Index", r -> J.ok(detail(r, c, attraction(c, r.firstInt(0, "TPID")))));
        s.route("Ticket/Select", r -> {
            JsonObject p = attraction(c, r.firstInt(0, "TPID"));
            JsonObject t = info(c, p);
            JsonArray tickets = new JsonArray();
            for (int k = 0; k < J.a(t, "kinds").size(); k++) {
                tickets.add(ticket(p, t, k));
            }
            return J.ok(J.arr(J.obj("Ticket_Type_Name", J.s(t, "package"), "TPTID", J.i(p, "id"),
                    "Last_Time", "18:00", "Attr_Tickets", tickets)));
        });
        s.route("Ticket/AttrBookNotice", r -> {
            JsonArray notices = new JsonArray();
            for (JsonElement e : J.a(info(c, attraction(c, r.firstInt(0, "TPID"))), "notices")) {
                notices.add(J.obj("Key", J.s(e.getAsJsonObject(), "key"), "Content", J.s(e.getAsJsonObject(), "content")));
            }
            return J.ok(J.obj("Notices", notices));
        });
        s.route("Ticket/AttrSummary", r -> J.ok(J.obj("ResDesc", J.s(info(c, attraction(c, r.firstInt(0, "TPID"))), "summary"))));
        s.route("Ticket/AttrTraffic", r -> J.ok(J.obj("ResDesc", J.s(info(c, attraction(c, r.firstInt(0, "TPID"))), "traffic"))));
        // a ticket's days from the date asked, at its price
        s.route("Ticket/PriceCalendar", r -> {
            int ticketId = r.firstInt(0, "ticketId", "TicketID");
            JsonObject p = attraction(c, ticketId / 10);
            LocalDate from = r.has("date") ? parseDay(r.str("date", "")) : null;
            Map<String, JsonArray> byMonth = new TreeMap<>();
            for (int i = 0; i < J.a(p, "dates").size(); i++) {
                LocalDate d = LocalDate.parse(J.a(p, "dates").get(i).getAsString());
                if (from == null || !d.isBefore(from)) {
                    byMonth.computeIfAbsent(month(d), k -> new JsonArray()).add(day(c, p, ticketId, i, false));
                }
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonArray> e : byMonth.entrySet()) {
                out.add(J.obj("year", Integer.parseInt(e.getKey().substring(0, 4)), "month", Integer.parseInt(e.getKey().substring(5)),
                        "SalesItemViewList", e.getValue()));
            }
            return J.ok(out);
        });
        // the offer prices of an attraction's tickets (each ticket's offer id is its ticket id)
        s.route("ActivityProduct/GetDiscountTicketTypePrice", r -> {
            JsonObject p = attraction(c, r.firstInt(0, "TPID"));
            JsonObject t = info(c, p);
            JsonArray out = new JsonArray();
            for (int k = 0; k < J.a(t, "kinds").size(); k++) {
                int ticketId = J.i(p, "id") * 10 + k + 1;
                out.add(J.obj("DiscountID", ticketId, "TPPID", ticketId * 100, "TicketID", ticketId,
                        "promotionPrice", price(p, t, k, true), "fakePrice", price(p, t, k, false),
                        "MinBookingNum", 1, "MaxBookingNum", 9, "Real_Name_Require", J.s(t, "realNameRequire"),
                        "Get_Ticket_Require", J.s(t, "getTicketRequire")));
            }
            return J.ok(out);
        });
        // the offer's days, grouped by year and month
        s.route("ActivityProduct/GetTripTime", r -> {
            int ticketId = r.firstInt(0, "discountID", "DiscountID");
            JsonObject p = attraction(c, ticketId / 10);
            Map<Integer, Map<Integer, JsonArray>> byYear = new TreeMap<>();
            for (int i = 0; i < J.a(p, "dates").size(); i++) {
                LocalDate d = LocalDate.parse(J.a(p, "dates").get(i).getAsString());
                byYear.computeIfAbsent(d.getYear(), k -> new TreeMap<>())
                        .computeIfAbsent(d.getMonthValue(), k -> new JsonArray()).add(day(c, p, ticketId, i, true));
            }
            JsonArray out = new JsonArray();
            for (Map.Entry<Integer, Map<Integer, JsonArray>> y : byYear.entrySet()) {
                JsonArray months = new JsonArray();
                for (Map.Entry<Integer, JsonArray> m : y.getValue().entrySet()) {
                    months.add(J.obj("month", m.getKey(), "TripDateDayList", m.getValue()));
                }
                out.add(J.obj("year", y.getKey(), "TripDateMonthList", months));
            }
            return J.ok(out);
        });
        s.route("Reservation/CreateTicket", r -> {
            JsonObject body = r.json != null ? r.json : new JsonObject();
            List<int[]> lines = new ArrayList<>();
            for (JsonElement e : J.a(body, "TicketInfoList")) {
                JsonObject l = e.getAsJsonObject();
                int tpp = J.i(l, "TPPID");
                JsonObject p = attraction(c, tpp / 1000);
                String use = J.s(l, "Use_Date");
                if (!use.equals(dayOf(p, tpp))) {
                    throw new J.Fail(1, "游玩日期有误");
                }
                lines.add(new int[] {tpp, J.i(l, "BookNum")});
            }
            LegacyOrderRoutes.Order o = book(r, c, lines, J.a(body, "TicketPassengerList"), false);
            JsonArray info = new JsonArray();
            for (int[] l : lines) {
                JsonObject p = c.product(l[0] / 1000);
                int unit = price(p, info(c, p), l[0] / 100 % 10 - 1, false);
                info.add(J.obj("OrderID", o.orderId, "OrderNo", o.orderNo, "BookNum", l[1], "ProductName", o.productName,
                        "Order_Money", o.amount, "Valid_date_info", "当日有效", "Unit_Price", String.valueOf(unit),
                        "Use_Date", LegacyTourRoutes.msDate(dayOf(p, l[0]))));
            }
            return J.ok(J.obj("PayId", o.orderId, "TicketOrderInfoList", info));
        });
        s.route("Reservation/ActivityTickeProduct", r -> {
            JsonObject body = r.json != null ? r.json : new JsonObject();
            JsonObject booking = body.has("bookingInfo") ? body.getAsJsonObject("bookingInfo") : new JsonObject();
            int tpp = J.i(booking, "TPPID");
            if (tpp / 100 != J.i(body, "ActivityID")) {
                throw new J.Fail(1, "请选择游玩日期");
            }
            List<int[]> lines = new ArrayList<>();
            lines.add(new int[] {tpp, J.i(booking, "TotalCount")});
            LegacyOrderRoutes.Order o = book(r, c, lines, J.a(booking, "Passengers"), true);
            return J.ok(J.obj("PayID", o.orderId, "OrderID", o.orderId, "OrderNo", o.orderNo, "ProductName", o.productName,
                    "OrderMoney", o.amount, "IsCanPay", true));
        });
    }

    // ---- catalogue ----

    private static JsonObject info(Catalog c, JsonObject p) {
        JsonObject tickets = c.object("legacy").getAsJsonObject("tickets");
        String k = String.valueOf(J.i(p, "id"));
        return tickets != null && tickets.has(k) ? tickets.getAsJsonObject(k) : new JsonObject();
    }

    private static JsonObject attraction(Catalog c, int id) throws J.Fail {
        JsonObject p = c.product(id);
        if (p == null || !"ticket".equals(J.s(p, "type")) || info(c, p).size() == 0) {
            throw new J.Fail(1, "景点不存在");
        }
        return p;
    }

    /** A kind's price: its share of the product's price, or of its offer price. */
    private static int price(JsonObject p, JsonObject t, int kind, boolean offer) throws J.Fail {
        JsonArray kinds = J.a(t, "kinds");
        if (kind < 0 || kind >= kinds.size()) {
            throw new J.Fail(1, "门票不存在");
        }
        int base = offer ? LegacyDiscountRoutes.price(p) : J.i(p, "price");
        return (int) Math.round(base * J.i(kinds.get(kind).getAsJsonObject(), "share") / 100.0);
    }

    private static int lowest(JsonObject p, JsonObject t) throws J.Fail {
        int low = Integer.MAX_VALUE;
        for (int k = 0; k < J.a(t, "kinds").size(); k++) {
            low = Math.min(low, price(p, t, k, false));
        }
        return low == Integer.MAX_VALUE ? 0 : low;
    }

    private static JsonObject ticket(JsonObject p, JsonObject t, int kind) throws J.Fail {
        int price = price(p, t, kind, false);
        return J.obj("TicketID", J.i(p, "id") * 10 + kind + 1, "Ticket_Name", J.s(J.a(t, "kinds").get(kind).getAsJsonObject(), "name"),
                "CyneRix_MinPrice", price, "Face_Price", String.valueOf(price), "Min_Booking_Num", 1, "Max_Booking_Num", 9,
                "Real_Name_Require", J.s(t, "realNameRequire"), "Get_Ticket_Require", J.s(t, "getTicketRequire"),
                "Convert_Info", J.s(J.a(t, "notices").get(0).getAsJsonObject(), "content"), "Valid_Date_Info", "游玩当日有效",
                "Fee_Info", J.s(p, "subTitle"));
    }

    /** The date of a day's price id ("yyyy-MM-dd"), or a failure. */
    private static String dayOf(JsonObject p, int tpp) throws J.Fail {
        int n = tpp % 100 - 1;
        JsonArray dates = J.a(p, "dates");
        if (n < 0 || n >= dates.size()) {
            throw new J.Fail(1, "游玩日期不存在");
        }
        return dates.get(n).getAsString();
    }

    private static int left(int tpp) {
        return Math.max(0, DAY_TICKETS - SOLD.getOrDefault(tpp, 0));
    }

    private static JsonObject day(Catalog c, JsonObject p, int ticketId, int n, boolean offer) throws J.Fail {
        int tpp = ticketId * 100 + n + 1;
        JsonObject t = info(c, p);
        return J.obj("CyneRix_Price", price(p, t, ticketId % 10 - 1, offer), offer ? "tpp_id" : "TPPID", tpp, "TicketID", ticketId,
                "Dep_Date", LegacyTourRoutes.msDate(J.a(p, "dates").get(n).getAsString()), "MinBookingNum", Math.min(1, left(tpp)),
                "MaxBookingNum", Math.min(9, left(tpp)));
    }

    private static String month(LocalDate d) {
        return String.format("%04d-%02d", d.getYear(), d.getMonthValue());
    }

    /** "2027-1-4" or "2027-01-04". */
    private static LocalDate parseDay(String s) {
        String[] parts = s.trim().split("-");
        try {
            return LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].substring(0, Math.min(2, parts[2].length()))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---- list and detail ----

    private static JsonObject search(Req r, Catalog c) throws J.Fail {
        String kw = r.str("Key_Word", "");
        int city = r.firstInt(0, "CityID");
        int theme = r.firstInt(0, "Theme_ID");
        boolean today = Boolean.parseBoolean(r.str("IsNowDay", "false"));
        List<JsonObject> found = new ArrayList<>();
        JsonArray themes = new JsonArray();
        JsonArray cities = new JsonArray();
        List<Integer> seenThemes = new ArrayList<>();
        List<Integer> seenCities = new ArrayList<>();
        for (JsonObject p : c.products()) {
            JsonObject t = "ticket".equals(J.s(p, "type")) ? info(c, p) : new JsonObject();
            if (t.size() == 0 || !SearchRoutes.matchesKeyword(c, p, kw)) {
                continue;
            }
            // the filter's choices: the themes and cities of the keyword's attractions
            JsonObject dest = c.destination(J.i(p, "destinationId"));
            if (dest != null && !seenCities.contains(J.i(dest, "id"))) {
                seenCities.add(J.i(dest, "id"));
                cities.add(J.obj("CityID", J.i(dest, "id"), "CityName", J.s(dest, "name")));
            }
            boolean hasTheme = false;
            for (JsonElement e : J.a(t, "themes")) {
                JsonObject th = e.getAsJsonObject();
                hasTheme |= J.i(th, "id") == theme;
                if (!seenThemes.contains(J.i(th, "id"))) {
                    seenThemes.add(J.i(th, "id"));
                    themes.add(J.obj("ThemeID", J.i(th, "id"), "ThemeName", J.s(th, "name")));
                }
            }
            if ((city <= 0 || J.i(p, "destinationId") == city) && (theme <= 0 || hasTheme) && (!today || J.b(t, "nowDay"))) {
                found.add(p);
            }
        }
        // SortType 1 sales, 2 price; SortMode 1 descending
        Comparator<JsonObject> order = r.firstInt(1, "SortType") == 2
                ? Comparator.comparingInt(p -> J.i(p, "price")) : Comparator.comparingInt(p -> J.i(p, "travelNumber"));
        found.sort(r.firstInt(0, "SortMode") == 1 ? order.reversed() : order);
        int size = Math.max(1, r.firstInt(25, "RowNum"));
        int page = Math.max(1, r.firstInt(1, "PageIndex"));
        JsonArray rows = new JsonArray();
        for (JsonObject p : found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size))) {
            JsonObject t = info(c, p);
            JsonObject dest = c.destination(J.i(p, "destinationId"));
            rows.add(J.obj("TPID", J.i(p, "id"), "Attr_Title", J.s(p, "name"), "Address", J.s(t, "address"),
                    "Img_Url", r.url(J.s(p, "image")), "Latitude", J.d(t, "latitude"), "Longitude", J.d(t, "longitude"),
                    "IsNowDay", J.b(t, "nowDay"), "City_Name", dest == null ? "" : J.s(dest, "name"),
                    "Lowest_Price", String.valueOf(lowest(p, t))));
        }
        return J.obj("TicketList", rows, "ThemeList", themes, "CityList", cities, "TotalCount", found.size());
    }

    private static JsonObject detail(Req r, Catalog c, JsonObject p) throws J.Fail {
        JsonObject t = info(c, p);
        JsonObject dest = c.destination(J.i(p, "destinationId"));
        JsonArray themes = new JsonArray();
        for (JsonElement e : J.a(t, "themes")) {
            themes.add(J.obj("ThemeID", J.i(e.getAsJsonObject(), "id"), "ThemeName", J.s(e.getAsJsonObject(), "name")));
        }
        return J.obj("TPID", J.i(p, "id"), "Product_Name", J.s(p, "name"), "CyneRix_MinPrice", String.valueOf(lowest(p, t)),
                "Address", J.s(t, "address"), "Latitude", J.d(t, "latitude"), "Longitude", J.d(t, "longitude"),
                "Attr_Images", J.arr(J.obj("ImageUrl", r.url(J.s(p, "image")))), "Attr_Tel", J.s(t, "tel"),
                "Business_Hours", J.s(t, "hours"), "Attr_Themes", themes,
                "Attr_View", J.obj("CityID", dest == null ? 0 : J.i(dest, "id"), "CityName", dest == null ? "" : J.s(dest, "name")));
    }

    // ---- booking ----

    /**
     * Keeps one order for the lines (day price id, count) once each line has the tickets and the
     * travellers carry what the tickets ask for: one traveller a ticket when real names are
     * required (Real_Name_Require "1"), else at least one, each with the fields whose flag is "1"
     * in Get_Ticket_Require (name, mobile, e-mail, certificate).
     */
    private static LegacyOrderRoutes.Order book(Req r, Catalog c, List<int[]> lines, JsonArray travellers, boolean offer) throws J.Fail {
        if (lines.isEmpty()) {
            throw new J.Fail(1, "请选择门票");
        }
        JsonObject first = attraction(c, lines.get(0)[0] / 1000);
        JsonObject t = info(c, first);
        int tickets = 0;
        int amount = 0;
        for (int[] l : lines) {
            JsonObject p = attraction(c, l[0] / 1000);
            dayOf(p, l[0]);
            if (l[1] <= 0) {
                throw new J.Fail(1, "请选择购票数量");
            }
            tickets += l[1];
            amount += price(p, info(c, p), l[0] / 100 % 10 - 1, offer) * l[1];
        }
        if (travellers.size() == 0 || ("1".equals(J.s(t, "realNameRequire")) && travellers.size() != tickets)) {
            throw new J.Fail(1, "出游人数与购票数量不符");
        }
        String[] need = J.s(t, "getTicketRequire").split(",");
        String[] fields = {"Name", "Phone", "Email", "IDCardNo"};
        for (JsonElement e : travellers) {
            for (int i = 0; i < fields.length && i < need.length; i++) {
                if ("1".equals(need[i].trim()) && J.s(e.getAsJsonObject(), fields[i]).trim().isEmpty()) {
                    throw new J.Fail(1, "请填写出游人信息");
                }
            }
        }
        synchronized (SOLD) {
            for (int[] l : lines) {
                if (l[1] > left(l[0])) {
                    throw new J.Fail(1, "余票不足");
                }
            }
            for (int[] l : lines) {
                SOLD.merge(l[0], l[1], Integer::sum);
            }
        }
        return LegacyOrderRoutes.keep(r, first, 26, lines.get(0)[0], tickets, amount);
    }
}
