// Stub server: stands in for the web APIs of the smaller music sources (MiGu, MaoEr FM, ErMeng, Ease, QingMo).
package stubserver;

import com.google.gson.JsonObject;

/**
 * migu/maoer/ermeng/ease/qingmo.lemon.example (the same API on each host): /search?keyword&page&size
 * (songs carry their play "url"), /url?id, /lyric?id. Songs are keyed by catalog id.
 */
final class SongSourceService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog c = Catalog.get();
        if (r.path.equals("/search")) {
            return SourceJson.songs(Catalog.page(c.search(r.param("keyword")), SourceJson.intParam(r, "page", 1), SourceJson.intParam(r, "size", 20)), s -> {
                JsonObject o = SourceJson.song(s, Catalog.Song::id);
                o.addProperty("url", s.audio());
                return o;
            });
        }
        if (!r.path.equals("/url") && !r.path.equals("/lyric")) return Response.status(404, "no route " + r.path);
        Catalog.Song s = c.song(r.param("id"));
        if (s == null) return SourceJson.fail("no song " + r.param("id"));
        JsonObject json = new JsonObject();
        if (r.path.equals("/url")) json.addProperty("url", s.audio());
        else json.addProperty("lrc", s.lyrics());
        return SourceJson.ok(json);
    }
}
