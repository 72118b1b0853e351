// Stub server: stands in for the remote servers the app names, one route each.
package stubserver;

/** Every route of the stub server: one line per service. */
public final class Routes {
    public static void register(StubServer s) {
        s.route("lemon.example", "/", r -> Response.text("ok"));
        s.route("lemonmusic.lemon.example", "/", new ConfigService());
        s.route("media.stub.example", "/", new MediaService());
        // api
        s.route("music-api.example", "/", new MusicApiService());
        s.route("kuwo.lemon.example", "/", new KuWoService());
        s.route("netease.lemon.example", "/", new NetEaseService());
        s.route("qq.lemon.example", "/", new QQService());
        for (String source : new String[]{"migu", "maoer", "ermeng", "ease", "qingmo"}) {
            s.route(source + ".lemon.example", "/", new SongSourceService());
        }
        s.route("203.0.113.21", "/", new QQMusicApiV2Service());
        s.route("mobi.kuwo.cn", "/", new KuWoMobiService());
        for (String host : new String[]{"songsearch", "krcs", "lyrics", "www", "trackercdn"}) {
            s.route(host + ".kugou.com", "/", new KuGouService());
        }
        // downloads
        s.route("203.0.113.21", "/song/play", new QQDownloadRedirectService());
        s.route("trackercdn.kugou.com", "/song/hq", new KuGouDownloadService());
        // misc
        MvService mv = new MvService();
        s.route("api.iowen.cn", "/api/music/kuwomv", mv);
        s.route("www.gequdaquan.net", "/gqss/api/getMvData.php", mv);
        s.route("qqmusic.lemon.example", "/api/searchVideo", mv);
        s.route("qqmusic.lemon.example", "/api/getVideoUrl", mv);
        s.route("lanzoui.com", "/mv/", mv);
        // search
        s.route("searchtip.kugou.com", "/getSearchTip", new KuGouSearchTipService());
        // lists
        s.route("whitenoise.lemon.example", "/", new WhiteNoiseService());
        // ai
        s.route("ai.lemon.example", "/", new AiMusicService());
        // playback
        QQMatchService qqMatch = new QQMatchService();
        s.route("shc.y.qq.com", "/soso/", qqMatch);
        s.route("c.y.qq.com", "/lyric/", qqMatch);
        s.route("y.gtimg.cn", "/music/photo_new/", qqMatch);
        s.route("www.kuwo.cn", "/comment", new KuWoCommentService());
    }
}
