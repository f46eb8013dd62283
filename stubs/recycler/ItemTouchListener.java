// Stands in for androidx.recyclerview.widget.RecyclerView.OnItemTouchListener as copied under a short package (the RecyclerView argument dropped).
package recycler;

import android.view.MotionEvent;

public interface ItemTouchListener {
    boolean onInterceptTouchEvent(MotionEvent event);

    void onTouchEvent2(MotionEvent event);

    void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
