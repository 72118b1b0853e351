// Stub server: stands in for the remote servers the app names, one route each.
package stubserver;

/** Every route of the stub server: one line per service. */
public final class Routes {
    public static void register(StubServer s) {
        s.route("lemon.example", "/", r -> Response.text("ok"));
        s.route("lemonmusic.lemon.example", "/", new ConfigService());
        s.route("media.stub.example", "/", new MediaService());
        // search
        s.route("searchtip.kugou.com", "/getSearchTip", new KuGouSearchTipService());
    }
}
