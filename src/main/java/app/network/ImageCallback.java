package app.network;

public interface ImageCallback {
    default void onImageLoaded(String key, boolean success) {
        onImageReady(key, success);
    }

    default void onImageReady(String key, boolean success) {
        onImageResult(key, success);
    }

    default void onImageResult(String key, boolean success) {
        onBitmapLoaded(key, success);
    }

    default void onBitmapLoaded(String key, boolean success) {
        onBitmap(key, success);
    }

    default void onBitmap(String key, boolean success) {
        onComplete(key, success);
    }

    default void onComplete(String key, boolean success) {
        onResult(key, success);
    }

    default void onResult(String key, boolean success) {
        onResponse(key, success);
    }

    default void onResponse(String key, boolean success) {
        loadThumbnail(key, success);
    }

    default void loadThumbnail(String key, boolean success) {
        loadImage(key, success);
    }

    default void loadImage(String key, boolean success) {
        throw new UnsupportedOperationException(getClass().getName() + " does not handle the loaded image");
    }
}
