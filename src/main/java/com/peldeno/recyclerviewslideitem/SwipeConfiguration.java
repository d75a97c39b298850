/*
 * Holds swipe settings for a list row: a background and text colour, a drawable and an undo text
 * resource, whether a left swipe can be undone, and a behaviour for each direction. Builder fills
 * one instance through chained setters and resolves colours with the context given to its
 * constructor.
 */
package com.peldeno.recyclerviewslideitem;

import android.content.Context;

public class SwipeConfiguration {
    int color, drawable, undoText, textColor;
    boolean leftUndoable;
    SwipeBehaviour left, right;

    public enum SwipeBehaviour { NORMAL_SWIPE, NO_SWIPE }

    public static class Builder {
        private final Context context;
        private final SwipeConfiguration c = new SwipeConfiguration();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLeftBackgroundColorResource(int res) {
            // Stored as a resolved colour value at set time, unlike the drawable and undo text
            // setters, which keep the resource id.
            c.color = context.getResources().getColor(res);
            return this;
        }

        public Builder setDrawableResource(int res) {
            c.drawable = res;
            return this;
        }

        public Builder setLeftUndoable(boolean undoable) {
            c.leftUndoable = undoable;
            return this;
        }

        public Builder setLeftUndoDescription(int res) {
            c.undoText = res;
            return this;
        }

        public Builder setDescriptionTextColorResource(int res) {
            c.textColor = context.getResources().getColor(res);
            return this;
        }

        public Builder setLeftSwipeBehaviour(SwipeBehaviour behaviour) {
            c.left = behaviour;
            return this;
        }

        public Builder setRightSwipeBehaviour(SwipeBehaviour behaviour) {
            c.right = behaviour;
            return this;
        }

        public SwipeConfiguration build() {
            // Returns the same instance on every call, so setters used after build still change a
            // configuration already handed out.
            return c;
        }
    }
}
