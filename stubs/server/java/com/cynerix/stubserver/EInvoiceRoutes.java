// Stand-in web API (test-time server, not part of the app): the electronic invoice of a member's order.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The e-invoice of an order kept by the booking routes (the member named by the User-Agent): a
 * paid order of the member may have one applied for (responsCode 1, with its amount), an order
 * with an invoice answers 2 with the invoices' download addresses, any other order 3 with the
 * reason. The kinds of invoice are the catalogue's "eInvoiceTypes". An application is checked
 * (the kind, the title, a company's tax number, the mail address, the amount) and kept on the
 * order under "EInvoices".
 */
final class EInvoiceRoutes {

    private EInvoiceRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("EInvoice/QueryEleInvoiceType", r -> {
            order(m, r, "subOrderID");
            JsonArray out = new JsonArray();
            for (JsonObject t : c.list("eInvoiceTypes")) {
                out.add(J.obj("Text", J.s(t, "text"), "Value", J.i(t, "value")));
            }
            return J.ok(out);
        });
        s.route("EInvoice/QueryEleInvoiceStaus", r -> {
            JsonObject o = order(m, r, "subOrderID");
            if (o == null) {
                return J.ok(J.obj("responsCode", "3", "responsCodeName", "订单不存在"));
            }
            if (o.has("EInvoices")) {
                return J.ok(J.obj("responsCode", "2", "responsCodeName", "已开具发票", "InvoiceAmount", String.valueOf(J.i(o, "Amount")),
                        "EInvoiceUrlList", o.get("EInvoices")));
            }
            if (!J.b(o, "Paid")) {
                return J.ok(J.obj("responsCode", "3", "responsCodeName", "订单未支付完成，暂不能开具发票"));
            }
            return J.ok(J.obj("responsCode", "1", "responsCodeName", "", "InvoiceAmount", String.valueOf(J.i(o, "Amount")),
                    "EInvoiceUrlList", new JsonArray()));
        });
        s.route("EInvoice/ApplyEleInvoice", r -> {
            JsonObject o = order(m, r, "SubOrderId");
            String refused = null;
            boolean kind = false;
            for (JsonObject t : c.list("eInvoiceTypes")) {
                kind |= J.i(t, "value") == r.integer("ServiceItem", 0);
            }
            if (o == null || !J.b(o, "Paid") || o.has("EInvoices")) {
                refused = "该订单不能开具发票";
            } else if (!kind) {
                refused = "请选择发票类型";
            } else if (r.str("PAYER", "").trim().isEmpty()) {
                refused = "请填写发票抬头";
            } else if (r.integer("ElenvoiceType", 1) == 2 && !r.str("PurchaserTaxPlayerNumber", "").matches("[0-9A-Za-z]{15,20}")) {
                refused = "纳税人识别号有误";
            } else if (!r.str("PurchaserMail", "").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                refused = "邮箱格式有误";
            } else if (r.integer("Amount", -1) != J.i(o, "Amount")) {
                refused = "开票金额有误";
            }
            if (refused != null) {
                return J.ok(J.obj("responsCode", 2, "responsCodeName", refused));
            }
            String no = "FP" + J.s(o, "MainOrderNO");
            JsonArray invoices = new JsonArray();
            invoices.add(J.obj("InvoiceNo", no, "DownloadUrl", r.url("stub/einvoice/" + no + ".pdf"), "InvoiceSource", 1,
                    "Payer", r.str("PAYER", "").trim(), "Mail", r.str("PurchaserMail", ""), "ServiceItem", r.integer("ServiceItem", 0)));
            o.add("EInvoices", invoices);
            return J.ok(J.obj("responsCode", 1, "responsCodeName", "发票申请成功，将发送至" + r.str("PurchaserMail", "")));
        });
    }

    /** The member's kept order that the request names, or null. */
    private static JsonObject order(MemberStore m, Req r, String field) throws J.Fail {
        String memberId = LegacyOrderRoutes.member(r);
        if (memberId == null || m.byId(memberId) == null) {
            throw new J.Fail(2, "member not logged in");
        }
        JsonObject o = BookingRoutes.order(m, r.str(field, ""));
        return o != null && MemberStore.of(m.orders, memberId).contains(o) ? o : null;
    }
}
