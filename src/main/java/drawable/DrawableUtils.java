package drawable;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import driver.SqlDatabase;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void execSql(SqlDatabase db, String sql) {
        db.execSQL(sql);
    }

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }

    public static Typeface loadFont(Context context, int fontId) {
        return ResourcesCompat.getFont(context, fontId);
    }
}
