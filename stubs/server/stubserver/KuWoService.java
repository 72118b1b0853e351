// Stub server: stands in for the KuWo music web API the app calls (ApiManage.KUWO_HOST).
package stubserver;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * kuwo.lemon.example: /search?keyword&page&size, /playlists?order=new|hot|dy&pn&rn, /playlist?id,
 * /artist/songs?id, /rank?id, /lyric?id, /url?id&br. Songs are keyed by catalog id.
 */
final class KuWoService implements Handler {
    static final Set<String> RATES = Set.of("128kmp3", "320kmp3", "2000kflac", "4000kflac");

    @Override
    public Response handle(Request r) {
        Catalog c = Catalog.get();
        switch (r.path) {
            case "/search":
                return SourceJson.songs(Catalog.page(c.search(r.param("keyword")), SourceJson.intParam(r, "page", 1), SourceJson.intParam(r, "size", 20)), KuWoService::song);
            case "/playlists":
                return playlists(r.param("order"), SourceJson.intParam(r, "pn", 1), SourceJson.intParam(r, "rn", 20));
            case "/playlist": {
                Catalog.SongList list = c.songList(r.param("id"));
                return list == null ? SourceJson.fail("no song list " + r.param("id")) : all(list.songs());
            }
            case "/artist/songs": {
                Catalog.Singer singer = c.singer(r.param("id"));
                return singer == null ? SourceJson.fail("no artist " + r.param("id")) : all(singer.songs());
            }
            case "/rank": {
                Catalog.Chart chart = c.chart(r.param("id"));
                return chart == null ? SourceJson.fail("no rank " + r.param("id")) : all(chart.songs());
            }
            case "/lyric": {
                Catalog.Song s = c.song(r.param("id"));
                if (s == null) return SourceJson.fail("no song " + r.param("id"));
                JsonObject json = new JsonObject();
                json.addProperty("lrc", s.lyrics());
                return SourceJson.ok(json);
            }
            case "/url": {
                Catalog.Song s = c.song(r.param("id"));
                if (s == null) return SourceJson.fail("no song " + r.param("id"));
                if (!RATES.contains(r.param("br"))) return SourceJson.fail("bad br " + r.param("br"));
                JsonObject json = new JsonObject();
                json.addProperty("url", s.audio());
                return SourceJson.ok(json);
            }
            default:
                return Response.status(404, "no route " + r.path);
        }
    }

    private static JsonObject song(Catalog.Song s) {
        return SourceJson.song(s, Catalog.Song::id);
    }

    private static Response all(List<Catalog.Song> songs) {
        return SourceJson.songs(new Catalog.Page<>(songs, songs.size()), KuWoService::song);
    }

    /** new: newest (highest id) first; hot: most songs first; dy: shortest lists first. */
    private static Response playlists(String order, int page, int size) {
        Comparator<Catalog.SongList> by = switch (order) {
            case "hot" -> Comparator.comparingInt((Catalog.SongList l) -> l.songs().size()).reversed();
            case "dy" -> Comparator.comparingLong(l -> SourceJson.plays(l.songs()));
            default -> Comparator.comparing(Catalog.SongList::id).reversed();
        };
        Catalog.Page<Catalog.SongList> p = Catalog.page(Catalog.get().songLists.stream().sorted(by).toList(), page, size);
        JsonObject json = new JsonObject();
        json.addProperty("total", p.total());
        json.add("lists", SourceJson.array(p.items(), l -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", l.id());
            o.addProperty("title", l.name());
            o.addProperty("img", l.cover());
            o.addProperty("listencnt", SourceJson.plays(l.songs()));
            return o;
        }));
        return SourceJson.ok(json);
    }
}
