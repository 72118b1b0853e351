// Stand-in for the EdgeTranslucent library (not served by any registry): a plain FrameLayout, edges not faded.
package me.qinc.lib.edgetranslucent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EdgeTransparentView extends FrameLayout {
    public EdgeTransparentView(Context context) {
        super(context);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
