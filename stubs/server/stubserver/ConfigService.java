// Stub server: stands in for the app's remote config server (lemonMusic.<HOST>).
package stubserver;

/** lemonMusic.lemon.example: the app's start config, stubs/data/config.json encrypted with {@link Aes}. */
final class ConfigService implements Handler {
    @Override
    public Response handle(Request r) throws Exception {
        return Response.text(Aes.encrypt(Catalog.read("config.json")));
    }
}
