// Stand-in web API (test-time server, not part of the app): logging in on the PC site by the app's QR scan.
package com.cynerix.stubserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The PC site shows a QR code holding "pclogin" and a token; the app scans it (MyQRCodeLoginActivity):
 * UpdateLoginState marks the token scanned (loginState 1), QRCodeLogin logs the member in on it
 * (loginState 2; only a scanned token and a registered member succeed), CancelUnionLogin cancels it
 * (loginState 3). The states are kept per token.
 */
final class QrLoginRoutes {

    private QrLoginRoutes() {
    }

    static void register(StubServer s) {
        Map<String, Integer> states = new ConcurrentHashMap<>(); // token -> login state
        s.route("UnionLogin/UpdateLoginState", r -> {
            String token = r.str("token", "");
            states.putIfAbsent(token, 1);
            System.err.println("[stub] PC login token " + token + " scanned"); // as the PC page shows it
            return J.ok(J.obj("isSuccess", true, "token", token, "loginState", states.get(token)));
        });
        s.route("UnionLogin/QRCodeLogin", r -> {
            String token = r.str("token", "");
            String member = r.str("memberID", "");
            boolean ok = states.getOrDefault(token, 0) == 1 && s.members.byId(member) != null;
            if (ok) {
                states.put(token, 2);
            }
            return J.ok(J.obj("isSuccess", ok, "token", token, "loginState", states.getOrDefault(token, 0),
                    "memberID", member));
        });
        s.route("UnionLogin/CancelUnionLogin", r -> {
            String token = r.str("token", "");
            states.put(token, 3);
            return J.ok(J.obj("isSuccess", true, "token", token, "loginState", 3));
        });
    }
}
