// Stand-in web API (test-time server, not part of the app): the cashier's payment routes. Nothing is ever paid here.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The cashier's view of an order kept by BookingRoutes (the pay data, the payment ways it allows)
 * and each way's request for a payment. No bank, wallet or pay app is here, so every way answers
 * as far as its request goes and the order stays unpaid. Only a test's own call makes an order
 * paid: {@code StubTest/PayOrder?orderNo=...}, a route the app never calls.
 */
final class PaymentRoutes {

    private PaymentRoutes() {
    }

    static void register(StubServer s) {
        MemberStore m = s.members;
        s.route("Payment/InitialAllBankPay", r -> {
            JsonArray ids = r.json == null ? new JsonArray() : J.a(r.json, "OrderIDList");
            JsonObject o = ids.size() == 0 ? null : BookingRoutes.order(m, ids.get(0).getAsString());
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            boolean paid = J.b(o, "Paid");
            // the order's own vouchers come with the coupon list (Coupon/GetOrderCouponListOfUser)
            return J.ok(J.obj("AOPD_PayID", J.i(o, "PayID"), "TotalCost", J.i(o, "Amount"), "RealPayCost", paid ? J.i(o, "Amount") : 0,
                    "PrePayCost", paid ? 0 : J.i(o, "Amount"), "FavorableMoney", J.i(o, "DiscountMoney"), "UsePoint", 0, "PointEqualMoney", 0,
                    "PointFlag", false, "VoucherFlag", r.integer("UseVoucherFlag", 0) == 1, "PointRatio", 0.01, "PointMin", 0, "PointMax", 0, "PointStep", 100,
                    "IsBargain", false, "ShareAddress", "", "BargainAmount", 0, "vouList", new JsonArray(),
                    "PreferentialPolicyList", new JsonArray(), "OrderInfoList", J.arr(J.obj("OrderNumber", J.s(o, "MainOrderNO"),
                            "Order_Type", J.i(o, "OrderType"), "OrderSubType", 0, "ProductName", J.s(o, "OrderName"),
                            "ProductID", Integer.parseInt(J.s(o, "ProductID")), "Order_ID", J.i(o, "MainOrderID"), "MainOrder_ID", J.i(o, "MainOrderID"), "AdultNum", J.i(o, "number"),
                            "ChildNum", J.i(o, "chdNumber"), "CanPay", !paid, "BookingDate", "/Date(" + bookingTime(o) + ")/",
                            "CancelDate", "/Date(" + (bookingTime(o) + 24 * 3600_000L) + ")/",
                            "EndDate", "/Date(" + J.millis(J.s(o, "EndDate").substring(0, 10)) + ")/"))));
        });
        // the order member's vouchers that fit the order (the app sends MemberId -1: the order names its member)
        s.route("Coupon/GetOrderCouponListOfUser", r -> {
            JsonArray list = new JsonArray();
            JsonObject o = BookingRoutes.order(m, r.first("PayId", "PayID"));
            for (JsonObject c : o == null ? new ArrayList<JsonObject>() : usableCoupons(s.catalog, m, o)) {
                list.add(J.obj("MinusMoney", J.i(c, "DiscountAmount"), "UserPassword", J.s(c, "CouponNo"),
                        "Deesc", J.s(c, "Desc"), "EndDate", J.s(c, "ValEndDate").replace(' ', 'T')));
            }
            return J.ok(J.obj("List1", list));
        });
        // the voucher picker of the cashier: Used 0 the member's coupons that fit the order (ParamForCoupons
        // is its pay id), 1 the member's other coupons
        s.route("Payment/GetOrderCouponListOfUserForApp", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            JsonObject o = BookingRoutes.order(m, r.str("ParamForCoupons", ""));
            List<JsonObject> fit = o == null ? new ArrayList<>() : usableCoupons(s.catalog, m, o);
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject c : CouponRoutes.items(s.catalog, m, mem.memberId)) {
                if (fit.contains(c) == (r.integer("Used", 0) == 0)) {
                    c.addProperty("VoucherCode", J.s(c, "CouponNo"));
                    shown.add(c);
                }
            }
            List<JsonObject> page = HomeRoutes.page(shown, r.integer("PageIndex", 0) + 1, r.integer("PageSize", 10));
            return J.ok(J.obj("TotalCount", shown.size(), "CouponList", J.arr(page.toArray())));
        });
        // the UnionPay control gets a transaction number; what it answers is the SDK stand-in's
        Route olderOrders = s.registered("UnionPay/GetUnionPayTn");
        s.route("UnionPay/GetUnionPayTn", r -> {
            if (olderOrders != null && BookingRoutes.order(m, r.first("PayID", "PayId")) == null) {
                return olderOrders.handle(r); // an order of the older order forms
            }
            JsonObject o = payable(m, r.first("PayID", "PayId"));
            return J.ok(J.obj("UnionPayTn", tn(o), "MerchOrderAmt", J.i(o, "Amount") * 100));
        });
        // a WeChat prepay order; the app finds no WeChat on the device before it asks for one
        s.route("WeiXinPay/APPWeiXinPay", r -> {
            JsonObject o = payable(m, r.first("PayId", "PayID"));
            return J.ok(J.obj("ResultStatus", true, "appid", "wx-stub", "partnerid", "stub", "prepayid", tn(o),
                    "package", "Sign=WXPay", "noncestr", Long.toHexString(bookingTime(o)), "timestamp",
                    String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
        });
        s.route("Payment/GetPayDataForApp", r -> {
            JsonObject o = BookingRoutes.order(m, r.first("PayId", "MainOrderId"));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            boolean paid = J.b(o, "Paid");
            return J.ok(J.obj("OrderNumber", J.s(o, "MainOrderNO"), "OrderName", J.s(o, "OrderName"), "OrderType", J.i(o, "OrderType"),
                    "OrderSubType", 0, "ProductID", Integer.parseInt(J.s(o, "ProductID")), "ProductType", J.i(o, "OrderType"), "AdultCount", J.i(o, "number"),
                    "ChildrenCount", J.i(o, "chdNumber"), "IsCanPay", !paid, "OrderMoney", J.i(o, "OrderMoney"), "PaidAmount", paid ? J.i(o, "Amount") : 0,
                    "UnFinishedCost", paid ? 0 : J.i(o, "Amount"), "PreferentialAmount", J.i(o, "DiscountMoney"), "BookingDate", bookingTime(o),
                    "CancelDate", bookingTime(o) + 24 * 3600_000L, "IsUsePoint", false, "IsUseVoucher", true,
                    "CouponCount", usableCoupons(s.catalog, m, o).size(), "MaxCanUseCouponCount", 1, "ParamForCoupons", J.s(o, "PayID"),
                    "ConfirmType", 0, "IsOpenPreferentialBank", 1, "IsOpenQuickCebBank", 1, "IsOpenQuickCMBBank", 1,
                    "PreferentialBankList", banks(s.catalog)));
        });
        // the cashier's other ways: each goes as far as it can without a bank, wallet or pay app
        s.route("Payment/GetUnionPayTnForApp", r -> unionTn(m, r));
        s.route("Payment/GetUnionPayUnionQuick", r -> unionTn(m, r));
        s.route("Payment/GetUnionPayAlipayTn", r -> alipayRequest(m, r));
        s.route("Payment/GetRealAliPayTn", r -> alipayRequest(m, r));
        s.route("Payment/GetAoyouWalletTn", r -> {
            JsonObject o = payable(m, r.first("PayID"));
            throw new J.Fail(1, "企业钱包未开通，无法支付订单" + J.s(o, "MainOrderNO"));
        });
        s.route("Payment/GetTravelPayTnForApp", r -> {
            payable(m, r.first("PayID"));
            // no card account can be charged here: the payment is refused, the order stays unpaid
            return J.obj("ReturnCode", 0, "Data", false,
                    "Message", r.has("AccountNo") ? "旅游卡余额不足" : "请输入旅游卡卡号");
        });
        s.route("payment/CouponsPayTn", r -> {
            JsonObject o = payable(m, r.first("PayID"));
            int covered = 0;
            for (String no : r.str("VoucherNo", "").split(",")) {
                for (JsonObject c : usableCoupons(s.catalog, m, o)) {
                    covered += J.s(c, "CouponNo").equalsIgnoreCase(no.trim()) ? J.i(c, "DiscountAmount") : 0;
                }
            }
            if (covered == 0) {
                throw new J.Fail(1, "代金券不可用");
            }
            // the rest of the amount has to be paid another way: the vouchers alone pay nothing
            throw new J.Fail(1, "代金券金额不足，还需支付" + (J.i(o, "Amount") - covered) + "元");
        });
        s.route("Payment/SendCodeForCreditPay", r -> {
            MemberRoutes.member(r, m, "MemberId");
            payable(m, r.first("payId"));
            // the member has no credit line (CrmMember/GetMemberCreditAccountForAll answers 0)
            return J.obj("ReturnCode", 0, "Data", false, "Message", "信用额度不足，不能使用信用支付");
        });
        s.route("Payment/UseCodeForCreditPay", r -> {
            MemberRoutes.member(r, m, "MemberId");
            payable(m, r.first("payId"));
            throw new J.Fail(1, "信用额度不足，不能使用信用支付");
        });
        s.route("Payment/YeePay", r -> {
            JsonObject o = payable(m, r.first("PayID"));
            return J.ok(J.obj("payurl", r.url("stub/pages/pay/yeepay.html?PayID=" + J.i(o, "PayID"))));
        });
        s.route("CMBPay/QuickPaymentSignning", r -> {
            JsonObject o = payable(m, r.first("PayID"));
            return J.ok(J.obj("Url", r.url("stub/pages/pay/cmb.html"), "ReqFormData", "",
                    "ReqData", J.obj("PayID", J.i(o, "PayID"), "Amount", r.integer("PayMoney", J.i(o, "Amount")), "OrderNo", J.s(o, "MainOrderNO"))));
        });
        // bank cards: the card's holder details are checked, an SMS code is sent and the card is
        // kept as signed up for the member; a signed card goes straight to paying, which needs the
        // bank: the payment is refused and the order stays unpaid
        s.route("SPDBPay/IsOpenKjQy", r -> signed(m, r.str("memberId", ""), r.str("accountNo", ""))
                ? J.obj("ReturnCode", 0, "Data", true, "Message", "")
                : J.obj("ReturnCode", 1, "Data", false, "Message", "该卡尚未开通快捷支付"));
        s.route("cebpay/QuerySigningInformation", r -> J.obj("ReturnCode", 0,
                "Data", signed(m, r.first("MemberId", "memberId"), r.first("CardNo", "accountNo")), "Message", ""));
        s.route("SPDBPay/VerifyKjQyInfo", r -> {
            boolean ok = r.str("accountNo", "").matches("\\d{12,19}") && !r.str("accountName", "").trim().isEmpty();
            return J.obj("ReturnCode", ok ? 0 : -1, "Data", ok, "Message", ok ? "" : "银行卡信息有误");
        });
        s.route("SPDBPay/SendValidCode", r -> {
            String mobile = r.str("mobileNo", "");
            if (!mobile.matches("1\\d{10}")) {
                return J.obj("ReturnCode", 1, "Data", false, "Message", "手机号有误");
            }
            m.sendCode(mobile);
            return J.ok(true);
        });
        s.route("SPDBPay/OpenAccountKJZF", r -> {
            String mobile = r.str("mobileNo", "");
            if (!m.checkCode(mobile, r.str("smsCode", null), null)) {
                return J.obj("ReturnCode", -3, "Data", false, "Message", "验证码错误");
            }
            m.consumeCode(mobile);
            MemberStore.of(m.bankCards, r.str("memberId", "")).add(J.obj("CardNo", r.str("accountNo", ""), "Mobile", mobile));
            return J.obj("ReturnCode", 0, "Data", true, "Message", "");
        });
        // paying with a signed card: the SMS code is sent to the card's mobile, the payment itself
        // needs the bank and is refused (SPDB: ReturnCode 1, CEB: Data false)
        s.route("SPDBPay/SendSmsForPay", r -> {
            payable(m, r.str("payId", null));
            return sendPayCode(m, r.str("mobileNo", ""));
        });
        s.route("cebpay/QuickPayment", r -> {
            payable(m, r.first("PayID", "payId"));
            return sendPayCode(m, cardMobile(m, r.first("MemberId", "memberId"), r.first("CardNo", "accountNo")));
        });
        s.route("cebpay/ResendDynamicCipher", r -> {
            payable(m, r.first("PayID", "payId"));
            return sendPayCode(m, cardMobile(m, r.first("MemberId", "memberId"), r.first("CardNo", "accountNo")));
        });
        s.route("SPDBPay/SpdbQuickPaySend", r -> {
            JsonObject o = payable(m, r.str("payId", null));
            String mobile = cardMobile(m, r.str("memberId", ""), r.str("accountNo", ""));
            if (!m.checkCode(mobile, r.str("smsCode", null), null)) {
                return J.obj("ReturnCode", -3, "Data", false, "Message", "验证码错误");
            }
            return J.obj("ReturnCode", 1, "Data", false, "Message", "银行扣款失败，订单" + J.s(o, "MainOrderNO") + "未支付");
        });
        s.route("cebpay/QuickPaymentWithSMS", r -> {
            JsonObject o = payable(m, r.first("PayID", "payId"));
            String mobile = cardMobile(m, r.first("MemberId", "memberId"), r.first("CardNo", "accountNo"));
            if (!m.checkCode(mobile, r.first("SmsSendMsg", "smsCode"), null)) {
                return J.obj("ReturnCode", 1, "Data", false, "Message", "验证码错误");
            }
            return J.obj("ReturnCode", 0, "Data", false, "Message", "银行扣款失败，订单" + J.s(o, "MainOrderNO") + "未支付");
        });
        // test-only: the bank's notice that the order was paid (the app never calls this)
        s.route("StubTest/PayOrder", r -> {
            JsonObject o = BookingRoutes.order(m, r.first("orderNo", "orderId", "payId"));
            if (o == null) {
                throw new J.Fail(1, "订单不存在");
            }
            BookingRoutes.markPaid(o);
            return J.ok(true);
        });
    }

    /** The member whose order it is (orders are kept per member), or null. */
    private static String owner(MemberStore m, JsonObject o) {
        for (Map.Entry<String, List<JsonObject>> e : m.orders.entrySet()) {
            if (e.getValue().contains(o)) {
                return e.getKey();
            }
        }
        return null;
    }

    /**
     * The owner's coupons (rows of the coupon list) that fit the order: usable today, for its
     * product type, the order's amount at least the coupon's threshold.
     */
    static List<JsonObject> usableCoupons(Catalog c, MemberStore m, JsonObject o) {
        List<JsonObject> out = new ArrayList<>();
        String owner = owner(m, o);
        if (owner == null || J.b(o, "Paid")) {
            return out;
        }
        String type = c.typeName(J.i(o, "OrderType"));
        for (JsonObject item : CouponRoutes.items(c, m, owner)) {
            JsonObject v = CouponRoutes.voucher(c, J.s(item, "CouponNo"));
            boolean forType = false;
            for (JsonElement t : J.a(v, "productTypes")) {
                forType |= t.getAsString().equals(type);
            }
            if (J.i(item, "Status") == 1 && forType && J.i(o, "Amount") >= J.i(v, "limit")) {
                out.add(item);
            }
        }
        return out;
    }

    /** Whether the member signed the card up for quick payment. */
    private static boolean signed(MemberStore m, String memberId, String cardNo) {
        return !cardMobile(m, memberId, cardNo).isEmpty();
    }

    /** The mobile a member's signed card was signed up with ("" if not signed). */
    private static String cardMobile(MemberStore m, String memberId, String cardNo) {
        if (memberId == null || cardNo == null) {
            return "";
        }
        for (JsonObject card : MemberStore.of(m.bankCards, memberId)) {
            if (J.s(card, "CardNo").equals(cardNo)) {
                return J.s(card, "Mobile");
            }
        }
        return "";
    }

    private static JsonObject sendPayCode(MemberStore m, String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            return J.obj("ReturnCode", 1, "Data", false, "Message", "手机号有误");
        }
        m.sendCode(mobile);
        return J.ok(true);
    }

    private static JsonObject unionTn(MemberStore m, Req r) throws J.Fail {
        JsonObject o = payable(m, r.first("PayID"));
        return J.ok(J.obj("UnionPayTn", tn(o), "MerchOrderAmt", String.valueOf(J.i(o, "Amount") * 100), "MerchID", "stub",
                "MerchTime", String.valueOf(System.currentTimeMillis()), "ActualPayMoney", J.i(o, "Amount")));
    }

    /** The pay request the UnionPay plugin hands to Alipay (PayManager opens Alipay with it). */
    private static JsonObject alipayRequest(MemberStore m, Req r) throws J.Fail {
        JsonObject o = payable(m, r.first("PayID"));
        return J.ok(J.obj("miniuser", "alipay-stub", "minipath", "pages/appPay/index", "appScheme", "",
                "qrCode", "https://qr.alipay.example/" + tn(o), "amount", r.integer("PayMoney", J.i(o, "Amount"))).toString());
    }

    /** The banks the catalogue's orders may be paid with (catalogue "payBanks"). */
    private static JsonArray banks(Catalog c) {
        JsonArray out = new JsonArray();
        for (JsonObject b : c.list("payBanks")) {
            out.add(J.obj("BankCode", J.s(b, "code"), "BankName", J.s(b, "name"), "BankPayWayType", 2, "State", 1,
                    "Logo", "", "PreferentialDesc", "", "Preferential_Amount", 0, "Preferential_ID", "",
                    "PreferentialTermWay_ID", "", "UsedTimes", 0, "CardNumberList", new JsonArray()));
        }
        return out;
    }

    /** The unpaid order a pay id names. */
    static JsonObject payable(MemberStore m, String payId) throws J.Fail {
        JsonObject o = BookingRoutes.order(m, payId);
        if (o == null) {
            throw new J.Fail(1, "订单不存在");
        }
        if (J.b(o, "Paid")) {
            throw new J.Fail(1, "订单已支付");
        }
        return o;
    }

    private static long bookingTime(JsonObject o) {
        return o.get("BookingTime").getAsLong();
    }

    /** A transaction number for a payment of the order (it pays nothing by itself). */
    static String tn(JsonObject o) {
        return "TN" + J.i(o, "PayID") + System.currentTimeMillis() % 100000;
    }
}
