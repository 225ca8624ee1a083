// Stand-in web API (test-time server, not part of the app): the catalogue read from catalog.json.
package com.cynerix.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only catalogue: departure cities, destinations, products, adverts, messages, stores and
 * the app version record. Looked up in this order: system property {@code cynerix.stub.data}
 * (a file path), {@code stubs/server/data/catalog.json} relative to the working directory or one
 * of its parents, then the class-path resources {@code /catalog.json} and
 * {@code /stubs/server/data/catalog.json}.
 */
public final class Catalog {

    public static final String PROPERTY = "cynerix.stub.data";
    private static final String RELATIVE = "stubs/server/data/catalog.json";

    final JsonObject root;
    final String source;

    private Catalog(JsonObject root, String source) {
        this.root = root;
        this.source = source;
    }

    static Catalog load() throws IOException {
        String prop = System.getProperty(PROPERTY);
        if (prop != null && !prop.isEmpty()) {
            Path p = Paths.get(prop);
            if (!Files.isRegularFile(p)) {
                throw new IOException("catalogue not found: " + p.toAbsolutePath());
            }
            return fromPath(p);
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            Path p = dir.resolve(RELATIVE);
            if (Files.isRegularFile(p)) {
                return fromPath(p);
            }
            dir = dir.getParent();
        }
        for (String res : new String[]{"/catalog.json", "/" + RELATIVE}) {
            InputStream in = Catalog.class.getResourceAsStream(res);
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return new Catalog(JsonParser.parseReader(r).getAsJsonObject(), "classpath:" + res);
                }
            }
        }
        throw new IOException("catalogue not found: set -D" + PROPERTY + "=path/to/catalog.json");
    }

    private static Catalog fromPath(Path p) throws IOException {
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            return new Catalog(JsonParser.parseReader(r).getAsJsonObject(), p.toAbsolutePath().toString());
        }
    }

    List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = root.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject object(String name) {
        JsonElement e = root.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    // ---- cities ----

    List<JsonObject> cities() {
        return list("departCities");
    }

    /**
     * The app sends several kinds of city number (catalogue id, ERP city id, label id, sub-station
     * id) depending on the screen, so all are tried, in that order. Before its first location
     * lookup the app sends its built-in default city's id (LocationUtils: 北京, city_id 28), which
     * that city's "appDefaultId" holds.
     */
    JsonObject city(int anyId) {
        if (anyId <= 0) {
            return null;
        }
        for (String field : new String[]{"id", "appDefaultId", "erpCityId", "labelId", "subStationId"}) {
            for (JsonObject c : cities()) {
                if (J.i(c, field) == anyId) {
                    return c;
                }
            }
        }
        return null;
    }

    JsonObject cityByName(String name) {
        if (name == null) {
            return null;
        }
        for (JsonObject c : cities()) {
            if (J.s(c, "name").equals(name) || J.s(c, "pinyin").equalsIgnoreCase(name)) {
                return c;
            }
        }
        return null;
    }

    // ---- products / destinations ----

    List<JsonObject> products() {
        return list("products");
    }

    JsonObject product(int id) {
        for (JsonObject p : products()) {
            if (J.i(p, "id") == id) {
                return p;
            }
        }
        return null;
    }

    int typeCode(String type) {
        JsonObject types = object("productTypes");
        return types.has(type) ? types.get(type).getAsInt() : 0;
    }

    String typeName(int code) {
        JsonObject types = object("productTypes");
        for (String k : types.keySet()) {
            if (types.get(k).getAsInt() == code) {
                return k;
            }
        }
        return null;
    }

    /** Products leaving from the city (null city = any city). */
    List<JsonObject> productsFrom(JsonObject city) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products()) {
            if (city == null || J.arrayHasInt(J.a(p, "departCityIds"), J.i(city, "id"))) {
                out.add(p);
            }
        }
        return out;
    }

    List<JsonObject> destinations() {
        return list("destinations");
    }

    JsonObject destination(int id) {
        for (JsonObject d : destinations()) {
            if (J.i(d, "id") == id) {
                return d;
            }
        }
        return null;
    }

    // ---- adverts ----

    /** Adverts of one space that are shown in the city today (empty cityIds = every city). */
    List<JsonObject> adverts(String space, JsonObject city) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject a : list("adverts")) {
            if (!J.s(a, "space").equalsIgnoreCase(space)) {
                continue;
            }
            JsonArray cityIds = J.a(a, "cityIds");
            if (city != null && cityIds.size() > 0 && !J.arrayHasInt(cityIds, J.i(city, "id"))) {
                continue;
            }
            String start = J.s(a, "validStart");
            String end = J.s(a, "validEnd");
            if (!start.isEmpty() && today.isBefore(LocalDate.parse(start))) {
                continue;
            }
            if (!end.isEmpty() && today.isAfter(LocalDate.parse(end))) {
                continue;
            }
            out.add(a);
        }
        return out;
    }

    JsonObject advert(int id) {
        for (JsonObject a : list("adverts")) {
            if (J.i(a, "id") == id) {
                return a;
            }
        }
        return null;
    }
}
