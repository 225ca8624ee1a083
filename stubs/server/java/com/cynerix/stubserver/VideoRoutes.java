// Stand-in web API (test-time server, not part of the app): the travel videos and their likes and shares.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Travel videos (ExcitingOutingsListActivity and its player): the catalogue's "wonderfulTravels"
 * (id, title, image, video, likes, productId, desc), a page at a time (PageIndex from 1, PageSize).
 * Likes and shares are kept per server: a member likes a thing (LikeType, BizId) once and may take it
 * back; a thing's like count is its catalogue likes plus the members' likes, its share count the
 * shares recorded. The videos' likes and shares are of type 1 (ExcitingOutingsVideoActivity).
 */
final class VideoRoutes {

    private VideoRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        Map<String, Set<String>> likes = new ConcurrentHashMap<>(); // "type/bizId" -> members
        Map<String, Integer> shares = new ConcurrentHashMap<>();
        s.route("HomePage/GetWonderfulTravelList", r -> list(r, c, likes));
        s.route("UserCollection/Liked", r -> J.ok(likes.getOrDefault(key(r.integer("LikeType", 0), r.str("BizId", "")),
                Set.of()).contains(member(r))));
        s.route("UserCollection/AddUserLikeRecord", r -> {
            likes.computeIfAbsent(key(r.integer("LikeType", 0), r.str("BizId", "")), k -> ConcurrentHashMap.newKeySet())
                    .add(member(r));
            return J.ok(true);
        });
        s.route("UserCollection/DeleteUserLikeRecord", r -> J.ok(likes.getOrDefault(
                key(r.integer("LikeType", 0), r.str("BizId", "")), ConcurrentHashMap.newKeySet()).remove(member(r))));
        s.route("UserCollection/LikeCount", r -> counts(r, id -> base(c, id) + likes.getOrDefault(
                key(r.integer("LikeType", 0), String.valueOf(id)), Set.of()).size()));
        s.route("UserCollection/AddUserShareRecord", r -> {
            shares.merge(key(r.integer("ShareType", 0), r.str("BizId", "")), 1, Integer::sum);
            return J.ok(true);
        });
        s.route("UserCollection/ShareCount", r -> counts(r,
                id -> shares.getOrDefault(key(r.integer("ShareType", 0), String.valueOf(id)), 0)));
    }

    private static String key(int type, String bizId) {
        return type + "/" + bizId;
    }

    /** The member a like is recorded for; a request without one is refused. */
    private static String member(Req r) throws J.Fail {
        String m = r.str("MemberId", "");
        if (m.isEmpty() || "0".equals(m)) {
            throw new J.Fail(1, "请先登录");
        }
        return m;
    }

    private static int base(Catalog c, int id) {
        for (JsonObject t : c.list("wonderfulTravels")) {
            if (J.i(t, "id") == id) {
                return J.i(t, "likes");
            }
        }
        return 0;
    }

    private static JsonObject travel(Req r, Catalog c, JsonObject t, Map<String, Set<String>> likes) {
        JsonObject p = c.product(J.i(t, "productId"));
        int id = J.i(t, "id");
        return J.obj("TravelId", id, "TravelName", J.s(t, "title"), "TravelDesc", J.s(t, "desc"),
                "TravelImage", r.url(J.s(t, "image")), "TravelVideo", r.url(J.s(t, "video")),
                "LikeCount", J.i(t, "likes") + likes.getOrDefault(key(1, String.valueOf(id)), Set.of()).size(),
                "PageViewCount", 0, "ProductID", p == null ? 0 : J.i(p, "id"),
                "ProductName", p == null ? "" : J.s(p, "name"), "ProductPrice", p == null ? 0 : J.i(p, "price"),
                "CreateDate", "", "CreateUser", 0, "CreateUserName", "", "ModifyDate", "", "ModifyUser", 0,
                "ModifyUserName", "");
    }

    private static JsonObject list(Req r, Catalog c, Map<String, Set<String>> likes) {
        List<JsonObject> all = c.list("wonderfulTravels");
        JsonArray out = new JsonArray();
        for (JsonObject t : HomeRoutes.page(all, r.integer("PageIndex", 1), r.integer("PageSize", 10))) {
            out.add(travel(r, c, t, likes));
        }
        return J.ok(J.obj("list", out, "RowCount", all.size()));
    }

    private interface Count {
        int of(int bizId);
    }

    private static JsonObject counts(Req r, Count count) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : r.list("BizIds")) {
            int bizId = Integer.parseInt(id);
            out.add(J.obj("BizId", bizId, "total", count.of(bizId)));
        }
        return J.ok(J.obj("list", out));
    }
}
