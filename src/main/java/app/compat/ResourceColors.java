package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ResourceColors {

    private ResourceColors() {
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }
}
