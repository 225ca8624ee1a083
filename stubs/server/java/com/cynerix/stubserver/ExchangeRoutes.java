// Stand-in web API (test-time server, not part of the app): money exchange bookings (CebExchange/*).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Foreign cash booked for pick-up at a bank branch: the catalogue's "exchange" currencies (with
 * their rate in yuan) and branches (with the currencies they hold); a booking (CebExchange/
 * CurrencyExchange) for a currency the branch holds, in hundreds, is kept in MemberStore.exchanges
 * with its yuan amount at the day's rate, listed (OrderList) and shown (OrderDetail).
 */
final class ExchangeRoutes {

    private ExchangeRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("CebExchange/GetCurrency", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : J.a(c.object("exchange"), "currencies")) {
                JsonObject cur = e.getAsJsonObject();
                out.add(J.obj("id", J.i(cur, "id"), "name", J.s(cur, "name")));
            }
            return J.ok(out);
        });
        s.route("CebExchange/QueryNetwork", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : J.a(c.object("exchange"), "branches")) {
                JsonObject b = e.getAsJsonObject();
                StringBuilder held = new StringBuilder();
                for (JsonElement id : J.a(b, "currencies")) {
                    JsonObject cur = currency(c, id.getAsInt());
                    held.append(held.length() > 0 ? "," : "").append(J.s(cur, "name"));
                }
                all.add(J.obj("BranchId", J.s(b, "id"), "BranchName", J.s(b, "name"), "City", J.s(b, "city"),
                        "Addtress", J.s(b, "address"), "OpenTime", J.s(b, "openTime"), "IsWorkDay", J.s(b, "workDay"),
                        "CurrencyInfo", held.toString()));
            }
            List<JsonObject> page = HomeRoutes.page(all, r.integer("PageIndex", 1), r.integer("PageSize", 20));
            return J.ok(J.obj("RtnCode", "0000", "RtnMsg", "", "TotalCount", all.size(), "CurCount", page.size(),
                    "Frame", J.arr(page.toArray())));
        });
        s.route("CebExchange/CurrencyExchange", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            JsonObject cur = currency(c, r.integer("CurrencyType", 0));
            JsonObject branch = branch(c, r.str("BranchId", ""));
            int amount = r.integer("TranAmount", 0);
            if (cur == null || branch == null || !J.arrayHasInt(J.a(branch, "currencies"), J.i(cur, "id"))) {
                return J.obj("ReturnCode", 0, "Data", false, "Message", "该网点暂不提供所选币种");
            }
            if (amount < 100 || amount % 100 != 0) {
                return J.obj("ReturnCode", 0, "Data", false, "Message", "兑换金额须为100的整数倍");
            }
            BigDecimal yuan = BigDecimal.valueOf(J.d(cur, "rate")).multiply(BigDecimal.valueOf(amount)).setScale(2, RoundingMode.HALF_UP);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            MemberStore.of(m.exchanges, mem.memberId).add(J.obj("ForwardId", "FX" + m.newId(), "OrderDate", now,
                    "Amount", String.valueOf(amount), "ExchangeRate", String.valueOf(J.d(cur, "rate")), "Yuan", yuan.toPlainString(),
                    "CurrencyType", String.valueOf(J.i(cur, "id")), "CurrencyName", J.s(cur, "name"), "CurrencyEnName", J.s(cur, "enName"),
                    "Status", 1, "TranDate", now, "BranchId", J.s(branch, "id"), "BranchName", J.s(branch, "name"),
                    "BranchAddress", J.s(branch, "address"), "BranchInfo", J.s(branch, "openTime"),
                    "ExtractDate", r.str("ExtractDate", ""), "CustomName", r.str("CustomName", ""),
                    "CrtNo", r.str("CrtNo", ""), "Phone", r.str("Phone", "")));
            return J.ok(true);
        });
        s.route("CebExchange/OrderList", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberid");
            List<JsonObject> mine = MemberStore.of(m.exchanges, mem.memberId);
            JsonArray out = new JsonArray();
            synchronized (mine) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    JsonObject o = mine.get(i).deepCopy();
                    o.addProperty("Status", String.valueOf(J.i(o, "Status")));
                    out.add(o);
                }
            }
            return J.ok(out);
        });
        s.route("CebExchange/OrderDetail", r -> {
            // the booking's number alone names it
            java.util.Map.Entry<String, JsonObject> o = MemberStore.find(m.exchanges, "ForwardId", r.str("ForwardId", ""));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            return J.ok(o.getValue());
        });
    }

    private static JsonObject currency(Catalog c, int id) {
        for (JsonElement e : J.a(c.object("exchange"), "currencies")) {
            if (J.i(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject branch(Catalog c, String id) {
        for (JsonElement e : J.a(c.object("exchange"), "branches")) {
            if (J.s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
