// Stand-in for Google's support library: v4 ContextCompat.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    public static Drawable getDrawable(Context c, int id) { return c.getDrawable(id); }
}
