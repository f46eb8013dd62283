// Stands in for RecyclerView.LayoutManager as copied under a short package: the horizontal sizes its bounds check reads.
package recycler;

import android.view.View;
import android.view.ViewGroup;

public class ListLayout {
    public ViewGroup parent;
    public int width;

    public ListLayout(ViewGroup parent) {
        this.parent = parent;
        this.width = parent == null ? 0 : parent.getWidth();
    }

    public int getPaddingLeft() {
        return parent == null ? 0 : parent.getPaddingLeft();
    }

    public int getPaddingRight() {
        return parent == null ? 0 : parent.getPaddingRight();
    }

    public View getChildAt(int index) {
        return parent == null ? null : parent.getChildAt(index);
    }

    public static int getDecoratedLeft(View view) {
        return view.getLeft();
    }

    public static int getDecoratedRight(View view) {
        return view.getRight();
    }
}
