package charts;

public class ChartEntry {
    public final long time;
    public final float value;

    public ChartEntry(long time, float value) {
        this.time = time;
        this.value = value;
    }

    public final float getValue() {
        return value;
    }

    public final long getTime() {
        return time;
    }
}
