// Stub server: stands in for the KuGou web APIs KuGouApi calls (*.kugou.com hosts).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * songsearch.kugou.com/song_search_v2?keyword&page&pagesize, krcs.kugou.com/search?hash (lyric
 * candidates), lyrics.kugou.com/download?id&accesskey (base64 LRC), www.kugou.com/theme/list,
 * trackercdn.kugou.com/song/urls?hash (download rates, each url a /song/url link) and
 * /song/url?hash. Songs are keyed by hash; failures are {"status":0,"error"}.
 */
final class KuGouService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog c = Catalog.get();
        JsonObject json = new JsonObject();
        switch (r.host + r.path) {
            case "songsearch.kugou.com/song_search_v2": {
                Catalog.Page<Catalog.Song> page = Catalog.page(c.search(r.param("keyword")), SourceJson.intParam(r, "page", 1), SourceJson.intParam(r, "pagesize", 20));
                JsonObject data = new JsonObject();
                data.addProperty("total", page.total());
                data.add("lists", SourceJson.array(page.items(), s -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("FileHash", s.hash());
                    o.addProperty("SongName", s.title());
                    o.addProperty("SingerName", s.singer());
                    o.addProperty("AlbumName", s.album());
                    o.addProperty("Duration", s.duration());
                    o.addProperty("Image", s.cover());
                    return o;
                }));
                json.addProperty("status", 1);
                json.add("data", data);
                return Response.json(json.toString());
            }
            case "krcs.kugou.com/search": {
                Catalog.Song s = c.song(r.param("hash"));
                JsonArray candidates = new JsonArray();
                if (s != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", s.id());
                    o.addProperty("accesskey", s.hash().toLowerCase(Locale.ROOT));
                    candidates.add(o);
                }
                json.addProperty("status", 200);
                json.add("candidates", candidates);
                return Response.json(json.toString());
            }
            case "lyrics.kugou.com/download": {
                Catalog.Song s = c.song(r.param("id"));
                if (s == null || !s.hash().equalsIgnoreCase(r.param("accesskey"))) return fail("no lyric " + r.param("id"));
                json.addProperty("status", 200);
                json.addProperty("content", Base64.getEncoder().encodeToString(s.lyrics().getBytes(StandardCharsets.UTF_8)));
                return Response.json(json.toString());
            }
            case "www.kugou.com/theme/list": {
                JsonObject data = new JsonObject();
                data.add("list", SourceJson.array(c.songLists, l -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", Integer.parseInt(l.id()));
                    o.addProperty("play_count", SourceJson.plays(l.songs()));
                    o.addProperty("title", l.name());
                    o.addProperty("pic", l.cover());
                    o.addProperty("intro", l.description());
                    return o;
                }));
                json.addProperty("status", 1);
                json.add("data", data);
                return Response.json(json.toString());
            }
            case "trackercdn.kugou.com/song/url":
            case "trackercdn.kugou.com/song/urls": {
                Catalog.Song s = c.song(r.param("hash"));
                if (s == null) return fail("no song " + r.param("hash"));
                json.addProperty("status", 1);
                if (r.path.equals("/song/url")) {
                    json.addProperty("url", s.audio());
                } else {
                    JsonObject o = new JsonObject();
                    o.addProperty("br", "128");
                    o.addProperty("format", "wav");
                    o.addProperty("size", String.valueOf(SourceJson.audioSize(s)));
                    o.addProperty("url", "http://trackercdn.kugou.com/song/url?hash=" + s.hash());
                    JsonArray data = new JsonArray();
                    data.add(o);
                    json.add("data", data);
                }
                return Response.json(json.toString());
            }
            default:
                return Response.status(404, "no route " + r.host + r.path);
        }
    }

    private static Response fail(String error) {
        JsonObject json = new JsonObject();
        json.addProperty("status", 0);
        json.addProperty("error", error);
        return Response.json(json.toString());
    }
}
