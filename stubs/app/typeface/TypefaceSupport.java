// Stands in for androidx.core TypefaceCompat's platform implementation (copied under a short package): builds a Typeface from fetched font files.
package app.typeface;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceSupport {
    public static final TypefaceSupport impl = new TypefaceSupport();

    public final Typeface createFromFonts(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
