// Stand-in web API (test-time server, not part of the app): one parsed request.
package com.cynerix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request as the handlers see it: query string, form fields (Retrofit @Field, repeated keys for
 * lists) and the top level of a JSON body are merged into one case-insensitive parameter map.
 */
public final class Req {

    final String method;
    final String path;
    final String key;
    final String baseUrl;
    final String rawBody;
    final JsonObject json;
    private com.sun.net.httpserver.Headers headers;
    private final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    private Req(String method, String path, String key, String baseUrl, String rawBody, JsonObject json) {
        this.method = method;
        this.path = path;
        this.key = key;
        this.baseUrl = baseUrl;
        this.rawBody = rawBody;
        this.json = json;
    }

    static Req parse(HttpExchange ex, String key) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "localhost:" + ex.getLocalAddress().getPort();
        }
        String body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        String trimmed = body.trim();
        if (trimmed.startsWith("{") || (contentType != null && contentType.toLowerCase().contains("json") && !trimmed.isEmpty())) {
            try {
                JsonElement el = JsonParser.parseString(trimmed);
                if (el.isJsonObject()) {
                    json = el.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
                // not JSON after all: treated as form text below
            }
        }
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath(), key, "http://" + host + "/", body, json);
        req.headers = ex.getRequestHeaders();
        req.addForm(ex.getRequestURI().getRawQuery());
        if (json != null) {
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                if (v == null || v.isJsonNull()) {
                    continue;
                }
                if (v.isJsonArray()) {
                    for (JsonElement item : v.getAsJsonArray()) {
                        req.add(e.getKey(), item.isJsonPrimitive() ? item.getAsString() : item.toString());
                    }
                } else {
                    req.add(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            req.addForm(body);
        }
        return req;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private void addForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void add(String k, String v) {
        // Retrofit sends list fields as "Name=1&Name=2"; some clients use "Name[]".
        if (k.endsWith("[]")) {
            k = k.substring(0, k.length() - 2);
        }
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    /** A request header (null when absent). */
    public String header(String name) {
        return headers == null ? null : headers.getFirst(name);
    }

    public boolean has(String name) {
        List<String> v = params.get(name);
        return v != null && !v.isEmpty() && !v.get(0).isEmpty();
    }

    public String str(String name, String def) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? def : v.get(0);
    }

    public int integer(String name, int def) {
        String s = str(name, null);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public double dbl(String name, double def) {
        String s = str(name, null);
        if (s == null || s.trim().isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public List<String> list(String name) {
        List<String> v = params.get(name);
        if (v == null) {
            return Collections.emptyList();
        }
        // A single value "[1,2]" or "1,2" is also read as a list.
        if (v.size() == 1) {
            String s = v.get(0).trim();
            if (s.startsWith("[") && s.endsWith("]")) {
                s = s.substring(1, s.length() - 1);
            }
            List<String> out = new ArrayList<>();
            for (String part : s.split(",")) {
                String p = part.trim();
                if (p.startsWith("\"") && p.endsWith("\"") && p.length() >= 2) {
                    p = p.substring(1, p.length() - 1);
                }
                if (!p.isEmpty()) {
                    out.add(p);
                }
            }
            return out;
        }
        return v;
    }

    /** The first present parameter among several spellings. */
    public String first(String... names) {
        for (String n : names) {
            if (has(n)) {
                return str(n, null);
            }
        }
        return null;
    }

    public int firstInt(int def, String... names) {
        for (String n : names) {
            if (has(n)) {
                return integer(n, def);
            }
        }
        return def;
    }

    /** Turns a catalogue-relative path ("img/x.png") into an absolute URL on this server. */
    public String url(String relative) {
        if (relative == null || relative.isEmpty()) {
            return "";
        }
        if (relative.startsWith("http://") || relative.startsWith("https://")) {
            return relative;
        }
        String r = relative.startsWith("/") ? relative.substring(1) : relative;
        if (r.startsWith("img/")) {
            r = "stub/" + r;
        }
        return baseUrl + r;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
