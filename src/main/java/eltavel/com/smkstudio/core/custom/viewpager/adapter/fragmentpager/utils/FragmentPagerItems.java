/*
 * A plain ArrayList of FragmentPagerItem entries with a constructor taking a context.
 */
package eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils;

import android.content.Context;

import java.util.ArrayList;

public class FragmentPagerItems extends ArrayList<FragmentPagerItem> {

    public FragmentPagerItems(Context context) {
        super();
    }
}
