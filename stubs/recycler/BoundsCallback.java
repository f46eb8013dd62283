// Stands in for RecyclerView's internal ViewBoundsCheck.Callback as copied under a short package.
package recycler;

import android.view.View;

public interface BoundsCallback {

    View getChildAt(int index);

    int getChildCount();

    int getScrollRange();

    int getDecoratedTop(View view);

    int getDecoratedBottom(View view);
}
