/*
 * A RecyclerView touch listener with two behaviours chosen by mode. In mode 0 the target is a
 * DashboardFragment: the listener stops the menu list's parent from intercepting touches until a
 * finger lifts, and it never claims events. In any other mode the target is a SwipeDragHelper and
 * the listener drives its swipe and drag. Interception records the active pointer, velocity and
 * first touch point, and picks up any item still animating back under the finger. Once a view
 * holder is selected, touch events move it, autoscroll, and release it on up or cancel.
 */
package app.callbacks;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;

import statLabelD.BaseViewHolder;
import androidx.recyclerview.widget.RecyclerView;
import recycler.SwipeAnimation;
import recycler.SwipeDragCallback;
import recycler.SwipeDragHelper;

import widgets.ScrollRunnable;

public final class TouchListener implements RecyclerView.OnItemTouchListener {
    public final int mode;
    public final Object target;

    public TouchListener(Object target, int i) {
        this.mode = i;
        this.target = target;
    }

    private final void setIntercepting(boolean b) {
    }

    private final void handleTouch(MotionEvent event) {
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent motionEvent2) {
        switch (this.mode) {
            case 0:
                return;
            default:
                SwipeDragHelper helper = (SwipeDragHelper) this.target;
                ((GestureDetector) helper.gestureDetector.detector).onTouchEvent(motionEvent2);
                VelocityTracker velocityTracker = helper.velocityTracker;
                // The tracker is created on ACTION_DOWN in onInterceptTouchEvent, so it can be
                // null before that.
                if (velocityTracker != null) {
                    velocityTracker.addMovement(motionEvent2);
                }
                // -1 means no pointer is being tracked; it is set back to -1 on up, cancel and
                // release.
                if (helper.activePointerId == -1) {
                    return;
                }
                int actionMasked = motionEvent2.getActionMasked();
                int findPointerIndex = motionEvent2.findPointerIndex(helper.activePointerId);
                // findPointerIndex returns -1 when the tracked pointer is not in this event, so
                // the swipe check runs only when it is.
                if (findPointerIndex >= 0) {
                    helper.checkSelectForSwipe(actionMasked, findPointerIndex, motionEvent2);
                }
                BaseViewHolder baseViewHolderObj = helper.selected;
                if (baseViewHolderObj == null) {
                    return;
                }
                // The masked actions are Android's ACTION_UP 1, ACTION_MOVE 2, ACTION_CANCEL 3 and
                // ACTION_POINTER_UP 6. Up and cancel fall through to the release below, and move
                // and pointer-up return early.
                if (actionMasked != 1) {
                    if (actionMasked != 2) {
                        if (actionMasked != 3) {
                            if (actionMasked != 6) {
                                return;
                            }
                            int actionIndex = motionEvent2.getActionIndex();
                            // If the lifted pointer is the tracked one, tracking moves to another
                            // finger: index 1 when index 0 lifted, otherwise index 0. With two
                            // fingers down and the first lifted, the finger at index 1 becomes
                            // active.
                            if (motionEvent2.getPointerId(actionIndex) == helper.activePointerId) {
                                helper.activePointerId = motionEvent2.getPointerId(actionIndex == 0 ? 1 : 0);
                                helper.updateDxDy(helper.selectedFlags, actionIndex, motionEvent2);
                            }
                            return;
                        }
                        else {
                            // On cancel the velocity samples are discarded before the selection is
                            // released below.
                            VelocityTracker velocityTracker2 = helper.velocityTracker;
                            if (velocityTracker2 != null) {
                                velocityTracker2.clear();
                            }
                        }
                    } else {
                        // A move updates the offsets and reorders the item if needed. Any posted
                        // scroll runnable is removed before it runs at once, so it is never queued
                        // twice. The list is then redrawn.
                        if (findPointerIndex >= 0) {
                            helper.updateDxDy(helper.selectedFlags, findPointerIndex, motionEvent2);
                            helper.moveIfNecessary(baseViewHolderObj);
                            View recyclerView = helper.recyclerView;
                            ScrollRunnable scrollRunnable = helper.scrollRunnable;
                            recyclerView.removeCallbacks(scrollRunnable);
                            scrollRunnable.run();
                            helper.recyclerView.invalidate();
                        }
                        return;
                    }
                }
                // The selection is dropped with action state 0 and the pointer is forgotten, which
                // ends the gesture.
                helper.select(null, 0);
                helper.activePointerId = -1;
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                int action = motionEvent.getAction();
                ((DashboardFragment) this.target).menuRecyclerView.getParent().requestDisallowInterceptTouchEvent(action != 1);
                return false;
            }
            default:
                SwipeDragHelper helper = (SwipeDragHelper) this.target;
                ((GestureDetector) helper.gestureDetector.detector).onTouchEvent(motionEvent);
                int actionMasked = motionEvent.getActionMasked();
                // 0 is ACTION_DOWN, where a new gesture begins.
                if (actionMasked == 0) {
                    helper.activePointerId = motionEvent.getPointerId(0);
                    helper.initialTouchX = motionEvent.getX();
                    helper.initialTouchY = motionEvent.getY();
                    // The old tracker is recycled before a new one is obtained, so each gesture
                    // has its own tracker.
                    VelocityTracker velocityTracker = helper.velocityTracker;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                    }
                    helper.velocityTracker = VelocityTracker.obtain();
                    // Only when nothing is selected, the list of recovering animations is searched
                    // from newest to oldest for one whose item view is under the finger.
                    if (helper.selected == null) {
                        SwipeAnimation swipeInfo = null;
                        ArrayList arrayList = helper.recoverAnimations;
                        if (!arrayList.isEmpty()) {
                            View child = helper.findChildView(motionEvent);
                            for (int i = arrayList.size() - 1; i >= 0; i--) {
                                SwipeAnimation swipeInfo2 = (SwipeAnimation) arrayList.get(i);
                                if (swipeInfo2.viewHolder.itemView == child) {
                                    swipeInfo = swipeInfo2;
                                    break;
                                }
                            }
                        }
                        if (swipeInfo != null) {
                            // The animation's current offset is subtracted from the touch point,
                            // so later deltas include it. A touch at x 300 on an item recovering
                            // at x 40 sets initialTouchX to 260.
                            helper.initialTouchX -= swipeInfo.x;
                            helper.initialTouchY -= swipeInfo.y;
                            BaseViewHolder viewHolder = swipeInfo.viewHolder;
                            // The animation is ended, and if the view was still waiting for
                            // cleanup it is cleared first. The item is then selected again with
                            // the animation's action state.
                            helper.endRecoverAnimation(viewHolder, true);
                            if (helper.pendingCleanup.remove(viewHolder.itemView)) {
                                helper.callback.getClass();
                                SwipeDragCallback.clearView(viewHolder);
                            }
                            helper.select(viewHolder, swipeInfo.actionState);
                            helper.updateDxDy(helper.selectedFlags, 0, motionEvent);
                        }
                    }
                }
                else if (actionMasked != 3 && actionMasked != 1) {
                    // For any action other than down, up or cancel, the helper checks whether a
                    // swipe should start from the tracked pointer.
                    int pointerId = helper.activePointerId;
                    if (pointerId != -1) {
                        int findPointerIndex = motionEvent.findPointerIndex(pointerId);
                        if (findPointerIndex >= 0) {
                            helper.checkSelectForSwipe(actionMasked, findPointerIndex, motionEvent);
                        }
                    }
                }
                else {
                    // Up or cancel before anything is selected resets the pointer and the
                    // selection.
                    helper.activePointerId = -1;
                    helper.select(null, 0);
                }
                // The sample is added after the down handling, so a newly obtained tracker also
                // records the down event.
                VelocityTracker velocityTracker2 = helper.velocityTracker;
                if (velocityTracker2 != null) {
                    velocityTracker2.addMovement(motionEvent);
                }
                // Returning true once an item is selected sends the rest of the gesture to
                // onTouchEvent.
                return helper.selected != null;
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean b) {
        switch (this.mode) {
            case 0:
                return;
            default:
                // When a child asks not to be intercepted, any selection is dropped; a request
                // with false changes nothing.
                if (!b) return;
                ((SwipeDragHelper) this.target).select(null, 0);
                return;
        }
    }
}
