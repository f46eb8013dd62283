// Stands in for small androidx internals copied under a short package: a main-thread check and TypefaceCompatUtil.mmap.
package app.util;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class SystemUtils {

    private SystemUtils() {
    }

    public static void checkThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }

    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }
}
