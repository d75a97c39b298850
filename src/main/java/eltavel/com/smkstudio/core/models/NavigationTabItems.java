/*
 * Builds the tab bar's data from three parallel resource arrays. For each index it loads the named
 * fragment class as a pager page and builds a matching tab model with an icon, the shared color
 * and a title. Both lists are filled in the same step, so page i and tab i stay paired.
 */
package eltavel.com.smkstudio.core.models;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;

import devlight.io.library.ntb.NavigationTabBar;

import java.util.ArrayList;

import eltavel.com.smkstudio.core.R;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils.FragmentPagerItem;
import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils.FragmentPagerItems;

public class NavigationTabItems {

    private Context ctx;
    private ArrayList<NavigationTabBar.Model> models;
    private FragmentPagerItems pages;

    public NavigationTabItems(Context ctx) {
        this.ctx = ctx;
        models = new ArrayList<>();
        initialize();
    }

    private void initialize() {
        pages = new FragmentPagerItems(ctx);

        String[] viewsName = ctx.getResources().getStringArray(R.array.views_name);
        String[] viewsClass = ctx.getResources().getStringArray(R.array.views_class);
        TypedArray viewsIcon = ctx.getResources().obtainTypedArray(R.array.views_icon);

        int color = ctx.getResources().getColor(R.color.view_item_color);

        // views_class and views_icon must hold at least as many entries as views_name. When a
        // class name cannot be found, that index adds neither a page nor a tab, so later tabs
        // shift down by one but stay matched to their pages.
        for (int i = 0; i < viewsName.length; i++) {
            try {
                Class clazz = Class.forName(viewsClass[i]);
                pages.add(FragmentPagerItem.of(viewsName[i], clazz));

                models.add(new NavigationTabBar.Model.Builder(
                                ContextCompat.getDrawable(ctx, viewsIcon.getResourceId(i, -1)),
                                color)
                                .title(viewsName[i])
                                .build()
                );
            } catch (ClassNotFoundException e) {
                System.out.println("Error:" + e.getMessage());
                e.printStackTrace();
            }
        }
        // Frees the TypedArray after every icon id has been read; it cannot be read after this.
        viewsIcon.recycle();
    }

    public ArrayList<NavigationTabBar.Model> getModels() {
        return models;
    }

    public FragmentPagerItems getPages() {
        return pages;
    }
}
