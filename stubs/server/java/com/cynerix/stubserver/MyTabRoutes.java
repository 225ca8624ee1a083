// Stand-in web API (test-time server, not part of the app): the My tab's routes not in MemberRoutes.
package com.cynerix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The My tab's credit row (CrmMember/GetMemberCreditCardInfo) and its usage list
 * (GetCreditCardUsedInfoByMemberId). A member's credit account is the card account a bank opened
 * for them (CreditAccountChannel): the bank reports it with the holder's mobile, which is how the
 * server matches it to a registered member; the catalogue's "cebCreditAccounts" are those reports
 * (credits granted on opening, valid for their days, and the credits the holder used since). The
 * available credits are computed from them. A member without an account gets an account record
 * without status (the tab then hides the row); an unknown member fails like the other member routes.
 */
final class MyTabRoutes {

    private MyTabRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("CrmMember/GetMemberCreditCardInfo", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId", "memberId");
            JsonObject a = account(c, mem);
            if (a == null) {
                return J.ok(J.obj("MemberId", mem.memberId, "CreditAccountId", "", "CreditAccountName", "",
                        "CreditAccountChannel", 0, "CreditAccountStatus", 0, "CreditAccountStatusText", null,
                        "TotalCredits", 0, "AvailableCredits", 0.0, "UsedCredits", 0, "ExpiredCredits", 0,
                        "NinetyDaysExpiredCredits", 0));
            }
            int total = J.i(a, "credits");
            int used = 0;
            for (JsonElement u : J.a(a, "uses")) {
                used += J.i(u.getAsJsonObject(), "credits");
            }
            LocalDate until = daysAgo(J.i(a, "openedDaysAgo")).plusDays(J.i(a, "validDays"));
            int expired = LocalDate.now().isAfter(until) ? total - used : 0;
            int available = total - used - expired;
            int soon = until.isAfter(LocalDate.now().plusDays(90)) ? 0 : available;
            return J.ok(J.obj("MemberId", mem.memberId, "CreditAccountId", J.s(a, "accountId"),
                    "CreditAccountName", J.s(a, "name"), "CreditAccountChannel", J.i(a, "channel"),
                    "CreditAccountStatus", J.i(a, "status"), "CreditAccountStatusText", J.s(a, "statusText"),
                    "TotalCredits", total, "AvailableCredits", (double) available, "UsedCredits", used,
                    "ExpiredCredits", expired, "NinetyDaysExpiredCredits", soon));
        });
        // each use with the credits left after it, oldest first
        s.route("CrmMember/GetCreditCardUsedInfoByMemberId", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId", "memberId");
            JsonObject a = account(c, mem);
            List<JsonObject> rows = new ArrayList<>();
            if (a == null) {
                return J.ok(J.arr());
            }
            int left = J.i(a, "credits");
            for (JsonElement e : J.a(a, "uses")) {
                JsonObject u = e.getAsJsonObject();
                left -= J.i(u, "credits");
                rows.add(J.obj("UsedDate", daysAgo(J.i(u, "daysAgo")).toString(), "UsedCredits", J.i(u, "credits"),
                        "Description", J.s(u, "memo"), "RemainCredits", left));
            }
            return J.ok(J.arr(rows.toArray()));
        });
    }

    /** The bank's account whose holder has the member's mobile, or null. */
    private static JsonObject account(Catalog c, MemberStore.Member mem) {
        for (JsonObject a : c.list("cebCreditAccounts")) {
            if (J.s(a, "mobile").equals(mem.mobile)) {
                return a;
            }
        }
        return null;
    }

    private static LocalDate daysAgo(int days) {
        return LocalDate.now().minusDays(days);
    }
}
