// Stand-in web API (test-time server, not part of the app): in-memory members, codes, favourites.
package com.cynerix.stubserver;

import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the server keeps between requests, in memory only (lost on stop): registered
 * members (password stored as a SHA-256 hash), SMS codes sent, captcha tokens, favourites and
 * browsing records, the members' kept records (orders, travellers, coupons, ...), and one RSA key
 * pair made at start-up whose public half the app fetches.
 */
final class MemberStore {

    static final class Member {
        final String memberId;
        volatile String mobile;
        volatile String passwordHash;
        volatile String name;
        volatile String email = "";
        volatile int sex = 0;
        volatile String birthday = "";
        volatile int departCity = 0;
        /** registered with an SMS code, the password step (RegistMember) still to come */
        volatile boolean awaitingPassword;
        volatile String headPicture = "";
        volatile int jobTitle = 0;
        /** third-party logins bound to the member: type code (4 = WeChat) -> open id */
        final Map<Integer, String> thirdparty = new ConcurrentHashMap<>();
        final long created = System.currentTimeMillis();

        Member(String memberId, String mobile) {
            this.memberId = memberId;
            this.mobile = mobile;
            this.name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        }
    }

    static final class Favourite {
        final int productId;
        final int productType;
        final long created = System.currentTimeMillis();

