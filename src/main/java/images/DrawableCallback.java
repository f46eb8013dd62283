package images;

import android.graphics.drawable.Drawable;

public abstract class DrawableCallback {
    public abstract void onDrawable(Drawable drawable);
}
