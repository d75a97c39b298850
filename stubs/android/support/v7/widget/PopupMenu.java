// Stand-in for Google's support library: v7 PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * The library's class does not extend the platform PopupMenu.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context c, View anchor) { super(c, anchor); }
    public PopupMenu(Context c, View anchor, int gravity) { super(c, anchor, gravity); }
    public PopupMenu(Context c, View anchor, int gravity, int styleAttr, int styleRes) { super(c, anchor, gravity, styleAttr, styleRes); }
}
