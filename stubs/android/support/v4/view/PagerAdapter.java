// Stand-in for Google's support library: v4 PagerAdapter.
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();
    public abstract boolean isViewFromObject(View view, Object object);
    /**
     * Abstract here; the library's version throws unless overridden.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);
    public CharSequence getPageTitle(int position) { return null; }
    public void destroyItem(ViewGroup container, int position, Object object) { throw new UnsupportedOperationException(); }
}
