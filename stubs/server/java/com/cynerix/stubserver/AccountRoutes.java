// Stand-in web API (test-time server, not part of the app): account routes (registration's password step,
// third-party login bindings).
package com.cynerix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Third-party login bindings per member: checked, added to the member of a mobile whose SMS code was
 * just checked (the bind screen, with the open id WeChat would have handed the app), removed.
 * Registration's second step (MemberTravelAdviser/RegistMember through Fuse/FuseFunction, param =
 * JSON text {Phone, Password, DeviceCode, RecoCode}): sets the password of a member who has just
 * registered with an SMS code (RegisteredMember without password) and answers as a login does.
 * Another member's password is never replaced this way.
 */
final class AccountRoutes {

    private AccountRoutes() {
    }

    static void register(StubServer s) {
        MemberStore m = s.members;
        // third-party (WeChat, type 4) logins bound to members
        // Data is JSON text (read as text by the bind screen; the account screen reads no object in it: not bound)
        s.route("CrmMember/ValidMemberThirdpartyExist", r -> {
            MemberStore.Member mem = m.byMobile(r.str("Phone", ""));
            boolean bound = mem != null && mem.thirdparty.containsKey(r.integer("TypeCode", 0));
            return J.ok(J.obj("IsSuccess", bound, "isSuccess", bound).toString());
        });
        // binds the open id to the member of the mobile, whose SMS code was just checked (Data: JSON text)
        s.route("CrmMember/AddMemberThirdpartyLoginInfo", r -> {
            String mobile = r.str("Mobile", "").trim();
            MemberStore.Member mem = m.byMobile(mobile);
            String openId = r.str("ThirdpartyOpenID", "");
            boolean ok = mem != null && !openId.isEmpty() && m.consumeVerified(mobile);
            if (ok) {
                mem.thirdparty.put(r.integer("TypeCode", 4), openId);
            }
            return J.ok(J.obj("IsSuccess", ok, "memberID", ok ? mem.memberId : "", "ResultCode", ok ? 0 : -1).toString());
        });
        s.route("CrmMember/DeleteMemberThirdpartyLoginInfo", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "MemberId");
            return J.ok(J.obj("IsSuccess", mem.thirdparty.remove(r.integer("TypeCode", 0)) != null));
        });
    }

    static JsonObject registMember(Req r, MemberStore m) throws J.Fail {
        JsonObject p;
        try {
            p = JsonParser.parseString(r.str("param", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new J.Fail(1, "param is not JSON");
        }
        MemberStore.Member mem = m.byMobile(J.s(p, "Phone"));
        if (mem == null) {
            throw new J.Fail(1, "请先验证手机号");
        }
        if (!mem.awaitingPassword) {
            throw new J.Fail(2, "该手机号已注册");
        }
        String pwd = m.plainPassword(J.s(p, "Password"));
        if (pwd.length() < 6) {
            throw new J.Fail(3, "密码至少6位");
        }
        mem.passwordHash = MemberStore.hash(pwd);
        mem.awaitingPassword = false;
        return J.ok(J.obj("isSuccess", true, "resultCode", 0, "resultDesc", "注册成功",
                "memberID", mem.memberId, "fullName", mem.name, "mobile", mem.mobile, "verifyCodeId", ""));
    }
}
