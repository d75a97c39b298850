/*
 * Immutable description of a pager page: a title and a fragment class. Each call to instantiate
 * builds a new fragment by reflection, and any reflective failure is rethrown unchecked.
 */
package eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils;

import android.support.v4.app.Fragment;

public class FragmentPagerItem {
    private final CharSequence title;
    private final Class<? extends Fragment> clazz;

    private FragmentPagerItem(CharSequence title, Class<? extends Fragment> clazz) {
        this.title = title;
        this.clazz = clazz;
    }

    public static FragmentPagerItem of(CharSequence title, Class<? extends Fragment> clazz) {
        return new FragmentPagerItem(title, clazz);
    }

    public CharSequence getTitle() {
        return title;
    }

    public Fragment instantiate() {
        try {
            // Needs an accessible no-argument constructor; without one, the
            // ReflectiveOperationException surfaces as a RuntimeException.
            return clazz.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
