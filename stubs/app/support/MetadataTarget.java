// Stands in for Firebase Crashlytics' UserMetadata as copied under a short package: the session id and the store its keys are written to.
package app.support;

public final class MetadataTarget {
    public Object store;
    public Object id;

    public MetadataTarget(Object store, Object id) {
        this.store = store;
        this.id = id;
    }
}
