// Stands in for the CameraX/Play-services internal pair holder copied under a short package (a capture session with its handler params, a service wrapper's pair).
package holders;

public final class PairHolder {
    public final Object first;
    public final Object second;

    public PairHolder(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
