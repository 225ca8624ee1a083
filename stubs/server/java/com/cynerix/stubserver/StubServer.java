// Stand-in for the app's web API (the real service can't be had). Test-time tool only: it is not
// compiled into the app. Own code, written from the app's request and parsing code.
package com.cynerix.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server answering the app's API routes by path, whatever the host: the app is
 * pointed at it through a base-URL override. Routes are matched case-insensitively on the part
 * after "api40/" or "api35/" (so absolute legacy URLs such as
 * {@code http://mservice.x.example/api40/HomePage/...} also match); a path without such a prefix
 * is matched on its last two segments ("Controller/Action"). Every answer is the envelope
 * {@code {"ReturnCode":0,"Data":...,"Message":""}} computed from the request and the catalogue.
 * Unknown routes get ReturnCode -1 / "not found" (HTTP 200) and are logged to stderr.
 * Images under {@code /stub/img/} are generated as tiny PNGs.
 */
public final class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService executor;
    private final Map<String, Route> routes = new HashMap<>();
    final Catalog catalog;
    final MemberStore members;

    private StubServer(HttpServer server, Catalog catalog) throws Exception {
        this.server = server;
        this.catalog = catalog;
        this.members = new MemberStore();
        HomeRoutes.register(this);
        DestinationRoutes.register(this);
        MemberRoutes.register(this);
        SearchRoutes.register(this);
        SearchMoreRoutes.register(this);
        MessageRoutes.register(this);
        VisaRoutes.register(this);
        MyTabRoutes.register(this);
        StartRoutes.register(this);
        DetailRoutes.register(this);
        LocalPlayRoutes.register(this);
        ChannelRoutes.register(this);
        QiangRoutes.register(this);
        SearchListRoutes.register(this);
        VideoRoutes.register(this);
        ShakeRoutes.register(this);
        QrLoginRoutes.register(this);
        AccountRoutes.register(this);
        HotelRoutes.register(this);
        PassengerRoutes.register(this);
        CouponRoutes.register(this);
        PointRoutes.register(this);
        WalletRoutes.register(this);
        StoreRoutes.register(this);
        ExchangeRoutes.register(this);
        RefundTaxRoutes.register(this);
        OrderListRoutes.register(this);
        EInvoiceRoutes.register(this);
        CebDepositRoutes.register(this);
        LegacyTourRoutes.register(this);
        LegacyOrderRoutes.register(this);
        LegacyDiscountRoutes.register(this);
        LegacyTicketRoutes.register(this);
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        FeedbackRoutes.register(this);
        HotelRoutes.register(this);
        ChannelRoutes.register(this);
        FlightRoutes.register(this);
        WebRoutes.register(this);
        ManagerRoutes.register(this);
        ChatRoutes.register(this);
        ObleRiaRoutes.register(this);
        SeaRoutes.register(this);
        BankInfoRoutes.register(this);
        BbsRoutes.register(this);
        BookingRoutes.register(this);
        PaymentRoutes.register(this);
        FreeBookingRoutes.register(this);
        this.executor = Executors.newFixedThreadPool(8);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the port (0 = any free port) and returns at once. */
    public static StubServer start(int port) throws IOException {
        Catalog catalog = Catalog.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(port), 0);
        StubServer s;
        try {
            s = new StubServer(http, catalog);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stub server setup failed", e);
        }
        http.start();
        System.err.println("[stub] listening on port " + s.port() + ", catalogue " + catalog.source
                + ", " + s.routes.size() + " routes");
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer s = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        Thread.currentThread().join();
    }

    /** Registers a route under "Controller/Action" (any case). */
    void route(String controllerAction, Route r) {
        routes.put(controllerAction.toLowerCase(Locale.ROOT), r);
    }

    /** The route registered so far under "Controller/Action", for a later one that answers some requests itself. */
    Route registered(String controllerAction) {
        return routes.get(controllerAction.toLowerCase(Locale.ROOT));
    }

    /** The lookup key of a request path, see the class comment. */
    static String key(String path) {
        String p = path == null ? "" : path.toLowerCase(Locale.ROOT);
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        int i = Math.max(p.lastIndexOf("api40/"), p.lastIndexOf("api35/"));
        if (i >= 0) {
            return p.substring(i + 6);
        }
        String[] parts = p.split("/");
        int n = parts.length;
        if (n >= 2) {
            return parts[n - 2] + "/" + parts[n - 1];
        }
        return n == 1 ? parts[0] : "";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String lower = path.toLowerCase(Locale.ROOT);
            if ("OPTIONS".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(204, -1);
                return;
            }
            if (lower.startsWith("/stub/img/")) {
                sendBytes(ex, 200, "image/png", png(path));
                return;
            }
            String key = key(path);
            Req req = Req.parse(ex, key);
            Route r = routes.get(key);
            JsonObject answer;
            if (r == null) {
                System.err.println("[stub] unknown route: " + ex.getRequestMethod() + " " + path
                        + (ex.getRequestURI().getRawQuery() != null ? "?" + ex.getRequestURI().getRawQuery() : "")
                        + " body=" + abbreviate(req.rawBody));
                answer = J.fail(-1, "not found");
            } else {
                try {
                    answer = r.handle(req);
                } catch (J.Fail f) {
                    answer = J.fail(f.code, f.getMessage());
                } catch (Exception e) {
                    System.err.println("[stub] error in " + key + ": " + e);
                    e.printStackTrace();
                    answer = J.fail(-1, "server error: " + e.getMessage());
                }
            }
            byte[] body = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            sendBytes(ex, 200, "application/json; charset=utf-8", body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendBytes(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String abbreviate(String s) {
        return s == null ? "" : (s.length() > 300 ? s.substring(0, 300) + "..." : s);
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 16x16 PNG in one colour derived from the file name, so different images look different. */
    static byte[] png(String name) throws IOException {
        int rgb = (name.hashCode() & 0x7F7F7F) | 0x404040;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 16; y++) {
            for (int x = 0; x < 16; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
