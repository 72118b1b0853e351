// Stub server: stands in for QQ Music's download links that answer 302 (the "&type=302" links).
package stubserver;

/** 203.0.113.21/song/play?id=mid&type=302: a 302 to the song's audio file. */
final class QQDownloadRedirectService implements Handler {
    static String link(Catalog.Song s) {
        return "http://203.0.113.21:3300/song/play?id=" + s.mid() + "&type=302";
    }

    @Override
    public Response handle(Request r) {
        Catalog.Song s = Catalog.get().song(r.param("id"));
        return s == null ? Response.status(404, "no song " + r.param("id")) : Response.redirect(302, s.audio());
    }
}
