// Stub server: stands in for the AI-music server (song creation tasks under /suno/, the public music square under /path/).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * ai.lemon.example. Every call carries the app headers t, app and m (m = the config cipher of
 * "YOUR_SIGN_SALT" + "app=" + app + "t=" + t + "YOUR_SIGN_SALT" + t).
 * /suno/create_custom_music_task (title, prompt, tags, make_instrumental, mv) and
 * /suno/create_description_music_task (description_prompt, make_instrumental, mv, prompt) answer
 * {"code":0,"msg":[two task ids]} or {"code":1,"msg":error}. /suno/get_music_status (task_id):
 * {"code":1} while queued, then the finished song (code 0, task_id, title, tags, prompt, audio_url,
 * image_url) after {@link #POLLS_TO_FINISH} polls, {"code":2,"msg"} for an unknown task.
 * /path/get_music_data: the square, a JSON array newest first; /path/click_music_data (op bo|zan|downnum,
 * task_id) raises a counter and answers {"code":"ok"}; /path/submit_event (event) counts an event.
 */
public final class AiMusicService implements Handler {
    public static final int POLLS_TO_FINISH = 3;
    private static final String SALT = "YOUR_SIGN_SALT";
    private static final Set<String> MODELS = Set.of("chirp-v3-5", "chirp-v3-0");

    private static final class Task {
        final String id, title, tags, prompt, mv;
        final Catalog.Song song;
        int polls, bo, zan, downnum, xzan;
        long actionTime;
        String addTime = "";

        Task(String id, String title, String tags, String prompt, String mv, Catalog.Song song) {
            this.id = id;
            this.title = title;
            this.tags = tags;
            this.prompt = prompt;
            this.mv = mv;
            this.song = song;
        }

        boolean done() {
            return polls >= POLLS_TO_FINISH;
        }
    }

    private final Map<String, Task> tasks = new LinkedHashMap<>();
    /** Public songs of the square, oldest first; created songs join when they finish. */
    private final List<Task> square = new ArrayList<>();
    public final Map<String, Integer> events = new LinkedHashMap<>();
    private int created;

    public AiMusicService() {
        for (Catalog.Song s : Catalog.get().songs) {
            Task t = new Task("square-" + s.id(), s.title(), s.album(), "", "chirp-v3-5", s);
            t.polls = POLLS_TO_FINISH;
            t.addTime = "2024-01-01 12:00:00";
            square.add(t);
        }
    }

    @Override
    public synchronized Response handle(Request r) {
        String signError = checkSign(r);
        switch (r.path) {
            case "/suno/create_custom_music_task":
            case "/suno/create_description_music_task":
                if (signError != null) return error(1, signError);
                return create(r, r.path.endsWith("custom_music_task"));
            case "/suno/get_music_status":
                if (signError != null) return error(2, signError);
                return status(r.param("task_id"));
            case "/path/get_music_data":
                if (signError != null) return error(1, signError);
                JsonArray list = new JsonArray();
                for (int i = square.size() - 1; i >= 0; i--) list.add(squareItem(square.get(i), i + 1));
                return Response.json(list.toString());
            case "/path/click_music_data":
                if (signError != null) return click(signError);
                return click(r.param("op"), r.param("task_id"));
            case "/path/submit_event":
                if (signError != null || r.param("event").isEmpty()) return click(signError == null ? "no event" : signError);
                events.merge(r.param("event"), 1, Integer::sum);
                return click(null);
            default:
                return Response.status(404, "no route " + r.path);
        }
    }

    private static String checkSign(Request r) {
        String t = r.header("t"), app = r.header("app");
        String appId = JsonParser.parseString(Catalog.read("config.json")).getAsJsonObject().get("appId").getAsString();
        if (!app.equals(appId)) return "app错误";
        if (!t.matches("\\d+")) return "时间错误";
        if (!Aes.decrypt(r.header("m")).equals(SALT + "app=" + app + "t=" + t + SALT + t)) return "签名错误";
        return null;
    }

    private Response create(Request r, boolean custom) {
        String mv = r.param("mv"), instrumental = r.param("make_instrumental");
        String prompt = r.param("prompt"), title, tags;
        if (!MODELS.contains(mv)) return error(1, "不支持的模型 " + mv);
        if (!instrumental.equals("0") && !instrumental.equals("1")) return error(1, "make_instrumental 错误");
        if (custom) {
            title = r.param("title").trim();
            tags = r.param("tags");
            if (title.isEmpty()) return error(1, "缺少标题");
            if (title.length() > 80) return error(1, "标题过长");
            if (prompt.isBlank()) return error(1, "缺少歌词");
            if (prompt.length() > 3000) return error(1, "歌词过长");
        } else {
            String description = r.param("description_prompt").trim();
            if (description.isEmpty()) return error(1, "缺少描述");
            if (description.length() > 3000) return error(1, "描述过长");
            if (!prompt.isEmpty()) return error(1, "描述模式不接受歌词");
            title = null;
            tags = description;
            prompt = description;
        }
        List<Catalog.Song> songs = Catalog.get().songs;
        JsonArray ids = new JsonArray();
        for (int i = 0; i < 2; i++) {
            Catalog.Song song = songs.get(created % songs.size());
            String id = "task-" + (++created);
            tasks.put(id, new Task(id, title == null ? song.title() : title, tags, prompt, mv, song));
            ids.add(id);
        }
        JsonObject json = new JsonObject();
        json.addProperty("code", 0);
        json.add("msg", ids);
        return Response.json(json.toString());
    }

    private Response status(String taskId) {
        Task t = tasks.get(taskId);
        if (t == null) return error(2, "任务不存在");
        if (!t.done() && ++t.polls == POLLS_TO_FINISH) {
            t.addTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            square.add(t);
        }
        if (!t.done()) return error(1, "排队中");
        JsonObject json = song(t);
        json.addProperty("code", 0);
        json.addProperty("msg", "ok");
        return Response.json(json.toString());
    }

    private static JsonObject song(Task t) {
        JsonObject o = new JsonObject();
        o.addProperty("task_id", t.id);
        o.addProperty("title", t.title);
        o.addProperty("tags", t.tags);
        o.addProperty("prompt", t.prompt);
        o.addProperty("audio_url", t.song.audio());
        o.addProperty("image_url", t.song.cover());
        return o;
    }

    private static JsonObject squareItem(Task t, int id) {
        JsonObject o = song(t);
        o.addProperty("id", id);
        o.addProperty("uid", 100 + id);
        o.addProperty("status", 1);
        o.addProperty("downnum", t.downnum);
        o.addProperty("zan", t.zan);
        o.addProperty("xzan", t.xzan);
        o.addProperty("bo", t.bo);
        o.addProperty("addtime", t.addTime);
        o.addProperty("mv", "");
        o.addProperty("nickname", "用户" + (100 + id));
        o.addProperty("actiontime", t.actionTime);
        o.addProperty("mver", "");
        o.addProperty("progress", 100);
        return o;
    }

    private Response click(String op, String taskId) {
        Task t = square.stream().filter(s -> s.id.equals(taskId)).findFirst().orElse(null);
        if (t == null) return click("没有这首歌");
        switch (op) {
            case "bo": t.bo++; break;
            case "zan": t.zan++; t.xzan = 1; t.actionTime = System.currentTimeMillis() / 1000; break;
            case "downnum": t.downnum++; break;
            default: return click("op错误");
        }
        return click(null);
    }

    private static Response click(String error) {
        JsonObject json = new JsonObject();
        json.addProperty("code", error == null ? "ok" : "error");
        if (error != null) json.addProperty("msg", error);
        return Response.json(json.toString());
    }

    private static Response error(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return Response.json(json.toString());
    }
}
