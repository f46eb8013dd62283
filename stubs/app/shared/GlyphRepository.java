// Stands in for androidx.emoji2.text.MetadataRepo as copied under a short package: the emoji typeface with its metadata table.
package app.shared;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

public final class GlyphRepository {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public GlyphRepository(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
