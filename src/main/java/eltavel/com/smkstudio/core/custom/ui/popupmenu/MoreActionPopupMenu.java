/*
 * A support PopupMenu that every constructor fills from the more_action_popup_menu resource as
 * soon as the base menu exists, so callers always start with the standard items and may append
 * more through addMenuItem.
 */
package eltavel.com.smkstudio.core.custom.ui.popupmenu;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.PopupMenu;
import android.view.View;

import eltavel.com.smkstudio.core.R;

public class MoreActionPopupMenu extends PopupMenu {
    private Context context;
    private boolean isFavourites = false;
    private boolean isAddToPlayList = true;

    public MoreActionPopupMenu(@NonNull Context context, @NonNull View anchor) {
        super(context, anchor);
        this.context = context;
        initialize();
    }

    public MoreActionPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity) {
        super(context, anchor, gravity);
        this.context = context;
        initialize();
    }

    public MoreActionPopupMenu(@NonNull Context context, @NonNull View anchor, int gravity, @AttrRes int popupStyleAttr, @StyleRes int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
        this.context = context;
        initialize();
    }

    /**
     * Runs last in each constructor because it needs the inflater and menu that super has just set
     * up.
     */
    private void initialize() {
        this.getMenuInflater().inflate(R.menu.more_action_popup_menu, getMenu());
    }

    /**
     * Appends an item in group 0 with order 0; resMenuName is the string resource used as its
     * title and id is the item id that a click listener receives.
     */
    public void addMenuItem(int resMenuName, int id) {
        this.getMenu().add(0, id, 0, resMenuName);
    }
}
