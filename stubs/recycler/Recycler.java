// Stands in for RecyclerView.Recycler's cache of detached views as copied under a short package; cached holders go to the view pool.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

public final class Recycler {
    private static final Map<RecyclerView, Recycler> RECYCLERS = new WeakHashMap<>();

    public final RecyclerView recyclerView;
    public final ArrayList<BaseViewHolder> cachedViews = new ArrayList<>();

    private Recycler(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public static synchronized Recycler of(RecyclerView recyclerView) {
        Recycler recycler = RECYCLERS.get(recyclerView);
        if (recycler == null) {
            recycler = new Recycler(recyclerView);
            RECYCLERS.put(recyclerView, recycler);
        }
        return recycler;
    }

    public void recycleCachedViewAt(int index) {
        BaseViewHolder holder = this.cachedViews.remove(index);
        this.recyclerView.getRecycledViewPool().putRecycledView(holder);
    }
}
