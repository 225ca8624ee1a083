// Stand-in web API (test-time server, not part of the app): the member's profile and picture uploads.
package com.cynerix.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Image/AddPicList: pictures as base64 in picList [{fileStream, picName, picType}] are kept and their
 * addresses answered in order (a list without picture data fails). MyAccount/MemberUploadAvatar sets
 * the member's avatar to such an address; MyAccount/ModifyMemberAoyou changes the fields sent (name,
 * sex, birthday, departCity, jobTitle); CrmMember/ModifyMemberMobile moves the member to a mobile
 * whose SMS code was just checked and that no other member has. GetMemberInfo answers the changes.
 */
final class ProfileRoutes {

    private ProfileRoutes() {
    }

    static void register(StubServer s) {
        MemberStore m = s.members;
        Map<String, byte[]> pictures = new ConcurrentHashMap<>();
        s.route("Image/AddPicList", r -> {
            List<String> urls = new ArrayList<>();
            if (r.json != null && r.json.has("picList") && r.json.get("picList").isJsonArray()) {
                for (JsonElement e : r.json.getAsJsonArray("picList")) {
                    JsonObject pic = e.getAsJsonObject();
                    byte[] bytes = Base64.getMimeDecoder().decode(J.s(pic, "fileStream"));
                    if (bytes.length == 0) {
                        throw new J.Fail(1, "no picture");
                    }
                    StringBuilder hash = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                        hash.append(String.format("%02x", b));
                    }
                    String name = new java.io.File(J.s(pic, "picName")).getName();
                    String key = J.s(pic, "picType") + "/" + hash.substring(0, 16) + "-" + name;
                    pictures.put(key, bytes);
                    urls.add(r.url("stub/img/upload/" + key));
                }
            }
            if (urls.isEmpty()) {
                throw new J.Fail(1, "no picture");
            }
            return J.ok(urls);
        });
        s.route("MyAccount/MemberUploadAvatar", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "cyneRixID", "memberID");
            String url = r.str("headPicture", "");
            if (!url.startsWith("http")) {
                return J.ok(false);
            }
            mem.headPicture = url;
            return J.ok(true);
        });
        s.route("MyAccount/ModifyMemberAoyou", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            if (r.has("name")) {
                mem.name = r.str("name", "").trim();
            }
            if (r.has("sex")) {
                mem.sex = r.integer("sex", mem.sex);
            }
            if (r.has("birthday")) {
                mem.birthday = r.str("birthday", "");
            }
            if (r.has("departCity")) {
                mem.departCity = r.integer("departCity", mem.departCity);
            }
            if (r.has("jobTitle")) {
                mem.jobTitle = r.integer("jobTitle", mem.jobTitle);
            }
            return J.ok(true);
        });
        s.route("CrmMember/ModifyMemberMobile", r -> {
            MemberStore.Member mem = MemberRoutes.member(r, m, "memberID");
            return J.ok(m.changeMobile(mem, r.str("mobile", "").trim()));
        });
    }
}
