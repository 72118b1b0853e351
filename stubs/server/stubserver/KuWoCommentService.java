// Stub server: stands in for the KuWo web comment API the comment screen calls (playback area).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;

/**
 * www.kuwo.cn /comment?type=get_rec_comment&amp;sid=&lt;song id&gt;&amp;page&amp;rows: {"rows":[{u_name,
 * u_pic, msg, time}]}, one comment per timed lyric line of the song, by its singer.
 */
final class KuWoCommentService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog.Song s = Catalog.get().song(r.param("sid"));
        if (s == null) return Response.json("{\"result\":\"error\",\"rows\":[]}");
        Catalog.Singer singer = SourceJson.singerOf(s);
        List<String[]> lines = SourceJson.lyricLines(s);
        Catalog.Page<String[]> page = Catalog.page(lines, SourceJson.intParam(r, "page", 1), SourceJson.intParam(r, "rows", 20));
        long start = LocalDate.of(s.year(), 1, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        JsonObject json = new JsonObject();
        json.addProperty("result", "ok");
        json.addProperty("total", page.total());
        json.add("rows", SourceJson.array(page.items(), line -> {
            JsonObject o = new JsonObject();
            o.addProperty("u_name", s.singer());
            o.addProperty("u_pic", singer == null ? s.cover() : singer.cover());
            o.addProperty("msg", line[1]);
            o.addProperty("time", LocalDate.ofEpochDay((start + Long.parseLong(line[0])) / 86400).toString());
            return o;
        }));
        return Response.json(json.toString());
    }
}
