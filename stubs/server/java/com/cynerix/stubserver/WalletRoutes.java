// Stand-in web API (test-time server, not part of the app): the member's wallet (AoyouWallet/*).
package com.cynerix.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The member's stand-in wallet account, kept by the wallet provider: opened with the member's
 * registration (the member's mobile, real-name checked, no card bound), credited with the
 * catalogue's new-member wallet credit ("memberGifts".walletCredit, yuan). Balance, bills
 * (getBalDetail: income 1 / expenditure 2, amounts in fen) and the bound card follow from that.
 * Opening, recharge, withdrawal, card binding and the password are the provider's web pages:
 * AoyouWallet/login answers the page's address for the call type.
 */
final class WalletRoutes {

    private WalletRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("AoyouWallet/getBalance", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            double balance = balanceFen(c, mem) / 100.0;
            return J.ok(J.obj("balance", balance, "totalBalance", balance));
        });
        s.route("AoyouWallet/findCustInfo", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            return J.ok(J.obj("contractNo", "W" + mem.memberId, "orgNo", "CYX", "loginMobile", mem.mobile,
                    "realNameFlag", "Y", "bindCardFlag", "N", "status", "NORMAL"));
        });
        // the bound card, none until the member binds one on the provider's page
        s.route("AoyouWallet/findBindBankCards", r -> {
            MemberRoutes.member(r, m, "MemberID");
            return J.ok(null);
        });
        s.route("AoyouWallet/getBalDetail", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            List<JsonObject> rows = new ArrayList<>();
            if (r.integer("DirectionCode", 1) == 1) {
                for (JsonObject b : bills(c, mem)) {
                    rows.add(b);
                }
            }
            List<JsonObject> page = HomeRoutes.page(rows, r.integer("CurrentPage", 1), r.integer("PageSize", 10));
            return J.ok(J.obj("TotalSize", page.isEmpty() ? 0 : rows.size(), "Results", J.arr(page.toArray())));
        });
        s.route("AoyouWallet/balDetailExpenditure", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            return J.ok(J.obj("incomeAmount", balanceFen(c, mem) / 100.0, "expendAmount", 0.0));
        });
        s.route("AoyouWallet/login", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            String type = r.str("CallType", "REGISTER").toLowerCase();
            return J.ok(r.url("stub/pages/wallet/" + type + ".html?contractNo=W" + mem.memberId));
        });
    }

    private static long balanceFen(Catalog c, MemberStore.Member mem) {
        long fen = 0;
        for (JsonObject b : bills(c, mem)) {
            fen += J.i(b, "Amount");
        }
        return fen;
    }

    /** The account's bills, newest first: the new-member credit. */
    private static List<JsonObject> bills(Catalog c, MemberStore.Member mem) {
        JsonObject g = c.object("memberGifts");
        List<JsonObject> out = new ArrayList<>();
        int fen = J.i(g, "walletCredit") * 100;
        if (fen > 0) {
            out.add(J.obj("ReceiptNo", "R" + mem.memberId + "0001", "Amount", fen, "BalanceAmount", fen,
                    "DetailAmountType", 1, "tradeType", J.s(g, "walletMemo"), "Remark", J.s(g, "walletMemo"),
                    "tradeDate", new SimpleDateFormat("yyyy.MM.dd HH:mm").format(new Date(mem.created))));
        }
        return out;
    }
}
