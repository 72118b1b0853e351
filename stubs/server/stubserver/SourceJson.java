// Stub server: JSON pieces shared by the music-source stand-ins (api area).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The {"code":200,…} replies of the lemon.example music sources and the catalog facts they share. */
final class SourceJson {
    private static final Pattern LRC_LINE = Pattern.compile("^\\[(\\d+):(\\d+(?:\\.\\d+)?)](.*)$");

    private SourceJson() {
    }

    static Response ok(JsonObject json) {
        json.addProperty("code", 200);
        return Response.json(json.toString());
    }

    static Response fail(String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 404);
        json.addProperty("msg", msg);
        return Response.json(json.toString());
    }

    /** {id, name, singer, album, cover, duration, mv?}; id is the source's own key of the song, mv (that key) only when it has an MV. */
    static JsonObject song(Catalog.Song s, Function<Catalog.Song, String> id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id.apply(s));
        o.addProperty("name", s.title());
        o.addProperty("singer", s.singer());
        o.addProperty("album", s.album());
        o.addProperty("cover", s.cover());
        o.addProperty("duration", s.duration());
        if (s.mv() != null) o.addProperty("mv", id.apply(s));
        return o;
    }

    /** {"code":200,"total":n,"songs":[…]} for one page of songs. */
    static Response songs(Catalog.Page<Catalog.Song> page, Function<Catalog.Song, JsonObject> song) {
        JsonObject json = new JsonObject();
        json.addProperty("total", page.total());
        json.add("songs", array(page.items(), song));
        return ok(json);
    }

    static <T> JsonArray array(List<T> items, Function<T, JsonObject> item) {
        JsonArray array = new JsonArray();
        items.forEach(t -> array.add(item.apply(t)));
        return array;
    }

    static int intParam(Request r, String name, int fallback) {
        try {
            return Integer.parseInt(r.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The catalog keeps no play counts: a list's count stands in as its songs' total seconds. */
    static long plays(List<Catalog.Song> songs) {
        return songs.stream().mapToLong(Catalog.Song::duration).sum();
    }

    static long audioSize(Catalog.Song s) {
        try {
            return Files.size(StubServer.DATA.resolve("media/audio/" + s.id() + ".wav"));
        } catch (IOException e) {
            return 0;
        }
    }

    static Catalog.Singer singerOf(Catalog.Song s) {
        return Catalog.get().singers.stream().filter(g -> g.name().equals(s.singer())).findFirst().orElse(null);
    }

    /** The timed lines of a song's LRC: {seconds, text}. */
    static List<String[]> lyricLines(Catalog.Song s) {
        List<String[]> lines = new ArrayList<>();
        for (String line : s.lyrics().split("\n")) {
            Matcher m = LRC_LINE.matcher(line.trim());
            if (m.matches()) lines.add(new String[]{String.valueOf((int) (Integer.parseInt(m.group(1)) * 60 + Double.parseDouble(m.group(2)))), m.group(3)});
        }
        return lines;
    }
}
