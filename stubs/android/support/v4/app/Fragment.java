// Stand-in for Google's support library: v4 Fragment.
package android.support.v4.app;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentManager mManager, mChild;
    View mView;
    int mContainerId;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) { return null; }
    public void onViewCreated(View view, Bundle state) {}
    public void onResume() {}
    public void onDestroyView() {}
    public Context getContext() { return mManager == null ? null : mManager.mActivity; }
    /**
     * Unattached, this throws NullPointerException; the support Fragment throws
     * IllegalStateException.
     */
    public Resources getResources() { return getContext().getResources(); }
    public View getView() { return mView; }

    public FragmentManager getChildFragmentManager() {
        return mChild != null ? mChild : (mChild = new FragmentManager(mManager.mActivity, this));
    }
}
