// Stand-in for Google's support library: v4 ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static int getLayoutDirection(View v) { return v.getLayoutDirection(); }
    public static int getPaddingStart(View v) { return v.getPaddingStart(); }
    public static int getPaddingEnd(View v) { return v.getPaddingEnd(); }
    public static void setPaddingRelative(View v, int s, int t, int e, int b) { v.setPaddingRelative(s, t, e, b); }
    public static void postInvalidateOnAnimation(View v) { v.postInvalidateOnAnimation(); }
}
