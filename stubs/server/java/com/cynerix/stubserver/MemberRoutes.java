// Stand-in web API (test-time server, not part of the app): member, My tab and favourite routes.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Codes, register / login (password checked against what the member registered), profile,
 * My tab counters, favourites and browsing records. Member-specific routes fail with
 * ReturnCode 2 "member not logged in" for an empty, "0" or unknown member id.
 */
final class MemberRoutes {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    private MemberRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        MemberStore m = s.members;
        s.route("CrmMember/GetVerificationCode", r -> J.ok(m.newCaptcha()));
        s.route("CrmMember/GetVerificationCodeImg", r -> captchaImage(r, m));
        s.route("CrmMember/SendMemberMobileVerifyCodeByType", r -> sendCode(r, m));
        s.route("CrmMember/SendMemberMobileVerifyCode", r -> sendCode(r, m));
        s.route("CrmMember/ValidMemberMobileVerifyCode", r -> validCode(r, m));
        // Data is JSON text; isSuccess tells whether a member has the mobile
        s.route("CrmMember/ValidMemberMobileIsExist", r -> J.ok(J.obj("isSuccess", m.byMobile(mobile(r, "mobile")) != null).toString()));
        s.route("CrmMember/RegisteredMember", r -> registered(r, m));
        s.route("CrmMember/RegistAndBindMember", r -> registAndBind(r, m));
        s.route("CrmMember/MemberLogin", r -> login(r, m));
        s.route("CrmMember/DynamicLogin", r -> dynamicLogin(r, m));
        s.route("CrmMember/ModifyPassword", r -> modifyPassword(r, m));
        s.route("CrmMember/ModifyMemberPassword", r -> modifyMemberPassword(r, m));
        s.route("CrmMember/GetMemberSimpleSecret", r -> {
            MemberStore.Member mem = member(r, m, "memberID");
            return J.ok(J.obj("MemberID", mem.memberId, "Mobile", mask(mem.mobile), "Name", mem.name, "Email", mem.email,
                    "MobileNo", mem.mobile, "UserName", mem.name, "UserEmail", mem.email));
        });
        s.route("MyAccount/GetMemberInfo", r -> J.ok(user(c, member(r, m, "memberID", "memberId"))));
        s.route("Fuse/FuseFunction", r -> {
            if ("RegistMember".equalsIgnoreCase(r.str("action", ""))) {
                return AccountRoutes.registMember(r, m);
            }
            // device check: a known member with a device code passes; nothing is blocked
            String id = r.first("MemberID", "memberId");
            return J.ok(J.obj("IsSuccess", true, "ResultCode", 0, "IsKnownMember", m.byId(id) != null));
        });

