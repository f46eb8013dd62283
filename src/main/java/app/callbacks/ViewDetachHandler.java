/*
 * Child attach listener that reacts only to detaches. Each detached view gets an AnimationEndTask
 * posted to its own queue. Then the listener held in the holder's detachHandler field is removed
 * from the holder's RecyclerView.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView.OnChildAttachStateChangeListener;

public final class ViewDetachHandler implements OnChildAttachStateChangeListener {
    public ViewDetachHandler(DepositHolder holder) {
        this.host = holder;
    }

    public final DepositHolder host;

    @Override
    public final void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public final void onChildViewDetachedFromWindow(View view) {
        // view.post defers the task until the view's message queue runs it, after this callback
        // has returned.
        view.post(new AnimationEndTask(1, this, view));
        DepositHolder holder = this.host;
        RecyclerView rv = holder.recyclerView;
        ViewDetachHandler listener = holder.detachHandler;
        // Unregister the holder's handler from the recycler's listener list
        rv.removeOnChildAttachStateChangeListener(listener);
    }
}
