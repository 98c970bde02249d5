// The server replacement (stands in for the content, user, sign-in, billing and car-maker servers): the program (HTTP routes, test hooks, main).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * The server replacement, on this machine: the content and user-data server the app's two HTTP stacks
 * call, the car-maker server (app token, device, MQTT broker address), stand-ins for sign-in (QR codes
 * confirmed by a tester's "scan"), billing (never paid, CD keys refused) and the log store, the media and
 * config files, and an MQTT broker beside it.
 * <p>
 * Run alone: {@code java stubserver.StubServer [port]}; in a test: {@code StubServer.start(0)}.
 * Point the app at it with the system property {@code karaoke.server=<url()>} (ServerHost).
 */
public final class StubServer {
    static final int OK = 0;
    static final int LACK_AUTHENTICATION = 40001;
    static final int AUTHENTICATION_FAIL = 40002;
    static final int PERMISSION_DENIED = 40004;
    static final int NEED_VIP = 50016;
    /** the sign-in service's answer to a refresh token it does not know (or revoked): the SDK then signs in anew */
    static final int REFRESH_TOKEN_INVALID = 3005;
    static final int CDKEY_NOT_FOUND = -9002;
    /** lyric_type: word-timed lyrics as the player takes them (the "encoded" kind, here plain text), or decoded */
    static final int QRC_DES = 1;
    static final int QRC = 3;

    private final HttpServer http;
    private final Broker broker;
    private final Catalog catalog = new Catalog();
    private final Accounts accounts = new Accounts(catalog.data);
    private final Path store;

    private StubServer(int port) throws IOException {
        store = Files.createTempDirectory("stubserver");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.createContext("/", this::handle);
        http.start();
        catalog.setBase("http://127.0.0.1:" + http.getAddress().getPort());
        broker = new Broker();
    }

    /** Starts the server and its broker; port 0 takes a free port. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8790);
        System.out.println("server replacement at " + server.url() + " (MQTT " + server.broker.url() + ")");
        System.out.println("run the app with -Dkaraoke.server=" + server.url());
    }

    public String url() {
        return catalog.base();
    }

    public void stop() {
        http.stop(0);
        broker.stop();
    }

    /** The tester's scan of a sign-in QR code, confirming it for that user. */
    public boolean scan(String code, String openid) {
        return accounts.scan(code, openid);
    }

    /** Every app and user token goes out of date at the content server. */
    public void expireTokens() {
        accounts.expireAll();
    }

    /** The user signs in on another device: the tokens this one holds are revoked. */
    public void signInElsewhere(String openid) {
        accounts.signIn(openid);
    }

    /** Publishes a message as the phone would (see README: topics). */
    public void publish(String topic, String message) {
        broker.publish(topic, message);
    }

    /** The last message published on the topic, or null. */
    public String lastMessage(String topic) {
        return broker.last(topic);
    }

    /** The files stored in the log store, by path. */
    public List<String> storedLogs() throws IOException {
        Path dir = store.resolve("cos");
        List<String> list = new ArrayList<>();
        if (Files.isDirectory(dir)) {
            try (var files = Files.walk(dir)) {
                files.filter(Files::isRegularFile).forEach(f -> list.add(dir.relativize(f).toString()));
            }
        }
        return list;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Request r = new Request(ex);
            Reply reply = route(r);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            if (reply.body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    record Reply(int status, String type, byte[] body) {
        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private Reply route(Request r) throws IOException {
        // the app's test-environment addresses carry a "/test" segment: the same server
        String p = r.path.startsWith("/test/") ? r.path.substring("/test".length()) : r.path;
        if (p.startsWith("/karaoke/")) {
            // the app's content client (its User-Agent) carries the app token: unknown or old → HTTP 401
            if ("karaokele".equals(r.header("User-Agent")) && !accounts.isAppToken(r.header("X-Open-Access-Token"))) {
                return Reply.text(401, "app token missing or expired");
            }
            // the SDK's gateway carries the user's token (the token gateway none): out of date 40002, revoked 40004
            int error = r.header("X-Open-Access-Token") == null ? OK : tokenError(r);
            if (error != OK) {
                return Reply.json(fail(error, OK, "sign-in needed (" + error + ")"));
            }
            return Reply.json(karaoke(r, p.substring("/karaoke/".length())));
        }
        if (p.startsWith("/oauth/v2/")) {
            // the token gateway reads the same envelope as the others: the flat answer is its data
            JsonObject answer = oauth(r, p.substring("/oauth/v2/".length()));
            int code = answer.get("error_code").getAsInt();
            return Reply.json(code == OK ? ok(answer) : fail(code, code, answer.get("error_msg").getAsString()));
        }
        if (p.startsWith("/api/v1/")) {
            return Reply.json(carMaker(r, p.substring("/api/v1/".length())));
        }
        String[] parts = p.substring(1).split("/");
        switch (parts[0]) {
            case "media": {
                Catalog.Song song = catalog.song(parts[1]);
                if (song != null && parts[2].equals("mv.mp4")) {
                    return song.mv() ? new Reply(200, "video/mp4", catalog.mv) : Reply.text(404, "no mv");
                }
                return song == null ? Reply.text(404, "no song")
                        : new Reply(200, "audio/wav", Media.wav(song, parts[2].startsWith("ori")));
            }
            case "img":
                return new Reply(200, "image/png", Media.png(p));
            case "works": {
                Accounts.Work w = accounts.work(parts[1]);
                return w == null || w.file() == null ? Reply.text(404, "no work")
                        : new Reply(200, "application/octet-stream", Files.readAllBytes(Path.of(w.file())));
            }
            case "config": {
                try (InputStream in = StubServer.class.getResourceAsStream("config/" + parts[1])) {
                    return in == null ? Reply.text(404, "no config") : new Reply(200, "application/octet-stream", in.readAllBytes());
                }
            }
            case "cos":
                return cos(r, p.substring("/cos".length()));
            case "ip":
                return Reply.text(200, r.ex.getRemoteAddress().getAddress().getHostAddress());
            case "m.html":
                return Reply.text(scan(r.str("code", ""), r.str("openid", accounts.users.keySet().iterator().next()))
                        ? 200 : 404, "scan " + r.str("code", ""));
            case "pay":
                return Reply.text(200, "payment is not available here");
            case "devtype":
                return Reply.json(devType(r));
            case "mqtt":
                if (parts.length > 1 && parts[1].equals("publish")) {
                    broker.publish(r.query.get("topic"), new String(r.raw, StandardCharsets.UTF_8));
                    return Reply.text(200, "published");
                }
                String last = broker.last(r.query.get("topic"));
                return last == null ? Reply.text(404, "nothing on " + r.query.get("topic")) : Reply.text(200, last);
            case "tester":
                if (parts.length > 1 && parts[1].equals("expire")) {
                    expireTokens();
                    return Reply.text(200, "tokens expired");
                }
                break;
            default:
                break;
        }
        return Reply.text(404, "no route " + p);
    }

    // ---- content and user data: envelope {code, sub_code, msg, error_code, error_msg, data} ----

    static JsonObject ok(JsonElement data) {
        JsonObject o = fail(OK, OK, "");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, int subCode, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("sub_code", subCode);
        o.addProperty("msg", msg);
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** The signed-in user of the call: its user token, or the user of its device for app-token calls. */
    private String user(Request r) {
        String token = r.header("X-Open-Access-Token");
        Accounts.Session s = token == null ? null : accounts.sessions.get(token);
        String device = r.header("Device-ID");
        if (s != null) {
            if (!s.live()) {
                return null;
            }
            if (device != null) {
                accounts.deviceUser.put(device, s);
            }
            return s.openid;
        }
        return accounts.isAppToken(token) && device != null ? accounts.userOf(device) : null;
    }

    /**
     * 0, or the sign-in error code of the call's token: a user's (revoked, out of date) or the app's. A token
     * header left empty (the SDK's gateway sends one while its token is being renewed) is a wrong token.
     */
    private int tokenError(Request r) {
        String token = r.header("X-Open-Access-Token");
        Accounts.Session s = token == null ? null : accounts.sessions.get(token);
        if (s != null) {
            return s.revoked ? PERMISSION_DENIED : s.live() ? OK : AUTHENTICATION_FAIL;
        }
        return accounts.isAppToken(token) ? OK : token == null ? LACK_AUTHENTICATION : AUTHENTICATION_FAIL;
    }

    /** 0, or the sign-in error code of a call that needs a user. */
    private int authError(Request r) {
        int error = tokenError(r);
        return error != OK || user(r) != null ? error : AUTHENTICATION_FAIL;
    }

    private JsonObject karaoke(Request r, String api) throws IOException {
        switch (api) {
            case "base/v2/search":
                return ok(search(r));
            case "base/v2/get_songs_by_singer": {
                List<Catalog.Song> all = catalog.songsOf(r.str("singer_id", ""), r.str("query", ""));
                int index = r.num("index", 0);
                List<Catalog.Song> page = Catalog.page(all, index, r.num("page_num", 10));
                JsonObject d = new JsonObject();
                d.addProperty("has_more", index + page.size() < all.size());
                d.addProperty("next_index", index + page.size());
                d.addProperty("singer_cover", catalog.image("singer", r.str("singer_id", "")));
                d.add("songs", Catalog.array(page, catalog::song));
                d.addProperty("total_num", all.size());
                return ok(d);
            }
            case "oper/v2/recommend":
                return ok(recommend(r.num("num", 10), r.num("type", 1)));
            case "oper/v2/get_class_list": {
                JsonArray classes = new JsonArray();
                for (JsonElement e : catalog.data.getAsJsonArray("classes")) {
                    JsonObject c = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("class_id", c.get("id").getAsInt());
                    o.addProperty("class_name", c.get("name").getAsString());
                    JsonArray themes = new JsonArray();
                    for (JsonElement id : c.getAsJsonArray("themes")) {
                        themes.add(catalog.theme(catalog.themes.get(id.getAsInt()), null));
                    }
                    o.add("themes", themes);
                    classes.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("class_list", classes);
                return ok(d);
            }
            case "oper/v2/get_theme_songs": {
                Catalog.Theme t = catalog.themes.get(r.num("theme_id", 0));
                if (t == null) {
                    return fail(-1, -1, "no theme");
                }
                List<Catalog.Song> all = catalog.songs(t.songs());
                int index = r.num("index", 0);
                List<Catalog.Song> page = Catalog.page(all, index, r.num("page_num", 10));
                JsonObject d = new JsonObject();
                d.addProperty("has_more", index + page.size() < all.size());
                d.addProperty("next_index", index + page.size());
                d.add("theme", catalog.theme(t, page));
                d.addProperty("total_num", all.size());
                return ok(d);
            }
            case "oper/v2/multi_playlist":
                return multiPlaylist(r);
            case "oper/v2/get_vehicle_home_page": {
                JsonArray items = new JsonArray();
                for (JsonElement e : catalog.data.getAsJsonArray("banners")) {
                    JsonObject b = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", b.get("id").getAsInt());
                    o.addProperty("link_url", b.get("link").getAsString());
                    o.addProperty("num", 0);
                    o.addProperty("oneid", b.get("link").getAsString());
                    o.addProperty("pic", catalog.image("banner", b.get("id").getAsString()));
                    o.addProperty("sub_type", 0);
                    o.addProperty("twoid", "");
                    o.addProperty("type", b.get("type").getAsInt());
                    items.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("items", items);
                return ok(d);
            }
            case "base/v2/get_song_info_batch":
                return ok(songList("song_info_list", catalog.songs(r.strings("song_id_list"))));
            case "base/v2/get_songinfo_by_qmids": {
                List<Catalog.Song> list = new ArrayList<>();
                for (String qmid : r.strings("q_mid_list")) {
                    catalog.songs.values().stream().filter(s -> s.qmid().equals(qmid)).forEach(list::add);
                }
                return ok(songList("song_info_list", list));
            }
            case "base/v2/get_lyric_url": {
                Catalog.Song s = catalog.song(r.str("song_id", ""));
                if (s == null) {
                    return fail(-1, -1, "no song");
                }
                JsonObject d = new JsonObject();
                d.add("lyric_content", content(Media.qrc(s), "true".equals(r.str("need_decode", "false")) ? QRC : QRC_DES));
                return ok(d);
            }
            case "base/v2/get_song_url":
                return songUrl(r);
            case "base/v2/get_mv_url": {
                Catalog.Song s = catalog.song(r.str("mvid", ""));
                JsonObject d = new JsonObject();
                d.addProperty("mv_cover", catalog.image("mv", r.str("mvid", "")));
                d.addProperty("mv_url", mvUrl(s));
                d.addProperty("mv_size", mvUrl(s).isEmpty() ? 0 : catalog.mv.length);
                d.addProperty("mv_name", r.str("mvid", ""));
                return ok(d);
            }
            case "oper/v2/get_config": {
                // the SDK's settings by key, each item's value a text
                JsonObject params = new JsonObject();
                for (Map.Entry<String, JsonElement> e : catalog.data.getAsJsonObject("config").entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("value", e.getValue().getAsString());
                    params.add(e.getKey(), item);
                }
                JsonObject d = new JsonObject();
                d.add("mapParams", params);
                return ok(d);
            }
            case "oper/v2/get_ad": {
                // the mic guide's ads: a picture each, and the page it leads to
                JsonArray list = new JsonArray();
                for (JsonElement e : catalog.data.getAsJsonArray("ads")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject o = new JsonObject();
                    o.addProperty("id", a.get("id").getAsInt());
                    o.addProperty("img", catalog.image("ad", a.get("id").getAsString()));
                    o.addProperty("jumpurl", url() + a.get("link").getAsString());
                    list.add(o);
                }
                JsonObject d = new JsonObject();
                d.add("list", list);
                return ok(d);
            }
            case "spec/v2/exchange_cdkey":
                // the licence stand-in: no key is known
                return fail(OK, CDKEY_NOT_FOUND, "兑换码不存在");
            case "payment/v2/get_vip_product":
            case "payment/v2/get_vip_product_directly":
                return ok(vipProduct());
            default:
                return userData(r, api);
        }
    }

    private JsonObject search(Request r) {
        String word = r.str("word", "");
        int flag = r.num("content_flag", Catalog.FLAG_SONG);
        int pageNum = r.num("page_num", 10);
        int from = (Math.max(1, r.num("start_page", 1)) - 1) * pageNum;
        List<Catalog.Song> songs = catalog.searchSongs(word);
        List<Catalog.Singer> singers = catalog.searchSingers(word, r.num("filter_singer_area", Catalog.ANY),
                r.num("filter_singer_type", Catalog.ANY));
        JsonObject d = new JsonObject();
        boolean more = false;
        if ((flag & Catalog.FLAG_SONG) != 0) {
            d.add("songs", Catalog.array(Catalog.page(songs, from, pageNum), catalog::song));
            more = from + pageNum < songs.size();
        }
        if ((flag & Catalog.FLAG_SINGER) != 0) {
            List<Catalog.Singer> page = Catalog.page(singers, from, pageNum);
            if (!page.isEmpty()) {
                d.add("singers", Catalog.array(page, catalog::singer));
            }
            if ((flag & Catalog.FLAG_SONG) == 0) {
                more = from + pageNum < singers.size();
            }
        }
        d.addProperty("has_more", more);
        d.addProperty("singer_total", singers.size());
        d.addProperty("total_num", songs.size());
        return d;
    }

    private JsonObject recommend(int num, int type) {
        JsonObject d = new JsonObject();
        switch (type) {
            case 2: {
                List<Catalog.Singer> singers = new ArrayList<>(catalog.singers.values());
                singers.sort(Comparator.comparingInt(catalog::plays).reversed());
                d.add("singers", Catalog.array(Catalog.page(singers, 0, num), catalog::singer));
                break;
            }
            case 3:
                d.add("themes", Catalog.array(Catalog.page(new ArrayList<>(catalog.themes.values()), 0, num),
                        t -> catalog.theme(t, null)));
                break;
            default:
                d.add("songs", Catalog.array(Catalog.page(catalog.searchSongs(""), 0, num), catalog::song));
                break;
        }
        return d;
    }

    private JsonObject multiPlaylist(Request r) {
        String id = r.str("playlist_id", "");
        String type = r.str("playlist_type", "");
        List<Catalog.Song> all;
        JsonObject theme = null;
        if (type.equals("personal_playlist")) {
            all = guessYouLike(user(r));
        } else if (type.equals("toplist") && catalog.toplists.containsKey(id)) {
            Catalog.Toplist t = catalog.toplists.get(id);
            all = catalog.songs(t.songs());
            theme = catalog.theme(new Catalog.Theme(0, t.name(), t.songs()), null);
        } else if (type.equals("theme") && id.matches("\\d+") && catalog.themes.containsKey(Integer.parseInt(id))) {
            Catalog.Theme t = catalog.themes.get(Integer.parseInt(id));
            all = catalog.songs(t.songs());
            theme = catalog.theme(t, null);
        } else {
            return fail(-1, -1, "no playlist " + type + " " + id);
        }
        int index = r.num("index", 0);
        List<Catalog.Song> page = Catalog.page(all, index, r.num("nums", 10));
        JsonObject d = new JsonObject();
        d.addProperty("has_more", index + page.size() < all.size() ? 1 : 0);
        d.addProperty("next_index", index + page.size());
        if (theme != null) {
            d.add("theme", theme);
        }
        d.addProperty("total", all.size());
        d.add("songs", Catalog.array(page, catalog::song));
        return ok(d);
    }

    /** Songs the user has not collected, those of singers they collected first, then by plays. */
    private List<Catalog.Song> guessYouLike(String openid) {
        java.util.Set<String> liked = openid == null ? java.util.Set.of() : accounts.favouritesOf(openid);
        java.util.Set<String> likedSingers = new java.util.HashSet<>();
        for (String id : liked) {
            likedSingers.add(catalog.song(id).singerId());
        }
        List<Catalog.Song> list = new ArrayList<>();
        for (Catalog.Song s : catalog.searchSongs("")) {
            if (!liked.contains(s.id())) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparing((Catalog.Song s) -> !likedSingers.contains(s.singerId())));
        return list;
    }

    private JsonObject songUrl(Request r) {
        Catalog.Song s = catalog.song(r.str("song_id", ""));
        if (s == null) {
            return fail(-1, -1, "no song");
        }
        if (s.vip()) {
            // VIP songs stay closed: no one is a member here
            return fail(NEED_VIP, NEED_VIP, "need vip");
        }
        JsonObject d = catalog.song(s);
        d.addProperty("audio_quality", r.num("audio_quality", 1));
        d.addProperty("acc_loudness", -12.0);
        d.addProperty("origin_loudness", -12.0);
        d.addProperty("accom_audio_url", url() + "/media/" + s.id() + "/accom.wav");
        d.addProperty("ori_audio_url", url() + "/media/" + s.id() + "/ori.wav");
        d.add("backmv_ids", new JsonArray());
        d.addProperty("backmv_type", 0);
        d.addProperty("mv_cover", catalog.image("mv", s.id()));
        d.addProperty("mv_url", mvUrl(s));
        d.addProperty("mv_file_size", s.mv() ? catalog.mv.length : 0);
        d.addProperty("mv_quality", r.num("mv_quality", 0));
        // the SDK's song info takes only the "DES" kinds (SongBean.toSongInfo): QRC_DES, served as plain text
        d.add("lyric_content", content(Media.qrc(s), QRC_DES));
        d.add("note_content", content(Media.noteText(s), 0));
        return ok(d);
    }

    /** The song's video, or "" for a song without one. */
    private String mvUrl(Catalog.Song s) {
        return s != null && s.mv() ? url() + "/media/" + s.id() + "/mv.mp4" : "";
    }

    private static JsonObject content(String text, int lyricType) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("compress_type", 0);
        o.addProperty("content", text);
        o.addProperty("lyric_type", lyricType);
        o.addProperty("time", (int) (Accounts.now() / 1000));
        o.addProperty("version", "1");
        return o;
    }

    private JsonObject songList(String name, List<Catalog.Song> songs) {
        JsonObject d = new JsonObject();
        d.add(name, Catalog.array(songs, catalog::song));
        return d;
    }

    private JsonObject vipProduct() {
        JsonArray goods = new JsonArray();
        for (JsonElement e : catalog.data.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            JsonObject bar = new JsonObject();
            bar.addProperty("bar_comment", g.get("desc").getAsString());
            bar.addProperty("bar_label", g.get("months").getAsInt() + "个月");
            bar.addProperty("discount_prompt", "");
            bar.addProperty("focus_bg_img", catalog.image("goods", g.get("id").getAsString()));
            bar.addProperty("unfocus_bg_img", catalog.image("goods", g.get("id").getAsString() + "-off"));
            JsonObject qr = new JsonObject();
            qr.addProperty("code", "pay-" + g.get("id").getAsString());
            qr.addProperty("cookie_sig", "");
            qr.addProperty("expires_in", 300);
            qr.addProperty("sig", g.get("id").getAsString());
            JsonObject o = new JsonObject();
            o.add("bar_style", bar);
            o.addProperty("continuous_month_type", g.get("months").getAsInt() == 1 ? 1 : 0);
            o.addProperty("goods_desc", g.get("desc").getAsString());
            o.addProperty("goods_type", 0);
            o.addProperty("group_id", "vip");
            o.addProperty("is_firstopen", false);
            o.add("merger_qrcode", qr);
            o.addProperty("pay_url", url() + "/pay?product=" + g.get("id").getAsString());
            o.addProperty("price", g.get("price").getAsString());
            o.addProperty("product_id", g.get("id").getAsString());
            o.addProperty("redirect_uri", "");
            o.addProperty("sale_price", g.get("sale").getAsString());
            o.addProperty("sale_product_id", g.get("id").getAsString());
            goods.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("goods_list", goods);
        return d;
    }

    /** The calls that act for the signed-in user. */
    private JsonObject userData(Request r, String api) throws IOException {
        int error = authError(r);
        if (error != OK) {
            return fail(error, OK, "sign-in needed (" + error + ")");
        }
        String openid = user(r);
        switch (api) {
            case "user/v2/get_user_info": {
                Accounts.User u = accounts.users.get(openid);
                JsonObject d = new JsonObject();
                d.addProperty("kid", u.kid());
                d.addProperty("user_avatar", catalog.image("user", openid));
                d.addProperty("user_id", openid);
                d.addProperty("user_nick", u.nick());
                return ok(d);
            }
            case "user/v2/get_vip_info": {
                // Every user gets the same answer here: all membership fields are zero and status
                // is 0, so no account ever shows as a member. The content server this imitates
                // reports the signed-in user's own membership instead.
                long now = Accounts.now() / 1000;
                JsonObject d = new JsonObject();
                d.addProperty("cur_time", now);
                d.addProperty("device_vip_expire_time", 0);
                d.addProperty("device_vip_mask", 0);
                d.addProperty("expire_time", 0);
                d.addProperty("score", 0);
                d.addProperty("start_time", 0);
                d.addProperty("status", 0);
                d.addProperty("vip_mask", 0);
                return ok(d);
            }
            case "user/v2/get_user_work": {
                List<Accounts.Work> all = accounts.worksOf(openid, true);
                int pageNum = r.num("page_num", 10);
                int from = (Math.max(1, r.num("start_page", 1)) - 1) * pageNum;
                List<Accounts.Work> page = Catalog.page(all, from, pageNum);
                JsonObject d = new JsonObject();
                d.addProperty("has_more", from + page.size() < all.size());
                d.addProperty("total_num", all.size());
                d.add("ugcs", Catalog.array(page, this::ugc));
                return ok(d);
            }
            case "user/v2/get_work_info": {
                Accounts.Work w = accounts.work(r.str("ugc_id", ""));
                return w == null ? fail(-1, -1, "no work") : ok(ugc(w));
            }
            case "user/v2/get_recom_work": {
                List<Accounts.Work> all = accounts.worksOf(openid, false);
                int from = r.str("passback", "").matches("\\d+") ? Integer.parseInt(r.str("passback", "")) : 0;
                List<Accounts.Work> page = Catalog.page(all, from, r.num("num", 10));
                JsonObject d = new JsonObject();
                d.addProperty("has_more", from + page.size() < all.size());
                d.addProperty("passback", String.valueOf(from + page.size()));
                d.add("ugcs", Catalog.array(page, this::ugc));
                return ok(d);
            }
            case "user/v2/get_collect_list": {
                List<String> ids = new ArrayList<>(accounts.favouritesOf(openid));
                java.util.Collections.reverse(ids);
                int pageNum = r.num("page_num", 10);
                int from = (Math.max(1, r.num("start_page", 1)) - 1) * pageNum;
                JsonObject d = new JsonObject();
                d.addProperty("total_size", ids.size());
                d.add("song_list", Catalog.array(catalog.songs(Catalog.page(ids, from, pageNum)), catalog::song));
                return ok(d);
            }
            case "user/v2/add_collect_list":
            case "user/v2/del_collect_list": {
                String id = r.str("song_id", "");
                if (catalog.song(id) == null) {
                    return fail(-1, -1, "no song " + id);
                }
                synchronized (accounts) {
                    if (api.startsWith("user/v2/add")) {
                        accounts.favouritesOf(openid).add(id);
                    } else {
                        accounts.favouritesOf(openid).remove(id);
                    }
                }
                JsonObject d = new JsonObject();
                d.addProperty("result", 0);
                return ok(d);
            }
            case "file/v2/ugc_upload_by_file":
                return upload(r, openid);
            default:
                return fail(-1, -1, "no api " + api);
        }
    }

    private JsonObject upload(Request r, String openid) throws IOException {
        byte[] file = r.files.get("ugc_file");
        if (file == null) {
            return fail(-1, -1, "no ugc_file");
        }
        JsonObject info = JsonParser.parseString(r.str("data", "{}")).getAsJsonObject();
        String songId = info.has("song_id") ? info.get("song_id").getAsString() : "";
        if (catalog.song(songId) == null) {
            return fail(-1, -1, "no song " + songId);
        }
        Path path = Files.createTempFile(store, "work", ".bin");
        Files.write(path, file);
        Accounts.Work w = accounts.addWork(openid, songId, info.has("score") ? info.get("score").getAsInt() : 0, path.toString());
        JsonObject d = new JsonObject();
        d.addProperty("file_id", path.getFileName().toString());
        d.addProperty("paly_url", url() + "/works/" + w.id());
        d.addProperty("share_id", w.id());
        d.addProperty("ugc_id", w.id());
        d.addProperty("vid", w.id());
        return ok(d);
    }

    private JsonObject ugc(Accounts.Work w) {
        Catalog.Song s = catalog.song(w.songId());
        Accounts.User u = accounts.users.get(w.owner());
        JsonObject o = new JsonObject();
        o.addProperty("content", "");
        o.addProperty("cover_img", catalog.image("song", s.id()));
        o.addProperty("create_time", w.time());
        o.addProperty("nick_name", u == null ? w.owner() : u.nick());
        o.addProperty("play_count", 0);
        o.addProperty("play_url", w.file() == null ? url() + "/media/" + s.id() + "/ori.wav" : url() + "/works/" + w.id());
        o.addProperty("private", 0);
        o.addProperty("qc_ugc", 0);
        o.addProperty("rec_reason", "");
        o.addProperty("score", w.score());
        o.addProperty("score_rank", 0);
        o.addProperty("segment_end", s.seconds() * 1000);
        o.addProperty("segment_start", 0);
        o.addProperty("share_url", url() + "/works/" + w.id());
        o.addProperty("singer_name", catalog.singers.get(s.singerId()).name());
        o.addProperty("song_id", s.id());
        o.addProperty("song_name", s.name());
        o.addProperty("ugc_id", w.id());
        o.addProperty("user_age", 0);
        o.addProperty("user_avatar", catalog.image("user", w.owner()));
        o.addProperty("user_gender", 0);
        return o;
    }

    // ---- sign-in stand-in: the answers (error_code on failure), sent in the envelope ----

    private JsonObject oauth(Request r, String api) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", 0);
        o.addProperty("error_msg", "");
        switch (api) {
            case "light_qr_code": {
                Accounts.Qr qr = accounts.newQr();
                o.addProperty("qr_code", qr.code);
                o.addProperty("expires_in", Accounts.QR_SECONDS);
                o.addProperty("qr_sig", qr.sig);
                return o;
            }
            case "light_qr_stat": {
                Accounts.Qr qr = accounts.qrByCode.get(r.str("code", ""));
                if (qr == null || !qr.sig.equals(r.str("sig", ""))) {
                    return oauthError(o, 40101, "unknown qr code");
                }
                o.addProperty("stat", qr.stat);
                o.addProperty("data", qr.authCode);
                o.addProperty("scan_source", 0);
                return o;
            }
            case "access_token": {
                Accounts.Qr qr = accounts.qrByAuthCode.remove(r.str("code", ""));
                if (qr == null) {
                    return oauthError(o, 40102, "unknown auth code");
                }
                Map.Entry<String, Accounts.Session> signed = accounts.signIn(qr.openid);
                o.addProperty("access_token", signed.getKey());
                o.addProperty("expires_in", Accounts.TOKEN_SECONDS);
                o.addProperty("refresh_token", signed.getValue().refreshToken);
                o.addProperty("openid", qr.openid);
                o.addProperty("unionid", qr.openid);
                o.addProperty("scope", "snsapi_login");
                o.addProperty("orig_acnt_type", 0);
                return o;
            }
            case "refresh_token": {
                String token = accounts.refresh(r.str("openid", ""), r.str("refresh_token", ""));
                if (token == null) {
                    return oauthError(o, REFRESH_TOKEN_INVALID, "refresh token not valid");
                }
                o.addProperty("access_token", token);
                o.addProperty("expires_in", Accounts.TOKEN_SECONDS);
                return o;
            }
            default:
                return oauthError(o, -1, "no api " + api);
        }
    }

    private static JsonObject oauthError(JsonObject o, int code, String msg) {
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    // ---- the car-maker server and the app token ----

    private JsonObject carMaker(Request r, String api) {
        JsonObject o = new JsonObject();
        String[] parts = api.split("/");
        switch (parts[0]) {
            case "getToken":
                o.addProperty("access_token", accounts.newAppToken());
                o.addProperty("expires_in", Accounts.TOKEN_SECONDS);
                o.addProperty("refresh_token", "");
                o.addProperty("error_code", 0);
                o.addProperty("error_msg", "");
                return o;
            case "app_token":
                o.addProperty("app_token", accounts.carMakerAppToken("true".equals(r.str("force", "false"))));
                return o;
            case "device":
                o.addProperty("id", parts[1]);
                return o;
            case "mqtt":
                o.addProperty("url", broker.url());
                o.addProperty("tcp_port", String.valueOf(broker.port()));
                o.addProperty("ws_port", "");
                o.addProperty("username", parts[1]);
                o.addProperty("password", broker.password(parts[1]));
                return o;
            case "buy_mic":
                o.addProperty("url", url() + "/pay?mic=" + r.str("model", ""));
                return o;
            default:
                o.addProperty("error", "no api " + api);
                return o;
        }
    }

    // ---- the log store: PUT stores, GET lists ----

    private Reply cos(Request r, String path) throws IOException {
        Path dir = store.resolve("cos");
        if (r.ex.getRequestMethod().equals("PUT")) {
            Path file = dir.resolve(URLDecoder.decode(path.substring(1), StandardCharsets.UTF_8)).normalize();
            if (!file.startsWith(dir)) {
                return Reply.text(400, "bad path");
            }
            Files.createDirectories(file.getParent());
            Files.write(file, r.raw);
            return Reply.text(200, "stored");
        }
        return Reply.text(200, String.join("\n", storedLogs()));
    }

    // ---- the device-type library's server: data.json "devtype" ----

    /**
     * {code, params}: for a known app key, the values asked ("keys", comma-separated) of the first device entry
     * that fits the device's type and model (a field an entry lacks fits any).
     */
    private JsonObject devType(Request r) {
        JsonObject devtype = catalog.data.getAsJsonObject("devtype");
        boolean known = devtype.getAsJsonArray("appkeys").contains(new JsonPrimitive(r.str("appkey", "")));
        JsonObject values = new JsonObject();
        for (JsonElement e : known ? devtype.getAsJsonArray("devices") : new JsonArray()) {
            JsonObject device = e.getAsJsonObject();
            if (fits(device, "type", r) && fits(device, "model", r)) {
                JsonObject offered = device.getAsJsonObject("values");
                for (String key : r.str("keys", "").split(",")) {
                    if (offered.has(key)) {
                        values.add(key, offered.get(key));
                    }
                }
                break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", known ? OK : AUTHENTICATION_FAIL);
        answer.add("params", values);
        return answer;
    }

    private static boolean fits(JsonObject device, String field, Request r) {
        return !device.has(field) || device.get(field).getAsString().equalsIgnoreCase(r.str(field, ""));
    }

    // ---- requests: JSON, multipart or query fields ----

    static final class Request {
        final HttpExchange ex;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        JsonObject json = new JsonObject();
        final Map<String, String> form = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                            kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            raw = ex.getRequestBody().readAllBytes();
            String type = header("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(type.substring(type.indexOf("boundary=") + 9));
            } else if (raw.length > 0 && (type == null || type.contains("json"))) {
                try {
                    JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) {
                        json = e.getAsJsonObject();
                    }
                } catch (RuntimeException ignored) {
                    // not JSON: fields from the query only
                }
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String str(String name, String def) {
            if (json.has(name) && !json.get(name).isJsonNull()) {
                return json.get(name).getAsString();
            }
            return form.getOrDefault(name, query.getOrDefault(name, def));
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> strings(String name) {
            List<String> list = new ArrayList<>();
            if (json.has(name) && json.get(name).isJsonArray()) {
                json.getAsJsonArray(name).forEach(e -> list.add(e.getAsString()));
            }
            return list;
        }

        private void multipart(String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(raw, delimiter, 0);
            while (pos >= 0) {
                int start = pos + delimiter.length + 2;
                int next = indexOf(raw, delimiter, start);
                if (next < 0 || start >= raw.length) {
                    break;
                }
                int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] body = Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if (name != null) {
                    if (attribute(headers, "filename") != null) {
                        files.put(name, body);
                    } else {
                        form.put(name, new String(body, StandardCharsets.UTF_8));
                    }
                }
                pos = next;
            }
        }

        private static String attribute(String headers, String name) {
            int i = headers.indexOf(" " + name + "=\"");
            if (i < 0) {
                i = headers.indexOf(";" + name + "=\"");
            }
            if (i < 0) {
                return null;
            }
            int from = i + name.length() + 3;
            return headers.substring(from, headers.indexOf('"', from));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
