// Stub server: stands in for the KuWo mobile URL service KuWoApi.getKuWoMusic calls (mobi.kuwo.cn).
package stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * POST /mobi.s: the body is the gzip of "type=convert_url2&rid&br&format&sig" (sig = hex md5 of
 * rid+br); the reply is the gzip of {"data":"<url of /url>"} ("" for a bad request or an unknown
 * song). GET /url?rid&br gives {"url":"<audio>"}.
 */
final class KuWoMobiService implements Handler {
    @Override
    public Response handle(Request r) throws Exception {
        if (r.path.equals("/url")) {
            Catalog.Song s = Catalog.get().song(r.param("rid"));
            JsonObject json = new JsonObject();
            json.addProperty("url", s == null || !KuWoService.RATES.contains(r.param("br")) ? "" : s.audio());
            return Response.json(json.toString());
        }
        if (!r.path.equals("/mobi.s") || !r.method.equals("POST")) return Response.status(404, "no route " + r.path);
        Map<String, String> q = new LinkedHashMap<>();
        for (String pair : new String(gunzip(r.body), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String rid = q.getOrDefault("rid", ""), br = q.getOrDefault("br", "");
        String md5 = HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest((rid + br).getBytes(StandardCharsets.UTF_8)));
        boolean valid = "convert_url2".equals(q.get("type")) && md5.equals(q.get("sig"))
                && KuWoService.RATES.contains(br) && br.endsWith(q.getOrDefault("format", "?"))
                && Catalog.get().song(rid) != null;
        JsonObject json = new JsonObject();
        json.addProperty("data", valid ? "http://mobi.kuwo.cn/url?rid=" + URLEncoder.encode(rid, StandardCharsets.UTF_8) + "&br=" + br : "");
        return Response.bytes(gzip(json.toString().getBytes(StandardCharsets.UTF_8)), "application/octet-stream");
    }

    private static byte[] gunzip(byte[] data) throws IOException {
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
            return in.readAllBytes();
        }
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(data);
        }
        return out.toByteArray();
    }
}
