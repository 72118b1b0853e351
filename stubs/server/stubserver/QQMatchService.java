// Stub server: stands in for the QQ Music hosts the player's name matching calls (playback area).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * shc.y.qq.com /soso/fcgi-bin/search_for_qq_cp?w=&lt;singer song&gt;: the catalog songs whose title
 * is in w, those whose singer is in it too first ({"data":{"song":{"list":[{songmid, albummid,…}]}}},
 * albummid = the song's mid); c.y.qq.com /lyric/fcgi-bin/fcg_query_lyric_new.fcg?songmid:
 * {"lyric": Base64 LRC}; y.gtimg.cn /music/photo_new/T002R500x500M000&lt;albummid&gt;_1.jpg: the cover.
 */
final class QQMatchService implements Handler {
    private static final String COVER = "/music/photo_new/T002R500x500M000";

    @Override
    public Response handle(Request r) throws Exception {
        Catalog c = Catalog.get();
        if (r.path.startsWith("/soso/fcgi-bin/search_for_qq_cp")) {
            String w = r.param("w").toLowerCase(Locale.ROOT);
            List<Catalog.Song> hits = c.songs.stream()
                    .filter(s -> w.contains(s.title().toLowerCase(Locale.ROOT)))
                    .sorted(Comparator.comparing(s -> !w.contains(s.singer().toLowerCase(Locale.ROOT))))
                    .toList();
            JsonArray list = SourceJson.array(hits, s -> {
                JsonObject o = new JsonObject();
                o.addProperty("songmid", s.mid());
                o.addProperty("albummid", s.mid());
                o.addProperty("songname", s.title());
                o.addProperty("singername", s.singer());
                return o;
            });
            JsonObject song = new JsonObject();
            song.add("list", list);
            JsonObject data = new JsonObject();
            data.add("song", song);
            JsonObject json = new JsonObject();
            json.addProperty("code", 0);
            json.add("data", data);
            return Response.json(json.toString());
        }
        if (r.path.startsWith("/lyric/fcgi-bin/fcg_query_lyric_new.fcg")) {
            Catalog.Song s = c.song(r.param("songmid"));
            if (s == null) return Response.json("{\"retcode\":-1901,\"code\":-1901}");
            JsonObject json = new JsonObject();
            json.addProperty("retcode", 0);
            json.addProperty("lyric", Base64.getEncoder().encodeToString(s.lyrics().getBytes(StandardCharsets.UTF_8)));
            return Response.json(json.toString());
        }
        if (r.path.startsWith(COVER) && r.path.endsWith("_1.jpg")) {
            Catalog.Song s = c.song(r.path.substring(COVER.length(), r.path.length() - "_1.jpg".length()));
            if (s == null) return Response.status(404, "no cover " + r.path);
            // The real y.gtimg.cn serves JPEG images at these _1.jpg paths, but this stub sends
            // the song's PNG cover file with an image/png content type, so a client that relies on
            // the .jpg extension gets PNG bytes.
            return Response.bytes(Files.readAllBytes(StubServer.DATA.resolve("media/cover/" + s.id() + ".png")), "image/png");
        }
        return Response.status(404, "no route " + r.path);
    }
}
