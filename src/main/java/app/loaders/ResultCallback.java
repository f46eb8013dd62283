package app.loaders;

import app.callbacks.CompensateListHolder;
import app.callbacks.MultiCallback;
import app.network.ImageCallback;

public final class ResultCallback implements ImageCallback, Runnable {
    public final MultiCallback source;
    public final int position;
    public final int kind;

    public ResultCallback(MultiCallback source, int position, int kind) {
        this.source = source;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onImageLoaded(String key, boolean success) {
        if (success) {
            ((CompensateListHolder) source.target).activity.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        CompensateListHolder holder = (CompensateListHolder) source.target;
        if (holder.accountAdapter != null) {
            holder.accountAdapter.notifyItemChanged(position);
        }
    }
}
