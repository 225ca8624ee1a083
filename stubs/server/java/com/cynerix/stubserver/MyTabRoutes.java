// Stand-in web API (test-time server, not part of the app): the My tab's routes not in MemberRoutes.
package com.cynerix.stubserver;

/**
 * The My tab's credit line row (CrmMember/GetMemberCreditCardInfo). The stand-in members have no
 * credit account opened, so a known member gets an account record without status (the tab then
 * hides the row) and the zero amounts GetMemberCreditAccountForAll also reports; an unknown member
 * fails like the other member routes.
 */
final class MyTabRoutes {

    private MyTabRoutes() {
    }

    static void register(StubServer s) {
        MemberStore m = s.members;
        s.route("CrmMember/GetMemberCreditCardInfo", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId", "memberId");
            return J.ok(J.obj("MemberId", mem.memberId, "CreditAccountId", "", "CreditAccountName", "",
                    "CreditAccountChannel", 0, "CreditAccountStatus", 0, "CreditAccountStatusText", null,
                    "TotalCredits", 0, "AvailableCredits", 0.0, "UsedCredits", 0, "ExpiredCredits", 0,
                    "NinetyDaysExpiredCredits", 0));
        });
    }
}
