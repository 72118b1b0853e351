// Stub server: stands in for the NetEase music web API the app calls (ApiManage.NETEASE_HOST).
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * netease.lemon.example: /search?keywords&offset&limit, /playlist/detail?id (a chart or a song
 * list), /song/url/v1?id, /song/url?id, /lyric?id. Songs are keyed by catalog id.
 */
final class NetEaseService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog c = Catalog.get();
        String id = r.param("id");
        switch (r.path) {
            case "/search": {
                int limit = Math.max(1, SourceJson.intParam(r, "limit", 30));
                int offset = Math.max(0, SourceJson.intParam(r, "offset", 0));
                List<Catalog.Song> found = c.search(r.param("keywords"));
                List<Catalog.Song> items = found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()));
                return SourceJson.songs(new Catalog.Page<>(items, found.size()), NetEaseService::song);
            }
            case "/playlist/detail": {
                Catalog.Chart chart = c.chart(id);
                Catalog.SongList list = c.songList(id);
                List<Catalog.Song> songs = chart != null ? chart.songs() : list != null ? list.songs() : null;
                if (songs == null) return SourceJson.fail("no playlist " + id);
                return SourceJson.songs(new Catalog.Page<>(songs, songs.size()), NetEaseService::song);
            }
            case "/song/url/v1":
            case "/song/url": {
                Catalog.Song s = c.song(id);
                if (s == null) return SourceJson.fail("no song " + id);
                JsonObject json = new JsonObject();
                json.addProperty("url", s.audio());
                return SourceJson.ok(json);
            }
            case "/lyric": {
                Catalog.Song s = c.song(id);
                if (s == null) return SourceJson.fail("no song " + id);
                JsonObject json = new JsonObject();
                json.addProperty("lrc", s.lyrics());
                return SourceJson.ok(json);
            }
            default:
                return Response.status(404, "no route " + r.path);
        }
    }

    private static JsonObject song(Catalog.Song s) {
        return SourceJson.song(s, Catalog.Song::id);
    }
}
