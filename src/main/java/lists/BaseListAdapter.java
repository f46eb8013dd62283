package lists;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import statLabelD.BaseViewHolder;

public abstract class BaseListAdapter extends ListAdapter<Object, BaseViewHolder> {

    public final class Observable {
        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            BaseListAdapter.this.notifyItemRangeInserted(positionStart, itemCount);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            BaseListAdapter.this.notifyItemRangeChanged(positionStart, itemCount);
        }
    }

    public final Observable observable = new Observable();

    public BaseListAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }
}
