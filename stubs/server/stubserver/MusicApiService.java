// Stub server: stands in for the music API server MusicApi calls (music-api.example).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GET /?msg=&lt;path&gt;[?a=b]&[c=d…]&type=wy|qq2|kw: MusicApi appends its path unencoded, so the
 * path's own query arrives split between msg and the top-level parameters. NetEase users are the
 * catalog's singers (uid = singer id); comments are the lines of the song's lyrics. QQ song lists
 * by category: all (10000000), a singer's (singer id) or those under the category (songlists.tsv).
 */
final class MusicApiService implements Handler {
    private static final String ALL_CATEGORY = "10000000";

    @Override
    public Response handle(Request r) {
        String msg = r.param("msg");
        int q = msg.indexOf('?');
        String path = q < 0 ? msg : msg.substring(0, q);
        Map<String, String> a = new HashMap<>(r.params);
        a.remove("msg");
        a.remove("type");
        if (q >= 0) {
            for (String pair : msg.substring(q + 1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) a.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        Catalog c = Catalog.get();
        switch (r.param("type") + ":" + path) {
            case "wy:/search/hot": {
                JsonObject result = new JsonObject();
                result.add("hots", SourceJson.array(c.charts.get(0).songs(), s -> obj("first", s.title())));
                JsonObject json = new JsonObject();
                json.add("result", result);
                return SourceJson.ok(json);
            }
            case "wy:/user/detail": {
                Catalog.Singer user = c.singer(a.getOrDefault("uid", ""));
                if (user == null) return SourceJson.fail("no user " + a.get("uid"));
                JsonObject profile = obj("nickname", user.name());
                profile.addProperty("avatarUrl", user.cover());
                profile.addProperty("backgroundUrl", user.cover());
                profile.addProperty("followeds", SourceJson.plays(user.songs()));
                profile.addProperty("follows", listsOf(user).size());
                JsonObject json = new JsonObject();
                json.addProperty("level", user.songs().stream().map(Catalog.Song::album).distinct().count());
                json.add("userPoint", obj("userId", user.id()));
                json.add("profile", profile);
                return SourceJson.ok(json);
            }
            case "wy:/user/playlist": {
                Catalog.Singer user = c.singer(a.getOrDefault("uid", ""));
                if (user == null) return SourceJson.fail("no user " + a.get("uid"));
                JsonObject json = new JsonObject();
                json.add("playlist", SourceJson.array(listsOf(user), l -> {
                    JsonObject o = obj("name", l.name());
                    o.addProperty("subscribed", false);
                    o.addProperty("id", l.id());
                    o.addProperty("coverImgUrl", l.cover());
                    o.addProperty("trackCount", l.songs().size());
                    o.addProperty("playCount", SourceJson.plays(l.songs()));
                    return o;
                }));
                return SourceJson.ok(json);
            }
            case "wy:/playlist/track/all": {
                String id = a.getOrDefault("id", "");
                Catalog.SongList list = c.songList(id);
                Catalog.Chart chart = c.chart(id);
                List<Catalog.Song> songs = list != null ? list.songs() : chart != null ? chart.songs() : null;
                if (songs == null) return SourceJson.fail("no playlist " + id);
                int limit = intArg(a, "limit", 0), offset = Math.max(0, intArg(a, "offset", 0));
                List<Catalog.Song> part = songs.subList(Math.min(offset, songs.size()), limit <= 0 ? songs.size() : Math.min(songs.size(), offset + limit));
                JsonObject json = new JsonObject();
                json.add("songs", SourceJson.array(part, s -> {
                    JsonObject o = obj("name", s.title());
                    o.addProperty("id", s.id());
                    JsonArray ar = new JsonArray();
                    ar.add(obj("name", s.singer()));
                    o.add("ar", ar);
                    JsonObject al = obj("name", s.album());
                    al.addProperty("picUrl", s.cover());
                    o.add("al", al);
                    if (s.mv() != null) o.addProperty("mv", s.id());
                    else o.addProperty("mv", 0);
                    return o;
                }));
                return SourceJson.ok(json);
            }
            case "wy:/toplist": {
                JsonObject json = new JsonObject();
                json.add("list", SourceJson.array(c.charts, ch -> {
                    JsonObject o = obj("id", ch.id());
                    o.addProperty("name", ch.name());
                    o.addProperty("coverImgUrl", ch.cover());
                    o.addProperty("description", String.join(" / ", ch.songs().stream().map(Catalog.Song::title).toList()));
                    return o;
                }));
                return SourceJson.ok(json);
            }
            case "wy:/comment/music": {
                Catalog.Song s = c.song(a.getOrDefault("id", ""));
                if (s == null) return SourceJson.fail("no song " + a.get("id"));
                List<JsonObject> comments = comments(s);
                JsonObject json = new JsonObject();
                json.addProperty("total", comments.size());
                json.add("comments", SourceJson.array(comments.subList(0, Math.min(comments.size(), Math.max(1, intArg(a, "limit", 20)))), o -> {
                    JsonObject user = obj("nickname", o.get("nick").getAsString());
                    user.addProperty("avatarUrl", o.get("avatarurl").getAsString());
                    JsonObject comment = obj("content", o.get("rootcommentcontent").getAsString());
                    comment.add("user", user);
                    comment.addProperty("timeStr", LocalDate.ofEpochDay(o.get("time").getAsLong() / 86400).toString());
                    return comment;
                }));
                return SourceJson.ok(json);
            }
            case "qq2:/getTopLists": {
                JsonObject data = new JsonObject();
                data.add("topList", SourceJson.array(c.charts, ch -> {
                    JsonObject o = obj("id", ch.id());
                    o.addProperty("picUrl", ch.cover());
                    o.addProperty("topTitle", ch.name());
                    o.add("songList", SourceJson.array(ch.songs(), s -> {
                        JsonObject song = obj("songname", s.title());
                        song.addProperty("singername", s.singer());
                        return song;
                    }));
                    return o;
                }));
                return qqResponse(data);
            }
            case "qq2:/getSongLists": {
                String category = a.getOrDefault("categoryId", "");
                Catalog.Singer singer = c.singer(category);
                List<Catalog.SongList> lists = category.equals(ALL_CATEGORY) ? c.songLists : singer != null ? listsOf(singer)
                        : c.songLists.stream().filter(l -> l.categories().contains(category)).toList();
                Comparator<Catalog.SongList> by = "3".equals(a.get("sortId"))
                        ? Comparator.comparingLong((Catalog.SongList l) -> SourceJson.plays(l.songs())).reversed()
                        : Comparator.comparing(Catalog.SongList::id).reversed();
                Catalog.Page<Catalog.SongList> page = Catalog.page(lists.stream().sorted(by).toList(), intArg(a, "page", 1), 20);
                JsonObject data = new JsonObject();
                data.addProperty("total", page.total());
                data.add("list", SourceJson.array(page.items(), l -> {
                    JsonObject o = obj("dissid", l.id());
                    o.addProperty("dissname", l.name());
                    o.addProperty("imgurl", l.cover());
                    o.addProperty("listennum", SourceJson.plays(l.songs()));
                    return o;
                }));
                return qqResponse(data);
            }
            case "qq2:/getSongListCategories": {
                JsonObject all = obj("categoryGroupName", "热门");
                JsonArray allItems = new JsonArray();
                JsonObject allItem = obj("categoryId", ALL_CATEGORY);
                allItem.addProperty("categoryName", "全部");
                allItems.add(allItem);
                all.add("items", allItems);
                JsonObject singers = obj("categoryGroupName", "歌手");
                singers.add("items", SourceJson.array(c.singers, g -> {
                    JsonObject o = obj("categoryId", g.id());
                    o.addProperty("categoryName", g.name());
                    return o;
                }));
                JsonArray categories = new JsonArray();
                categories.add(all);
                categories.add(singers);
                JsonObject data = new JsonObject();
                data.add("categories", categories);
                return qqResponse(data);
            }
            case "qq2:/getComments": {
                Catalog.Song s = c.song(a.getOrDefault("id", ""));
                if (s == null) return SourceJson.fail("no song " + a.get("id"));
                List<JsonObject> comments = comments(s);
                Catalog.Page<JsonObject> page = Catalog.page(comments, intArg(a, "page", 1), 20);
                JsonObject hot = new JsonObject();
                hot.add("commentlist", SourceJson.array(comments.subList(0, Math.min(1, comments.size())), o -> o));
                JsonObject all = new JsonObject();
                all.addProperty("commenttotal", page.total());
                all.add("commentlist", SourceJson.array(page.items(), o -> o));
                JsonObject response = new JsonObject();
                response.add("hot_comment", hot);
                response.add("comment", all);
                JsonObject json = new JsonObject();
                json.add("response", response);
                return SourceJson.ok(json);
            }
            case "kw:/kuwo/rank": {
                JsonObject group = obj("name", "排行榜");
                group.add("list", SourceJson.array(c.charts, ch -> {
                    JsonObject o = obj("sourceid", ch.id());
                    o.addProperty("name", ch.name());
                    o.addProperty("intro", String.join(" / ", ch.songs().stream().map(Catalog.Song::title).toList()));
                    o.addProperty("id", String.valueOf(SourceJson.plays(ch.songs())));
                    o.addProperty("source", "rank");
                    o.addProperty("pic", ch.cover());
                    o.addProperty("pub", String.valueOf(ch.songs().stream().mapToInt(Catalog.Song::year).max().orElse(0)));
                    return o;
                }));
                JsonArray groups = new JsonArray();
                groups.add(group);
                JsonObject json = new JsonObject();
                json.add("data", groups);
                return SourceJson.ok(json);
            }
            case "kw:/kuwo/singer": {
                Catalog.Page<Catalog.Singer> page = Catalog.page(c.singers, intArg(a, "pn", 1), intArg(a, "rn", 100));
                JsonObject data = new JsonObject();
                data.addProperty("total", page.total());
                data.add("artistList", SourceJson.array(page.items(), g -> {
                    JsonObject o = obj("id", g.id());
                    o.addProperty("name", g.name());
                    o.addProperty("aartist", g.name());
                    o.addProperty("pic", g.cover());
                    o.addProperty("artistFans", String.valueOf(SourceJson.plays(g.songs())));
                    o.addProperty("albumNum", String.valueOf(g.songs().stream().map(Catalog.Song::album).distinct().count()));
                    o.addProperty("mvNum", "0");
                    o.addProperty("musicNum", String.valueOf(g.songs().size()));
                    return o;
                }));
                JsonObject json = new JsonObject();
                json.add("data", data);
                return SourceJson.ok(json);
            }
            default:
                return SourceJson.fail("no api " + r.param("type") + " " + path);
        }
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static int intArg(Map<String, String> a, String name, int fallback) {
        try {
            return Integer.parseInt(a.getOrDefault(name, ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Response qqResponse(JsonObject data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 0);
        response.add("data", data);
        JsonObject json = new JsonObject();
        json.add("response", response);
        return SourceJson.ok(json);
    }

    /** The song lists holding a song of the singer. */
    private static List<Catalog.SongList> listsOf(Catalog.Singer singer) {
        return Catalog.get().songLists.stream().filter(l -> l.songs().stream().anyMatch(singer.songs()::contains)).toList();
    }

    /** One QQ-shaped comment {avatarurl, nick, rootcommentcontent, time} per timed lyric line, by the singer. */
    private static List<JsonObject> comments(Catalog.Song s) {
        Catalog.Singer singer = SourceJson.singerOf(s);
        long start = LocalDate.of(s.year(), 1, 1).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        return SourceJson.lyricLines(s).stream().map(line -> {
            JsonObject o = obj("nick", s.singer());
            o.addProperty("avatarurl", singer == null ? s.cover() : singer.cover());
            o.addProperty("rootcommentcontent", line[1]);
            o.addProperty("time", start + Long.parseLong(line[0]));
            return o;
        }).toList();
    }
}
