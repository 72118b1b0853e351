// Stub server: stands in for the QQ Music web API the app calls (ApiManage.QQ_HOST).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * qq.lemon.example: /search?keyword&page&size, /songlist?id, /toplist?id, /song/url?mid&type,
 * /lyric?mid. Songs are keyed by mid, with the catalog id as commentId.
 */
final class QQService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog c = Catalog.get();
        switch (r.path) {
            case "/search":
                return SourceJson.songs(Catalog.page(c.search(r.param("keyword")), SourceJson.intParam(r, "page", 1), SourceJson.intParam(r, "size", 20)), QQService::song);
            case "/songlist": {
                Catalog.SongList list = c.songList(r.param("id"));
                return list == null ? SourceJson.fail("no song list " + r.param("id")) : detail(list.cover(), list.name(), list.description(), list.songs());
            }
            case "/toplist": {
                Catalog.Chart chart = c.chart(r.param("id"));
                return chart == null ? SourceJson.fail("no top list " + r.param("id")) : detail(chart.cover(), chart.name(), chart.name(), chart.songs());
            }
            case "/song/url": {
                Catalog.Song s = c.song(r.param("mid"));
                if (s == null) return SourceJson.fail("no song " + r.param("mid"));
                if (!List.of("128", "320", "flac").contains(r.param("type"))) return SourceJson.fail("bad type " + r.param("type"));
                JsonObject json = new JsonObject();
                json.addProperty("url", s.audio());
                return SourceJson.ok(json);
            }
            case "/lyric": {
                Catalog.Song s = c.song(r.param("mid"));
                if (s == null) return SourceJson.fail("no song " + r.param("mid"));
                JsonObject json = new JsonObject();
                json.addProperty("lrc", s.lyrics());
                return SourceJson.ok(json);
            }
            default:
                return Response.status(404, "no route " + r.path);
        }
    }

    private static JsonObject song(Catalog.Song s) {
        JsonObject o = SourceJson.song(s, Catalog.Song::mid);
        o.addProperty("commentId", s.id());
        o.addProperty("mv", s.mid()); // QQ's MV lookup searches videos by the song, so every song offers it
        return o;
    }

    /** {"code":200,"logo","dissname","desc","songs":[…]} */
    private static Response detail(String logo, String name, String desc, List<Catalog.Song> songs) {
        JsonObject json = new JsonObject();
        json.addProperty("logo", logo);
        json.addProperty("dissname", name);
        json.addProperty("desc", desc);
        json.add("songs", SourceJson.array(songs, QQService::song));
        return SourceJson.ok(json);
    }
}
