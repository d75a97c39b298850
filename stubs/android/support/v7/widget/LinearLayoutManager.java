// Stand-in for Google's support library: v7 LinearLayoutManager.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {}
    public int findLastVisibleItemPosition() { return mRecyclerView.getLastVisiblePosition(); }
}
