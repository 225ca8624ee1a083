// Stand-in web API (test-time server, not part of the app): tax refund requests (RefundTax/*) and picture uploads.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A member's tax refund requests: pictures uploaded first (Image/AddPicList answers each picture's
 * address on this server), then the request with the access token the server handed out, the
 * holder, the bank account and the pictures (RefundTaxSubmit). It is kept in MemberStore.refunds
 * under review, with no refund amounts yet, listed by the member (outeruser), shown and cancelled
 * while under review.
 */
final class RefundTaxRoutes {

    private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();

    private RefundTaxRoutes() {
    }

    static void register(StubServer s) {
        MemberStore m = s.members;
        s.route("RefundTax/GetAccessToken", r -> {
            String token = "RT" + Long.toHexString(System.nanoTime());
            TOKENS.add(token);
            return J.ok(token);
        });
        s.route("Image/AddPicList", r -> {
            JsonArray out = new JsonArray();
            JsonArray pics = r.json == null ? new JsonArray() : J.a(r.json, "picList");
            for (JsonElement e : pics) {
                byte[] raw = Base64.getMimeDecoder().decode(J.s(e.getAsJsonObject(), "fileStream"));
                if (raw.length == 0) {
                    throw new J.Fail(1, "图片为空");
                }
                byte[] h = MessageDigest.getInstance("SHA-1").digest(raw);
                StringBuilder name = new StringBuilder();
                for (int i = 0; i < 8; i++) {
                    name.append(String.format("%02x", h[i]));
                }
                out.add(r.url("stub/img/upload-" + name + ".png"));
            }
            if (out.size() == 0) {
                throw new J.Fail(1, "没有图片");
            }
            return J.ok(out);
        });
        s.route("RefundTax/RefundTaxSubmit", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "outer_user");
            if (!TOKENS.contains(r.str("access_token", ""))) {
                return J.ok(J.obj("status", 401));
            }
            for (String field : new String[]{"name", "mobile", "bank_card", "bank_name", "m1", "m2"}) {
                if (r.str(field, "").trim().isEmpty()) {
                    return J.ok(J.obj("status", 400));
                }
            }
            MemberStore.of(m.refunds, mem.memberId).add(J.obj("order_no", "RT" + m.newId(), "outer_user", mem.memberId,
                    "name", r.str("name", ""), "mobile", r.str("mobile", ""), "email", "", "company_name", "",
                    "status", "审核中", "status_code", 1, "could_cancel", 1,
                    "submit_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "pictures", J.arr(r.str("m1", ""), r.str("m2", ""), r.str("m3", "")), "details", new JsonArray()));
            return J.ok(J.obj("status", 100));
        });
        s.route("RefundTax/GetOrderList", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "outeruser");
            List<JsonObject> all = new ArrayList<>();
            List<JsonObject> mine = MemberStore.of(m.refunds, mem.memberId);
            synchronized (mine) {
                for (int i = mine.size() - 1; i >= 0; i--) {
                    all.add(mine.get(i).deepCopy());
                }
            }
            List<JsonObject> page = HomeRoutes.page(all, r.integer("pageno", 1), r.integer("pagesize", 10));
            return J.ok(J.obj("count", all.size(), "list", J.arr(page.toArray())));
        });
        s.route("RefundTax/GetOrderDetail", r -> J.ok(order(m, r).deepCopy()));
        s.route("RefundTax/GetOrderCancel", r -> {
            JsonObject o = order(m, r);
            if (J.i(o, "could_cancel") != 1) {
                throw new J.Fail(1, "该订单不能取消");
            }
            o.addProperty("status", "已取消");
            o.addProperty("status_code", 7);
            o.addProperty("could_cancel", 0);
            return J.ok(o.deepCopy());
        });
    }

    private static JsonObject order(MemberStore m, Req r) throws J.Fail {
        Map.Entry<String, JsonObject> e = MemberStore.find(m.refunds, "order_no", r.str("orderno", ""));
        if (e == null) {
            throw new J.Fail(1, "订单不存在");
        }
        return e.getValue();
    }
}
