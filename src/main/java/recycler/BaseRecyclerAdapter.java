package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import statLabelD.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter extends ListAdapter<Object, BaseViewHolder> {

    public BaseRecyclerAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }

    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent);

    public List sourceItems;

    public final void setItems(List items) {
        this.sourceItems = items;
        submitList(items);
        notifyDataSetChanged();
    }
}
