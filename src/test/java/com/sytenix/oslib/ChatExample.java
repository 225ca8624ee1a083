/*
 * Drives the chat library through its whole visitor flow as nested callbacks: init with the
 * service address, getToken for the visitor, connect, visitorReady, and only inside that last
 * callback register a message listener and send the text. Every reply, and each failure at any
 * step, goes to the same Consumer as a string, so the caller sees either the agent's text or a
 * line naming the step that failed. The run test starts the stub server, points the MQTT property
 * at its broker and polls with AppDriver.idle until something arrives, then prints it.
 */
package com.sytenix.oslib;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.stubserver.ChatRoutes;
import com.sytenix.oslib.config.TOSConnectOption;
import com.sytenix.oslib.config.TOSInitOption;
import com.sytenix.oslib.listener.GetTokenListener;
import com.sytenix.oslib.listener.OnlineConnectResultCallback;
import com.sytenix.oslib.listener.VisitorReadyListener;
import com.sytenix.oslib.model.bean.SessionInfo;
import com.sytenix.oslib.model.bean.TokenInfo;
import com.sytenix.oslib.model.message.OnlineMessage;
import com.sytenix.oslib.model.message.content.TextMessage;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The chat library's example (README "Customer-service chat"): connect a visitor through
 * OnlineServiceClient, send a text, show the agent's reply. Run against the stand-in chat server:
 *   mvn -B test -Dtest=ChatExample [-Dtext=...]
 * (not matched by surefire's default includes, so `mvn test` does not run it; OnlineServiceClientTest does).
 */
@RunWith(RobolectricTestRunner.class)
public class ChatExample {

    /** The example: the service's address, the visitor, the text; each reply goes to onReply. */
    static void chat(String serviceUrl, String visitorId, String text, Consumer<String> onReply) {
        // One URL serves as both the online and the API address; the access id and secret are
        // fixed values.
        TOSInitOption init = new TOSInitOption();
        init.setOnlineUrl(serviceUrl);
        init.setApiUrl(serviceUrl);
        init.setAccessId("demo");
        init.setAccessSecret("demo-secret");
        OnlineServiceClient.init(RuntimeEnvironment.getApplication(), init);

        TOSConnectOption visitor = new TOSConnectOption();
        visitor.setVisitorId(visitorId);
        visitor.setNickname("访客" + visitorId);
        OnlineServiceClient.getToken(visitor, new GetTokenListener() {
            @Override
            public void onSuccess(TokenInfo token) {
                // The nesting enforces the order: connect only after a token has arrived,
                // visitorReady only after connect succeeds.
                OnlineServiceClient.connect(new OnlineConnectResultCallback() {
                    @Override
                    public void onSuccess() {
                        OnlineServiceClient.visitorReady(new VisitorReadyListener() {
                            @Override
                            public void onReady(SessionInfo session) {
                                // The listener is registered before the text is sent, so the
                                // agent's answer has a listener waiting; it keeps only the content
                                // string of each message.
                                OnlineServiceClient.addOnlineMessageListener(
                                        message -> onReply.accept(message.getOnlineContent().getContent()));
                                OnlineServiceClient.sendMessage(OnlineMessage.obtain(TextMessage.obtain(text)), null);
                            }

                            @Override
                            public void onError(Exception e) {
                                onReply.accept("session failed: " + e);
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        onReply.accept("connect failed: " + code + " " + message);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                onReply.accept("token failed: " + e);
            }
        });
    }

    @Test
    public void run() throws Exception {
        AppDriver.startStubServer();
        System.setProperty("cynerix.chat.mqtt", ChatRoutes.broker());
        AppDriver app = new AppDriver();
        String text = System.getProperty("text", "日本有什么线路？");
        StringBuilder reply = new StringBuilder();
        System.out.println("访客: " + text);
        chat(System.getProperty("cynerix.api.base"), "1001", text, reply::append);
        // Each round sleeps 100 ms and lets AppDriver idle for 100 ms; the loop stops as soon as
        // reply holds any text, an error line included.
        for (int i = 0; i < 600 && reply.length() == 0; i++) { // up to a minute
            Thread.sleep(100);
            app.idle(100);
        }
        System.out.println("客服: " + reply);
    }
}
