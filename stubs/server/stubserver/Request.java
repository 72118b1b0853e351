// Stub server: a request read from the proxied connection.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One HTTP request as the stub server read it. */
public final class Request {
    public final String method;
    /** Lower-case host without port. */
    public final String host;
    /** Decoded path, e.g. "/cover/1001.png". */
    public final String path;
    /** Raw query string ("" when none). */
    public final String query;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    public final byte[] body;
    /** Fields of an urlencoded or multipart POST body (text parts). */
    public final Map<String, String> form = new LinkedHashMap<>();
    /** File parts of a multipart body, by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    private Request(String method, String host, String path, String query, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query;
        this.headers.putAll(headers);
        this.body = body;
        decodeForm(query, params);
        String type = header("Content-Type");
        int boundary = type.toLowerCase().indexOf("boundary=");
        if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            decodeForm(bodyText(), form);
        } else if (type.toLowerCase().startsWith("multipart/form-data") && boundary > 0) {
            readMultipart(type.substring(boundary + 9).split(";")[0].replace("\"", "").trim());
        }
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** A query parameter, else a form field, else "". */
    public String param(String name) {
        return params.getOrDefault(name, form.getOrDefault(name, ""));
    }

    public String header(String name) {
        return headers.getOrDefault(name, "");
    }

    /** The request line and headers; null at end of stream. */
    static String[] readHead(InputStream in, Map<String, String> headers) throws IOException {
        String line = readLine(in);
        while (line != null && line.isEmpty()) line = readLine(in);
        if (line == null) return null;
        String[] start = line.split(" ");
        if (start.length < 2) throw new IOException("bad request line: " + line);
        for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
            int colon = h.indexOf(':');
            if (colon > 0) headers.put(h.substring(0, colon).trim(), h.substring(colon + 1).trim());
        }
        return start;
    }

    /** Reads the body and builds the request; defaultHost is the CONNECT host inside a tunnel. */
    static Request read(String[] start, Map<String, String> headers, InputStream in, String defaultHost) throws IOException {
        String target = start[1];
        String host = null;
        int scheme = target.indexOf("://");
        if (scheme > 0 && !target.startsWith("/")) {
            String rest = target.substring(scheme + 3);
            int end = rest.length();
            for (char c : new char[]{'/', '?'}) if (rest.indexOf(c) >= 0) end = Math.min(end, rest.indexOf(c));
            host = rest.substring(0, end);
            target = end < rest.length() ? rest.substring(end) : "/";
            if (target.startsWith("?")) target = "/" + target;
        }
        TreeMap<String, String> h = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        h.putAll(headers);
        if (host == null) host = h.getOrDefault("Host", defaultHost == null ? "" : defaultHost);
        if (host.startsWith("[")) host = host.substring(0, host.indexOf(']') + 1);
        else if (host.indexOf(':') >= 0) host = host.substring(0, host.indexOf(':'));
        int q = target.indexOf('?');
        String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replace("+", "%2B"), StandardCharsets.UTF_8);
        String query = q < 0 ? "" : target.substring(q + 1);
        byte[] body;
        if (h.getOrDefault("Transfer-Encoding", "").equalsIgnoreCase("chunked")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; ) {
                out.write(in.readNBytes(size));
                readLine(in);
            }
            while (!readLine(in).isEmpty()) { }
            body = out.toByteArray();
        } else {
            body = in.readNBytes(Integer.parseInt(h.getOrDefault("Content-Length", "0").trim()));
        }
        return new Request(start[0].toUpperCase(), host.toLowerCase(), path, query, h, body);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') line.write(b);
        if (b == -1 && line.size() == 0) return null;
        String s = line.toString(StandardCharsets.UTF_8);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    private static void decodeForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.putIfAbsent(decode(name), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private void readMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?i)[; ]name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.toLowerCase().contains("filename=")) files.put(name.group(1), bytes);
            else form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
