// Stand-in web API (test-time server, not part of the app): the member's points and bonus (奖励金).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * Points and bonus credits are ledgers the server computes for a member: the catalogue's
 * "memberGifts" give a new member points and bonus on registration, each valid for its days from
 * then (expired entries count as expired, bonus ending within 90 days as soon to expire).
 * CrmMember/GetMemberPoint answers the points page, GetMemberCreditAccountForAll and
 * GetMemberCreditDetailRecordForAll the bonus page and the My tab; the member's profile carries the
 * points total.
 */
final class PointRoutes {

    private PointRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("CrmMember/GetMemberPoint", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            JsonArray added = new JsonArray();
            int remain = 0;
            int expired = 0;
            String expiry = "";
            for (Entry e : points(c, mem)) {
                added.add(J.obj("addPoint", e.amount, "memberID", Integer.parseInt(mem.memberId), "pointAddDate", e.from + "T00:00:00",
                        "pointAddType", 1, "pointAddTypeText", e.text, "pointExpiredDate", e.until + "T23:59:59",
                        "pointUseMemo", e.memo, "productName", e.memo));
                if (e.expired()) {
                    expired += e.amount;
                } else {
                    remain += e.amount;
                    expiry = expiry.isEmpty() || e.until.toString().compareTo(expiry) < 0 ? e.until.toString() : expiry;
                }
            }
            return J.ok(J.obj("memberID", mem.memberId, "totalPoint", String.valueOf(remain + expired),
                    "remainPoint", String.valueOf(remain), "expiredPoint", String.valueOf(expired), "ExpiredDate", expiry,
                    "addDetailSimpleViewList", added, "useDetailSimpleViewList", new JsonArray()));
        });
        s.route("CrmMember/GetMemberCreditAccountForAll", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            double total = 0;
            double available = 0;
            double soon = 0;
            for (Entry e : bonus(c, mem)) {
                total += e.amount;
                if (!e.expired()) {
                    available += e.amount;
                    if (!e.until.isAfter(LocalDate.now().plusDays(90))) {
                        soon += e.amount;
                    }
                }
            }
            return J.ok(J.obj("TotalCredits", total, "AvailableCredits", available, "UsedCredits", 0.0,
                    "NinetyDaysExpiredCredits", soon));
        });
        // DirectionCode 1: credits earned; 2: credits used (none: nothing in the app spends them here)
        s.route("CrmMember/GetMemberCreditDetailRecordForAll", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            List<JsonObject> rows = new ArrayList<>();
            if (r.integer("DirectionCode", 1) == 1) {
                for (Entry e : bonus(c, mem)) {
                    rows.add(J.obj("OperationText", e.text, "Description", e.memo, "ValidDate", e.from.toString(),
                            "InvalidDate", e.until.toString(), "CreditChange", (double) e.amount));
                }
            }
            List<JsonObject> page = HomeRoutes.page(rows, r.integer("PageIndex", 1), r.integer("PageSize", 10));
            return J.ok(J.obj("Total", page.isEmpty() ? 0 : rows.size(), "List", J.arr(page.toArray())));
        });
    }

    /** The member's points total now (unexpired), as the profile reports it. */
    static int remainingPoints(Catalog c, MemberStore.Member mem) {
        int remain = 0;
        for (Entry e : points(c, mem)) {
            remain += e.expired() ? 0 : e.amount;
        }
        return remain;
    }

    static final class Entry {
        final int amount;
        final String text;
        final String memo;
        final LocalDate from;
        final LocalDate until;

        Entry(int amount, String text, String memo, LocalDate from, int days) {
            this.amount = amount;
            this.text = text;
            this.memo = memo;
            this.from = from;
            this.until = from.plusDays(days);
        }

        boolean expired() {
            return LocalDate.now().isAfter(until);
        }
    }

    private static LocalDate registered(MemberStore.Member mem) {
        return LocalDate.ofInstant(Instant.ofEpochMilli(mem.created), ZoneId.systemDefault());
    }

    static List<Entry> points(Catalog c, MemberStore.Member mem) {
        JsonObject g = c.object("memberGifts");
        List<Entry> out = new ArrayList<>();
        if (J.i(g, "points") > 0) {
            out.add(new Entry(J.i(g, "points"), "赠送", J.s(g, "pointsMemo"), registered(mem), J.i(g, "validDays")));
        }
        return out;
    }

    static List<Entry> bonus(Catalog c, MemberStore.Member mem) {
        JsonObject g = c.object("memberGifts");
        List<Entry> out = new ArrayList<>();
        if (J.i(g, "bonus") > 0) {
            out.add(new Entry(J.i(g, "bonus"), "获得", J.s(g, "bonusMemo"), registered(mem), J.i(g, "validDays")));
        }
        return out;
    }
}
