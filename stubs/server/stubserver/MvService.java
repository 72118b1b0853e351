// Stub server: stands in for the MV lookup services (KuWo, NetEase, QQ) and the KuWo MV file host.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.List;

/**
 * The MVs of the catalog's songs (a song has one when media/mv/&lt;id&gt;.mp4 exists):
 * api.iowen.cn /api/music/kuwomv?rid=&lt;KuWo id&gt; (html with a lanzoui.com link),
 * www.gequdaquan.net /gqss/api/getMvData.php?vid=&lt;NetEase id&gt; ([{"url":…}], [] for none),
 * qqmusic.lemon.example /api/searchVideo/?skey=&lt;mid or keyword&gt; (html, one videoid per line) and
 * /api/getVideoUrl/?mvid=&lt;videoid&gt; (the video), lanzoui.com /mv/&lt;id&gt;.mp4 (the video).
 */
final class MvService implements Handler {
    private static final String QQ_VIDEO_ID = "stubv";

    @Override
    public Response handle(Request r) throws Exception {
        Catalog c = Catalog.get();
        switch (r.host) {
            case "api.iowen.cn": {
                Catalog.Song s = withMv(c.song(r.param("rid")));
                if (s == null) return Response.text("<html><body><p>没有找到MV</p></body></html>");
                return Response.text("<html><head><title>" + s.title() + "</title></head><body>\n<video src=\"https://lanzoui.com/mv/"
                        + s.id() + ".mp4\" controls></video>\n</body></html>");
            }
            case "www.gequdaquan.net": {
                Catalog.Song s = withMv(c.song(r.param("vid")));
                JsonArray json = new JsonArray();
                if (s != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("url", s.mv());
                    json.add(o);
                }
                return Response.json(json.toString());
            }
            case "lanzoui.com":
                return video(c.song(r.path.replaceAll("^/mv/|\\.mp4$", "")));
            default:
                if (r.path.startsWith("/api/getVideoUrl")) {
                    String mvid = r.param("mvid");
                    return video(mvid.startsWith(QQ_VIDEO_ID) ? c.song(mvid.substring(QQ_VIDEO_ID.length())) : null);
                }
                String key = r.param("skey");
                Catalog.Song one = c.song(key);
                StringBuilder html = new StringBuilder("<ul class=\"mv_list\">\n");
                for (Catalog.Song s : one != null ? List.of(one) : c.search(key)) {
                    if (withMv(s) != null) html.append("<li class=\"mv_item\" title=\"").append(s.title())
                            .append("\" videoid=\"").append(QQ_VIDEO_ID).append(s.id()).append("\"\n></li>\n");
                }
                return Response.text(html.append("</ul>").toString());
        }
    }

    private static Catalog.Song withMv(Catalog.Song s) {
        return s != null && s.mv() != null ? s : null;
    }

    private static Response video(Catalog.Song s) throws Exception {
        if (withMv(s) == null) return Response.status(404, "no MV");
        return Response.bytes(Files.readAllBytes(StubServer.DATA.resolve("media/mv/" + s.id() + ".mp4")), "video/mp4");
    }
}
