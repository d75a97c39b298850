/*
 * Base for runnables that carry a swipe direction, fixed at construction, while subclasses supply
 * run.
 */
package com.peldeno.recyclerviewslideitem;

public abstract class SwipeRunnable implements Runnable {

    int mDirection;

    protected SwipeRunnable(int direction) {
        mDirection = direction;
    }

    protected int getDirection() {
        return mDirection;
    }

    @Override
    public abstract void run();

}
