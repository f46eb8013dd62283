package app.network;

public interface ImageCallback {
    void onImageLoaded(String key, boolean success);
}
