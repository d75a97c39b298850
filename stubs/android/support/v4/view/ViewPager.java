// Stand-in for Google's support library: v4 ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter mAdapter;
    private final List<Object> mItems = new ArrayList<>();
    private final List<OnPageChangeListener> mListeners = new ArrayList<>();
    private int mCurItem;
    private float mDownX;

    public ViewPager(Context c) { super(c); }
    public ViewPager(Context c, AttributeSet attrs) { super(c, attrs); }

    public PagerAdapter getAdapter() { return mAdapter; }
    public int getCurrentItem() { return mCurItem; }
    /**
     * Ignored here; the library keeps that many pages on each side of the current one.
     */
    public void setOffscreenPageLimit(int limit) {}
    public void addOnPageChangeListener(OnPageChangeListener l) { mListeners.add(l); }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) mItems.add(adapter.instantiateItem(this, i));
        show(0);
    }

    public void setCurrentItem(int item) {
        if (item == mCurItem || item < 0 || item >= mItems.size()) return;
        show(item);
        // Only onPageSelected fires here; the library also reports scroll offsets and state
        // changes.
        for (OnPageChangeListener l : mListeners) l.onPageSelected(item);
    }

    private void show(int item) {
        mCurItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mAdapter.isViewFromObject(getChildAt(i), mItems.get(item)) ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownX = ev.getX();
        else if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dx) > 48) setCurrentItem(mCurItem + (dx < 0 ? 1 : -1));
        return true;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float offset, int offsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
}
