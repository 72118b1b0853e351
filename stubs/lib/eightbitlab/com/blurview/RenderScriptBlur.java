// Stand-in for the BlurView library (not served by any registry): only the members this app calls.
package eightbitlab.com.blurview;

import android.content.Context;

/** Blurs nothing: the stand-in BlurView draws its children unblurred. */
public class RenderScriptBlur implements BlurAlgorithm {
    public RenderScriptBlur(Context context) {
    }
}
