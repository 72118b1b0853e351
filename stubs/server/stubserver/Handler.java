// Stub server: one route's handler.
package stubserver;

/** Answers the requests of one route (see {@link StubServer#route}). */
public interface Handler {
    Response handle(Request r) throws Exception;
}
