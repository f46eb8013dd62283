package app.callbacks;

import android.graphics.Bitmap;
import android.view.View;

public final class AnimationEndTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public AnimationEndTask(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                TradeWizardFragment fragment = (TradeWizardFragment) this.target;
                Bitmap bitmap = (Bitmap) this.value;
                if (bitmap != null && fragment.offerIcon != null) {
                    fragment.offerIcon.setImageBitmap(bitmap);
                }
                return;
            }
            default: {
                View view = (View) this.value;
                view.clearAnimation();
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                return;
            }
        }
    }
}