        Favourite(int productId, int productType) {
            this.productId = productId;
            this.productType = productType;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final KeyPair keyPair;
    private final AtomicInteger nextMemberId = new AtomicInteger(880001);
    private final Map<String, Member> byMobile = new ConcurrentHashMap<>();
    private final Map<String, Member> byId = new ConcurrentHashMap<>();
    /** mobile -> [code, validateCodeId] */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final java.util.Set<String> verified = ConcurrentHashMap.newKeySet();
    private final Map<String, LinkedHashMap<Integer, Favourite>> favourites = new ConcurrentHashMap<>();
    private final Map<String, LinkedHashMap<Integer, Long>> records = new ConcurrentHashMap<>();

    /*
     * Per-member records the member centre and the order pages keep, in the field names the app
     * reads (memberId -> records, oldest first): orders, travellers (saved guests), coupons, and
     * the member's addresses, invoice titles, money-exchange bookings and tax refunds.
     */
    final Map<String, List<JsonObject>> orders = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> travellers = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> coupons = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> invoices = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> exchanges = new ConcurrentHashMap<>();
    final Map<String, List<JsonObject>> refunds = new ConcurrentHashMap<>();
    /** The depositor details a member gave for the CEB cash deposit. */
    final Map<String, List<JsonObject>> cebDeposits = new ConcurrentHashMap<>();
    /** The bank cards a member signed up for quick payment in the cashier: {CardNo, Mobile}. */
    final Map<String, List<JsonObject>> bankCards = new ConcurrentHashMap<>();
    /** The overseas card-swipe rewards a member redeemed (境外刷卡有礼). */
    final Map<String, List<JsonObject>> unionPayAwards = new ConcurrentHashMap<>();
    private final AtomicInteger nextRecordId = new AtomicInteger(500001);
    /** Order ids of the booking routes, one after another from the start (the order number is "CY" + id). */
    final AtomicInteger nextOrderId = new AtomicInteger(610001);

    /** The member's list in one of the maps above (made on first use; synchronize on it to iterate). */
    static List<JsonObject> of(Map<String, List<JsonObject>> map, String memberId) {
        return map.computeIfAbsent(memberId, k -> java.util.Collections.synchronizedList(new ArrayList<>()));
    }

    /** A new id for a kept record, unique across members. */
    String newId() {
        return String.valueOf(nextRecordId.getAndIncrement());
    }

    /** The record whose field holds the id, in any member's list of the map, with its owner. */
    static Map.Entry<String, JsonObject> find(Map<String, List<JsonObject>> map, String field, String id) {
        for (Map.Entry<String, List<JsonObject>> e : map.entrySet()) {
            synchronized (e.getValue()) {
                for (JsonObject o : e.getValue()) {
                    if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(id)) {
                        return new java.util.AbstractMap.SimpleEntry<>(e.getKey(), o);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Text the app encrypted with the fetched public key in blocks (RSA/ECB/PKCS1Padding, each
     * block as long as the key), as sent for traveller look-ups; null when it isn't such text.
     */
    String decryptBlocks(String sent) {
        try {
            byte[] raw = Base64.getDecoder().decode(sent.trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < raw.length; i += 128) {
                out.writeBytes(cipher.doFinal(raw, i, Math.min(128, raw.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException | NullPointerException e) {
            return null;
        }
    }

    MemberStore() throws GeneralSecurityException {
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024, random);
        keyPair = gen.generateKeyPair();
    }

    String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /**
     * The app encrypts passwords with the fetched public key before sending; this undoes that.
     * Text that isn't such a cipher text is taken as the plain password.
     */
    String plainPassword(String sent) {
        if (sent == null) {
            return "";
        }
        try {
            byte[] raw = Base64.getDecoder().decode(sent.trim());
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
            return new String(cipher.doFinal(raw), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return sent;
        }
    }

    static String hash(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] h = md.digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- codes ----

    /** Makes a 6-digit SMS code for the mobile; returns {code, validateCodeId}. */
    String[] sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        String id = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String[] entry = {code, id};
        codes.put(mobile, entry);
        System.err.println("[stub] SMS code for " + mobile + ": " + code + " (validateCodeId " + id + ")");
        return entry;
    }

    String lastCode(String mobile) {
        String[] e = codes.get(mobile);
        return e == null ? null : e[0];
    }

    /** True when the code matches the last one sent to the mobile (the id is checked if given). */
    boolean checkCode(String mobile, String code, String validateCodeId) {
        String[] e = codes.get(mobile);
        if (e == null || code == null || !e[0].equals(code.trim())) {
            return false;
        }
        return validateCodeId == null || validateCodeId.isEmpty() || e[1].equals(validateCodeId);
    }

    void consumeCode(String mobile) {
        codes.remove(mobile);
    }

    /** A mobile whose SMS code was checked (ValidMemberMobileVerifyCode): a member may move to it once. */
    void markVerified(String mobile) {
        verified.add(mobile);
    }

    /** Whether the mobile's SMS code was checked; the check is used up. */
    boolean consumeVerified(String mobile) {
        return verified.remove(mobile);
    }

    /** Moves the member to a new mobile that was verified and that no other member has. */
    synchronized boolean changeMobile(Member m, String mobile) {
        if (!verified.remove(mobile) || byMobile.containsKey(mobile)) {
            return false;
        }
        byMobile.remove(m.mobile);
        m.mobile = mobile;
        byMobile.put(mobile, m);
        return true;
    }

    String newCaptcha() {
        String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        String text = String.format("%04d", random.nextInt(10_000));
        captchas.put(token, text);
        System.err.println("[stub] captcha " + token + ": " + text);
        return token;
    }

    String captchaText(String token) {
        return token == null ? null : captchas.get(token);
    }

    // ---- members ----

    Member byMobile(String mobile) {
        return mobile == null ? null : byMobile.get(mobile.trim());
    }

    Member byId(String memberId) {
        return memberId == null ? null : byId.get(memberId.trim());
    }

    synchronized Member register(String mobile, String password) {
        Member m = new Member(String.valueOf(nextMemberId.getAndIncrement()), mobile.trim());
        if (password != null && !password.isEmpty()) {
            m.passwordHash = hash(password);
        }
        byMobile.put(m.mobile, m);
        byId.put(m.memberId, m);
        return m;
    }

    // ---- favourites / records ----

    List<Favourite> favourites(String memberId) {
        LinkedHashMap<Integer, Favourite> f = favourites.get(memberId);
        if (f == null) {
            return new ArrayList<>();
        }
        synchronized (f) {
            List<Favourite> out = new ArrayList<>(f.values());
            java.util.Collections.reverse(out);
            return out;
        }
    }

    boolean isFavourite(String memberId, int productId) {
        LinkedHashMap<Integer, Favourite> f = favourites.get(memberId);
        if (f == null) {
            return false;
        }
        synchronized (f) {
            return f.containsKey(productId);
        }
    }

    void addFavourite(String memberId, int productId, int productType) {
        LinkedHashMap<Integer, Favourite> f = favourites.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
        synchronized (f) {
            f.remove(productId);
            f.put(productId, new Favourite(productId, productType));
        }
    }

    boolean removeFavourite(String memberId, int productId) {
        LinkedHashMap<Integer, Favourite> f = favourites.get(memberId);
        if (f == null) {
            return false;
        }
        synchronized (f) {
            return f.remove(productId) != null;
        }
    }

    int clearFavourites(String memberId) {
        LinkedHashMap<Integer, Favourite> f = favourites.remove(memberId);
        return f == null ? 0 : f.size();
    }

    void addRecord(String memberId, int productId) {
        LinkedHashMap<Integer, Long> r = records.computeIfAbsent(memberId, k -> new LinkedHashMap<>());
        synchronized (r) {
            r.remove(productId);
            r.put(productId, System.currentTimeMillis());
        }
    }

    List<Map.Entry<Integer, Long>> records(String memberId) {
        LinkedHashMap<Integer, Long> r = records.get(memberId);
        if (r == null) {
            return new ArrayList<>();
        }
        synchronized (r) {
            List<Map.Entry<Integer, Long>> out = new ArrayList<>(r.entrySet());
            java.util.Collections.reverse(out);
            return out;
        }
    }
}
