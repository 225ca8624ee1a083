// Stand-in web API (test-time server, not part of the app): the CEB cash deposit's switch and depositor details.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Whether the CEB cash deposit is open (the catalogue's "cebCashDeposit"), and the depositor
 * details (name, ID-card number, mobile) a member gives before the bank's deposit page: kept per
 * member, the last one given is the member's record.
 */
final class CebDepositRoutes {

    private CebDepositRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("Coupons/IsOpenCebCashDeposit", r -> J.ok(J.b(c.object("cebCashDeposit"), "open")));
        s.route("Coupons/GetCebCashDepositByMemberID", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            List<JsonObject> list = MemberStore.of(m.cebDeposits, mem.memberId);
            synchronized (list) {
                JsonArray out = new JsonArray();
                list.forEach(out::add);
                return J.ok(out);
            }
        });
        s.route("Coupons/RecordCebCashDeposit", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            String name = r.str("Name", "").trim();
            String idCard = r.str("IdCard", "").trim();
            String mobile = r.str("TelePhoneNumber", "").trim();
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]") || !mobile.matches("1\\d{10}")) {
                throw new J.Fail(1, "存款人信息有误");
            }
            MemberStore.of(m.cebDeposits, mem.memberId).add(J.obj("MemberId", mem.memberId, "Name", name,
                    "IdCard", idCard, "TelePhoneNumber", mobile));
            return J.ok(true);
        });
    }
}
