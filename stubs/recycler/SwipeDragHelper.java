// Stands in for androidx.recyclerview.widget.ItemTouchHelper as copied under a short package: the touch state its listener drives.
package recycler;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import statLabelD.BaseViewHolder;

import widgets.ScrollRunnable;

public class SwipeDragHelper {

    public static final class Detector {
        public Object detector;
    }

    public final Detector gestureDetector = new Detector();
    public final ArrayList recoverAnimations = new ArrayList();
    public final List<View> pendingCleanup = new ArrayList<>();
    public final SwipeDragCallback callback;
    public RecyclerView recyclerView;
    public ScrollRunnable scrollRunnable = new ScrollRunnable(this);
    public VelocityTracker velocityTracker;
    public BaseViewHolder selected;
    public int selectedFlags;
    public int activePointerId = -1;
    public float initialTouchX;
    public float initialTouchY;
    public float dX;
    public float dY;

    public SwipeDragHelper(SwipeDragCallback callback) {
        this.callback = callback;
    }

    public void checkSelectForSwipe(int action, int pointerIndex, MotionEvent event) {
    }

    public void updateDxDy(int flags, int pointerIndex, MotionEvent event) {
        dX = event.getX(pointerIndex) - initialTouchX;
        dY = event.getY(pointerIndex) - initialTouchY;
    }

    public void moveIfNecessary(BaseViewHolder viewHolder) {
    }

    public void select(BaseViewHolder viewHolder, int actionState) {
        if (selected != null && selected != viewHolder) {
            SwipeDragCallback.clearView(selected);
        }
        selected = viewHolder;
        selectedFlags = actionState;
    }

    public View findChildView(MotionEvent event) {
        return recyclerView == null ? null : recyclerView.findChildViewUnder(event.getX(), event.getY());
    }

    public void endRecoverAnimation(BaseViewHolder viewHolder, boolean override) {
        for (int i = recoverAnimations.size() - 1; i >= 0; i--) {
            if (((SwipeAnimation) recoverAnimations.get(i)).viewHolder == viewHolder) {
                recoverAnimations.remove(i);
                return;
            }
        }
    }
}
