// Stands in for Play services' internal telemetry logging service binder (no Google services on this host).
package telemetry;

import android.os.Parcel;

public class TelemetryService {
    public Parcel zaa() {
        return Parcel.obtain();
    }

    public void zad(int code, Parcel data) {
        data.recycle();
    }
}
