// Stand-in for Google's support library: v4 MarginLayoutParamsCompat.
package android.support.v4.view;

import android.view.ViewGroup.MarginLayoutParams;

public class MarginLayoutParamsCompat {
    public static int getMarginStart(MarginLayoutParams lp) { return lp.getMarginStart(); }
    public static int getMarginEnd(MarginLayoutParams lp) { return lp.getMarginEnd(); }
}
