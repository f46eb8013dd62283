// Stands in for biometric's fingerprint help label as copied under a short package: shows a message, then resets after a delay.
package biometrics;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public final class DebouncedLabel {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView label;
    public final Runnable resetTask;

    public DebouncedLabel(TextView label, CharSequence defaultText) {
        this.label = label;
        this.resetTask = () -> {
            if (this.label != null) {
                this.label.setText(defaultText);
            }
        };
    }
}
