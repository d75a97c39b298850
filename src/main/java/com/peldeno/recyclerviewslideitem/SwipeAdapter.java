/*
 * Wraps each item view of a subclass in a swipeable row. onCreateViewHolder builds a SwipeRow and
 * nests the subclass's own holder in the row's content group, and onBindViewHolder binds the row
 * before handing that inner holder to onBindSwipeViewHolder. The row follows horizontal drags by
 * moving its content. A release past a third of the row's width is reported through onSwipe. Left
 * swipes marked undoable are reported after a 3-second window with an undo panel; all other swipes
 * are reported at once. The colours, icon, undo text and allowed directions come from
 * onCreateSwipeConfiguration, which is asked again on each bind.
 */
package com.peldeno.recyclerviewslideitem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SwipeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract RecyclerView.ViewHolder onCreateSwipeViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindSwipeViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract SwipeConfiguration onCreateSwipeConfiguration(Context context, int position);

    public abstract void onSwipe(int position, int direction);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwipeRow row = new SwipeRow(parent.getContext());
        // The subclass inflates against content, so its layout params suit that group, and content
        // becomes its parent.
        row.holder = onCreateSwipeViewHolder(row.content, viewType);
        row.content.addView(row.holder.itemView);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; the row
        // itself is the item view that onBindViewHolder casts back.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SwipeRow row = (SwipeRow) holder.itemView;
        row.bind(position);
        onBindSwipeViewHolder(row.holder, position);
    }

    /**
     * Relies on the child order of item_swipe: child 0 is the coloured background, child 1 the
     * content group and child 2 the undo panel.
     */
    class SwipeRow extends FrameLayout {
        View undo;
        ViewGroup content;
        RecyclerView.ViewHolder holder;
        SwipeConfiguration config;
        /**
         * Non-null while a swipe waits to be reported; it blocks new drags and stops a rebind of
         * the same position from clearing the row.
         */
        SwipeRunnable pending;
        int position;
        float downX;

        SwipeRow(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_swipe, this, true);
            content = (ViewGroup) getChildAt(1);
            undo = getChildAt(2);
            findViewById(R.id.undoButton).setOnClickListener(v -> reset());
        }

        void bind(int position) {
            // Rebinding the same position during an undo window keeps the panel and timer; any
            // other position falls through to reset, which cancels them.
            if (pending != null && position == this.position) return;
            reset();
            this.position = position;
            config = onCreateSwipeConfiguration(getContext(), position);
            getChildAt(0).setBackgroundColor(config.color);
            undo.setBackgroundColor(config.color);
            ((ImageView) findViewById(R.id.imageViewRight)).setImageResource(config.drawable);
            TextView text = findViewById(R.id.undoDescription);
            text.setText(config.undoText);
            text.setTextColor(config.textColor);
        }

        void reset() {
            // Cancels the delayed report, so an undo tap or a rebind to another position never
            // reaches onSwipe.
            removeCallbacks(pending);
            pending = null;
            content.setTranslationX(0);
            undo.setVisibility(GONE);
        }

        float swipeX(MotionEvent event) {
            float dx = event.getX() - downX;
            // A negative dx is a drag to the left; each direction moves only when its behaviour is
            // NORMAL_SWIPE. For example, downX 300 and x 120 give dx -180, which is checked
            // against config.left.
            boolean can = (dx < 0 ? config.left : config.right) == SwipeConfiguration.SwipeBehaviour.NORMAL_SWIPE;
            // Yields 0 while a swipe is pending or the direction is blocked, so the content stays
            // where it is.
            return pending == null && can ? dx : 0;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) downX = event.getX();
            // The row takes over the gesture only after the drag passes the touch slop, so taps
            // and small moves still reach the item's own views.
            return Math.abs(swipeX(event)) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = swipeX(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    break;
                case MotionEvent.ACTION_UP:
                    // getWidth() / 3 is integer division: on a 900-px row, |dx| 301 counts as a
                    // swipe and 300 springs back.
                    if (Math.abs(dx) > getWidth() / 3) {
                        swiped(dx < 0 ? -1 : 1);
                        break;
                    }
                    // a short swipe springs back
                default:
                    // Also handles cancel and any other action, returning the content to 0.
                    reset();
            }
            // Consuming every event keeps MOVE and UP arriving once the gesture has been
            // intercepted.
            return true;
        }

        void swiped(int direction) {
            // position is read when the runnable runs, so the position bound at that moment is the
            // one reported.
            pending = new SwipeRunnable(direction) {
                @Override
                public void run() {
                    // Clears pending and restores the row before the subclass changes its data in
                    // onSwipe.
                    reset();
                    onSwipe(position, getDirection());
                }
            };
            // Only left swipes with leftUndoable wait; right swipes and other left swipes report
            // immediately.
            if (direction < 0 && config.leftUndoable) {
                undo.setVisibility(VISIBLE);
                postDelayed(pending, 3000);
            } else {
                pending.run();
            }
        }
    }
}
