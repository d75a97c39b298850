/*
 * Base for screen fragments: a subclass sets layoutFragment in its constructor, onCreateView
 * inflates that layout, and onViewCreated hands the view to initialize. Each resume reports a
 * screen view named after the concrete class through CommonUtils.
 */
package eltavel.com.smkstudio.core.screens.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eltavel.com.smkstudio.core.utilities.common.CommonUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Must hold a layout resource id before onCreateView runs.
     */
    protected int layoutFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(layoutFragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initialize(view);
    }

    protected abstract void initialize(View view);

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.setupGoogleAnalyticTracker(getClass().getName());
    }
}
