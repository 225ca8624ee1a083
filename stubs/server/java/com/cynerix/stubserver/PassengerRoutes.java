// Stand-in web API (test-time server, not part of the app): the member's travellers, addresses, invoice titles.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The member's saved travellers (CrmMember/*MemberGuest*, kept in MemberStore.travellers in the
 * PassengerInfo field names, read by the member centre and the order pages alike), delivery
 * addresses (MyAccount/*MemberAddr) and invoice titles (MyAccount/*MemberInvoice*). Names of the
 * province and city of an address come from the catalogue's "regions" (national division codes).
 */
final class PassengerRoutes {

    private static final String[] VOUCHER_TYPES = {"", "身份证", "护照", "其它"};

    private PassengerRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;

        // ---- travellers ----
        s.route("CrmMember/SearchMemberGuestList", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            return J.ok(copy(MemberStore.of(m.travellers, mem.memberId)));
        });
        s.route("CrmMember/AddMemberGuestForMemberID", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            JsonObject g = guest(r, mem.memberId);
            g.addProperty("memberGuestID", m.newId());
            g.addProperty("createDate", now());
            MemberStore.of(m.travellers, mem.memberId).add(g);
            return J.ok(J.s(g, "memberGuestID"));
        });
        s.route("CrmMember/ModifyMemberGuest", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            Map.Entry<String, JsonObject> old = MemberStore.find(m.travellers, "memberGuestID", r.str("memberGuestID", ""));
            if (old == null || !old.getKey().equals(mem.memberId)) {
                throw new J.Fail(1, "出行人不存在");
            }
            JsonObject g = guest(r, mem.memberId);
            for (Map.Entry<String, JsonElement> e : g.entrySet()) {
                old.getValue().add(e.getKey(), e.getValue());
            }
            old.getValue().addProperty("modifyDate", now());
            return J.ok(true);
        });
        s.route("CrmMember/DeleteMemberGuest", r -> J.ok(remove(m.travellers, "memberGuestID", r.str("memberGuestID", ""))));
        s.route("CrmMember/GetMemberGuestNew", r -> {
            // the look-up comes encrypted with the server's public key: {memberGuestID, memberID, ts}
            String plain = m.decryptBlocks(r.str("encryptParam", ""));
            if (plain == null) {
                throw new J.Fail(1, "参数错误");
            }
            JsonObject q = JsonParser.parseString(plain).getAsJsonObject();
            Map.Entry<String, JsonObject> g = MemberStore.find(m.travellers, "memberGuestID", J.s(q, "memberGuestID"));
            if (g == null || !g.getKey().equals(J.s(q, "memberID"))) {
                throw new J.Fail(1, "出行人不存在");
            }
            return J.ok(g.getValue());
        });

        // ---- addresses ----
        s.route("MyAccount/GetMemberAddr", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            return J.ok(copy(MemberStore.of(m.addresses, mem.memberId)));
        });
        s.route("MyAccount/AddMemberAddr", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            JsonObject a = address(r, c, mem.memberId);
            a.addProperty("memberAddrId", m.newId());
            MemberStore.of(m.addresses, mem.memberId).add(a);
            return J.ok(true);
        });
        s.route("MyAccount/UpdateMemberAddr", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            Map.Entry<String, JsonObject> old = MemberStore.find(m.addresses, "memberAddrId", r.str("memberAddrId", ""));
            if (old == null || !old.getKey().equals(mem.memberId)) {
                return J.ok(false);
            }
            for (Map.Entry<String, JsonElement> e : address(r, c, mem.memberId).entrySet()) {
                old.getValue().add(e.getKey(), e.getValue());
            }
            return J.ok(true);
        });
        s.route("MyAccount/DeleteMemberAddr", r -> J.ok(remove(m.addresses, "memberAddrId", r.str("memberAddrId", ""))));

        // ---- invoice titles ----
        s.route("MyAccount/GetMemberInvoiceList", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            return J.ok(copy(MemberStore.of(m.invoices, mem.memberId)));
        });
        s.route("MyAccount/AddMemberInvoice", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            JsonObject i = invoice(r);
            i.addProperty("memberInvoiceId", m.newId());
            MemberStore.of(m.invoices, mem.memberId).add(i);
            return J.ok(true);
        });
        s.route("MyAccount/UpdateMemberInvoice", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            Map.Entry<String, JsonObject> old = MemberStore.find(m.invoices, "memberInvoiceId", r.str("MemberInvoiceId", ""));
            if (old == null || !old.getKey().equals(mem.memberId)) {
                return J.ok(false);
            }
            for (Map.Entry<String, JsonElement> e : invoice(r).entrySet()) {
                old.getValue().add(e.getKey(), e.getValue());
            }
            return J.ok(true);
        });
        // purchasers to fill a title from: the member's saved titles that contain the typed text
        s.route("MyAccount/PostCrmInvoiceAssociateQueryAsync", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            String typed = r.str("InvoiceTitle", "").trim();
            JsonArray out = new JsonArray();
            for (JsonElement e : copy(MemberStore.of(m.invoices, mem.memberId))) {
                JsonObject i = e.getAsJsonObject();
                if (!typed.isEmpty() && J.s(i, "invoiceTitle").contains(typed)) {
                    out.add(J.obj("PurchaserName", J.s(i, "invoiceTitle"), "PurchaserTaxNumber", J.s(i, "invoiceNo"),
                            "PurchaserBankAndAccount", (J.s(i, "invoiceBank") + " " + J.s(i, "invoiceBankAccount")).trim(),
                            "PurchaserAddressAndPhone", (J.s(i, "invoiceAddress") + " " + J.s(i, "invoicePhone")).trim()));
                }
            }
            return J.ok(out);
        });
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
    }

    private static JsonArray copy(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        synchronized (list) {
            for (JsonObject o : list) {
                out.add(o.deepCopy());
            }
        }
        return out;
    }

    private static boolean remove(Map<String, List<JsonObject>> map, String field, String id) {
        Map.Entry<String, JsonObject> e = MemberStore.find(map, field, id);
        return e != null && MemberStore.of(map, e.getKey()).remove(e.getValue());
    }

    /** A traveller from a PassengerInfo body; the texts are the server's (certificate type, sex, adult/child). */
    private static JsonObject guest(Req r, String memberId) throws J.Fail {
        String name = r.str("name", "").trim();
        String english = r.str("englishName", "").trim();
        if (name.isEmpty() && english.isEmpty()) {
            throw new J.Fail(1, "请填写出行人姓名");
        }
        int voucherType = r.integer("voucherType", 1);
        int sex = r.integer("sex", 0);
        String birthDay = r.str("birthDay", "");
        int travelType = 1;
        try {
            if (birthDay.length() >= 10 && Period.between(LocalDate.parse(birthDay.substring(0, 10)), LocalDate.now()).getYears() < 12) {
                travelType = 2;
            }
        } catch (RuntimeException e) {
            // a birthday the server can't read counts as an adult's
        }
        return J.obj("memberID", memberId, "name", name, "englishName", english,
                "mobile", r.str("mobile", ""), "email", r.str("email", ""),
                "sex", sex, "sexText", sex == 1 ? "男" : sex == 2 ? "女" : "",
                "birthDay", birthDay, "nationality", r.str("nationality", "中国"),
                "voucherType", voucherType, "voucherTypeText", voucherType > 0 && voucherType < VOUCHER_TYPES.length ? VOUCHER_TYPES[voucherType] : "",
                "voucherNo", r.str("voucherNo", ""), "validDate", r.str("validDate", ""),
                "travelType", travelType, "travelTypeText", travelType == 2 ? "儿童" : "成人",
                "IsComplete", !name.isEmpty() && !r.str("voucherNo", "").isEmpty());
    }

    private static JsonObject address(Req r, Catalog c, String memberId) throws J.Fail {
        if (r.str("name", "").trim().isEmpty() || r.str("detailAddress", "").trim().isEmpty()) {
            throw new J.Fail(-2, "请填写收货人和详细地址");
        }
        JsonObject regions = c.object("regions");
        String province = r.str("provinceId", "0");
        String city = r.str("cityId", "0");
        return J.obj("memberID", memberId, "name", r.str("name", "").trim(), "mobile", r.str("mobile", ""),
                "provinceId", r.integer("provinceId", 0), "provinceIdText", regions.has(province) ? regions.get(province).getAsString() : "",
                "cityId", r.integer("cityId", 0), "cityIdText", regions.has(city) ? regions.get(city).getAsString() : "",
                "detailAddress", r.str("detailAddress", "").trim());
    }

    private static JsonObject invoice(Req r) throws J.Fail {
        if (r.str("InvoiceTitle", "").trim().isEmpty()) {
            throw new J.Fail(-2, "请填写发票抬头");
        }
        return J.obj("invoiceTitle", r.str("InvoiceTitle", "").trim(), "invoiceType", r.integer("InvoiceType", 1),
                "invoiceTag", String.valueOf(r.integer("InvoiceTag", 1)), "invoiceNo", r.str("InvoiceNo", ""),
                "invoicePhone", r.str("InvoicePhone", ""), "invoiceAddress", r.str("InvoiceAddress", ""),
                "invoiceBank", r.str("InvoiceBank", ""), "invoiceBankAccount", r.str("InvoiceBankAccount", ""));
    }
}
