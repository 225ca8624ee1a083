package com.sytenix.oslib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cynerix.android.testing.AppDriver;
import com.cynerix.stubserver.ChatRoutes;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The chat library, as its README example uses it, against the stand-in chat server (ChatRoutes:
 * its web API, its MQTT broker and its agent): a visitor connects, sends a text, the agent answers.
 */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceClientTest {

    @Test
    public void aTextIsAnsweredByTheAgent() throws Exception {
        AppDriver.startStubServer();
        System.setProperty("cynerix.chat.mqtt", ChatRoutes.broker());
        AppDriver app = new AppDriver();
        List<String> replies = new ArrayList<>();
        ChatExample.chat(System.getProperty("cynerix.api.base"), "1001", "日本有什么线路？", replies::add);
        // the broker, the MQTT login and the agent's answer take their time on a busy machine: up to a minute
        for (int i = 0; i < 600 && replies.isEmpty(); i++) {
            Thread.sleep(100);
            app.idle(100);
        }
        assertFalse("no reply from the agent", replies.isEmpty());
        assertTrue(replies.toString(), replies.get(0).contains("日本本州经典6日游"));
    }
}
