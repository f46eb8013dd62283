package models;

import android.graphics.Bitmap;
import android.net.Uri;

public final class PickerImageItem {
    public final String id;
    public final Bitmap image;
    public final Uri uri;
    public final String label;
    public final Integer code;

    public PickerImageItem(String id, Bitmap image, Uri uri, String label, int code) {
        this.id = id;
        this.image = image;
        this.uri = uri;
        this.label = label;
        this.code = code;
    }
}
