// Stand-in for Google's support library: v4 FragmentTransaction.
package android.support.v4.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Fragment> mRemoved = new ArrayList<>(), mAdded = new ArrayList<>();

    FragmentTransaction(FragmentManager m) { mManager = m; }

    public FragmentTransaction remove(Fragment f) {
        mRemoved.add(f);
        return this;
    }

    public FragmentTransaction add(int containerId, Fragment f) {
        f.mContainerId = containerId;
        mAdded.add(f);
        return this;
    }

    public FragmentTransaction replace(int containerId, Fragment f) {
        for (Fragment old : mManager.getFragments()) if (old.mContainerId == containerId) remove(old);
        return add(containerId, f);
    }

    /**
     * Runs at once and returns 0; the library schedules it and returns negative without
     * addToBackStack.
     */
    public int commit() {
        for (Fragment f : mRemoved) mManager.remove(f);
        for (Fragment f : mAdded) mManager.add(f);
        return 0;
    }
}
