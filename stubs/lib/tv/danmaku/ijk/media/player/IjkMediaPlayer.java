// Stand-in for ijkplayer (not served by any registry): there is no native renderer to load.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }
}
