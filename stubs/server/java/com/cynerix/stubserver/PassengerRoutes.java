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
 * The member's saved travellers (CrmMember/*MemberGuest*, MemberStore's travellers, read by the
 * member centre and the order pages alike, in the PassengerInfo field names), delivery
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
            JsonArray out = new JsonArray();
            for (MemberStore.Traveller t : m.travellers(mem.memberId)) {
                out.add(guest(mem, t));
            }
            return J.ok(out);
        });
        s.route("CrmMember/AddMemberGuestForMemberID", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            check(r);
            MemberStore.Traveller t = m.addTraveller(mem.memberId);
            fill(t, r);
            return J.ok(t.guestId);
        });
        s.route("CrmMember/ModifyMemberGuest", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            MemberStore.Traveller t = m.traveller(mem.memberId, r.str("memberGuestID", ""));
            if (t == null) {
                throw new J.Fail(1, "出行人不存在");
            }
            check(r);
            fill(t, r);
            return J.ok(true);
        });
        // the request names only the traveller
        s.route("CrmMember/DeleteMemberGuest", r -> {
            String id = r.str("memberGuestID", "");
            for (Map.Entry<String, List<MemberStore.Traveller>> e : m.travellers.entrySet()) {
                MemberStore.Traveller t = m.traveller(e.getKey(), id);
                if (t != null) {
                    return J.ok(e.getValue().remove(t));
                }
            }
            return J.ok(false);
        });
        s.route("CrmMember/GetMemberGuestNew", r -> {
            // the look-up comes encrypted with the server's public key: {memberGuestID, memberID, ts}
            String plain = m.decryptBlocks(r.str("encryptParam", ""));
            if (plain == null) {
                throw new J.Fail(1, "参数错误");
            }
            JsonObject q = JsonParser.parseString(plain).getAsJsonObject();
            MemberStore.Member mem = m.byId(J.s(q, "memberID"));
            MemberStore.Traveller t = mem == null ? null : m.traveller(mem.memberId, J.s(q, "memberGuestID"));
            if (t == null) {
                throw new J.Fail(1, "出行人不存在");
            }
            return J.ok(guest(mem, t));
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

    private static void check(Req r) throws J.Fail {
        if (r.str("name", "").trim().isEmpty() && r.str("englishName", "").trim().isEmpty()) {
            throw new J.Fail(1, "请填写出行人姓名");
        }
    }

    /** A traveller from a PassengerInfo body. */
    private static void fill(MemberStore.Traveller t, Req r) {
        t.name = r.str("name", "").trim();
        t.englishName = r.str("englishName", "").trim();
        t.mobile = r.str("mobile", "").trim();
        t.sex = r.integer("sex", 1);
        t.birthday = r.str("birthDay", "");
        t.voucherType = r.integer("voucherType", 1);
        t.voucherNo = r.str("voucherNo", "").trim();
        t.email = r.str("email", "");
    }

    /** A traveller as PassengerInfo reads it; the texts are the server's (certificate type, sex, adult/child). */
    private static JsonObject guest(MemberStore.Member mem, MemberStore.Traveller t) {
        int travelType = 1;
        try {
            if (t.birthday.length() >= 10 && Period.between(LocalDate.parse(t.birthday.substring(0, 10)), LocalDate.now()).getYears() < 12) {
                travelType = 2;
            }
        } catch (RuntimeException e) {
            // a birthday the server can't read counts as an adult's
        }
        return J.obj("memberGuestID", t.guestId, "memberID", mem.memberId, "name", t.name, "englishName", t.englishName,
                "mobile", t.mobile, "email", t.email, "sex", t.sex, "sexText", t.sex == 2 ? "女" : "男",
                "birthDay", t.birthday, "nationality", "中国", "voucherType", t.voucherType,
                "voucherTypeText", t.voucherType > 0 && t.voucherType < VOUCHER_TYPES.length ? VOUCHER_TYPES[t.voucherType] : "",
                "voucherNo", t.voucherNo, "validDate", "", "travelType", travelType, "travelTypeText", travelType == 2 ? "儿童" : "成人",
                "createDate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(t.created)),
                "IsComplete", !t.name.isEmpty() && !t.voucherNo.isEmpty(), "MemberGuestIDEncrypt", t.guestId);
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
