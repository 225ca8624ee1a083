// Stand-in web API (test-time server, not part of the app): message centre routes (message tab).
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Message centre (GetMessageGroupList): the catalogue "messages" running today, of the asked
 * messageType (0 = all), newest first, grouped by the day they were sent ("start" date, "time" of
 * day); pagenum / pagesize page over the day groups. Data = {"list": [[message, ...], ...],
 * "totoCount": number of groups}; a message has the keys of the app's MessageInfo, times in epoch
 * seconds.
 */
final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        s.route("Message/GetMessageGroupList", r -> groups(r, c));
    }

    private static LocalDateTime sent(JsonObject m) {
        String time = J.s(m, "time");
        return LocalDate.parse(J.s(m, "start")).atTime(time.isEmpty() ? LocalTime.MIDNIGHT : LocalTime.parse(time));
    }

    private static long seconds(LocalDateTime t) {
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    private static JsonObject groups(Req r, Catalog c) {
        int type = r.integer("messageType", 0);
        LocalDate today = LocalDate.now();
        List<JsonObject> running = new ArrayList<>();
        for (JsonObject m : c.list("messages")) {
            if (type != 0 && J.i(m, "type") != type) {
                continue;
            }
            if (today.isBefore(LocalDate.parse(J.s(m, "start"))) || today.isAfter(LocalDate.parse(J.s(m, "end")))) {
                continue;
            }
            running.add(m);
        }
        running.sort((x, y) -> sent(y).compareTo(sent(x)));
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject m : running) {
            LocalDateTime sent = sent(m);
            String day = J.s(m, "start");
            long end = seconds(LocalDate.parse(J.s(m, "end")).atTime(LocalTime.MAX));
            byDay.computeIfAbsent(day, d -> new JsonArray()).add(J.obj(
                    "title", J.s(m, "title"), "subTitle", J.s(m, "subTitle"), "imageUrl", r.url(J.s(m, "image")),
                    "goUrl", J.s(m, "url").isEmpty() ? "" : r.url(J.s(m, "url")), "messageType", J.i(m, "type"),
                    "mobilePromotionType", 0, "showTime", day,
                    "creatTime", seconds(sent), "startTime", seconds(sent), "endTime", end, "currentTime", now));
        }
        List<JsonArray> all = new ArrayList<>(byDay.values());
        return J.ok(J.obj("list", HomeRoutes.page(all, r.integer("pagenum", 1), r.integer("pagesize", 10)),
                "totoCount", all.size()));
    }
}
