// Stub server: stands in for KuGou's download-rate list (trackercdn.kugou.com/song/hq).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * /song/hq?hash: {"status":1,"data":[{br, format, size, url}…]}, each url a /song/url link that
 * answers {"url": the audio}; an unknown hash gives {"status":0,"error"}.
 */
final class KuGouDownloadService implements Handler {
    @Override
    public Response handle(Request r) {
        Catalog.Song s = Catalog.get().song(r.param("hash"));
        JsonObject json = new JsonObject();
        if (s == null) {
            json.addProperty("status", 0);
            json.addProperty("error", "no song " + r.param("hash"));
            return Response.json(json.toString());
        }
        JsonArray data = new JsonArray();
        for (String br : new String[]{"128", "320"}) {
            JsonObject o = new JsonObject();
            o.addProperty("br", br);
            o.addProperty("format", "wav");
            o.addProperty("size", String.valueOf(SourceJson.audioSize(s)));
            o.addProperty("url", "http://trackercdn.kugou.com/song/url?hash=" + s.hash() + "&br=" + br);
            data.add(o);
        }
        json.addProperty("status", 1);
        json.add("data", data);
        return Response.json(json.toString());
    }
}
