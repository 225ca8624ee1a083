// Stand-in for the online customer-service chat server (com.sytenix.oslib / timclientlib), test-time
// only: the service's web API routes the client calls, an MQTT broker (the served Moquette broker) and an
// agent that answers each text it receives. Own code, written from the client library's requests.
package com.cynerix.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.messages.InterceptPublishMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat service's answers are {"status":200,"result":{...}} (HttpParameterUtils):
 * <ul>
 * <li>visitor/access_token (visitorId): the visitor's IM identity, {accessToken, appId, userId,
 * endpointId};</li>
 * <li>im/connect (TIMClient, body {appId, userId, accessToken}): the MQTT login, {clientId,
 * clientEndPoint (this server's host), username, password, subTopics ["im/APP/USER"], pubTopic
 * "im/APP/server"}; a wrong token is refused;</li>
 * <li>visitor/visitor_ready: a session, {mainUniqueId, visitorId, status};
 * chat_record/visitor_read_receipt, chat_record/session_info: acknowledged / the session.</li>
 * </ul>
 * The broker starts with the first im/connect (or {@link #brokerUri}) on a free port; the client is
 * pointed at it with the setting cynerix.chat.mqtt (its own endpoint is TLS on the service's host). The
 * agent reads each chat text published to "im/APP/server" and answers on the sender's topic: the
 * catalogue's products whose name or destination the text names, else an acknowledgement of the text.
 */
public final class ChatRoutes {

    private static final String APP_ID = "cynerix-online";

    private ChatRoutes() {
    }

    private static Server broker;
    private static int brokerPort;
    private static Catalog lastCatalog;

    /** The broker's address (tcp://127.0.0.1:PORT), for the setting cynerix.chat.mqtt; started on first use. */
    public static String broker() throws IOException {
        return brokerUri(lastCatalog != null ? lastCatalog : Catalog.load());
    }

    static synchronized String brokerUri(Catalog c) throws IOException {
        if (broker == null) {
            Properties p = new Properties();
            p.setProperty("host", "127.0.0.1");
            int port; // a free port named outright: with port 0 the broker learns its port on its event loop, after start
            try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
                port = free.getLocalPort();
            }
            p.setProperty("port", String.valueOf(port));
            p.setProperty("websocket_port", "disabled");
            p.setProperty("allow_anonymous", "true");
            p.setProperty("persistence_enabled", "false");
            Server server = new Server();
            server.startServer(new MemoryConfig(p), Collections.singletonList(new Agent(server, c)));
            broker = server;
            brokerPort = port;
        }
        return "tcp://127.0.0.1:" + brokerPort;
    }

    private static JsonObject answer(JsonObject result) {
        return J.obj("status", 200, "message", "", "result", result);
    }

    static void register(StubServer s) {
        Catalog c = s.catalog;
        lastCatalog = c;
        AtomicInteger sessions = new AtomicInteger(1);
        s.route("visitor/access_token", r -> {
            String visitor = r.str("visitorId", "").trim();
            if (visitor.isEmpty()) {
                return J.obj("status", 400, "message", "visitorId is required");
            }
            return answer(J.obj("accessToken", token(visitor), "appId", APP_ID, "userId", "v-" + visitor,
                    "endpointId", "endpoint-" + visitor));
        });
        s.route("im/connect", r -> {
            String user = r.str("userId", "");
            if (user.isEmpty() || !user.startsWith("v-") || !token(user.substring(2)).equals(r.str("accessToken", ""))) {
                return J.obj("status", 401, "message", "鉴权失败");
            }
            brokerUri(c);
            String host = r.url("").replaceAll("^https?://", "").replaceAll("[:/].*$", "");
            return answer(J.obj("clientId", "c-" + user + "-", "clientEndPoint", host, "username", user,
                    "password", r.str("accessToken", ""), "subTopics", J.arr("im/" + APP_ID + "/" + user),
                    "pubTopic", "im/" + APP_ID + "/server"));
        });
        s.route("visitor/visitor_ready", r -> answer(J.obj("mainUniqueId", "session-" + sessions.getAndIncrement(),
                "visitorId", r.str("visitorId", ""), "status", 1)));
        s.route("chat_record/visitor_read_receipt", r -> answer(J.obj()));
        s.route("chat_record/session_info", r -> answer(J.obj("visitorId", r.str("visitorId", ""), "status", 1)));
    }

    private static String token(String visitor) {
        return UUID.nameUUIDFromBytes(("chat:" + visitor).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Reads the visitors' chat texts and answers each on the visitor's topic. */
    private static final class Agent extends AbstractInterceptHandler {
        private final Server server;
        private final Catalog catalog;

        Agent(Server server, Catalog catalog) {
            this.server = server;
            this.catalog = catalog;
        }

        @Override
        public String getID() {
            return "chat-agent";
        }

        @Override
        public void onSessionLoopError(Throwable error) {
            System.err.println("[stub] chat broker: " + error);
        }

        @Override
        public void onPublish(InterceptPublishMessage msg) {
            String payload = msg.getPayload().toString(StandardCharsets.UTF_8);
            if (!msg.getTopicName().endsWith("/server") || payload.startsWith("[PING]")) {
                return;
            }
            try {
                JsonObject message = JsonParser.parseString(payload).getAsJsonObject();
                JsonObject content = message.getAsJsonObject("content");
                JsonObject body = JsonParser.parseString(J.s(content, "extra")).getAsJsonObject();
                if (!"chatMessage".equals(J.s(body, "event")) || J.i(body, "messageType") != 1) {
                    return;
                }
                String from = J.s(message, "from");
                JsonObject reply = J.obj("event", "chatMessage", "messageType", 1, "senderType", 1,
                        "mainUniqueId", J.s(body, "mainUniqueId"), "messageUniqueId", UUID.randomUUID().toString(),
                        "content", reply(J.s(body, "content")));
                JsonObject out = J.obj("uniqueId", UUID.randomUUID().toString(), "objectName", "text",
                        "content", J.obj("content", "", "extra", reply.toString()), "from", "agent-1", "to", from,
                        "conversationType", 3, "sendTime", System.currentTimeMillis());
                server.internalPublish(MqttMessageBuilders.publish().topicName("im/" + APP_ID + "/" + from)
                        .qos(MqttQoS.AT_LEAST_ONCE).retained(false)
                        .payload(Unpooled.copiedBuffer(out.toString(), StandardCharsets.UTF_8)).build(), getID());
            } catch (RuntimeException e) {
                System.err.println("[stub] chat agent: unreadable message " + payload + ": " + e);
            }
        }

        /** The catalogue's products the text names (by name or destination), else an acknowledgement. */
        private String reply(String text) {
            StringBuilder found = new StringBuilder();
            String t = text.toLowerCase(Locale.ROOT);
            for (JsonObject p : catalog.list("products")) {
                JsonObject dest = catalog.destination(J.i(p, "destinationId"));
                boolean named = t.contains(J.s(p, "name").toLowerCase(Locale.ROOT))
                        || (dest != null && !J.s(dest, "name").isEmpty() && t.contains(J.s(dest, "name")));
                if (named && found.length() < 200) {
                    found.append(found.length() == 0 ? "" : "；").append(J.s(p, "name")).append(" ").append(J.i(p, "price")).append("元起");
                }
            }
            return found.length() > 0 ? "您好，为您找到：" + found : "您好，已收到您的消息：“" + text + "”，客服稍后为您详细解答。";
        }
    }
}
