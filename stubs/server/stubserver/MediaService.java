// Stub server: stands in for the remote image, audio and lyric file hosts.
package stubserver;

import java.nio.file.Files;
import java.nio.file.Path;

/** media.stub.example: the files under stubs/data/media (/cover/&lt;id&gt;.png, /audio/&lt;id&gt;.wav, /lyric/&lt;id&gt;.lrc, /mv/&lt;id&gt;.mp4). */
final class MediaService implements Handler {
    @Override
    public Response handle(Request r) throws Exception {
        Path root = StubServer.DATA.resolve("media").normalize();
        Path file = root.resolve(r.path.substring(1)).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) return Response.status(404, "no file " + r.path);
        String name = file.getFileName().toString();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav" : name.endsWith(".mp4") ? "video/mp4" : "text/plain; charset=utf-8";
        return Response.bytes(Files.readAllBytes(file), type);
    }
}
