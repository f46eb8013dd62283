// Stands in for androidx.recyclerview.widget.RecyclerView.LayoutManager as copied under a short package: the sizes its bounds check reads.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class LayoutManagerBase {
    public ViewGroup parent;
    public int height;

    public View childAt(int index) {
        return parent == null ? null : parent.getChildAt(index);
    }

    public int getTopPadding() {
        return parent == null ? 0 : parent.getPaddingTop();
    }

    public int getBottomPadding() {
        return parent == null ? 0 : parent.getPaddingBottom();
    }

    public static int topOf(View view) {
        return view.getTop();
    }

    public static int bottomOf(View view) {
        return view.getBottom();
    }
}
