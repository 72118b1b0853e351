// Stub server: stands in for the QQ Music API server at QQMusicApiV2.HOST (203.0.113.21:3300).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * 203.0.113.21: /song/urls?id=mid gives {"result":100,"data":[{br, format, size, url}…]} (the
 * catalog has one audio file, offered at every rate; the flac url is a 302 link); /song/url?id=mid&type=128|320|flac gives
 * {"result":100,"data":"url"}; an unknown song or type gives {"result":400,"errMsg"}.
 */
final class QQMusicApiV2Service implements Handler {
    static final List<String> TYPES = List.of("128", "320", "flac");

    @Override
    public Response handle(Request r) {
        Catalog.Song s = Catalog.get().song(r.param("id"));
        JsonObject json = new JsonObject();
        if (s == null || (r.path.equals("/song/url") && !TYPES.contains(r.param("type")))) {
            json.addProperty("result", 400);
            json.addProperty("errMsg", s == null ? "no song " + r.param("id") : "bad type " + r.param("type"));
            return Response.json(json.toString());
        }
        json.addProperty("result", 100);
        switch (r.path) {
            case "/song/url":
                json.addProperty("data", s.audio());
                break;
            case "/song/urls":
                JsonArray data = new JsonArray();
                for (String type : TYPES) {
                    JsonObject o = new JsonObject();
                    o.addProperty("br", type);
                    o.addProperty("format", "wav");
                    o.addProperty("size", String.valueOf(SourceJson.audioSize(s)));
                    o.addProperty("url", type.equals("flac") ? QQDownloadRedirectService.link(s) : s.audio());
                    data.add(o);
                }
                json.add("data", data);
                break;
            default:
                return Response.status(404, "no route " + r.path);
        }
        return Response.json(json.toString());
    }
}
