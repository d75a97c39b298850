/*
 * An AutoCompleteTextView that debounces filtering: each keystroke cancels the pending run and
 * schedules a new one 750 ms later, so the lookup starts only once typing pauses. An optional
 * progress bar is shown when filtering starts and hidden in onFilterComplete.
 */
package eltavel.com.smkstudio.core.custom.ui.textview.autocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;
import android.widget.ProgressBar;

public class DelayAutoCompleteTextView extends AutoCompleteTextView {
    private static final int AUTOCOMPLETE_DELAY = 750;
    private ProgressBar mLoadingIndicator;
    private Runnable mPendingFilter;

    public DelayAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoadingIndicator(ProgressBar progressBar) {
        mLoadingIndicator = progressBar;
    }

    // Filters only once typing pauses
    @Override
    protected void performFiltering(final CharSequence text, final int keyCode) {
        // Typing three letters 200 ms apart filters once, 750 ms after the third.
        removeCallbacks(mPendingFilter);
        mPendingFilter = new Runnable() {
            @Override
            public void run() {
                if (mLoadingIndicator != null) mLoadingIndicator.setVisibility(VISIBLE);
                // Calls the superclass directly, because calling this.performFiltering would only
                // schedule again.
                DelayAutoCompleteTextView.super.performFiltering(text, keyCode);
            }
        };
        postDelayed(mPendingFilter, AUTOCOMPLETE_DELAY);
    }

    @Override
    public void onFilterComplete(int count) {
        if (mLoadingIndicator != null) mLoadingIndicator.setVisibility(GONE);
        super.onFilterComplete(count);
    }
}
