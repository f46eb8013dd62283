// Stands in for RecyclerView.ViewHolder's internal position and flag bookkeeping as copied under a short package.
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public int position = RecyclerView.NO_POSITION;
    public int oldPosition = RecyclerView.NO_POSITION;
    public int flags;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public void addFlags(int flags) {
        this.flags |= flags;
    }

    public boolean isRemoved() {
        return (this.flags & 8) != 0;
    }

    public boolean shouldIgnore() {
        return (this.flags & 128) != 0;
    }

    public void offsetPosition(int offset, boolean applyToPreLayout) {
        if (this.oldPosition == RecyclerView.NO_POSITION) {
            this.oldPosition = this.position;
        }
        this.position += offset;
        if (applyToPreLayout) {
            this.oldPosition += offset;
        }
    }
}
