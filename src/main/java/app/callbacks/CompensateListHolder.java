package app.callbacks;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CompensateListHolder {
    public BaseActivity activity;
    public TextView selectedText;
    public int selectedId;
    public Dialog pickerDialog;
    public RecyclerView.Adapter<?> accountAdapter;

    public CompensateListHolder(BaseActivity activity, TextView selectedText) {
        this.activity = activity;
        this.selectedText = selectedText;
    }
}
