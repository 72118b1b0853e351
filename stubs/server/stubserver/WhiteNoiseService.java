// Stub server: stands in for the white-noise feeds (Config.urlAllAudio, Config.whiteNoiseUrl).
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * whitenoise.lemon.example: /all and /list, the sounds of stubs/data/whitenoise.tsv of that feed,
 * grouped by section in file order; audio and covers are media.stub.example files named by id.
 */
final class WhiteNoiseService implements Handler {
    record Sound(String id, String feed, String section, String name, String desc, String plays) { }

    @Override
    public Response handle(Request r) {
        String feed = r.path.replaceAll("^/+|/+$", "");
        if (!feed.equals("all") && !feed.equals("list")) return Response.status(404, "no feed " + r.path);
        Map<String, List<Sound>> sections = new LinkedHashMap<>();
        List<String> lines = Catalog.read("whitenoise.tsv").lines().toList();
        for (String line : lines.subList(1, lines.size())) {
            String[] c = line.split("\t", -1);
            if (c.length == 6 && c[1].equals(feed)) sections.computeIfAbsent(c[2], k -> new ArrayList<>()).add(new Sound(c[0], c[1], c[2], c[3], c[4], c[5]));
        }
        StringBuilder out = new StringBuilder("{\"data\":[");
        for (Map.Entry<String, List<Sound>> e : sections.entrySet()) {
            if (out.charAt(out.length() - 1) == '}') out.append(',');
            boolean all = feed.equals("all");
            out.append(all ? "{\"title\":" : "{\"sort_title\":").append(q(e.getKey()));
            out.append(all ? ",\"list\":[" : ",\"create_time\":\"2025-01-01 00:00:00\",\"musicList\":[");
            List<String> items = new ArrayList<>();
            for (Sound s : e.getValue()) {
                String audio = Catalog.MEDIA + "/audio/" + s.id + ".wav", cover = Catalog.coverUrl(s.id);
                items.add(all
                        ? "{\"id\":" + s.id + ",\"sortTitle\":" + q(s.section) + ",\"name\":" + q(s.name) + ",\"desc\":" + q(s.desc)
                        + ",\"music\":" + q(audio) + ",\"icon\":" + q(cover) + ",\"background\":" + q(cover) + ",\"playCount\":" + q(s.plays) + "}"
                        : "{\"music_name\":" + q(s.name) + ",\"sort_title\":" + q(s.section) + ",\"music_url\":" + q(audio)
                        + ",\"music_icon\":" + q(cover) + ",\"background_img\":" + q(cover) + ",\"play_count\":" + q(s.plays) + ",\"background_video\":\"\"}");
            }
            out.append(String.join(",", items)).append("]}");
        }
        return Response.json(out.append("]}").toString());
    }

    private static String q(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
