package E;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import AppGlobals.AppUtils;
import m0.i;

public final class j0_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public j0_2(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public j0_2(N.f_2 processor, C.A_2 config, i completer) {
        this(processor.a_3, config, completer, 5);
    }

    public j0_2(O.e_2 processor, C.A_2 config, i completer) {
        this(processor.a_3, config, completer, 7);
    }

    public j0_2(AtomicBoolean cancelled, i completer, kotlin.jvm.functions.Function0<Object> block) {
        this(cancelled, completer, block, 13);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
            case 7: {
                N.f_2.Renderer renderer = (N.f_2.Renderer) first;
                renderer.f = Thread.currentThread();
                renderer.d.set(true);
                ((i) third).set(null);
                return;
            }
            case 6: {
                if (!((AtomicBoolean) first).get()) {
                    ((i) second).set(null);
                }
                return;
            }
            case 12: {
                if (((AtomicBoolean) first).compareAndSet(false, true)) {
                    ((J0_2) second).b.c(third);
                }
                return;
            }
            case 13: {
                if (((AtomicBoolean) first).get()) {
                    return;
                }
                i completer = (i) second;
                try {
                    completer.set(((kotlin.jvm.functions.Function0<Object>) third).invoke());
                } catch (Throwable t) {
                    completer.setException(t);
                }
                return;
            }
            default: {
                Activity activity = (Activity) first;
                String image = (String) second;
                ImageView imageView = (ImageView) third;
                if (image != null) {
                    Bitmap bitmap = AppUtils.loadBitmap(120, activity, image);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            }
        }
    }
}
