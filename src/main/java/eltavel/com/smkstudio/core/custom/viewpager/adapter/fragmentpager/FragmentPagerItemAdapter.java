/*
 * Pager adapter that creates a fresh fragment from its FragmentPagerItems entry each time the
 * pager instantiates a page. It adds that fragment to the pager's container through the given
 * fragment manager. It keeps the live fragment in holder by position, so getPage can return it.
 * destroyItem removes the fragment and clears the slot.
 */
package eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import eltavel.com.smkstudio.core.custom.viewpager.adapter.fragmentpager.utils.FragmentPagerItems;

public class FragmentPagerItemAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final FragmentPagerItems pages;
    /**
     * Has one slot per page counted at construction.
     */
    private final Fragment[] holder;

    public FragmentPagerItemAdapter(FragmentManager fragmentManager, FragmentPagerItems pages) {
        this.fragmentManager = fragmentManager;
        this.pages = pages;
        holder = new Fragment[pages.size()];
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new instance is made on every call, so a page that is destroyed and then instantiated
        // again loses its earlier fragment.
        Fragment fragment = pages.get(position).instantiate();
        fragmentManager.beginTransaction().add(container.getId(), fragment).commit();
        holder[position] = fragment;
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentManager.beginTransaction().remove((Fragment) object).commit();
        holder[position] = null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager matches a page to the root view of the fragment that was added for it.
        return ((Fragment) object).getView() == view;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }

    public Fragment getPage(int position) {
        // Gives null for a position the pager has not instantiated or has destroyed.
        return holder[position];
    }
}
