// Stand-in web API (test-time server, not part of the app): the travel Q&A board (topics, a topic's
// posts, new questions and replies kept in memory).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Q&A routes (api35/BBS), starting from the catalogue "bbs" section and keeping what is posted:
 * GetTopicList lists the topics newest first by page with the board's question types; GetPostList
 * one topic with its replies (on the boutique board, Fid 167, the topic's text comes as content type 2: the app
 * hides type 0 there and shows every type but 1, a picture, as text); SendThread keeps a new question (subject and message required);
 * ReplyThread keeps a reply to a topic (message required); GetSupportStatus answers not liked;
 * GetThreadInfoByCityInfo the topics that name the city sent.
 */
final class BbsRoutes {

    private BbsRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        List<JsonObject> topics = Collections.synchronizedList(new ArrayList<>());
        for (JsonElement e : J.a(c.object("bbs"), "topics")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("date", millis(J.s(t, "date")));
            for (JsonElement p : J.a(t, "replies")) {
                p.getAsJsonObject().addProperty("date", millis(J.s(p.getAsJsonObject(), "date")));
            }
            topics.add(t);
        }
        s.route("BBS/GetTopicList", r -> topicList(r, c, topics));
        s.route("BBS/GetPostList", r -> postList(r, topics));
        s.route("BBS/SendThread", r -> send(r, topics));
        s.route("BBS/ReplyThread", r -> reply(r, topics));
        s.route("BBS/GetSupportStatus", r -> J.ok(0));
        s.route("BBS/GetThreadInfoByCityInfo", r -> cityTopics(r, topics));
    }

    /** The app reads post times as epoch milliseconds. */
    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    private static String millis(String catalogueTime) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(catalogueTime).getTime());
        } catch (java.text.ParseException e) {
            return now();
        }
    }

    private static JsonObject topic(List<JsonObject> topics, String id) throws J.Fail {
        synchronized (topics) {
            for (JsonObject t : topics) {
                if (J.s(t, "id").equals(id)) {
                    return t;
                }
            }
        }
        throw new J.Fail(1, "帖子不存在");
    }

    private static JsonObject cityTopics(Req r, List<JsonObject> topics) {
        String city = r.str("CityName", "").trim();
        JsonArray out = new JsonArray();
        synchronized (topics) {
            for (JsonObject t : topics) {
                if (!city.isEmpty() && (J.s(t, "subject").contains(city) || J.s(t, "message").contains(city))) {
                    out.add(J.obj("Tid", J.i(t, "id"), "Subject", J.s(t, "subject")));
                }
            }
        }
        return J.ok(out);
    }

    private static JsonObject topicList(Req r, Catalog c, List<JsonObject> topics) {
        List<JsonObject> newest;
        synchronized (topics) {
            newest = new ArrayList<>(topics);
        }
        Collections.reverse(newest);
        int page = r.integer("PageNo", 1);
        int size = r.integer("PageSize", 20);
        JsonArray list = new JsonArray();
        for (JsonObject t : HomeRoutes.page(newest, page, size)) {
            list.add(J.obj("topic_id", J.s(t, "id"), "title", J.s(t, "subject"), "user_nick_name", J.s(t, "author"),
                    "replies", J.a(t, "replies").size(), "last_reply_date", J.s(t, "date")));
        }
        JsonArray types = new JsonArray();
        for (JsonElement e : J.a(c.object("bbs"), "types")) {
            JsonObject t = e.getAsJsonObject();
            types.add(J.obj("classificationType_id", J.s(t, "id"), "classificationType_name", J.s(t, "name")));
        }
        return J.ok(J.obj("total_num", String.valueOf(newest.size()), "page", String.valueOf(page),
                "has_next", page * size < newest.size() ? "1" : "0", "classificationType_list", types,
                "forumInfo", J.obj("id", r.str("Fid", ""), "title", "旅行问答"), "list", list));
    }

    private static JsonArray content(String text, int type) {
        return J.arr(J.obj("type", type, "infor", text, "desc", "", "url", "", "aid", 0, "originalInfo", text, "extParams", ""));
    }

    private static JsonObject postList(Req r, List<JsonObject> topics) throws J.Fail {
        JsonObject t = topic(topics, r.str("TopicId", ""));
        JsonArray posts = new JsonArray();
        int n = 0;
        for (JsonElement e : J.a(t, "replies")) {
            JsonObject p = e.getAsJsonObject();
            posts.add(J.obj("reply_posts_id", J.s(p, "id"), "reply_id", J.s(p, "id"), "topic_id", J.s(t, "id"),
                    "reply_name", J.s(p, "author"), "user_nick_name", J.s(p, "author"), "posts_date", J.s(p, "date"),
                    "reply_content", content(J.s(p, "message"), 0), "position", String.valueOf(++n), "status", "1",
                    "title", "", "subject", ""));
        }
        return J.ok(J.obj("Rs", "1", "Errcode", "", "ForumName", "旅行问答", "BoardId", J.i(t, "typeId"),
                "ID", J.i(t, "id"), "Icon_url", "", "Img_url", "", "page", "1", "has_next", "0",
                "total_num", String.valueOf(posts.size()),
                "Topic", J.obj("Content", content(J.s(t, "subject") + "\n" + J.s(t, "message"), "167".equals(r.str("Fid", "")) ? 2 : 0),
                        "Create_date", J.s(t, "date"), "MemberID", "", "SpaceName", "旅行问答", "icon", "",
                        "reply_posts_id", J.s(t, "id"), "user_nick_name", J.s(t, "author")),
                "list", posts));
    }

    private static JsonObject send(Req r, List<JsonObject> topics) throws J.Fail {
        String subject = r.str("Subject", "").trim();
        String message = r.str("Message", "").trim();
        if (subject.isEmpty() || message.isEmpty()) {
            throw new J.Fail(1, "标题和内容不能为空");
        }
        JsonObject t;
        synchronized (topics) {
            int id = 7001;
            for (JsonObject x : topics) {
                id = Math.max(id, J.i(x, "id") + 1);
            }
            t = J.obj("id", id, "typeId", r.integer("TypeID", 0), "subject", subject, "message", message,
                    "author", "我", "date", now(), "replies", new JsonArray());
            topics.add(t);
        }
        return J.ok(J.obj("topic_id", J.s(t, "id")));
    }

    private static JsonObject reply(Req r, List<JsonObject> topics) throws J.Fail {
        JsonObject t = topic(topics, r.str("TID", ""));
        String message = r.str("Message", "").trim();
        if (message.isEmpty()) {
            throw new J.Fail(1, "回复内容不能为空");
        }
        JsonArray replies = J.a(t, "replies");
        synchronized (topics) {
            replies.add(J.obj("id", J.i(t, "id") * 100 + replies.size() + 1, "message", message, "author", "我",
                    "date", now()));
        }
        return J.ok(true);
    }
}
