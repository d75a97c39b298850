// Stands in for poliveira's ParallaxRecyclerAdapter: the header is the first row, then the items.
package com.poliveira.parallaxrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public abstract class ParallaxRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private View mHeader;

    /**
     * The data list is ignored in this stub, while the library keeps it.
     */
    public ParallaxRecyclerAdapter(java.util.List<T> data) {
    }

    public void setParallaxHeader(View header, RecyclerView view) {
        // The RecyclerView argument is ignored, so the header never moves with a parallax effect
        // when scrolling.
        mHeader = header;
    }

    public abstract void onBindViewHolderImpl(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<T> a, int i);

    public abstract RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup parent, ParallaxRecyclerAdapter<T> a, int i);

    public abstract int getItemCountImpl(ParallaxRecyclerAdapter<T> a);

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1 ? new RecyclerView.ViewHolder(mHeader) {
        } : onCreateViewHolderImpl(parent, this, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position > 0) onBindViewHolderImpl(holder, this, position - 1);
    }

    @Override
    public int getItemCount() {
        return getItemCountImpl(this) + 1;
    }
}
