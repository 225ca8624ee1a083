// Stand-in web API (test-time server, not part of the app): the trip planner's routes (ManagerBusinessImp).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A refused addition answers ReturnCode 0 with the reason in ResDesc (the app shows a ResDesc
 * without "成功"). The trip planner ("管家") keeps, per user (the member the request's User-Agent names, else its
 * DeviceID), in memory:
 * <ul>
 * <li>the user's manager (Member/AddOrUpdateMemberInfoWithoutPic, a nickname is required;
 * MessageHistory/GetGuanJiaCustomerInfo answers it, GuanJiaID 0 when there is none);</li>
 * <li>wishes (Journey/AddJourneyViewInfo needs a departure and a destination;
 * GetJourneyViewInfoByUserID lists them, those whose latest date has passed as complete;
 * GetDetailedJourneyViewInfo adds the catalogue's products for the destination;
 * DeleteJourneyViewInfo removes one);</li>
 * <li>packing lists (ForSingle/AddtForSingleInfo needs a destination of ForSingleCity, the
 * catalogue's destinations by city (label) id, and a date; GetForSingleInfo lists those after the
 * client's "index" (how many it already holds), oldest first;
 * DeleteForSingleInfo removes one; GetNoticeViewInfo gives the catalogue's "managerNotices" for
 * it, those marked abroad only for a destination abroad);</li>
 * <li>the message history (an entry for each wish and packing list added; read marks).</li>
 * </ul>
 * Guides (ProductMoblie/*) are the catalogue's hot products (recommendations) and discounted ones
 * (specials); visa information lists the countries of the destinations abroad.
 * Dates travel as "/Date(ms)/" as the app's parsers read them.
 */
final class ManagerRoutes {

    private ManagerRoutes() {
    }

    private static final class User {
        JsonObject manager;
        final List<JsonObject> wishes = new ArrayList<>();
        final List<JsonObject> packing = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        Map<String, User> users = new ConcurrentHashMap<>();
        AtomicInteger ids = new AtomicInteger(5001);

        s.route("MessageHistory/GetGuanJiaCustomerInfo", r -> {
            JsonObject m = user(r, users).manager;
            return J.ok(m != null ? m : J.obj("GuanJiaID", 0, "Nickname", "", "Sex", 0, "ImageUrl", ""));
        });
        s.route("Member/AddOrUpdateMemberInfoWithoutPic", r -> {
            JsonObject info = JsonParser.parseString(r.str("Info", "{}")).getAsJsonObject();
            if (J.s(info, "Nickname").trim().isEmpty()) {
                throw new J.Fail(1, "请填写昵称");
            }
            User u = user(r, users);
            int id = u.manager != null ? J.i(u.manager, "GuanJiaID") : ids.getAndIncrement();
            u.manager = J.obj("GuanJiaID", id, "Nickname", J.s(info, "Nickname").trim(), "Sex", J.i(info, "Sex"),
                    "ImageUrl", J.s(info, "ImageUrl"));
            return J.ok(J.obj("ResDesc", "保存成功", "GuanJiaID", id));
        });
        // an upload token for the manager's portrait (the picture goes to the Qiniu stand-in, which keeps nothing)
        s.route("BaseInfo/GetGuanJiaQiniuKey", r -> {
            String guid = java.util.UUID.nameUUIDFromBytes((device(r) + ids.getAndIncrement()).getBytes()).toString();
            return J.ok(J.obj("Guid", guid, "Uploadtoken", "portrait:" + guid));
        });
        s.route("MessageHistory/GetWelcomeString", r -> J.ok(J.arr(message(0, 0,
                "您好，我是您的" + (r.integer("Sex", 1) == 2 ? "男" : "女") + "管家", "为您记下心愿、打点行装、按时提醒。"))));

        s.route("Journey/GetJourneyViewInfoByUserID", r -> {
            JsonArray complete = new JsonArray();
            JsonArray open = new JsonArray();
            long today = startOfToday();
            for (JsonObject w : user(r, users).wishes) {
                (millis(J.s(w, "DepartureMaxDate")) < today ? complete : open).add(w);
            }
            return J.ok(J.obj("JourneyComplete", complete, "JourneyUnComplete", open));
        });
        s.route("Journey/AddJourneyViewInfo", r -> {
            int from = r.integer("DepartureID", 0);
            int to = r.integer("DestinationID", 0);
            if (from <= 0 || to <= 0) {
                return J.ok(J.obj("ResDesc", "请选择出发地和目的地"));
            }
            User u = user(r, users);
            int id = ids.getAndIncrement();
            u.wishes.add(J.obj("Journey_ID", id, "DepartureID", from, "DestinationID", to,
                    "DepartureMinDate", date(r.str("DepartureMinDate", "")), "DepartureMaxDate", date(r.str("DepartureMaxDate", "")),
                    "BudgetMin", r.integer("BudgetMin", 0), "BudgetMax", r.integer("BudgetMax", 0),
                    "TravelType", r.integer("TravelType", 0)));
            u.messages.add(message(ids.getAndIncrement(), 1, "心愿已收到", "管家会为您留意" + place(c, to) + "的好产品。"));
            return J.ok(J.obj("ResDesc", "添加成功"));
        });
        s.route("Journey/DeleteJourneyViewInfo", r -> {
            int id = r.integer("JourneyID", 0);
            if (!user(r, users).wishes.removeIf(w -> J.i(w, "Journey_ID") == id)) {
                throw new J.Fail(1, "没有这条心愿");
            }
            return J.ok(J.obj("ResDesc", "删除成功"));
        });
        s.route("Journey/GetDetailedJourneyViewInfo", r -> {
            int id = r.integer("JourneyID", 0);
            for (JsonObject w : user(r, users).wishes) {
                if (J.i(w, "Journey_ID") == id) {
                    JsonArray products = new JsonArray();
                    JsonObject dest = destination(c, J.i(w, "DestinationID"));
                    for (JsonObject p : c.list("products")) {
                        if (dest != null && J.i(p, "destinationId") == J.i(dest, "id")) {
                            products.add(J.obj("ProductID", J.i(p, "id"), "ProductType", "free".equals(J.s(p, "type")) ? 4 : 1,
                                    "ProductName", J.s(p, "name"), "ProductSubName", J.s(p, "subTitle"),
                                    "ProductPrice", J.i(p, "price"), "ProductImage", r.url(J.s(p, "image"))));
                        }
                    }
                    return J.ok(J.obj("JourneyDetal", J.arr(w), "ProductList", products));
                }
            }
            throw new J.Fail(1, "没有这条心愿");
        });
        s.route("Journey/GetCynerixMangerInfoByUserIDOrDeviceID", r -> {
            int unread = 0;
            for (JsonObject m : user(r, users).messages) {
                unread += J.i(m, "ReadFlag") == 0 && J.i(m, "Type") == 1 ? 1 : 0;
            }
            return J.ok(J.obj("PromptTypeDic", J.obj("1", 0, "2", 0, "3", unread)));
        });

        s.route("ForSingle/ForSingleCity", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : c.destinations()) {
                out.add(J.obj("CityID", J.i(d, "labelId"), "CityName", J.s(d, "name"), "pinyin", J.s(d, "pinyin"),
                        "ImageUrl", r.url(J.s(d, "image"))));
            }
            return J.ok(out);
        });
        s.route("ForSingle/AddtForSingleInfo", r -> {
            int to = r.integer("DestinationID", 0);
            String day = r.str("DepartureDate", "").trim();
            if (to <= 0 || destination(c, to) == null || day.isEmpty()) {
                return J.ok(J.obj("ResDesc", "请选择目的地和出发日期"));
            }
            User u = user(r, users);
            u.packing.add(J.obj("ForSingleID", ids.getAndIncrement(), "DestinationID", to, "DepartureDate", date(day),
                    "IsRead", 0, "DeviceID", device(r)));
            u.messages.add(message(ids.getAndIncrement(), 2, "出行必备已建好", "去" + place(c, to) + "的行装清单已为您备好。"));
            return J.ok(J.obj("ResDesc", "添加成功"));
        });
        s.route("ForSingle/GetForSingleInfo", r -> {
            JsonArray out = new JsonArray();
            List<JsonObject> all = user(r, users).packing;
            for (int i = Math.max(0, r.integer("index", 0)); i < all.size(); i++) {
                out.add(all.get(i));
            }
            return J.ok(out);
        });
        s.route("ForSingle/DeleteForSingleInfo", r -> {
            int id = r.integer("ForSingleID", 0);
            if (!user(r, users).packing.removeIf(p -> J.i(p, "ForSingleID") == id)) {
                throw new J.Fail(1, "没有这份清单");
            }
            return J.ok(J.obj("ResDesc", "删除成功"));
        });
        s.route("ForSingle/GetNoticeViewInfo", r -> {
            int id = r.integer("ForSingleID", 0);
            JsonObject list = null;
            for (JsonObject p : user(r, users).packing) {
                if (J.i(p, "ForSingleID") == id) {
                    list = p;
                }
            }
            if (list == null) {
                throw new J.Fail(1, "没有这份清单");
            }
            JsonObject dest = destination(c, J.i(list, "DestinationID"));
            boolean abroad = dest != null && !J.b(dest, "domestic");
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonObject notice : c.list("managerNotices")) {
                n++;
                if (!J.b(notice, "abroad") || abroad) {
                    out.add(J.obj("NoticeID", id * 100 + n, "ForSingleID", id, "NoticeTitle", J.s(notice, "title"),
                            "Remark", J.s(notice, "remark")));
                }
            }
            return J.ok(out);
        });

        // guides: type 1 recommendations (the catalogue's hot products), type 2 specials (those with a
        // discount price), newest first; "Count" of them skipped, "PageSize" given
        Route guides = r -> {
            int type = r.integer("ProMoType", 1);
            List<JsonObject> picked = new ArrayList<>();
            for (JsonObject p : c.list("products")) {
                if (type == 2 ? J.i(p, "discountPrice") > 0 : J.b(p, "hot")) {
                    picked.add(p);
                }
            }
            int from = Math.max(0, r.integer("Count", 0));
            int size = r.integer("PageSize", 10);
            JsonArray out = new JsonArray();
            for (int i = from; i < picked.size() && out.size() < size; i++) {
                JsonObject p = picked.get(i);
                out.add(J.obj("Pro_Mo_ID", J.i(p, "id"), "Pro_Mo_Type", type, "SubGroupID", J.i(p, "destinationId"),
                        "ProductName", J.s(p, "name"), "ProSummary", J.s(p, "subTitle"),
                        "ProductPicUrl", r.url(J.s(p, "image")),
                        "Content", type == 2 ? "特价 " + J.i(p, "discountPrice") + " 元（原价 " + J.i(p, "price") + " 元）"
                                : J.s(p, "subTitle"),
                        "InputDate", "/Date(" + System.currentTimeMillis() + ")/"));
            }
            return J.ok(J.obj("InfoCount", picked.size(), "ProductList", out));
        };
        s.route("ProductMoblie/GetProductSpecListCurrent", guides);
        s.route("ProductMoblie/GetProductSpecListCurrentUp", guides);
        s.route("ProductMoblie/GetProductSpec", r -> J.ok(J.obj("ResDesc", "成功")));
        // visa information: the countries of the catalogue's destinations abroad
        s.route("Visa/GetVisaCountryList", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject d : c.destinations()) {
                if (!J.b(d, "domestic")) {
                    out.add(J.obj("CountryID", J.i(d, "id"), "CountryName", J.s(d, "name"),
                            "CountryUrl", r.url(J.s(d, "image")), "GroupID", String.valueOf(J.i(d, "id"))));
                }
            }
            return J.ok(out);
        });
        // a country's group: the catalogue's visa products for that destination, each with the
        // materials to hand in (visaMaterials) as its content
        s.route("Visa/GetGroupInfo", r -> {
            int group = r.integer("GroupID", 0);
            StringBuilder content = new StringBuilder();
            for (JsonObject m : c.list("visaMaterials")) {
                content.append("<h3>").append(J.s(m, "personType")).append("</h3>");
                for (com.google.gson.JsonElement e : m.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject();
                    content.append("<p>").append(J.s(item, "title")).append("：").append(J.s(item, "content")).append("</p>");
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject p : c.list("products")) {
                if ("visa".equals(J.s(p, "type")) && J.i(p, "destinationId") == group) {
                    out.add(J.obj("ProductName", J.s(p, "name"), "ProSummary", J.s(p, "subTitle"),
                            "ProductPicUrl", r.url(J.s(p, "image")), "Content", content.toString()));
                }
            }
            return J.ok(J.obj("InfoCount", out.size(), "ProductList", out));
        });

        s.route("MessageHistory/GetMessageHistoryListByUserIDOrDeviceID", r -> {
            JsonArray out = new JsonArray();
            user(r, users).messages.forEach(out::add);
            return J.ok(out);
        });
        Route read = r -> {
            int id = r.firstInt(0, "messageID", "MessageID", "ID");
            for (JsonObject m : user(r, users).messages) {
                if (id == 0 || J.i(m, "ID") == id) {
                    m.addProperty("ReadFlag", 1);
                }
            }
            return J.ok(J.obj("ResDesc", "成功"));
        };
        s.route("MessageHistory/UpdateHistoryRead", read);
        s.route("MessageHistory/SetAlreadyReadMessageHistory", read);
    }

    /** The user a request is from: the member its User-Agent names, else its device. */
    private static User user(Req r, Map<String, User> users) {
        String member = LegacyOrderRoutes.member(r);
        return users.computeIfAbsent(member != null ? "m" + member : "d" + device(r), k -> new User());
    }

    private static String device(Req r) {
        String ua = r.header("User-Agent");
        int i = ua == null ? -1 : ua.indexOf("DeviceID/");
        return i < 0 ? "" : ua.substring(i + 9).split("[\\s;)]")[0];
    }

    private static JsonObject message(int id, int type, String title, String content) {
        return J.obj("ID", id, "MessageHistoryID", id, "Type", type, "Title", title, "Content", content,
                "ReadFlag", 0, "InputDate", "/Date(" + System.currentTimeMillis() + ")/");
    }

    private static String place(Catalog c, int cityId) {
        JsonObject d = destination(c, cityId);
        return d == null ? "目的地" : J.s(d, "name");
    }

    /** The catalogue's destination with this city id (the app's destination cities are label ids). */
    private static JsonObject destination(Catalog c, int cityId) {
        for (JsonObject d : c.destinations()) {
            if (J.i(d, "labelId") == cityId) {
                return d;
            }
        }
        return null;
    }

    /** "yyyy-MM-dd" as the app's "/Date(ms)/". */
    private static String date(String day) throws J.Fail {
        try {
            return "/Date(" + LocalDate.parse(day.trim()).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + ")/";
        } catch (RuntimeException e) {
            throw new J.Fail(1, "日期不对：" + day);
        }
    }

    private static long millis(String msDate) {
        String digits = msDate.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static long startOfToday() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
