// Stand-in for Google's support library: v4 ViewDragHelper (no animation).
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class ViewDragHelper {
    private final ViewGroup mParent;
    private final Callback mCallback;
    private View mCaptured;
    private int mLastX, mLastY;

    private ViewDragHelper(ViewGroup parent, Callback cb) {
        mParent = parent;
        mCallback = cb;
    }

    /**
     * The sensitivity argument is ignored in this stub, while the support library scales its touch
     * slop by it.
     */
    public static ViewDragHelper create(ViewGroup parent, float sensitivity, Callback cb) { return new ViewDragHelper(parent, cb); }
    public boolean continueSettling(boolean defer) { return false; }
    public void cancel() { mCaptured = null; }

    /**
     * Moves the view at once and reports the new position, unlike the support library, which
     * starts a settle animation driven by continueSettling.
     */
    public boolean smoothSlideViewTo(View v, int left, int top) { return moveBy(v, left - v.getLeft(), top - v.getTop()); }

    /**
     * Intercepts only once a view is captured, whereas the library watches the events to detect a
     * drag beyond the touch slop.
     */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) { return mCaptured != null; }

    public void processTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked(), x = (int) ev.getX(), y = (int) ev.getY(), dx = x - mLastX, dy = y - mLastY;
        View v = mCaptured;
        mLastX = x;
        mLastY = y;
        if (action == MotionEvent.ACTION_DOWN) {
            cancel();
            for (int i = mParent.getChildCount() - 1; i >= 0 && mCaptured == null; i--) {
                View child = mParent.getChildAt(i);
                if (isViewUnder(child, x, y) && mCallback.tryCaptureView(child, ev.getPointerId(0))) mCaptured = child;
            }
        } else if (v != null && action == MotionEvent.ACTION_MOVE) {
            moveBy(v, mCallback.clampViewPositionHorizontal(v, v.getLeft() + dx, dx) - v.getLeft(),
                    mCallback.clampViewPositionVertical(v, v.getTop() + dy, dy) - v.getTop());
        } else if (v != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // Release velocity is always zero here; the library measures it with a velocity
            // tracker.
            mCallback.onViewReleased(v, 0, 0);
            cancel();
        }
    }

    public boolean isViewUnder(View v, int x, int y) {
        return x >= v.getLeft() && x < v.getRight() && y >= v.getTop() && y < v.getBottom();
    }

    private boolean moveBy(View v, int dx, int dy) {
        if (dx == 0 && dy == 0) return false;
        v.offsetLeftAndRight(dx);
        v.offsetTopAndBottom(dy);
        mCallback.onViewPositionChanged(v, v.getLeft(), v.getTop(), dx, dy);
        return true;
    }

    public abstract static class Callback {
        public abstract boolean tryCaptureView(View child, int pointerId);
        public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {}
        public void onViewReleased(View child, float xvel, float yvel) {}
        public int clampViewPositionHorizontal(View child, int left, int dx) { return 0; }
        public int clampViewPositionVertical(View child, int top, int dy) { return 0; }
    }
}
