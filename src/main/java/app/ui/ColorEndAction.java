package app.ui;

import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ColorEndAction implements Runnable {

    public final ImageView view;

    public final int color;

    public final int kind;

    public ColorEndAction(ImageView view, int color, int kind) {
        this.view = view;
        this.color = color;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ImageView view = this.view;
        view.setColorFilter(this.color, PorterDuff.Mode.SRC_IN);
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200L).start();
    }
}
