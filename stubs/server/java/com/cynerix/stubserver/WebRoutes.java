// Stand-in web API (test-time server, not part of the app): the routes the app's web pages call into.
package com.cynerix.stubserver;

import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image/AddOnlyPic: a picture a web page had the app take (BaseWebActivity's upload) comes as base64
 * in "fileStream" with its "picName" and "picType"; the server keeps it and answers its address,
 * {"PicUrl","PicName"}, named after its content. A request without picture data fails.
 */
final class WebRoutes {

    private WebRoutes() {
    }

    static void register(StubServer s) {
        Map<String, byte[]> pictures = new ConcurrentHashMap<>();
        s.route("Image/AddOnlyPic", r -> {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(r.str("fileStream", ""));
            } catch (IllegalArgumentException e) {
                throw new J.Fail(1, "picture data is not base64");
            }
            if (bytes.length == 0) {
                throw new J.Fail(1, "no picture");
            }
            String name = r.str("picName", "picture.jpg");
            StringBuilder hash = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                hash.append(String.format("%02x", b));
            }
            String key = r.str("picType", "Other") + "/" + hash.substring(0, 16) + "-" + name;
            pictures.put(key, bytes);
            return J.ok(J.obj("PicUrl", r.url("stub/img/upload/" + key), "PicName", name));
        });
    }
}
