// The server replacement (stands in for the content, user, sign-in, billing and car-maker servers): the content from data.json (songs, singers, themes, toplists).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

/** The content read from data.json: songs, singers, themes, classes, toplists, banners, goods. */
final class Catalog {
    /** Seconds each lyric line lasts in the generated media. */
    static final int LINE_SECONDS = 4;
    /** "any" for the singer area and type filters */
    static final int ANY = 100;
    static final int FLAG_SONG = 1;
    static final int FLAG_SINGER = 2;

    record Singer(String id, String name, int area, int type) {
    }

    record Song(String id, String name, String singerId, int language, int plays, boolean mv, boolean vip,
                String qmid, List<String> lyric, int index) {
        int seconds() {
            return lyric.size() * LINE_SECONDS + 2;
        }
    }

    record Theme(int id, String name, List<String> songs) {
    }

    record Toplist(String id, String name, List<String> songs) {
    }

    final Map<String, Singer> singers = new LinkedHashMap<>();
    final Map<String, Song> songs = new LinkedHashMap<>();
    final Map<Integer, Theme> themes = new LinkedHashMap<>();
    final Map<String, Toplist> toplists = new LinkedHashMap<>();
    final JsonObject data;
    /** The video of each song data.json marks "mv": one placeholder clip (160x90 H.264 in MP4, as long as a song). */
    final byte[] mv;
    private String base = "";

    Catalog() {
        try (InputStreamReader in = new InputStreamReader(
                Catalog.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("data.json", e);
        }
        try (InputStream in = Catalog.class.getResourceAsStream("media/mv.mp4")) {
            mv = in.readAllBytes();
        } catch (Exception e) {
            throw new IllegalStateException("media/mv.mp4", e);
        }
        for (JsonElement e : data.getAsJsonArray("singers")) {
            JsonObject o = e.getAsJsonObject();
            singers.put(s(o, "id"), new Singer(s(o, "id"), s(o, "name"), o.get("area").getAsInt(), o.get("type").getAsInt()));
        }
        int index = 0;
        for (JsonElement e : data.getAsJsonArray("songs")) {
            JsonObject o = e.getAsJsonObject();
            songs.put(s(o, "id"), new Song(s(o, "id"), s(o, "name"), s(o, "singer"), o.get("lang").getAsInt(),
                    o.get("plays").getAsInt(), o.has("mv") && o.get("mv").getAsBoolean(),
                    o.has("vip") && o.get("vip").getAsBoolean(), s(o, "qmid"), strings(o.getAsJsonArray("lyric")), ++index));
        }
        for (JsonElement e : data.getAsJsonArray("themes")) {
            JsonObject o = e.getAsJsonObject();
            themes.put(o.get("id").getAsInt(), new Theme(o.get("id").getAsInt(), s(o, "name"), strings(o.getAsJsonArray("songs"))));
        }
        for (JsonElement e : data.getAsJsonArray("toplists")) {
            JsonObject o = e.getAsJsonObject();
            toplists.put(s(o, "id"), new Toplist(s(o, "id"), s(o, "name"), strings(o.getAsJsonArray("songs"))));
        }
    }

    /** The server's own address, for the media and image URLs in the answers. */
    void setBase(String base) {
        this.base = base;
    }

    String base() {
        return base;
    }

    // ---- JSON of the beans ----

    JsonObject song(Song s) {
        Singer singer = singers.get(s.singerId);
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("song_id", s.id);
        o.addProperty("song_name", s.name);
        o.addProperty("album_img", image("song", s.id));
        o.addProperty("singer_id", s.singerId);
        o.addProperty("singer_name", singer.name);
        o.addProperty("song_type", 0);
        o.addProperty("play_count", s.plays);
        o.addProperty("play_duration", s.seconds());
        o.addProperty("has_mv", s.mv);
        if (s.mv) {
            // both definitions the singing screen offers, the one clip
            o.addProperty("480_mv_size", mv.length);
            o.addProperty("720_mv_size", mv.length);
        }
        o.addProperty("has_hq", false);
        o.addProperty("has_ori_song", true);
        o.addProperty("has_midi", true);
        o.addProperty("mv_has_lyric", false);
        o.addProperty("cp_status", 0);
        o.addProperty("need_vip", s.vip);
        o.addProperty("qqmusic_id", 1000 + s.index);
        o.addProperty("language", s.language);
        o.addProperty("has_lyric", 1);
        o.addProperty("song_lyric_mask", 0);
        o.addProperty("song_desc", "");
        return o;
    }

    JsonObject singer(Singer s) {
        JsonObject o = new JsonObject();
        o.addProperty("singer_id", s.id);
        o.addProperty("singer_name", s.name);
        o.addProperty("singer_cover", image("singer", s.id));
        o.addProperty("block_mask", 0);
        o.addProperty("block_reason", "");
        return o;
    }

    JsonObject theme(Theme t, List<Song> songs) {
        JsonObject o = new JsonObject();
        o.addProperty("theme_id", t.id);
        o.addProperty("theme_name", t.name);
        o.addProperty("theme_desc", t.name);
        o.addProperty("theme_pic", image("theme", String.valueOf(t.id)));
        if (songs != null) {
            o.add("songs", array(songs, this::song));
        }
        return o;
    }

    String image(String kind, String id) {
        return base + "/img/" + kind + "/" + id + ".png";
    }

    // ---- queries ----

    Song song(String id) {
        return songs.get(id);
    }

    List<Song> songs(List<String> ids) {
        List<Song> list = new ArrayList<>();
        for (String id : ids) {
            if (songs.containsKey(id)) {
                list.add(songs.get(id));
            }
        }
        return list;
    }

    /** Songs whose name or singer's name holds the word (all songs for ""), most played first. */
    List<Song> searchSongs(String word) {
        String w = word.toLowerCase(Locale.ROOT);
        List<Song> list = new ArrayList<>();
        for (Song s : songs.values()) {
            if (s.name.toLowerCase(Locale.ROOT).contains(w)
                    || singers.get(s.singerId).name.toLowerCase(Locale.ROOT).contains(w)) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt(Song::plays).reversed());
        return list;
    }

    /** Singers whose name holds the word, within the area and type (ANY for either = all). */
    List<Singer> searchSingers(String word, int area, int type) {
        String w = word.toLowerCase(Locale.ROOT);
        List<Singer> list = new ArrayList<>();
        for (Singer s : singers.values()) {
            if (s.name.toLowerCase(Locale.ROOT).contains(w)
                    && (area == ANY || s.area == area) && (type == ANY || s.type == type)) {
                list.add(s);
            }
        }
        return list;
    }

    List<Song> songsOf(String singerId, String query) {
        String q = query.toLowerCase(Locale.ROOT);
        List<Song> list = new ArrayList<>();
        for (Song s : songs.values()) {
            if (s.singerId.equals(singerId) && s.name.toLowerCase(Locale.ROOT).contains(q)) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingInt(Song::plays).reversed());
        return list;
    }

    int plays(Singer singer) {
        int plays = 0;
        for (Song s : songs.values()) {
            if (s.singerId.equals(singer.id)) {
                plays += s.plays;
            }
        }
        return plays;
    }

    // ---- helpers ----

    static <T> List<T> page(List<T> list, int from, int size) {
        if (from < 0 || from >= list.size() || size <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static <T> JsonArray array(List<T> list, Function<T, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (T t : list) {
            a.add(f.apply(t));
        }
        return a;
    }

    private static String s(JsonObject o, String name) {
        return o.get(name).getAsString();
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) {
            list.add(e.getAsString());
        }
        return list;
    }
}
