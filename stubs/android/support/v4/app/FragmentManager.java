// Stand-in for Google's support library: v4 FragmentManager.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final Activity mActivity;
    private final Fragment mParent;
    private final List<Fragment> mAdded = new ArrayList<>();

    FragmentManager(Activity a, Fragment parent) {
        mActivity = a;
        mParent = parent;
    }

    public FragmentTransaction beginTransaction() { return new FragmentTransaction(this); }
    public List<Fragment> getFragments() { return mAdded; }

    void add(Fragment f) {
        int id = f.mContainerId;
        ViewGroup parent = (ViewGroup) (mParent == null ? mActivity.findViewById(id) : mParent.getView().findViewById(id));
        f.mManager = this;
        mAdded.add(f);
        f.mView = f.onCreateView(LayoutInflater.from(mActivity), parent, null);
        if (f.mView != null) {
            parent.addView(f.mView);
            f.onViewCreated(f.mView, null);
        }
        // Resumed at once, even without a view; the library follows the host's lifecycle state.
        f.onResume();
    }

    void remove(Fragment f) {
        if (!mAdded.remove(f)) return;
        f.onDestroyView();
        if (f.mView != null) ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        f.mView = null;
        f.mManager = null;
    }
}
