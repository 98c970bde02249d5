// The server replacement (stands in for the content, user, sign-in, billing and car-maker servers): app tokens, the sign-in stand-in and each user's favourites and works.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * App tokens, the sign-in stand-in (QR codes a tester "scans", user tokens) and each user's data:
 * favourites and works.
 */
final class Accounts {
    static final int TOKEN_SECONDS = 7200;
    static final int QR_SECONDS = 120;
    /** QR states: waiting for a scan, scanned, confirmed, signed in */
    static final int QR_PENDING = 11;
    static final int QR_FINISH = 14;

    record User(String openid, String nick, String kid) {
    }

    record Work(String id, String owner, String songId, int score, long time, String file) {
    }

    static final class Qr {
        final String code;
        final String sig;
        int stat = QR_PENDING;
        String openid;
        String authCode = "";

        Qr(String code, String sig) {
            this.code = code;
            this.sig = sig;
        }
    }

    static final class Session {
        final String openid;
        final String refreshToken;
        long expiresAt;
        boolean revoked;

        Session(String openid, String refreshToken, long expiresAt) {
            this.openid = openid;
            this.refreshToken = refreshToken;
            this.expiresAt = expiresAt;
        }

        /** Neither revoked nor out of date. */
        boolean live() {
            return !revoked && expiresAt >= now();
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Long> appTokens = new ConcurrentHashMap<>();
    final Map<String, Qr> qrByCode = new ConcurrentHashMap<>();
    final Map<String, Qr> qrByAuthCode = new ConcurrentHashMap<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** The user session last seen with each device id (calls that carry only the app token act for its user). */
    final Map<String, Session> deviceUser = new ConcurrentHashMap<>();
    final Map<String, LinkedHashSet<String>> favourites = new ConcurrentHashMap<>();
    final List<Work> works = new ArrayList<>();

    Accounts(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            String openid = o.get("openid").getAsString();
            users.put(openid, new User(openid, o.get("nick").getAsString(), o.get("kid").getAsString()));
        }
        for (JsonElement e : data.getAsJsonArray("works")) {
            JsonObject o = e.getAsJsonObject();
            works.add(new Work(o.get("id").getAsString(), o.get("owner").getAsString(), o.get("song").getAsString(),
                    o.get("score").getAsInt(), o.get("time").getAsLong(), null));
        }
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The car-maker server's own record of the app token it last handed out (it knows nothing of revocations). */
    private String carMakerToken;
    private long carMakerTokenExpiresAt;

    /** The car-maker server's token: the last one while it has not run out, unless forced. */
    synchronized String carMakerAppToken(boolean force) {
        if (force || carMakerToken == null || carMakerTokenExpiresAt < now()) {
            carMakerToken = newAppToken();
            carMakerTokenExpiresAt = now() + TOKEN_SECONDS * 1000L;
        }
        return carMakerToken;
    }

    String newAppToken() {
        String token = "app" + newId();
        appTokens.put(token, now() + TOKEN_SECONDS * 1000L);
        return token;
    }

    boolean isAppToken(String token) {
        Long expiresAt = token == null ? null : appTokens.get(token);
        return expiresAt != null && expiresAt > now();
    }

    Qr newQr() {
        Qr qr = new Qr(newId().substring(0, 12), newId().substring(0, 16));
        qrByCode.put(qr.code, qr);
        return qr;
    }

    /** The tester's scan: the QR code is confirmed for the user, whose next state poll signs in. */
    synchronized boolean scan(String code, String openid) {
        Qr qr = qrByCode.get(code);
        if (qr == null || !users.containsKey(openid)) {
            return false;
        }
        qr.openid = openid;
        qr.authCode = "auth" + newId();
        qr.stat = QR_FINISH;
        qrByAuthCode.put(qr.authCode, qr);
        return true;
    }

    /** Signs the user in with a new token; the user's earlier tokens are revoked (signed in elsewhere). */
    synchronized Map.Entry<String, Session> signIn(String openid) {
        for (Session s : sessions.values()) {
            if (s.openid.equals(openid)) {
                s.revoked = true;
            }
        }
        String token = "user" + newId();
        Session session = new Session(openid, "refresh" + newId(), now() + TOKEN_SECONDS * 1000L);
        sessions.put(token, session);
        return Map.entry(token, session);
    }

    /** A new access token for the refresh token, or null when it is unknown or revoked. */
    synchronized String refresh(String openid, String refreshToken) {
        for (Map.Entry<String, Session> e : sessions.entrySet()) {
            Session s = e.getValue();
            if (s.openid.equals(openid) && s.refreshToken.equals(refreshToken) && !s.revoked) {
                sessions.remove(e.getKey());
                s.expiresAt = now() + TOKEN_SECONDS * 1000L;
                String token = "user" + newId();
                sessions.put(token, s);
                return token;
            }
        }
        return null;
    }

    /** Revokes every token at the content server (a tester's hook to try the refresh paths). */
    void expireAll() {
        appTokens.replaceAll((k, v) -> 0L);
        for (Session s : sessions.values()) {
            s.expiresAt = 0;
        }
    }

    /** The user the device's app-token calls act for, while its session lasts (else the link goes). */
    String userOf(String device) {
        Session s = deviceUser.get(device);
        if (s != null && !s.live()) {
            deviceUser.remove(device, s);
            return null;
        }
        return s == null ? null : s.openid;
    }

    synchronized LinkedHashSet<String> favouritesOf(String openid) {
        return favourites.computeIfAbsent(openid, k -> new LinkedHashSet<>());
    }

    synchronized List<Work> worksOf(String openid, boolean own) {
        List<Work> list = new ArrayList<>();
        for (int i = works.size() - 1; i >= 0; i--) {
            Work w = works.get(i);
            if (w.owner.equals(openid) == own) {
                list.add(w);
            }
        }
        return list;
    }

    synchronized Work work(String id) {
        for (Work w : works) {
            if (w.id.equals(id)) {
                return w;
            }
        }
        return null;
    }

    synchronized Work addWork(String openid, String songId, int score, String file) {
        Work w = new Work("W" + newId().substring(0, 10), openid, songId, score, now() / 1000, file);
        works.add(w);
        return w;
    }
}
