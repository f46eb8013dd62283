// Stands in for RecyclerView.LayoutParams with its insets-dirty flag as copied under a short package.
package recycler;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutParams extends RecyclerView.LayoutParams {
    public boolean insetsDirty = true;

    public LayoutParams(int width, int height) {
        super(width, height);
    }
}
