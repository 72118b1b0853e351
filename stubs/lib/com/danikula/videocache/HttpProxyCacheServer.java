// Stand-in for AndroidVideoCache's HttpProxyCacheServer (not served by any registry): caches a stream to a file.
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {
    private final File cacheDir;
    private final Set<String> loading = new HashSet<>();

    public HttpProxyCacheServer(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
        cacheDir.mkdirs();
    }

    /** The cached copy once it is complete, else the original URL while a copy is made. */
    public String getProxyUrl(String url) {
        File file = new File(cacheDir, Integer.toHexString(url.hashCode()));
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        synchronized (loading) {
            if (!loading.add(url)) return url;
        }
        new Thread(() -> {
            File part = new File(file.getPath() + ".download");
            try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (Exception e) {
                part.delete();
            }
            if (part.exists()) part.renameTo(file);
            synchronized (loading) {
                loading.remove(url);
            }
        }).start();
        return url;
    }
}
