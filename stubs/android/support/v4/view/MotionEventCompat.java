// Stand-in for Google's support library: v4 MotionEventCompat.
package android.support.v4.view;

import android.view.MotionEvent;

public class MotionEventCompat {
    public static int getActionMasked(MotionEvent e) { return e.getActionMasked(); }
    public static int getActionIndex(MotionEvent e) { return e.getActionIndex(); }
    public static int getPointerId(MotionEvent e, int i) { return e.getPointerId(i); }
}
