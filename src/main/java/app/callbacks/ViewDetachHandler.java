package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import views.AttachStateListener;

public final class ViewDetachHandler implements AttachStateListener {
    public ViewDetachHandler(DepositHolder holder) {
        this.host = holder;
    }

    public final DepositHolder host;

    @Override
    public final void onViewAttached(View view) {
    }

    @Override
    public final void onViewDetached(View view) {
        view.post(new AnimationEndTask(1, this, view));
        DepositHolder holder = this.host;
        RecyclerView rv = holder.recyclerView;
        ViewDetachHandler listener = holder.detachHandler;
        // Unregister the holder's handler from the recycler's listener list
        ArrayList arr = rv.v0;
        if (arr == null) {
            return;
        }
        arr.remove(listener);
    }
}
