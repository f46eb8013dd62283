package handlers;

import android.view.View;
import android.widget.PopupWindow;

import app.callbacks.CallbackDispatcher;
import listeners.ItemSelectListener;
import models.BankTypeItem;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    public final boolean flag;

    public ClickHandler(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    @Override
    public final void onClick(View view) {
        BankTypeItem item = (BankTypeItem) view.getTag();
        PopupWindow popup = (PopupWindow) ((CallbackDispatcher) this.target).getTarget();
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        if (item != null) {
            ((ItemSelectListener) this.extra).onItemSelected(item);
        }
    }
}