        // favourites and browsing records
        s.route("UserCollection/AddUserCollection", r -> {
            MemberStore.Member mem = member(r, m, "MemberId");
            for (int[] p : productRefs(r, c)) {
                m.addFavourite(mem.memberId, p[0], p[1]);
            }
            return J.ok(true);
        });
        s.route("UserCollection/DelUserCollection", r -> {
            MemberStore.Member mem = member(r, m, "MemberId");
            boolean any = false;
            for (int[] p : productRefs(r, c)) {
                any |= m.removeFavourite(mem.memberId, p[0]);
            }
            return J.ok(any);
        });
        s.route("UserCollection/Delete_UserCollection_ByMemberId", r -> {
            MemberStore.Member mem = member(r, m, "MemberID");
            m.clearFavourites(mem.memberId);
            return J.ok(true);
        });
        s.route("UserCollection/Select_UserCollection_ByMemberId", r -> selectCollection(r, c, m));
        s.route("UserCollection/AddUserRecord", r -> {
            String owner = recordOwner(r, m);
            for (int[] p : productRefs(r, c)) {
                m.addRecord(owner, p[0]);
            }
            return J.ok(true);
        });
        s.route("UserCollection/Select_UserRecord_ByMemberId", r -> {
            JsonArray out = new JsonArray();
            List<Map.Entry<Integer, Long>> all = m.records(recordOwner(r, m));
            for (Map.Entry<Integer, Long> e : HomeRoutes.page(all, r.integer("Page", 1), r.integer("Rows", 20))) {
                JsonObject p = c.product(e.getKey());
                if (p != null) {
                    JsonObject item = collectionItem(r, c, p, e.getValue());
                    out.add(item);
                }
            }
            return J.ok(out);
        });
    }

    // ---- helpers ----

    private static String mobile(Req r, String... names) throws J.Fail {
        String mobile = r.first(names);
        if (mobile == null || !MOBILE.matcher(mobile.trim()).matches()) {
            throw new J.Fail(1, "手机号格式不正确");
        }
        return mobile.trim();
    }

    static MemberStore.Member member(Req r, MemberStore m, String... names) throws J.Fail {
        String id = r.first(names);
        MemberStore.Member mem = m.byId(id);
        if (mem == null) {
            throw new J.Fail(2, "member not logged in");
        }
        return mem;
    }

    /** Browsing records belong to the member, or for a visitor to the device's UserGuid. */
    private static String recordOwner(Req r, MemberStore m) throws J.Fail {
        MemberStore.Member mem = m.byId(r.first("MemberId", "MemberID"));
        if (mem != null) {
            return mem.memberId;
        }
        String guid = r.str("UserGuid", "");
        if (guid.isEmpty()) {
            throw new J.Fail(2, "member not logged in");
        }
        return "guid:" + guid;
    }

    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private static JsonObject user(Catalog c, MemberStore.Member mem) {
        return J.obj("memberId", mem.memberId, "mobile", mem.mobile, "name", mem.name, "email", mem.email,
                "sex", mem.sex, "sexText", mem.sex == 1 ? "男" : mem.sex == 2 ? "女" : "",
                "birthday", mem.birthday, "departCity", String.valueOf(mem.departCity), "departCityText", "",
                "headPicture", mem.headPicture, "jobTitle", mem.jobTitle, "jobTitleText", "", "memberLevel", 1, "memberLevelText", "普通会员",
                "memberState", 1, "totalPoint", PointRoutes.remainingPoints(c, mem), "youBi", 0,
                "isBirthDateChange", !mem.birthday.isEmpty(), "isGovernmentIdChange", true, "isPassportTypeChange", true,
                "SoldierAuditState", 0, "SoldierSubmitState", 0);
    }

    private static JsonObject loginBean(MemberStore.Member mem, boolean ok, int code, String desc) {
        return J.obj("isSuccess", ok, "resultCode", code, "resultDesc", desc,
                "memberID", mem == null ? "" : mem.memberId, "fullName", mem == null ? "" : mem.name,
                "mobile", mem == null ? "" : mem.mobile, "verifyCodeId", "");
    }

    // ---- codes ----

    private static JsonObject captchaImage(Req r, MemberStore m) throws Exception {
        String token = r.str("Code", null);
        if (m.captchaText(token) == null) {
            throw new J.Fail(1, "unknown captcha token");
        }
        return J.ok("data:image/png;base64," + Base64.getEncoder().encodeToString(StubServer.png("captcha-" + token)));
    }

    private static JsonObject sendCode(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        int type = r.integer("verifyCodeType", 0);
        // a request that names an image captcha (its token) must carry the captcha's text
        if (r.has("yidunCode")
                && !String.valueOf(m.captchaText(r.str("yidunCode", ""))).equalsIgnoreCase(r.str("InputCode", "").trim())) {
            return J.ok(J.obj("isSuccess", false, "IsSuccess", false, "resultCode", 3, "ResultCode", 3,
                    "resultDesc", "图形验证码错误", "validateCodeId", "", "verifyCodeId", ""));
        }
        if (type == 3 && m.byMobile(mobile) == null) { // a password is reset only for a member
            return J.ok(J.obj("isSuccess", false, "IsSuccess", false, "resultCode", -1, "ResultCode", -1,
                    "resultDesc", "该手机号尚未注册", "validateCodeId", "", "verifyCodeId", ""));
        }
        String[] sent = m.sendCode(mobile);
        return J.ok(J.obj("isSuccess", true, "IsSuccess", true, "resultCode", 0, "ResultCode", 0,
                "validateCodeId", sent[1], "verifyCodeId", sent[1], "verifyCodeType", type,
                "isRegistered", m.byMobile(mobile) != null));
    }

    private static JsonObject validCode(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        boolean ok = m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null));
        if (ok) {
            m.markVerified(mobile);
        }
        MemberStore.Member mem = m.byMobile(mobile);
        return J.ok(J.obj("isSuccess", ok, "resultCode", ok ? 0 : 1, "resultDesc", ok ? "" : "验证码错误",
                "verifyCodeId", r.str("validateCodeId", ""), "memberID", mem == null ? "" : mem.memberId,
                "mobile", mobile));
    }

    // ---- register / login ----

    private static JsonObject registered(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        if (!m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null))) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 1, "resultDesc", "验证码错误", "memberID", "",
                    "fullName", "", "mobile", mobile));
        }
        if (m.byMobile(mobile) != null) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 2, "resultDesc", "该手机号已注册", "memberID", "",
                    "fullName", "", "mobile", mobile));
        }
        m.consumeCode(mobile);
        String pwd = r.has("password") ? m.plainPassword(r.str("password", "")) : null;
        MemberStore.Member mem = m.register(mobile, pwd);
        mem.awaitingPassword = pwd == null;
        return J.ok(J.obj("isSuccess", true, "resultCode", 0, "resultDesc", "注册成功", "memberID", mem.memberId,
                "fullName", mem.name, "mobile", mobile));
    }

    private static JsonObject registAndBind(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        if (!m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null))) {
            throw new J.Fail(1, "验证码错误");
        }
        m.consumeCode(mobile);
        MemberStore.Member mem = m.byMobile(mobile);
        if (mem == null) {
            mem = m.register(mobile, m.plainPassword(r.str("password", "")));
        }
        if (r.has("thirdpartyOpenID")) { // the third-party login (typecode 4: WeChat) is bound to the member
            mem.thirdparty.put(r.integer("typecode", 4), r.str("thirdpartyOpenID", ""));
        }
        // Data is JSON text
        return J.ok(J.obj("isSuccess", true, "memberID", mem.memberId).toString());
    }

    private static JsonObject login(Req r, MemberStore m) throws J.Fail {
        String name = r.first("loginName", "mobile");
        if (name == null) {
            throw new J.Fail(1, "loginName is required");
        }
        MemberStore.Member mem = m.byMobile(name.trim());
        if (mem == null) {
            return J.ok(loginBean(null, false, 1, "账号不存在"));
        }
        String pwd = m.plainPassword(r.str("password", ""));
        if (mem.passwordHash == null || !mem.passwordHash.equals(MemberStore.hash(pwd))) {
            return J.ok(loginBean(null, false, 2, "账号或密码错误"));
        }
        return J.ok(loginBean(mem, true, 0, "登录成功"));
    }

    private static JsonObject dynamicLogin(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        if (!m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null))) {
            return J.ok(loginBean(null, false, 1, "验证码错误"));
        }
        m.consumeCode(mobile);
        MemberStore.Member mem = m.byMobile(mobile);
        if (mem == null) {
            mem = m.register(mobile, null);
        }
        return J.ok(loginBean(mem, true, 0, "登录成功"));
    }

    private static JsonObject modifyPassword(Req r, MemberStore m) throws J.Fail {
        String mobile = mobile(r, "mobile");
        MemberStore.Member mem = m.byMobile(mobile);
        if (mem == null) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 1, "resultDesc", "账号不存在"));
        }
        if (!m.checkCode(mobile, r.str("verifyCode", null), r.str("validateCodeId", null))) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 2, "resultDesc", "验证码错误"));
        }
        String pwd = m.plainPassword(r.str("password", ""));
        if (pwd.length() < 6) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 3, "resultDesc", "密码至少6位"));
        }
        m.consumeCode(mobile);
        mem.passwordHash = MemberStore.hash(pwd);
        return J.ok(J.obj("isSuccess", true, "resultCode", 0, "resultDesc", "修改成功", "memberID", mem.memberId));
    }

    private static JsonObject modifyMemberPassword(Req r, MemberStore m) throws J.Fail {
        MemberStore.Member mem = member(r, m, "memberID");
        String old = m.plainPassword(r.str("password", ""));
        if (mem.passwordHash != null && !mem.passwordHash.equals(MemberStore.hash(old))) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 1, "resultDesc", "原密码错误"));
        }
        String pwd = m.plainPassword(r.str("newPassWord", ""));
        if (pwd.length() < 6) {
            return J.ok(J.obj("isSuccess", false, "resultCode", 3, "resultDesc", "密码至少6位"));
        }
        mem.passwordHash = MemberStore.hash(pwd);
        return J.ok(J.obj("isSuccess", true, "resultCode", 0, "resultDesc", "修改成功"));
    }

    // ---- favourites ----

    /** Product references of a CheckProductCollection body: ProductId/ProductType or ProductReqViewList. */
    private static java.util.List<int[]> productRefs(Req r, Catalog c) throws J.Fail {
        java.util.List<int[]> out = new java.util.ArrayList<>();
        JsonObject body = r.json;
        if (body != null && body.has("ProductReqViewList") && body.get("ProductReqViewList").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("ProductReqViewList")) {
                if (e.isJsonObject()) {
                    JsonObject o = e.getAsJsonObject();
                    out.add(new int[]{o.has("ProductId") ? o.get("ProductId").getAsInt() : 0,
                            o.has("ProductType") ? o.get("ProductType").getAsInt() : 0});
                }
            }
        }
        if (out.isEmpty() && r.has("ProductId")) {
            out.add(new int[]{r.integer("ProductId", 0), r.integer("ProductType", 0)});
        }
        if (out.isEmpty()) {
            throw new J.Fail(1, "ProductId is required");
        }
        for (int[] p : out) {
            JsonObject prod = c.product(p[0]);
            if (prod == null) {
                throw new J.Fail(1, "unknown product id " + p[0]);
            }
            if (p[1] == 0) {
                p[1] = c.typeCode(J.s(prod, "type"));
            }
        }
        return out;
    }

    private static JsonObject collectionItem(Req r, Catalog c, JsonObject p, long time) {
        int id = J.i(p, "id");
        return J.obj("ProductId", id, "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"),
                "ProductPrice", J.i(p, "price"), "ProductType", c.typeCode(J.s(p, "type")),
                "ProductImg", r.url(J.s(p, "image")), "ProductIcon", "", "ProductIconText", DestinationRoutes.label(J.s(p, "type")),
                "ProductCornerMark", 0, "ProductUrl", Views.wapUrl(r, id), "ProductUrlForWap", Views.wapUrl(r, id),
                "ProductUrlAndroid", Views.productLink(id), "ProductUrlIOS", "",
                "CreateDate", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new java.util.Date(time)));
    }

    /**
     * One path, two shapes: a JSON body naming a product asks "is it a favourite?" (Data boolean);
     * form fields with Page/Rows ask for the member's favourites, one page, newest first.
     */
    private static JsonObject selectCollection(Req r, Catalog c, MemberStore m) throws J.Fail {
        MemberStore.Member mem = member(r, m, "MemberId");
        if (r.json != null && (r.json.has("ProductId") || r.json.has("ProductReqViewList"))) {
            boolean all = true;
            for (int[] p : productRefs(r, c)) {
                all &= m.isFavourite(mem.memberId, p[0]);
            }
            return J.ok(all);
        }
        List<MemberStore.Favourite> favs = m.favourites(mem.memberId);
        JsonArray list = new JsonArray();
        List<MemberStore.Favourite> page = HomeRoutes.page(favs, r.integer("Page", 1), r.integer("Rows", 20));
        if (r.has("jumpRows")) { // the member centre's list: an offset and a count
            int from = Math.min(favs.size(), Math.max(0, r.integer("jumpRows", 0)));
            int rows = r.integer("Rows", 20);
            page = favs.subList(from, rows <= 0 ? favs.size() : Math.min(favs.size(), from + rows));
        }
        for (MemberStore.Favourite f : page) {
            JsonObject p = c.product(f.productId);
            if (p != null) {
                list.add(collectionItem(r, c, p, f.created));
            }
        }
        // a JSON body (the member centre, the detail page) reads Data as the list itself
        return J.ok(r.json != null ? list : J.obj("TotalCount", favs.size(), "List", list, "CollectionList", list));
    }
}
