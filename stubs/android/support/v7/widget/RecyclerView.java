// Stand-in for Google's support library: v7 RecyclerView, on ListView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Built on ListView in this stub, unlike the support library's RecyclerView, which extends
 * ViewGroup and lays out children through its LayoutManager.
 */
public class RecyclerView extends ListView {
    private LayoutManager mLayout;
    private final List<OnScrollListener> mListeners = new ArrayList<>();
    private int mOffset;

    public RecyclerView(Context c) { this(c, null); }

    public RecyclerView(Context c, AttributeSet attrs) {
        super(c, attrs);
        setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) {}

            public void onScroll(AbsListView v, int first, int visible, int total) {
                View top = getChildAt(0);
                int dy = -mOffset;
                // The scroll offset is estimated from the first visible row's height, so dy is
                // exact only when all rows share one height, unlike the library's real pixel
                // deltas.
                mOffset = top == null ? 0 : first * top.getHeight() - top.getTop();
                for (OnScrollListener l : mListeners) l.onScrolled(RecyclerView.this, 0, dy + mOffset);
            }
        });
    }

    public void setAdapter(Adapter adapter) { super.setAdapter(adapter.mBridge); }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        layout.mRecyclerView = this;
    }

    public LayoutManager getLayoutManager() { return mLayout; }
    /**
     * These two settings are ignored here.
     */
    public void setHasFixedSize(boolean fixed) {}
    public void setItemViewCacheSize(int size) {}
    public void addOnScrollListener(OnScrollListener l) { mListeners.add(l); }

    public abstract static class Adapter<VH extends ViewHolder> {
        final BaseAdapter mBridge = new BaseAdapter() {
            public int getCount() { return getItemCount(); }
            public Object getItem(int pos) { return null; }
            public long getItemId(int pos) { return pos; }

            public View getView(int pos, View old, ViewGroup parent) {
                // A new holder is created and bound for every row shown, with no recycling, unlike
                // the library, which reuses ViewHolders.
                VH holder = onCreateViewHolder(parent, getItemViewType(pos));
                onBindViewHolder(holder, pos);
                return holder.itemView;
            }
        };

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public final void notifyDataSetChanged() { mBridge.notifyDataSetChanged(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        public ViewHolder(View itemView) { this.itemView = itemView; }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public int getItemCount() { return mRecyclerView.getCount(); }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }
}
