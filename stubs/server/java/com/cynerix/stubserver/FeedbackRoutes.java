// Stand-in web API (test-time server, not part of the app): feedback.
package com.cynerix.stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Feedback (MyAccount/SubmitFeedback: content, name, mobile, email, and from the newer screen picurl,
 * source, typeid, typelabel). The server keeps each feedback; one without content, or with a picture
 * address that is not an upload of this server (Image/AddPicList), is refused.
 */
final class FeedbackRoutes {

    private FeedbackRoutes() {
    }

    static void register(StubServer s) {
        List<JsonObject> kept = new CopyOnWriteArrayList<>();
        s.route("MyAccount/SubmitFeedback", r -> {
            String content = r.str("content", null);
            if (content == null || content.trim().isEmpty()) {
                throw new J.Fail(1, "反馈内容不能为空");
            }
            List<String> pictures = r.list("picurl");
            for (String p : pictures) {
                if (!p.startsWith(r.url("stub/img/upload/"))) {
                    throw new J.Fail(1, "unknown picture " + p);
                }
            }
            kept.add(J.obj("content", content.trim(), "name", r.str("name", ""), "mobile", r.str("mobile", ""),
                    "email", r.str("email", ""), "pictures", pictures, "type", r.str("typeid", ""),
                    "labels", r.str("typelabel", "")));
            System.err.println("[stub] feedback #" + kept.size() + ": " + content.trim() + " (" + pictures.size() + " picture(s))"
                    + (r.str("typelabel", "").isEmpty() ? "" : " " + r.str("typelabel", "")));
            return J.ok(true);
        });
    }
}
